/*
 * Base activity with a title bar and tinted system bars that hosts each subclass layout inside a
 * shared frame and routes network requests and their outcomes through one place. onCreate builds
 * the frame, hands off to the subclass through initView and initData, then sets up status and
 * navigation bar tint and pads the title bar's parent below the status bar. initTitleBar runs on
 * every resume. The getNetPostData and getNetGetData overloads build a request task with this
 * activity as its callback. TaskStart, doStuffWithResult and doError share a counter so one
 * progress dialog stays up until the last request that showed it ends.
 */
package com.jh.smdk.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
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
import com.jh.smdk.view.widget.TitleBar;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.Utils.TLog;
import com.mivoLin.tasks.DoGetHttpTasks4;
import com.mivoLin.tasks.DoPostHttpTasks4;
import com.mivoLin.tasks.TasksCallBack4;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.Map;

public abstract class BaseActivity4Typewriting extends FragmentActivity implements TasksCallBack4 {

    /**
     * Extras of the starting intent; getExtras returns null when the intent carried none.
     */
    protected Bundle bundle;
    protected Resources resource;
    protected DbUtils db;
    protected Context mContext;
    /**
     * Container inside activity_base4 that receives subclass layouts; assigned only on the
     * non-duplicate path of onCreate.
     */
    private ViewGroup rootView;
    private ProgressDialog mProgressDialog;
    /**
     * Title bar taken from activity_base4; it is public and also returned by getTitleBar, and it
     * stays null when a duplicate instance is finished.
     */
    public TitleBar titleBar;
    /**
     * Count of requests started with isshow true that have not yet reported back; the dialog is
     * dismissed when it returns to 0.
     */
    private int NetworkConnectionNumber = 0;
    /**
     * Created only after the subclass's initView and initData have run, so tint settings are
     * applied on top of whatever they set up.
     */
    private SystemBarTintManager tintManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Calls super directly because the override below inflates into rootView, which is still
        // unassigned here.
        super.setContentView(R.layout.activity_base4);
        // 被带到前台的重复实例直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // On this path no subclass setup, title bar lookup or tinting happens, and the
            // instance is not added to AppManager.
            finish();
        } else {
            rootView = (ViewGroup) findViewById(R.id.base_rootView);
            titleBar = (TitleBar) findViewById(R.id.base_titleBar);
            db = MasterApplication.context().getDb();
            mContext = this;
            resource = MasterApplication.resources();
            bundle = this.getIntent().getExtras();
            // 将Activity加入容器 AppManageer
            AppManager.getAppManager().addActivity(this);
            // Subclasses call setContentView(int) and may use titleBar from here, as both are
            // already in place.
            initView();
            initData();
            // Translucent status needs API 19; both branches hide the title bar's top area, so the
            // version only decides whether the translucent flag is set.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 设置状态栏透明
                setTranslucentStatus(true);
                titleBar.setTopLlVisibility(View.GONE);
            } else {
                titleBar.setTopLlVisibility(View.GONE);
            }
            // The tint manager is created on every API level, not only inside the KitKat branch.
            tintManager = new SystemBarTintManager(this);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            // 激活导航栏设置
            tintManager.setNavigationBarTintEnabled(true);
            // 设置一个颜色给系统栏
            tintManager.setStatusBarTintResource(R.color.bg_title1);
            // 标题栏与内容让出状态栏着色的高度
            ((View) titleBar.getParent()).setPadding(0, tintManager.getConfig().getPixelInsetTop(false), 0, 0);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit changes and every other window flag is kept: with on
        // true the bit is ORed in, with on false flags & ~bits clears just that bit.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume on every resume, so title bar state is rebuilt each time the
        // activity comes back to the foreground.
        initTitleBar();
        super.onResume();
    }

    /**
     * 初始化TitleBar
     */
    public abstract void initTitleBar();

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void isShowTitle(boolean isShow) {
        // GONE rather than INVISIBLE, so hiding the title also frees its space in the layout.
        if (isShow) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Passing rootView as the parent keeps the title bar and frame and adds the subclass
        // layout under rootView; injection follows so annotated fields find the new views.
        inflater.inflate(layoutResID, rootView);
        ViewUtils.inject(this);// 注入view和事件
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // These two overloads replace the whole content, title bar and frame included.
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
        // Logs the request and result codes of every result before super dispatches it to
        // fragments.
        TLog.error("onActivityResult  "+requestCode+"  "+resultCode);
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
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        System.gc();
    }

    public void onReturnClick(View v) {
        // When embedded in a parent activity, finishing the parent closes this screen too;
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
        // isshow; every overload without isshow passes true.
        new DoPostHttpTasks4(url, null, null, null, baseModel, this, isshow)
                .OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel baseModel, String[] files) {
        new DoPostHttpTasks4(url, null, null, files, baseModel, this, true)
                .OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel baseModel,
                               Map<String, String> map) {
        new DoPostHttpTasks4(url, null, map, null, baseModel, this, true)
                .OkHttpPost();
    }

    public void getNetPostData(String url, String key, BaseModel baseModel, Map<String, String> map) {
        new DoPostHttpTasks4(url, key, map, null, baseModel, this, true)
                .OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel baseModel,
                               Map<String, String> map, boolean isshow) {
        new DoPostHttpTasks4(url, null, map, null, baseModel, this, isshow)
                .OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel baseModel,
                               Map<String, String> map, String[] files) {
        new DoPostHttpTasks4(url, null, map, files, baseModel, this, true)
                .OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel baseModel,
                               Map<String, String> map, String[] files, boolean isshow) {
        new DoPostHttpTasks4(url, null, map, files, baseModel, this, isshow)
                .OkHttpPost();
    }

    /**
     * Get请求
     */
    public void getNetGetData(String url, BaseModel baseModel, boolean isshow) {
        // The GET overloads mirror the POST ones, including passing a key or files through.
        new DoGetHttpTasks4(url, null, null, null, baseModel, this, isshow)
                .OkHttpGet();
    }

    public void getNetGetData(String url, BaseModel baseModel,
                              Map<String, String> map) {
        new DoGetHttpTasks4(url, null, map, null, baseModel, this, true)
                .OkHttpGet();
    }

    public void getNetGetData(String url, String key, BaseModel baseModel, Map<String, String> map) {
        new DoGetHttpTasks4(url, key, map, null, baseModel, this, true)
                .OkHttpGet();
    }

    public void getNetGetData(String url, BaseModel baseModel,
                              Map<String, String> map, boolean isshow) {
        new DoGetHttpTasks4(url, null, map, null, baseModel, this, isshow)
                .OkHttpGet();
    }

    public void getNetGetData(String url, BaseModel baseModel,
                              Map<String, String> map, String[] files) {
        new DoGetHttpTasks4(url, null, map, files, baseModel, this, true)
                .OkHttpGet();
    }

    public void getNetGetData(String url, BaseModel baseModel,
                              Map<String, String> map, String[] files, boolean isshow) {
        new DoGetHttpTasks4(url, null, map, files, baseModel, this, isshow)
                .OkHttpGet();
    }

    /**
     * 网络开始UI操作
     */
    @Override
    public void TaskStart(String toask, boolean isshow) {
        // A start with isshow false changes neither the counter nor the dialog.
        if (isshow) {
            NetworkConnectionNumber++;
            // One dialog is created lazily and reused. Example: three shown requests give a count
            // of 3; the dialog survives the first two results (2, then 1) and is dismissed on the
            // third (0).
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
        // The guard keeps the counter from going below zero.
        if (NetworkConnectionNumber > 0) {// 每成功或失败一次 网络连接次数减一 && 当最后一次网络链接成功或失败时隐藏等待框
            NetworkConnectionNumber--;
            if (NetworkConnectionNumber == 0 && null != mProgressDialog
                    && mProgressDialog.isShowing()) {
                // A failing dismiss is swallowed so the subclass still receives the result.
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
        // The error is toasted only when isshow is true; AcdoError runs in both cases.
        if (isshow) {
            ToastUtils.showToast(mContext, error);
        }
        AcdoError(error, object);
    }
}
