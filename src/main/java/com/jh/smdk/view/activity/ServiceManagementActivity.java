/*
 * Lists the current user's services and lets them be added, edited or deleted. initView builds the
 * adapter over serviceList with selection shown and pull-to-refresh off, and initTitleBar clears
 * the list and selection and then requests the list for mUserId. Replies come back through
 * AcdoStuffWithResult, which tells list replies and delete replies apart by their model type.
 * Deleting sends one request per selected id: each success removes the head of serviceId and sends
 * the next, and once serviceId is empty the list is reloaded.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.smdk.R;
import com.jh.smdk.adapter.ServiceListAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.ServiceModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Model.BaseModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务管理
 */

public class ServiceManagementActivity extends BaseActivity{

    @ViewInject(R.id.ac_servicemanagement_list)
    private PullToRefreshListView listView;
    @ViewInject(R.id.ac_servicemanagement_btn_ll)
    private LinearLayout ll_btns;

    private ServiceListAdapter adapter;//适配器
    private List<ServiceModel.Service> serviceList = new ArrayList<>();//服务列表

    private ServiceModel serviceModel;//服务列表数据
    /**
     * Delete replies come back as this type, so the instanceof check in AcdoStuffWithResult can
     * route them; the same object is passed again for each chained delete.
     */
    private DeletServiceModel deletServiceModel;//服务删除数据

    public static void launch(Context from) {
        from.startActivity(new Intent(from, ServiceManagementActivity.class));
    }

    private long mUserId; //用户ID
    private boolean hasNext = false ;
    private int nextPage = -1 ;
    private int mCurrentPage = 1; //当前页

    private List<String> serviceId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_servicemanagement);

        deletServiceModel = new DeletServiceModel();

        // Needs a logged-in user in MasterApplication; the id is added to the list URL as a path
        // segment, so user 7 gives GETSERVICESVERTWOS/7.
        mUserId = MasterApplication.context().getmUser().getUserId();

        adapter = new ServiceListAdapter(this);
        adapter.setIsshow(true);
        adapter.setList(serviceList);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void initData() {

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
        getTitleBar().showTitle("服务管理");
        // Clearing before each request keeps the addAll in AcdoStuffWithResult from adding a
        // second copy of the list; this uses adapter, so initView must have run first.
        if (serviceList.size() > 0) {
            serviceList.clear();
        }
        adapter.getChoicemap().clear();
        serviceModel = new ServiceModel();

        getNetGetData(Urls.GETSERVICESVERTWOS + "/" + mUserId, serviceModel, true);
    }

    @OnClick({R.id.ac_servicemanagement_add_btn, R.id.ac_servicemanagement_delet_btn, R.id.ac_servicemanagement_modify_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_servicemanagement_add_btn://添加服务
                AddServiceActivity.launch(this);
                break;
            case R.id.ac_servicemanagement_delet_btn://删除服务
                // Kept in a field because AcdoStuffWithResult removes ids from this same reference
                // as each delete succeeds; only the first id is sent here, and the rest follow one
                // by one.
                serviceId = adapter.getChoicemap();
                if (serviceId.size() > 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("serviceId", serviceId.get(0));
                    getNetPostData(Urls.DELETESERVICE, deletServiceModel, map, true);
                }
                break;
            case R.id.ac_servicemanagement_modify_btn://修改服务
                // With nothing selected the button does nothing; only the first selected id is
                // matched.
                List<String> serviceIds = adapter.getChoicemap();
                if (serviceIds.isEmpty()) {
                    break;
                }
                for (int i = 0; i < serviceList.size(); i++) {
                    // Ids are compared as strings, so a numeric service id 42 matches the selected
                    // entry "42".
                    if (serviceIds.get(0).equals("" + serviceList.get(i).getServiceId())) {
                        ReviseServiceActivity.launch(this, serviceList.get(i).getServiceName(), serviceList.get(i).getIntroduction(), serviceList.get(i).getPrice(), "" + serviceList.get(i).getServiceId());
                    }
                }
                break;
        }
    }

    @Override
    public void AcdoError(String url, Object error) {

    }

    @Override
    public void AcdoStuffWithResult(Object result) {
        if (result instanceof ServiceModel) {//服务列表
            serviceModel = (ServiceModel) result;

            for (int i = 0; i < serviceModel.getData().size(); i++) {
                Log.i("qwe", serviceModel.getData().get(i).getServiceId() + "-id--" + serviceModel.getData().get(i).getIntroduction() + "-in--" + serviceModel.getData().get(i).getServiceName() + "--name--");
            }

            // A result of 0 means success; any other value leaves the list as it is and shows no
            // message.
            if (serviceModel.getResult() == 0) {
                if (serviceModel.getData().size() > 0) {
                    serviceList.addAll(serviceModel.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(this, "未发现新数据");
                }
            }
        }
        if (result instanceof DeletServiceModel) {
            deletServiceModel = (DeletServiceModel) result;
            if (deletServiceModel.getResult() == 0) {
                ToastUtils.showToast(this, "删除成功");
                // 逐条删除选中的服务，全部删完后刷新列表
                serviceId.remove(0);
                if (serviceId.size() > 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("serviceId", serviceId.get(0));
                    getNetPostData(Urls.DELETESERVICE, deletServiceModel, map, true);
                } else {
                    serviceList.clear();
                    adapter.notifyDataSetChanged();
                    // serviceModel here is the last list reply, reused as the target model for the
                    // reloaded list.
                    getNetGetData(Urls.GETSERVICESVERTWOS + "/" + mUserId, serviceModel, true);
                }
            }
        }
    }

    //删除服务
    public class DeletServiceModel extends BaseModel {

    }
}
