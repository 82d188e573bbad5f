/*
 * Base fragment whose layout is chosen by the subclass and whose network requests report back
 * through a counted progress dialog. onCreate calls the abstract setContentView(), where a
 * subclass passes its layout id to setContentView(int). onCreateView then inflates that id,
 * injects annotated views and runs initView and initData. Requests go out through the
 * getNetPostData and getNetGetData overloads with this fragment as callback, and outcomes reach
 * AcdoStuffWithResult or AcdoError after the dialog counter is updated.
 */
package com.jh.smdk.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.tasks.DoGetHttpTasks;
import com.mivoLin.tasks.DoPostHttpTasks;
import com.mivoLin.tasks.TasksCallBack;

import java.util.Map;

public abstract class BaseFragment extends Fragment implements TasksCallBack {

    protected DbUtils db;
    protected Activity mActivity;
    private View view;
    /**
     * Set by setContentView(int); if the subclass never sets it, it stays 0, which names no
     * layout, and inflation in onCreateView fails.
     */
    private int layoutId;

    private ProgressDialog mProgressDialog;
    /**
     * Count of shown requests not yet finished; the dialog closes when it returns to 0.
     */
    private int NetworkConnectionNumber = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read after super.onAttach, so the fragment is already attached and getActivity returns
        // the host.
        mActivity = getActivity();
        /** 获取数据库对象 */
        db = MasterApplication.context().getDb();
        getActivity().getResources();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the subclass has stored layoutId by the time
        // inflation happens.
        setContentView();
    }

    public void setContentView(int layoutId) {
        this.layoutId = layoutId;
    }


    public abstract void setContentView();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        view = inflater.inflate(layoutId, container, false);
        // Injection uses the inflated view as root and must come before initView so injected
        // fields are already filled.
        ViewUtils.inject(this, view);//注入view和事件
        initView();
        initData();
        return view;
    }

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    public Activity getmActivity() {
        return mActivity;
    }


    /**
     * Returns the view kept from onCreateView, so it is null until onCreateView has run.
     */
    @Override
    public View getView() {
        return view;
    }

    public abstract void RefreshFragment();

    public abstract void AcdoError(String error, Object object);

    public abstract void AcdoStuffWithResult(Object object);

    /**
     * POST请求
     */
    public void getNetPostData(String url, BaseModel baseModel,
                               boolean isshow) {
        // Arguments go to the task constructor in the order url, key, map, files, model, callback,
        // isshow; overloads without isshow pass true.
        new DoPostHttpTasks(url, null, null, null, baseModel, this, isshow)
                .OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel baseModel,
                               Map<String, String> map) {
        new DoPostHttpTasks(url, null, map, null, baseModel, this, true)
                .OkHttpPost();
    }

    public void getNetPostData(String url, String keyone, BaseModel baseModel, Map<String, String> map) {
        new DoPostHttpTasks(url, keyone, map, null, baseModel, this, true).OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel baseModel,
                               Map<String, String> map, boolean isshow) {
        new DoPostHttpTasks(url, null, map, null, baseModel, this, isshow).OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel baseModel,
                               Map<String, String> map, String[] files) {
        new DoPostHttpTasks(url, null, map, files, baseModel, this, true).OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel baseModel,
                               Map<String, String> map, String[] files,
                               boolean isshow) {
        new DoPostHttpTasks(url, null, map, files, baseModel, this, isshow).OkHttpPost();
    }

    /**
     * Get请求
     */
    public void getNetGetData(String url, BaseModel baseModel, boolean isshow) {
        // The GET overloads mirror the POST ones, including a key or files.
        new DoGetHttpTasks(url, null, null, null, baseModel, this, isshow)
                .OkHttpGet();
    }


    public void getNetGetData(String url, BaseModel baseModel,
                              Map<String, String> map) {
        new DoGetHttpTasks(url, null, map, null, baseModel, this, true).OkHttpGet();
    }

    public void getNetGetData(String url, String keyone, BaseModel baseModel, Map<String, String> map) {
        new DoGetHttpTasks(url, keyone, map, null, baseModel, this, true).OkHttpGet();
    }

    public void getNetGetData(String url, BaseModel baseModel,
                              Map<String, String> map, boolean isshow) {
        new DoGetHttpTasks(url, null, map, null, baseModel, this, isshow).OkHttpGet();
    }

    public void getNetGetData(String url, BaseModel baseModel,
                              Map<String, String> map, String[] files) {
        new DoGetHttpTasks(url, null, map, files, baseModel, this, true).OkHttpGet();
    }

    public void getNetGetData(String url, BaseModel baseModel,
                              Map<String, String> map, String[] files,
                              boolean isshow) {
        new DoGetHttpTasks(url, null, map, files, baseModel, this, isshow).OkHttpGet();
    }

    /**
     * 网络开始UI操作
     */
    @Override
    public void TaskStart(String toask, boolean isshow) {
        // Only starts with isshow true are counted and shown.
        if (isshow) {
            NetworkConnectionNumber++;
            if (null == mProgressDialog) {
                // The dialog is built on the host activity, so a shown request must start while
                // the fragment is attached.
                mProgressDialog = new ProgressDialog(getActivity());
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
        // Example: two shown requests bring the count to 2; the first result drops it to 1 and
        // keeps the dialog, and the second drops it to 0 and dismisses it.
        if (NetworkConnectionNumber > 0) {// 每成功或失败一次 网络连接次数减一 && 当最后一次网络链接成功或失败时隐藏等待框
            NetworkConnectionNumber--;
            if (NetworkConnectionNumber == 0 && null != mProgressDialog
                    && mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        AcdoStuffWithResult(object);
    }

    @Override
    public void doError(String error, Object object, boolean isshow) {
        if (NetworkConnectionNumber > 0) {
            NetworkConnectionNumber--;
            if (NetworkConnectionNumber == 0 && null != mProgressDialog && mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        // Unlike the activity bases, errors are not toasted here and isshow is ignored, so each
        // subclass reports errors itself in AcdoError.
        AcdoError(error, object);
    }
}
