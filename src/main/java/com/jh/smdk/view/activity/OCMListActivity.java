/*
 * Shows the master-certification hub and switches its layout by the logged-in user's role. Each
 * time the screen resumes, it re-posts the saved user name and password to the login endpoint
 * through the base class's getNetPostData. The parsed UserModel comes back in AcdoStuffWithResult,
 * which replaces the application-wide user and posts message 1 to myHandler. The handler then
 * shows either the apply-to-become-master row or the master-only section (ll_part2). Row clicks
 * open the matching activity; the apply row first checks whether an application is already under
 * review.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.UserModel;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class OCMListActivity extends BaseActivity {
    @ViewInject(R.id.ac_ocm_ll)
    private LinearLayout     ll_part2;
    @ViewInject(R.id.ac_ocm_tobemaster_rl)
    private RelativeLayout   rl_tobemaster;
    private String           mUserName;
    private String           mPassword;
    private UserModel userModel;

    /**
     * Only message 1 is handled. Role type 0 shows the apply row and hides the master section, and
     * any other role type does the reverse. If the application holds no user, the layout is left
     * as it is and a toast asks the user to log in again.
     */
    protected Handler        myHandler = new Handler() {

                                           public void handleMessage(Message msg) {
                                               super.handleMessage(msg);
                                               switch (msg.what) {
                                                   case 1:
                                                       LogUtils.i("myHandler");
                                                       if (MasterApplication.context()
                                                               .getmUser() != null) {
                                                           if (MasterApplication.context()
                                                                   .getmUser()
                                                                   .getRoleType() == 0) {
                                                               ll_part2.setVisibility(View.GONE);
                                                               rl_tobemaster
                                                                       .setVisibility(View.VISIBLE);
                                                           } else {
                                                               ll_part2.setVisibility(View.VISIBLE);
                                                               rl_tobemaster.setVisibility(View.GONE);
                                                           }
                                                       } else {
                                                           ToastUtils.showToast(mContext,
                                                                   "当前数据已过时请重新登录后再试！");
                                                       }
                                                       break;

                                                   default:
                                                       break;
                                               }
                                           };
                                       };

    /**
     * 启动当前Activity
     * 
     * @param ctx
     */
    public static void launch(Context ctx) {
        // No intent flags are added, so the new screen opens on top of the caller's task.
        Intent intent = new Intent(ctx, OCMListActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    public void initView() {
        // 1.界面加载
        setContentView(R.layout.activity_ocmlist);
        // Passed to getNetPostData in onResume as the type to parse the login reply into, so it
        // must exist before the first resume.
        userModel = new UserModel();

        // 3. 加载界面内容
        mUserName = (String) SharedPreferencesUtils.getParam(mContext, "UserName", "");
        // Both values use an empty-string default, so the isEmpty checks in onResume always have a
        // string to test, and the re-login is skipped when nothing has been saved.
        mPassword = (String) SharedPreferencesUtils.getParam(mContext, "Password", "");

    }

    @Override
    protected void onDestroy() {
        // Drops the model reference; the application-wide user set in AcdoStuffWithResult is not
        // cleared here.
        userModel = null;
        
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        
        // The request uses the keys userName and password. The map is filled even when nothing is
        // sent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userName", mUserName);
        params.put("password", mPassword);
        // Both credentials must be non-empty. If either is empty, no request is made, the handler
        // never runs, and the layout keeps the visibility defined in activity_ocmlist.
        if(!mUserName.isEmpty() && !mPassword.isEmpty()){
            getNetPostData(Urls.LOGIN, userModel, params);
        }
        
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({ R.id.ac_ocm_tobemaster_rl, R.id.ac_ocm_customer_order_rl, R.id.ac_ocm_my_income_rl,
           R.id.fr_user_cashing_rl, R.id.ac_ocm_service_management_rl,
            R.id.ac_ocm_master_detail_rl,R.id.rl_articel_publish, R.id.ac_ocm_master_data_rl })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_ocm_tobemaster_rl:
                // 去申请大师身份
                // 状态 2：申请已提交，审批中
                if (MasterApplication.context()
                        .getmUser()
                        .getStatus() == 2){
                    ToastUtils.showToast(OCMListActivity.this, "您的申请已提交，正在审批中");
                }else {
                    
                    // Any status other than 2 opens the application form, including a user who has
                    // never applied.
                    NewApplyToBecomeMasterActivity.launch(OCMListActivity.this);
                }
                break;
            case R.id.ac_ocm_customer_order_rl:
                // 去客户预约页面
                CustomerOrderActivity.launch(OCMListActivity.this);
                break;
            case R.id.ac_ocm_master_data_rl:
                PersonalMasterDataActivity.launch(OCMListActivity.this);
                // 个人大师资料编辑页
                break;
            case R.id.ac_ocm_my_income_rl:
                // 去我的收益页
                MyIncomeActivity.launch(OCMListActivity.this);
                break;
            case R.id.fr_user_cashing_rl:
                // 去提现页
                WithdrawCashActivity.launch(OCMListActivity.this);
                break;
            case R.id.ac_ocm_service_management_rl:
                // 去服务管理页
                ServiceManagementActivity.launch(OCMListActivity.this);
                break;
            case R.id.ac_ocm_master_detail_rl:
                // 大师自己的详情页
                ChangeMasterIntroduce.launch(OCMListActivity.this);
                break;
            case R.id.rl_articel_publish:
                ArticlePublishActivity.launch(OCMListActivity.this);
                break;
            default:
                break;
        }

    }

    @Override
    public void initTitleBar() {
         getTitleBar().showTitle("大师认证");
    }

    @Override
    public void initData() {

    }

    @Override
    public void AcdoError(String errormassage, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        // Only UserModel results are handled, and any other result type is ignored. The stored
        // user is replaced with the reply's data before message 1 is sent, so the handler reads
        // the fresh role type.
        if (ob instanceof UserModel) {
            userModel = (UserModel)ob;
            MasterApplication.context().setmUser(
                    userModel.getData());
            myHandler.sendEmptyMessage(1);
        }
    }

}
