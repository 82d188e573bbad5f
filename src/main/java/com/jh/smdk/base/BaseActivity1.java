/*
 * Base activity that hosts each subclass layout inside a shared full-screen, title-less frame and
 * routes network requests and their outcomes through one place. onCreate builds the frame and then
 * hands off to the subclass through initView and initData, and initTitleBar runs on every resume.
 * The getNetPostData and getNetGetData overloads build a request task with this activity as its
 * callback. TaskStart, doStuffWithResult and doError share a counter of requests that show a
 * dialog, so one progress dialog stays up until the last of those requests ends. Results and
 * errors are then passed on to AcdoStuffWithResult or AcdoError.
 */
package com.jh.smdk.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jh.smdk.R;
import com.jh.smdk.common.utils.AppManager;
import com.jh.smdk.common.utils.ToastUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.tasks.DoGetHttpTaskss;
import com.mivoLin.tasks.DoPostHttpTaskss;
import com.mivoLin.tasks.TasksCallBackk;

import java.util.Map;

public abstract class BaseActivity1 extends FragmentActivity implements
        TasksCallBackk {

    /**
     * Extras of the starting intent; getExtras returns null when the intent carried none, so
     * subclasses must check before reading.
     */
    protected Bundle bundle;
    protected Resources resource;
    protected DbUtils db;
    protected Context mContext;
    protected String code2;

    /**
     * Container inside activity_basee that receives subclass layouts from setContentView(int); it
     * is assigned only on the non-duplicate path of onCreate.
     */
    private ViewGroup rootView;
    private ProgressDialog mProgressDialog;
    /**
     * Count of requests started with isshow true that have not yet reported a result or an error;
     * the dialog is dismissed when it falls back to 0.
     */
    private int NetworkConnectionNumber = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before any content view is set, so it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Calls super directly because this class's own setContentView(int) would inflate into
        // rootView, which is not assigned yet.
        super.setContentView(R.layout.activity_basee);
        // 被带到前台的重复实例直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // On this path initView and initData never run, rootView stays null and the instance
            // is not added to AppManager.
            finish();
        } else {
            rootView = (ViewGroup) findViewById(R.id.base_rootView);
            db = MasterApplication.context().getDb();
            mContext = this;
            resource = MasterApplication.resources();
            bundle = this.getIntent().getExtras();
            // 将Activity加入容器 AppManageer
            AppManager.getAppManager().addActivity(this);
            // Subclasses call setContentView(int) from here, after rootView is set, so their
            // layout lands inside the base frame.
            initView();
            initData();
        }
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume on every resume, not only the first, so title state is
        // rebuilt each time the activity comes back to the foreground.
        initTitleBar();
        super.onResume();
    }

    /**
     * 初始化TitleBar
     */
    public abstract void initTitleBar();

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Passing rootView as the parent attaches the inflated layout as its child instead of
        // replacing the base frame; injection runs afterwards so annotated fields can find the new
        // views.
        inflater.inflate(layoutResID, rootView);
        ViewUtils.inject(this);// 注入view和事件
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // These two overloads replace the whole content, base frame included, so rootView is no
        // longer on screen afterwards.
        super.setContentView(view, params);
        ViewUtils.inject(this); // 注入view和事件
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ViewUtils.inject(this); // 注入view和事件
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 初始化Data
     */
    public abstract void initData();

    public abstract void AcdoError(String error, Object object);

    public abstract void AcdoStuffWithResult(Object result);

    /**
     * 获取应用程序内部的字符串值
     */
    public String getResString(int i) {
        // Reads from the application context's resources rather than from this activity's.
        return MasterApplication.context().getResources().getString(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed here.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        System.gc();
    }

    public void onReturnClick(View v) {
        // When this screen is embedded in a parent activity, finishing the parent closes it too;
        // otherwise the activity finishes itself.
        Activity parent = getParent();
        if (parent != null) {
            parent.finish();
        } else {
            finish();
        }
    }


    /**
     * POST请求
     */
    public void getNetPostData(String url, BaseModel baseModel,
                               boolean isshow) {
        // Arguments go to the task constructor in the order url, key, map, files, model, callback,
        // isshow; every overload that takes no isshow passes true.
        new DoPostHttpTaskss(url, null, null, null, baseModel, this, isshow)
                .OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel baseModel, String[] files) {
        new DoPostHttpTaskss(url, null, null, files, baseModel, this, true)
                .OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel baseModel,
                               Map<String, String> map) {
        new DoPostHttpTaskss(url, null, map, null, baseModel, this, true)
                .OkHttpPost();
    }

    public void getNetPostData(String url, String key, BaseModel baseModel, Map<String, String> map) {
        new DoPostHttpTaskss(url, key, map, null, baseModel, this, true)
                .OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel baseModel,
                               Map<String, String> map, boolean isshow) {
        new DoPostHttpTaskss(url, null, map, null, baseModel, this, isshow)
                .OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel baseModel,
                               Map<String, String> map, String[] files) {
        new DoPostHttpTaskss(url, null, map, files, baseModel, this, true)
                .OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel baseModel,
                               Map<String, String> map, String[] files, boolean isshow) {
        new DoPostHttpTaskss(url, null, map, files, baseModel, this, isshow)
                .OkHttpPost();
    }

    /**
     * Get请求
     */
    public void getNetGetData(String url, BaseModel baseModel, boolean isshow) {
        // The GET overloads mirror the POST ones, including passing a key or files through to the
        // task.
        new DoGetHttpTaskss(url, null, null, null, baseModel, this, isshow)
                .OkHttpGet();
    }

    public void getNetGetData(String url, BaseModel baseModel,
                              Map<String, String> map) {
        new DoGetHttpTaskss(url, null, map, null, baseModel, this, true)
                .OkHttpGet();
    }

    public void getNetGetData(String url, String key, BaseModel baseModel, Map<String, String> map) {
        new DoGetHttpTaskss(url, key, map, null, baseModel, this, true)
                .OkHttpGet();
    }

    public void getNetGetData(String url, BaseModel baseModel,
                              Map<String, String> map, boolean isshow) {
        new DoGetHttpTaskss(url, null, map, null, baseModel, this, isshow)
                .OkHttpGet();
    }

    public void getNetGetData(String url, BaseModel baseModel,
                              Map<String, String> map, String[] files) {
        new DoGetHttpTaskss(url, null, map, files, baseModel, this, true)
                .OkHttpGet();
    }

    public void getNetGetData(String url, BaseModel baseModel,
                              Map<String, String> map, String[] files, boolean isshow) {
        new DoGetHttpTaskss(url, null, map, files, baseModel, this, isshow)
                .OkHttpGet();
    }

    /**
     * 网络开始UI操作
     */
    @Override
    public void TaskStart(String toask, boolean isshow) {
        // A start with isshow false leaves both the counter and the dialog untouched.
        if (isshow) {
            NetworkConnectionNumber++;
            // One dialog is created lazily and reused; later starts only change its message and
            // show it again if hidden. Example: two shown requests start, so the counter is 2 and
            // one dialog is up; the first result drops it to 1 and the dialog stays; the second
            // drops it to 0 and dismisses it.
            if (null == mProgressDialog) {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage(toask);
                mProgressDialog.setCancelable(false);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
            } else {
                mProgressDialog.setMessage(toask);
                if (false == mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }
        }
    }

    /**
     * 网络操作 --> 业务操作 --> UI操作
     */
    @Override
    public void doStuffWithResult(Object object) {
        // The guard keeps the counter from going below zero when a result arrives with nothing
        // counted.
        if (NetworkConnectionNumber > 0) {// 每成功或失败一次 网络连接次数减一 && 当最后一次网络链接成功或失败时隐藏等待框
            NetworkConnectionNumber--;
            if (NetworkConnectionNumber == 0 && null != mProgressDialog
                    && mProgressDialog.isShowing()) {
                // A failing dismiss is swallowed so the subclass still receives the result below.
                try {
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                }
            }
        }
        AcdoStuffWithResult(object);
    }

    @Override
    public void doError(String error, Object object, boolean isshow) {
        if (NetworkConnectionNumber > 0) {
            NetworkConnectionNumber--;
            if (NetworkConnectionNumber == 0 && null != mProgressDialog && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        // The error text is toasted only when the caller asked for visible feedback; AcdoError
        // runs either way.
        if (isshow) {
            ToastUtils.showToast(mContext, error);
        }
        AcdoError(error, object);
    }
}
