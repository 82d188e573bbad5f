package com.jh.smdk.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.jh.smdk.Dialog.CustomDialog;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.MD5Utils;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.db.table.CityTable;
import com.jh.smdk.db.table.MessageTable;
import com.jh.smdk.db.table.ProvinceTable;
import com.jh.smdk.model.ADModel1;
import com.jh.smdk.model.ADModel2;
import com.jh.smdk.model.CouponListModel;
import com.jh.smdk.model.MasterStatusModel;
import com.jh.smdk.model.UpdateVersionModel;
import com.jh.smdk.model.UserModel;
import com.jh.smdk.service.UpdateService;
import com.jh.smdk.view.fragment.BottomThreeFragment;
import com.jh.smdk.view.fragment.FreeConsultationFragment;
import com.jh.smdk.view.fragment.InformationFragment;
import com.jh.smdk.view.fragment.MasterFragment;
import com.jh.smdk.view.fragment.MasterZoneListFragment;
import com.jh.smdk.view.fragment.MessageBarFragment;
import com.jh.smdk.view.fragment.NewFirstFragment;
import com.jh.smdk.view.fragment.NewShequFragment;
import com.jh.smdk.view.fragment.UserFragment;
import com.jh.smdk.view.fragment.WendaFragment;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.Utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {

    @ViewInject(R.id.rb_home_iv)
    private ImageView mHomeIv;
    @ViewInject(R.id.rb_income_iv)
    private ImageView mIncomeIv;
    @ViewInject(R.id.rb_logo_iv)
    private ImageView mLogoIv;
    @ViewInject(R.id.rb_active_iv)
    private ImageView mActiveIv;
    @ViewInject(R.id.rb_user_iv)
    private ImageView mUserIv;

    @ViewInject(R.id.rb_home_tv)
    private TextView mHomeTv;
    @ViewInject(R.id.rb_income_tv)
    private TextView mIncomeTv;
    @ViewInject(R.id.rb_logo_tv)
    private TextView mLogoTv;
    @ViewInject(R.id.rb_active_tv)
    private TextView mActiveTv;
    @ViewInject(R.id.rb_user_tv)
    private TextView mUserTv;
    @ViewInject(R.id.tv_user_message_num)
    private TextView tv_user_message_num;

    private Button[] mBottomButton;
    private ImageView[] imageViews;
    private TextView[] textViews;
    private Fragment mFragment = null;
    private FragmentManager fragmentManager;
    private MasterFragment mMasterFragment;
    private UserFragment mUserFragment;
    private NewFirstFragment newFirstFragment;
    private NewShequFragment newShequFragment;
    private int Page;
    private CouponListModel mCouponListModel;
    private MasterStatusModel mMasterStatusModel;
    private String mUserName, mPassword;
    private BottomThreeFragment bottomThreeFragment;
    private MessageBarFragment messageBarFragment;

    private WendaFragment wendaFragment;
    private boolean haveClick = false;
    List<ProvinceTable> mProvince = new ArrayList<ProvinceTable>();
    List<CityTable> mCity = new ArrayList<CityTable>();
    private UpdateVersionModel updateVersionModel;
    private IntegralLogin integralLogin;
    String obj;

    private CustomDialog mTakephotoDialog;
    ADModel1 adModel1;
    ADModel2 adModel2;

    private UserModel userModel;
    private int tabcode = 1;

    @Override
    public void initLogin() {
        userModel = new UserModel();
        mUserName = (String) SharedPreferencesUtils.getParam(this, "UserName", "");
        mPassword = (String) SharedPreferencesUtils.getParam(this, "Password", "");
        if (StringUtils.isNotBlank(mUserName) && StringUtils.isNotBlank(mPassword)) {
            final HashMap<String, String> params = new HashMap<String, String>();
            params.put("userName", mUserName);
            params.put("password", mPassword);
            getNetPostData(Urls.LOGIN, userModel, params, false);
            TLog.log("开始登陆");
        }
    }

    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 23:
                    String data = JSONObject.parseObject(obj).getString("data");
                    long id = JSONObject.parseObject(data).getLong("cooperationunitsid");
                    Intent eweimaIntent = new Intent(MainActivity.this, EweimaActivity.class);
                    eweimaIntent.putExtra("id", id);
                    eweimaIntent.putExtra("type", 4);
                    startActivity(eweimaIntent);
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_main);
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setCatchUncaughtExceptions(false);

        IntentFilter filter = new IntentFilter();
        filter.addAction("action.refreshview");
        registerReceiver(mRefreshBroadcastReceiver, filter);

        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("action.Personalhomepage");
        registerReceiver(mPersonalhomepageBroadcastReceiver, filter1);

        adModel1 = new ADModel1();
        adModel2 = new ADModel2();

        imageViews = new ImageView[]{ mHomeIv, mIncomeIv, mLogoIv, mActiveIv, mUserIv};
        textViews = new TextView[]{ mHomeTv, mIncomeTv, mLogoTv, mActiveTv, mUserTv};

        fragmentManager = getSupportFragmentManager();

        mMasterStatusModel = new MasterStatusModel();
        mCouponListModel = new CouponListModel();
        initLogin();
        setSelect(0);
        Setselection(0);
        updateVersionModel = new UpdateVersionModel();
        integralLogin = new IntegralLogin();
        getTitleBar().setRightImage(R.drawable.ib_share_bantouming);
        // 若启动参数key为2，则切换到首页
        Intent data = getIntent();
        Bundle extras = data.getExtras();
        if (null != extras) {
            Page = extras.getInt("key");
            if (Page == 2) {
                setJumpPage(Page);
            }
        }
        MasterApplication.context().addActivityy(this);
        android.os.Message msg = new android.os.Message();
        msg.what = 2;
        mHandler.sendMessage(msg);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TLog.error("ccccccccc");
    }

    private void setJumpPage(int x) {
        if (x == 2) {
            tabcode = 1;
            titleBar.delell();
            if (!mHomeIv.isSelected()) {
                Setselection(0);
                setSelect(0);
                titleBar.delell();
            }
        }
    }

    /* 根据次序切换fragment显示容器 */
    private void Setselection(int i) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 同一事务里先移除再添加同一个Fragment，允许重排才不会丢掉它的视图
        ft.setReorderingAllowed(true);
        // 先隐藏起来
        hindFragment(ft);
        // 根据点击按钮加载响应的fragment
        switch (i) {
            case 0:
                if (newFirstFragment == null) {
                    newFirstFragment = new NewFirstFragment();
                    ft.add(R.id.content, newFirstFragment);
                } else {
                    ft.show(newFirstFragment);
                }
                mFragment = newFirstFragment;
                break;
            case 1:
                if (bottomThreeFragment == null) {
                    bottomThreeFragment = new BottomThreeFragment();
                    ft.add(R.id.content, bottomThreeFragment);
                } else {
                    ft.show(bottomThreeFragment);
                }
                mFragment = bottomThreeFragment;
                break;
            case 2:
                if (wendaFragment == null) {
                    wendaFragment = new WendaFragment();
                    ft.add(R.id.content, wendaFragment);
                } else {
                    ft.add(R.id.content, wendaFragment);
                }
                mFragment = wendaFragment;
                break;
            case 3:
                if (messageBarFragment == null) {
                    messageBarFragment = new MessageBarFragment();
                    ft.add(R.id.content, messageBarFragment);
                } else {
                    ft.add(R.id.content, messageBarFragment);
                }
                mFragment = messageBarFragment;
                break;
            case 4:
                if (mUserFragment == null) {
                    mUserFragment = new UserFragment();
                    ft.add(R.id.content, mUserFragment);
                } else {
                    ft.add(R.id.content, mUserFragment);
                }
                mFragment = mUserFragment;
                break;
        }
        ft.commit();
    }

    /* 隐藏或移除所有已创建的fragment（每次选中fragment之前调用）*/
    private void hindFragment(FragmentTransaction ft) {
        if (newFirstFragment != null) {
            ft.hide(newFirstFragment);
        }
        if (bottomThreeFragment != null) {
            ft.hide(bottomThreeFragment);
        }
        if (wendaFragment != null) {
            ft.remove(wendaFragment);
        }
        if (messageBarFragment != null) {
            ft.remove(messageBarFragment);
        }
        if (mUserFragment != null) {
            ft.remove(mUserFragment);
        }
    }

    private List<MessageTable> messageTables;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            messageTables = MasterApplication.context()
                    .getDb()
                    .findAll(
                            Selector.from(MessageTable.class).where("IsRead",
                                    "=", 0));
            if (messageTables != null) {
                int c = messageTables.size()
                        + EMChatManager.getInstance()
                        .getUnreadMsgsCount();
                if (c > 0) {
                    tv_user_message_num.setVisibility(View.VISIBLE);
                    tv_user_message_num.setText("" + c);
                } else {
                    tv_user_message_num.setVisibility(View.GONE);
                }
            } else {
                int c = EMChatManager.getInstance().getUnreadMsgsCount();
                if (c > 0) {
                    tv_user_message_num.setVisibility(View.VISIBLE);
                    tv_user_message_num.setText("" + c);
                } else {
                    tv_user_message_num.setVisibility(View.GONE);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (messageTables != null && !messageTables.isEmpty()) {
            messageTables.clear();
        }
        MobclickAgent.onPause(this);
    }

    /**
     * 更新当前fragment信息
     */
    public void RefreshFragments() {
        TLog.log("MainActivity-RefreshFragments");
        if (mFragment instanceof InformationFragment) {
            InformationFragment mInfoF = (InformationFragment) mFragment;
            mInfoF.RefreshFragment();
        }
        if (mFragment instanceof NewFirstFragment) {
            NewFirstFragment mHNearF = (NewFirstFragment) mFragment;
            mHNearF.RefreshFragment();
        }
        if (mFragment instanceof WendaFragment) {
            WendaFragment mHNearF = (WendaFragment) mFragment;
            mHNearF.RefreshFragment();
        }
        if (mFragment instanceof MasterZoneListFragment) {
            MasterZoneListFragment mHNearF = (MasterZoneListFragment) mFragment;
            mHNearF.RefreshFragment();
        }
        if (mFragment instanceof FreeConsultationFragment) {
            FreeConsultationFragment mHNearF = (FreeConsultationFragment) mFragment;
            mHNearF.RefreshFragment();
        }
        if (mFragment instanceof UserFragment) {
            UserFragment mHNearF = (UserFragment) mFragment;
            mHNearF.RefreshFragment();
        }
        android.os.Message msg = new android.os.Message();
        msg.what = 1;
        mHandler.sendMessage(msg);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    private String userId;

    @Override
    public void initTitleBar() {
        if (MasterApplication.context().getmUser() != null
                && MasterApplication.context().getmUser().getMobile() != null) {
            SharedPreferencesUtils.setParam(this, "UserName", MasterApplication
                    .context().getmUser().getMobile());
        }

        mFirst1 = (Boolean) SharedPreferencesUtils.getParam(this, "is", false);
        userId = (String) SharedPreferencesUtils.getParam(this, "userId", "");
        if (userId.length() > 0) {
            try {
                Map<String, String> pointsParams = new HashMap<String, String>();
                pointsParams.put("userId", userId);
                getNetPostData(Urls.FIRSTREFRESHTOPOINTS, integralLogin, pointsParams, false);
            } catch (Exception e) {
                ToastUtils.showToast(this, "积分增长数据错误");
            }
        }

        if (mFirst1 && userId.length() > 0) {
            getNetGetData(Urls.MEMBERCOUPONS + "/" + userId + "/" + "0/1/100", mCouponListModel, true);
        }

        titleBar.delell();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mRefreshBroadcastReceiver);
        unregisterReceiver(mPersonalhomepageBroadcastReceiver);
        updateVersionModel = null;
        mCouponListModel = null;
        integralLogin = null;
        userModel = null;
        mFragment = null;
        mUserFragment = null;
        newFirstFragment = null;
        newShequFragment = null;
        System.gc();
        super.onDestroy();
    }

    public void deletitlebuttons() {
        getTitleBar().deleAddress();
        getTitleBar().setRightButtonVisibility(View.GONE);
    }

    /* 点击底部按钮，切换fragment */
    @OnClick({R.id.rb_home, R.id.rb_income, R.id.rb_logo, R.id.rb_active, R.id.rb_user})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_home:
                tabcode = 1;
                getTitleBar().delell();
                if (!mHomeIv.isSelected()) {
                    setSelect(0);
                    Setselection(0);
                }
                break;
            case R.id.rb_income:
                is = false;
                tabcode = 2;
                getTitleBar().delell();
                if (!mIncomeIv.isSelected()) {
                    Setselection(1);
                    setSelect(1);
                }
                break;
            case R.id.rb_logo:
                is = false;
                tabcode = 3;
                getTitleBar().delell();
                if (!mLogoIv.isSelected()) {
                    Setselection(2);
                    setSelect(2);
                }
                break;
            case R.id.rb_active:
                tabcode = 4;
                getTitleBar().delell();
                if (!mActiveIv.isSelected()) {
                    Setselection(3);
                    setSelect(3);
                }
                break;
            case R.id.rb_user:
                tabcode = 5;
                deletitlebuttons();
                getTitleBar().delell();
                if (!mUserIv.isSelected()) {
                    Setselection(4);
                    setSelect(4);
                }

                break;
            default:
                break;
        }
    }

    private void setSelect(int i) {
        int size = imageViews.length;
        for (int x = 0; x < size; x++) {
            imageViews[x].setSelected(x == i);
            textViews[x].setSelected(x == i);
        }
    }

    /**
     * Fragment替换,主页面使用
     *
     * @param from 当前显示在内容区的Fragment
     * @param to   将要显示在内容区的Fragment
     */
    public void replaceFragment(Fragment from, Fragment to) {
        try {

            if (mFragment != to) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (from != null) {

                    if (from.getClass().getSimpleName()
                            .equals("MessageBarFragment")
                            || from.getClass().getSimpleName()
                            .equals("NewShequFragment")
                            || from.getClass().getSimpleName()
                            .equals("WendaFragment")
                            || from.getClass().getSimpleName()
                            .equals("NewFirstFragment")
                            || from.getClass().getSimpleName()
                            .equals("FindMasterFragment2")
                            || from.getClass().getSimpleName()
                            .equals("MasterZoneListFragment")
                            || from.getClass().getSimpleName()
                            .equals("UserFragment")) {
                        if (to.isAdded()) {
                            fragmentTransaction.remove(from).show(to).commit();
                        } else {
                            fragmentTransaction.remove(from).add(R.id.content, to)
                                    .commit();
                        }
                        System.gc();

                    } else {
                        if (to.isVisible()) {
                            fragmentTransaction.hide(from).show(to).commit();
                        } else {
                            fragmentTransaction.hide(from).add(R.id.content, to)
                                    .commit();
                        }
                    }
                } else {
                    if (to.isHidden()) {
                        fragmentTransaction.show(to).commit();
                    } else {
                        fragmentTransaction.add(R.id.content, to)
                                .commit();
                    }
                }
                mFragment = to;
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
        }

    }

    boolean mFirst1;

    @Override
    public void AcdoStuffWithResult(Object result) {
        if (result instanceof CouponListModel) {
            mCouponListModel = (CouponListModel) result;
            if (mCouponListModel.getData().size() > 0) {
                mHandler.sendEmptyMessageDelayed(0, 1800);
            }
        }
        if (result instanceof UserModel) {
            userModel = (UserModel) result;
            MasterApplication.context().setmUser(userModel.getData());
            startService(MasterApplication.getServiceIntent());
            if (userModel.getData().getRoleType() == 1) {
                final Map<String, String> map = new HashMap<String, String>();
                map.put("userId", userModel.getData().getUserId() + "");
                map.put("status", "" + 1);
                getNetPostData(Urls.SAVEMASTERSTATUS, mMasterStatusModel, map, false);
            }
            JPushInterface.setAliasAndTags(getApplicationContext(), userModel.getData().getUserName(), null, mTagsCallback);

            EMChatManager.getInstance().login(userModel.getData().getUserName(), MD5Utils.MD5(mPassword), new EMCallBack() {
                @Override
                public void onError(int arg0, String arg1) {
                    TLog.log("环信登录失败：" + arg1 + "错误码：" + arg0);
                }

                @Override
                public void onProgress(int arg0, String arg1) {
                    TLog.log("环信登录中");
                }

                @Override
                public void onSuccess() {
                    TLog.log("环信登录成功");
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();
                }
            });
        }
        if (result instanceof UpdateVersionModel) {
            updateVersionModel = (UpdateVersionModel) result;
            int curVersionCode = MasterApplication.context().getVersionCode();
            int newVersionCode = -1;
            if (StringUtils.isNotBlank(updateVersionModel.getData().getVersionNo() + "")) {
                newVersionCode = updateVersionModel.getData().getVersionNo();
            }
            if (newVersionCode > curVersionCode) {
                Log.i("qwe", newVersionCode + "--------");
                if (updateVersionModel.getResult() == 0) {
                    Log.i("qwe", updateVersionModel.getResult() + "--result------");
                    CustomDialog.showDialog(MainActivity.this,
                            R.string.dlg_update_title,
                            R.string.dlg_update_message,
                            false,
                            getString(R.string.dlg_update_left_btn),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0,int arg1) {
                                    Intent mIntent = new Intent(MainActivity.this,UpdateService.class);
                                    mIntent.putExtra("download_url",updateVersionModel.getData().getFileUrl());
                                    startService(mIntent);
                                    arg0.dismiss();
                                }
                            },
                            getString(R.string.dlg_update_right_btn),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0,int arg1) {
                                    arg0.dismiss();
                                }
                            });
                } else {
                    CustomDialog.showDialog(MainActivity.this,R.string.dlg_update_title,R.string.dlg_update_message,
                            false, getString(R.string.dlg_update_left_btn), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1){
                                    Intent mIntent = new Intent(MainActivity.this, UpdateService.class);
                                    mIntent.putExtra("download_url", updateVersionModel.getData().getFileUrl());
                                    startService(mIntent);
                                    arg0.dismiss();
                                }
                            }
                    );
                }
            }
        }
        if (result instanceof IntegralLogin) {
            integralLogin = (IntegralLogin) result;
            // 统计登录用户
            MobclickAgent.onProfileSignIn("example_id" + userId);
            if (integralLogin.getData().getIsFristRefresh() == 1 && !mFirst1) {
                startActivity(new Intent(this, ShouriDengluActivity.class));
            }
        }
        if (result instanceof ADModel1) {
            adModel1 = (ADModel1) result;
            if (adModel1.getData() == null || adModel1.getData().equals("")) {
                return;
            } else {
                Log.i("qwe", (Boolean) SharedPreferencesUtils.getParam(this, "ad1" + adModel1.getData().getId(), true) + "------");
                if ((Boolean) SharedPreferencesUtils.getParam(this, "ad1" + adModel1.getData().getId(), true)) {
                    MessageTable info = new MessageTable();
                    info.setInfoId(adModel1.getData().getId());
                    info.setContent(adModel1.getData().getTitle());
                    info.setMsgType("AD1");
                    info.setUrl(adModel1.getData().getWebsite());
                    info.setIsRead(0);//未读
                    try {
                        MasterApplication.context().getDb().save(info);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent();
                    intent.setAction("action.refreshview");
                    MasterApplication.context().sendBroadcast(intent);
                    Intent newintent = new Intent(this, ADActivity.class);
                    newintent.putExtra("id", adModel1.getData().getId());
                    newintent.putExtra("pic", adModel1.getData().getPhoto());
                    newintent.putExtra("url", adModel1.getData().getWebsite());
                    startActivity(newintent);
                    return;
                } else {
                    return;
                }
            }
        }

    }

    private long firstClickTime;// 创建一个long型，用于存放第一次点击返回键的时间。

    // 监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if ((System.currentTimeMillis() - firstClickTime) > 2000) {// 如果第二次点击距离第一次点击时间过长，那么将第二次点击看为第一次点击
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstClickTime = System.currentTimeMillis();// 将第二次点击的时间赋值给firstClick作为第一次点击
                } else {// 两次点击距离较近
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                }
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void AcdoError(String message, Object result) {
    }

    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    TLog.log("Set tag and alias success");
                    // 设置别名成功
                    break;
                case 6002:
                    TLog.log("Failed to set alias and tags due to timeout. Try again after 60s.");
                    break;
                default:
            }

        }
    };
    /**
     * 接收刷新界面的广播
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.refreshview")) {
                RefreshFragments();
            }
        }
    };

    private boolean is = false;
    /**
     * 接收个人主页相关操作的广播
     */
    private BroadcastReceiver mPersonalhomepageBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.Personalhomepage")) {

                final int id = intent.getIntExtra("CommunityId", 0);
                if (id == 3 || id == 4) {
                    if (id == 3) {
                        getTitleBar().setLeftGroup();
                    } else if (id == 4) {
                        getTitleBar().setRightGroup();
                    }
                } else if (id == 1) {
                    NationalDayActivity.launch(MainActivity.this);
                } else if (id == 2) {
                    android.os.Message msg = new android.os.Message();
                    msg.what = 2;
                    mHandler.sendMessage(msg);

                } else if (id == 5) {
                    android.os.Message msg = new android.os.Message();
                    msg.what = 5;
                    mHandler.sendMessage(msg);

                }
            }
        }
    };

    /**
     * 匹配手机号
     *
     * @param mobiles 要匹配的手机号
     * @return true 手机号匹配 false 手机号不匹配
     */
    public static boolean isMobileNO(String mobiles) {

        Pattern p = Pattern.compile(
                "^(13[0-9]|15[012356789]|17[0678]|18[012356789]|14[57])[0-9]{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public class IntegralLogin extends BaseModel {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;

        }

        public class Data { // 数据

            int isFristRefresh;

            public int getIsFristRefresh() {
                return isFristRefresh;
            }

            public void setIsFristRefresh(int TotalRecords) {
                this.isFristRefresh = TotalRecords;
            }

        }
    }
}
