/*
 * Shows a caller-supplied text in a single TextView and a second caller-supplied string as the
 * title bar text. launchx packs both strings into the Intent extras and starts the activity with
 * FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context start it. initView copies the strings
 * into static fields and sets the text, and initTitleBar reads the title from the static field.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

public class ComplaintFeedbackActivity extends BaseActivity{

    private static String  FEEDBACKS ="tv_feedbacks";
    private static String TITLE ="title";
    /**
     * Because these fields are static, their values belong to the class and outlive each instance
     * until a later launch overwrites them.
     */
    private static String tv_feedbacks;
    private static String title;

    @ViewInject(R.id.tv_feedback)
    private TextView tv_feedback;


    public static void  launchx(Context context,String tv_feedbacks,String title){
        Intent intent=new Intent(context,ComplaintFeedbackActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString(FEEDBACKS,tv_feedbacks);
        bundle.putString(TITLE,title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_complant_feedback);
        // Without extras the static fields keep whatever an earlier launch stored in them.
        if (bundle!=null) {
            tv_feedbacks = bundle.getString(FEEDBACKS);
            title = bundle.getString(TITLE);
        }
        tv_feedback.setText(tv_feedbacks);
    }

    @Override
    public void initData() {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }

    @Override
    public void AcdoError(String msg, Object ob) {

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


    @Override
    public void initTitleBar() {
        getTitleBar().showTitle(title);
    }
}
