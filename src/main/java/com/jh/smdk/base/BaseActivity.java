/*
 * Base for screens that sit inside a shared frame with a TitleBar. onCreate installs that frame,
 * gathers the database, extras and context, registers the activity with AppManager, then calls
 * initView and initData; initTitleBar runs on every resume. Subclasses call setContentView(int)
 * from initView, which inflates their layout into the frame and runs xUtils injection. The network
 * helpers start GET or POST tasks with this activity as the TasksCallBack. TaskStart,
 * doStuffWithResult and doError share a counter that keeps one progress dialog up until the last
 * shown request ends, then pass results to AcdoStuffWithResult or AcdoError.
 */
package com.jh.smdk.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jh.smdk.R;
import com.jh.smdk.common.utils.AppManager;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.view.widget.TitleBar;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.tasks.DoGetHttpTasks;
import com.mivoLin.tasks.DoPostHttpTasks;
import com.mivoLin.tasks.TasksCallBack;

import java.util.Map;

/**
 * 基类Activity：布局放在带TitleBar的框架里，注入view和事件，并提供网络请求与等待框。
 */
public abstract class BaseActivity extends FragmentActivity implements TasksCallBack {

    protected Bundle bundle;
    protected DbUtils db;
    protected Context mContext;
    private ViewGroup rootView;
    private ProgressDialog mProgressDialog;
    public TitleBar titleBar;
    /**
     * Counts requests started with isshow true that are still waiting for a result or error;
     * hideProgress never lowers it below zero.
     */
    private int NetworkConnectionNumber = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any content is set on the window, so it precedes the base layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Calls the superclass directly, because this class's own setContentView(int) inflates
        // into rootView, which has not been looked up yet.
        super.setContentView(R.layout.activity_base4);
        // 被带到前台的重复实例直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // On this path no fields are set and neither initView nor initData runs.
            finish();
        } else {
            rootView = (ViewGroup) findViewById(R.id.base_rootView);
            titleBar = (TitleBar) findViewById(R.id.base_titleBar);
            titleBar.setTopLlVisibility(View.GONE);
            db = MasterApplication.context().getDb();
            mContext = this;
            // Null when the starting intent carries no extras.
            bundle = this.getIntent().getExtras();
            // 将Activity加入容器 AppManageer
            AppManager.getAppManager().addActivity(this);
            // rootView and titleBar are set before this call, so initView can use
            // setContentView(int) and the title bar.
            initView();
            initData();
        }
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume on every resume, not only the first, so the title bar is set
        // up again each time the activity returns to the front.
        initTitleBar();
        super.onResume();
    }

    /**
     * 初始化TitleBar
     */
    public abstract void initTitleBar();

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 初始化Data
     */
    public abstract void initData();

    /**
     * 自动登录，需要的页面重写
     */
    public void initLogin() {
    }

    public abstract void AcdoError(String error, Object object);

    public abstract void AcdoStuffWithResult(Object result);

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void isShowTitle(boolean isShow) {
        if (isShow) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is attached under the frame's root view instead of replacing the window
        // content, so the TitleBar stays. Injection follows inflation so the injected fields can
        // be found.
        LayoutInflater.from(this).inflate(layoutResID, rootView);
        ViewUtils.inject(this);// 注入view和事件
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // These overloads replace the whole window content, frame and TitleBar included, before
        // injecting.
        super.setContentView(view, params);
        ViewUtils.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ViewUtils.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a dialog that is still showing from outliving its activity's
        // window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * POST请求
     */
    public void getNetPostData(String url, BaseModel baseModel, boolean isshow) {
        // The POST overloads differ only in the map, the file paths and the isshow flag they hand
        // to DoPostHttpTasks; the ones without an isshow argument always pass true.
        new DoPostHttpTasks(url, null, null, null, baseModel, this, isshow).OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel baseModel, Map<String, String> map) {
        new DoPostHttpTasks(url, null, map, null, baseModel, this, true).OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel baseModel, Map<String, String> map, boolean isshow) {
        new DoPostHttpTasks(url, null, map, null, baseModel, this, isshow).OkHttpPost();
    }

    /**
     * 上传一个文件
     */
    public void getNetPostData(String url, BaseModel baseModel, Map<String, String> map, String file) {
        // A single path is wrapped in a one-element array so it uses the same argument as the
        // multi-file overload.
        new DoPostHttpTasks(url, null, map, new String[]{file}, baseModel, this, true).OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel baseModel, Map<String, String> map, String[] files) {
        new DoPostHttpTasks(url, null, map, files, baseModel, this, true).OkHttpPost();
    }

    /**
     * Get请求
     */
    public void getNetGetData(String url, BaseModel baseModel, boolean isshow) {
        new DoGetHttpTasks(url, null, null, null, baseModel, this, isshow).OkHttpGet();
    }

    public void getNetGetData(String url, BaseModel baseModel, Map<String, String> map, boolean isshow) {
        new DoGetHttpTasks(url, null, map, null, baseModel, this, isshow).OkHttpGet();
    }

    /**
     * 网络开始UI操作
     */
    @Override
    public void TaskStart(String toask, boolean isshow) {
        // A request started with isshow false neither counts nor shows the dialog.
        if (isshow) {
            NetworkConnectionNumber++;
            if (null == mProgressDialog) {
                // The dialog is created once and reused; later requests only replace its message,
                // so it always shows the text of the most recent request.
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage(toask);
                // Not cancelable, so neither the back key nor an outside touch closes it while
                // requests are pending.
                mProgressDialog.setCancelable(false);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
            } else {
                mProgressDialog.setMessage(toask);
                if (!mProgressDialog.isShowing()) {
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
        // The dialog is handled before the subclass handler runs, so that handler can start a new
        // shown request and open the dialog again.
        hideProgress();
        AcdoStuffWithResult(object);
    }

    @Override
    public void doError(String error, Object object, boolean isshow) {
        hideProgress();
        // The toast appears only when isshow is true; AcdoError is called either way.
        if (isshow) {
            ToastUtils.showToast(mContext, error);
        }
        AcdoError(error, object);
    }

    // 每成功或失败一次网络连接次数减一，最后一次结束时隐藏等待框
    private void hideProgress() {
        // Worked case: two shown requests raise the count to 2. The first reply lowers it to 1 and
        // the dialog stays; the second lowers it to 0 and dismisses the dialog. At 0, further
        // calls change nothing.
        if (NetworkConnectionNumber > 0) {
            NetworkConnectionNumber--;
            if (NetworkConnectionNumber == 0 && null != mProgressDialog && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }
}
