/*
 * Lets a master choose a service type, then a service under it, from two spinners, and post a new
 * service with a description and a price. initData fetches the type list, and AcdoStuffWithResult
 * appends the type names and ids to the first spinner. Choosing a real type resets the second
 * spinner and fetches that type's services, which then fill the second spinner. Both spinners keep
 * a placeholder at position 0, so spinner position i maps to index i-1 in the matching id list.
 * The button validates the inputs and posts the price multiplied by 100.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.AddServiceModel;
import com.jh.smdk.model.GetServiceModel;
import com.jh.smdk.model.GetServiceModelClass;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 大师添加服务
 */
public class AddServiceActivity extends BaseActivity {

    @ViewInject(R.id.et_add_service_name)
    private Spinner et_service_name;
    @ViewInject(R.id.et_add_service_body)
    private Spinner et_service_body;
    @ViewInject(R.id.et_add_service_bodyy)
    private EditText et_service_bodyy;

    @ViewInject(R.id.et_add_service_price)
    private EditText et_service_price;

    private String service_name, service_body, service_price;
    private int cost;
    private AddServiceModel addServiceModel;

    private GetServiceModel getServiceModel;//获取服务类型下属服務
    private List<GetServiceModel.MasterIntroduce> getServiceModels;//获取服务类型下属服務清单
    private GetServiceModelClass getServiceModelClass;//获取服务类型
    private List<GetServiceModelClass.MasterIntroduce> getServiceModelClasss;//获取服务类型清单
    /**
     * serviceName and serviceNameClassID run in parallel: name at position i+1 pairs with id at
     * index i. serviceBody and serviceBodyClassID pair the same way.
     */
    private List<String> serviceName = new ArrayList();
    private List<String> serviceBody = new ArrayList();
    ArrayAdapter<String> serviceNameList;//选择服务类型适配器
    ArrayAdapter<String> arrayAdapterList;//选择服务类型下适配器
    private List<Long> serviceNameClassID = new ArrayList();//选择服务类型的ID
    private List<Integer> serviceBodyClassID = new ArrayList();//选择服务详情的ID
    /**
     * Id of the chosen type, sent under the key "type". typeid holds the chosen service's id and
     * is sent under the key "serviceid".
     */
    private long serviceid;
    private int typeid;//作为参数

    public static void launch(Context from) {
        from.startActivity(new Intent(from, AddServiceActivity.class));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_addservice);
        addServiceModel = new AddServiceModel();
        getServiceModel = new GetServiceModel();
        getServiceModelClass = new GetServiceModelClass();//获取服务类型
        getServiceModelClasss = new ArrayList<>();
        getServiceModels = new ArrayList<>();

        // Placeholders that keep real entries one position after their ids.
        serviceName.add("选择服务类型");
        serviceBody.add("选择服务详情");
        // The adapters wrap the lists themselves, so adding to a list and calling
        // notifyDataSetChanged refreshes its spinner.
        serviceNameList = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, serviceName);
        arrayAdapterList = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, serviceBody);
        et_service_name.setAdapter(serviceNameList);
        et_service_body.setAdapter(arrayAdapterList);

        et_service_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Spinner spinner = (Spinner) adapterView;
                service_name = spinner.getItemAtPosition(i) + "";
                // Picking the placeholder leaves nameChosen false, so the button refuses to
                // submit.
                nameChosen = false;
                //更改服务类型，更改下属服务
                if (i >= 1) {

                    nameChosen = true;
                    int shu1 = i - 1;
                    // Example: position 2 reads id index 1, the second type. The long is turned
                    // into an int through its text, and the text form is used in the fetch URL.
                    int shu = Integer.parseInt(String.valueOf(serviceNameClassID.get(shu1)));
                    serviceid = serviceNameClassID.get(shu1);
                    if (serviceBody != null) {
                        // The old services and their ids are dropped before the new fetch. The
                        // placeholder is re-added so the offset of one still holds.
                        serviceBody.clear();
                        serviceBody.add("选择服务详情");
                        serviceBodyClassID.clear();
                    }
                    bodyChosen = false;
                    // The second spinner goes back to its placeholder, and bodyChosen stays false
                    // until the user picks a service again.
                    et_service_body.setSelection(0);
                    if (getServiceModels != null) {
                        // The response loop walks the whole of getServiceModels. If it were not
                        // cleared here, services from the previous type would be added to the
                        // spinner again.
                        getServiceModels.clear();
                    }
                    // Example: type id 7 fetches GETSERVICE + "/7". The reply arrives as a
                    // GetServiceModel.
                    getNetGetData(Urls.GETSERVICE + "/" + shu, getServiceModel, true);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Toast.makeText(getApplicationContext(), "没有改变的处理", Toast.LENGTH_LONG).show();
            }
        });


        et_service_body.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Spinner spinner = (Spinner) adapterView;
                bodyChosen = false;
                if (i >= 1) {
                    bodyChosen = true;
                    int shu1 = i - 1;
                    // typeid is the id paired with the picked service, for example position 1
                    // gives index 0.
                    typeid = Integer.parseInt(String.valueOf(serviceBodyClassID.get(shu1)));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Toast.makeText(getApplicationContext(), "没有改变的处理", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Both flags must be true before the button posts anything.
     */
    private boolean nameChosen;//已选择服务类型
    private boolean bodyChosen;//已选择服务详情

    @Override
    public void initData() {
        getNetGetData(Urls.GETSERVICETYPELIST, getServiceModelClass, true);//获取服务分类
    }

    @Override
    protected void onDestroy() {
        //清空数据
        getServiceModels.clear();
        getServiceModelClasss.clear();
        serviceName.clear();
        serviceBody.clear();
        serviceNameClassID.clear();
        serviceBodyClassID.clear();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports resume and pause to the Umeng analytics agent.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("添加服务");
    }

    @Override
    public void AcdoError(String s, Object o) {

    }

    @Override
    public void AcdoStuffWithResult(Object o) {
        // Responses are told apart by their class. A non-zero result is ignored without any
        // message.
        if (o instanceof AddServiceModel) {
            addServiceModel = (AddServiceModel) o;
            if (addServiceModel.getResult() == 0) {
                ToastUtils.showToast(AddServiceActivity.this, "添加服务成功");
                finish();
            }
        }

        if (o instanceof GetServiceModelClass) {
            getServiceModelClass = (GetServiceModelClass) o;
            if (getServiceModelClass.getResult() == 0) {
                // The loop walks the whole accumulated type list, which starts empty in initView.
                getServiceModelClasss.addAll(getServiceModelClass.getData());
                for (int i = 0; i < getServiceModelClasss.size(); i++) {
                    Log.i("qwe", getServiceModelClasss.get(i).getServicetypeid() + "======");
                    serviceName.add(getServiceModelClasss.get(i).getServicetypename());
                    serviceNameClassID.add(Long.valueOf(getServiceModelClasss.get(i).getServicetypeid()));
                }
                serviceNameList.notifyDataSetChanged();
            }
        }
        if (o instanceof GetServiceModel) {
            getServiceModel = (GetServiceModel) o;
            if (getServiceModel.getResult() == 0) {
                getServiceModels.addAll(getServiceModel.getData());
                for (int i = 0; i < getServiceModels.size(); i++) {
                    serviceBody.add(getServiceModels.get(i).getServiceName());
                    // Service ids are converted to Integer through their text to fill
                    // serviceBodyClassID.
                    serviceBodyClassID.add(Integer.parseInt(String.valueOf(getServiceModels.get(i).getServiceId())));
                }
                arrayAdapterList.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.btn_add_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_service:
                service_body = et_service_bodyy.getText().toString();//具体描述
                service_price = et_service_price.getText().toString();//价格
                // The checks run in this order: description blank, no real selection, price blank,
                // price under 98, description over 300 characters. Only the first failing check is
                // reported.
                if (StringUtil.isBlank(service_body)) {
                    et_service_bodyy.requestFocus();
                    et_service_bodyy.setError("请输入服务简介");
                } else if (!nameChosen || !bodyChosen) {
                    ToastUtils.showToast(this, "请选择正确服务项");
                } else if (StringUtil.isBlank(service_price)) {
                    et_service_price.requestFocus();
                    et_service_price.setError("请输入服务价格");
                } else if (StringUtil.toInt(service_price) < 98) {
                    et_service_price.requestFocus();
                    et_service_price.setError("请输入98及以上价格");
                } else if (service_body.length() > 300) {
                    et_service_price.requestFocus();
                    et_service_price.setError("服务简介必须小于300字");
                } else {
                    cost = StringUtil.toInt(service_price);
                    // The entered price is multiplied by 100 before sending, so 98 is sent as
                    // 9800.
                    cost = cost * 100;
                    Map<String, String> map = new HashMap<>();
                    map.put("userId",MasterApplication.context().getmUser().getUserId()+"");
                    map.put("serviceName", service_name);
                    map.put("introduction", service_body);
                    map.put("price", cost + "");
                    map.put("serviceid", typeid + "");
                    map.put("type", serviceid + "");
                    Log.i("qwe", map.toString());
                    // On a result of 0 the reply is shown as success and the activity finishes.
                    getNetPostData(Urls.ADDSERVICE, addServiceModel, map, true);
                }
                break;
        }
    }


}
