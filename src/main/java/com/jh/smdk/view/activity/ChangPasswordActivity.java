/*
 * Lets the logged-in user change their password. The save button checks the three fields in order
 * and, when all checks pass, posts userId, the old password and the new password. A result of 0
 * clears the fields and sends the user back to log in. The check box switches all three fields
 * between masked and plain text.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.ChangPasswordModel;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新密码
 */
public class ChangPasswordActivity extends BaseActivity {
    private ChangPasswordModel changPasswordModel;
    @ViewInject(R.id.ac_change_password_et_old)
    private EditText etOld;
    @ViewInject(R.id.ac_change_password_et_new)
    private EditText etNew;
    @ViewInject(R.id.ac_change_password_et_confirm)
    private EditText etConfirm;
    private String oldPW, newPW, confirmPW;
    /**
     * Filled in initData, but the request reads the id from MasterApplication again when it is
     * sent.
     */
    private long userId;
    @ViewInject(R.id.ac_change_show_cb_pwd)
    private CheckBox showPassword;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ChangPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_change_password);
        /**初始化model**/
        changPasswordModel = new ChangPasswordModel();
    }

    @Override
    public void initData() {
        userId = MasterApplication.context().getmUser().getUserId();
    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("修改密码");
    }

    @OnClick({R.id.ac_change_password_btn_save, R.id.ac_change_show_cb_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_change_password_btn_save:
                /**保存**/
                oldPW = etOld.getText().toString();
                newPW = etNew.getText().toString();
                confirmPW = etConfirm.getText().toString();
                // Checks stop at the first failure, which focuses that field and sets its error.
                // The order is: old password empty, new password empty, new password shorter than
                // 6 or longer than 20, confirmation empty, confirmation different from the new
                // password.
                if (StringUtil.isEmpty(oldPW)) {
                    etOld.requestFocus();
                    etOld.setError(getString(R.string.old_password_is_empty));
                } else if (StringUtil.isEmpty(newPW)) {
                    etNew.requestFocus();
                    etNew.setError(getString(R.string.new_password_is_empty));
                } else if (newPW.length() < 6) {
                    etNew.requestFocus();
                    etNew.setError(getString(R.string.register_input_pwd_err));
                } else if (newPW.length() > 20) {
                    etNew.requestFocus();
                    etNew.setError(getString(R.string.register_input_pwd_err));
                } else if (StringUtil.isEmpty(confirmPW)) {
                    etConfirm.requestFocus();
                    etConfirm.setError(getString(R.string.confirm_password_is_empty));
                } else if (!newPW.equals(confirmPW)) {
                    etConfirm.requestFocus();
                    etConfirm.setError(getString(R.string.register_input_pwd_again_err));
                } else {
                    // Only the old and new passwords are sent. The confirmation is used only for
                    // the local match check above.
                    Map<String, String> passwordmap = new HashMap<String, String>();
                    passwordmap.put("userId", MasterApplication.context().getmUser().getUserId() + "");
                    passwordmap.put("oldPassword", oldPW);
                    passwordmap.put("newPassword", newPW);
                    getNetPostData(Urls.CHANGEPASSWORD, changPasswordModel, passwordmap, true);

                }

                break;
            case R.id.ac_change_show_cb_pwd:
                // isChecked() already shows the new state when the click arrives, so checked means
                // show the text. Setting only TYPE_CLASS_TEXT removes the password variation,
                // which unmasks the text. Adding TYPE_TEXT_VARIATION_PASSWORD back masks it again.
                if (!showPassword.isChecked()) {
                    //隐藏密码
                    //Password invisible
                    etOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    //显示密码
                    //Password visible
                    etOld.setInputType(InputType.TYPE_CLASS_TEXT);
                    etNew.setInputType(InputType.TYPE_CLASS_TEXT);
                    etConfirm.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Failures give no feedback on this screen, and the typed values stay in the fields.
     */
    @Override
    public void AcdoError(String errorMessage, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        if (ob instanceof ChangPasswordModel) {
            changPasswordModel = (ChangPasswordModel) ob;
            // Only a result of 0 is handled. Any other result leaves the fields as typed and shows
            // no message here.
            if (changPasswordModel.getResult() == 0) {
                ToastUtils.showToast(this, "修改成功");
                etOld.setText("");
                etNew.setText("");
                etConfirm.setText("");
                // After a successful change, the stored user and saved password are cleared, so
                // the old password is not reused and a new login is needed: the login screen opens,
                // and the main screen and this one close.
                MasterApplication.context().setmUser(null);
                SharedPreferencesUtils.setParam(mContext,"Password","");
                LoginAll.launch(this);
                MasterApplication.context().exitt();
                finish();
            }

        }

    }
}
