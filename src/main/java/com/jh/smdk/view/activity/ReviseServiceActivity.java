/*
 * Edits an existing service. launch passes the name, description, price in hundredths (分) and id;
 * initView fills the fields, shows the price in whole units, and relabels the add-service button.
 * On submit the description and price are checked, the price is multiplied by 100, and serviceId,
 * serviceName, introduction and price are posted to UPDATESERVICE. Result 0 shows a toast and
 * closes.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.AddServiceModel;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改服务
 */

public class ReviseServiceActivity extends BaseActivity {
	public static final String SERVICE_NAME = "name";
	public static final String SERVICE_BODY = "body";
	public static final String SERVICE_PRICE = "price";
	public static final String SERVICE_ID = "serviceId";

	@ViewInject(R.id.tv_add_service_name)
	private TextView tv_service_name;

	@ViewInject(R.id.et_add_service_bodyy)
	private EditText et_service_bodyy;

	@ViewInject(R.id.et_add_service_price)
	private EditText et_service_price;

	@ViewInject(R.id.btn_add_service)
	private Button btn_revise_service;

	// 获取需要修改的服务名
	private String service_name;
	// 获取需要修改的服务描述
	private String service_body;
	// 提交的服务价格（分）
	private int cost;
	// 获取需要修改的服务价格
	private int iservice_price;

	/**
	 * Sent back unchanged as serviceId.
	 */
	private String service_id;

	/**
	 * Raw price text from the field, in whole units before conversion.
	 */
	private String service_price;

	private AddServiceModel addServiceModel;

	/**
	 * 启动
	 */
	public static void launch(Context context, String service_name,
			String service_body, int service_price, String service_id) {
		Intent intent = new Intent(context, ReviseServiceActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(SERVICE_NAME, service_name);
		bundle.putString(SERVICE_BODY, service_body);
		// Passed as an int in hundredths, the same unit that submit produces with cost * 100.
		bundle.putInt(SERVICE_PRICE, service_price);
		bundle.putString(SERVICE_ID, service_id);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_addservice1);
		addServiceModel = new AddServiceModel();
		if (bundle != null) {
			service_name = bundle.getString(SERVICE_NAME);
			service_body = bundle.getString(SERVICE_BODY);
			iservice_price = bundle.getInt(SERVICE_PRICE);
			service_id = bundle.getString(SERVICE_ID);
		}
		// The name is shown in a TextView and sent back from service_name, so it stays as
		// launched.
		tv_service_name.setText(service_name);
		et_service_bodyy.setText(service_body);
		// Integer division drops the hundredths: 9850 shows as 98, and submitting it unchanged
		// sends 9800.
		et_service_price.setText(iservice_price / 100 + "");

		// Reuses the add-service layout, so only the button label marks this as an edit.
		btn_revise_service.setText(getString(R.string.ac_revise_service_btn));
	}

	@Override
	public void initData() {

	}

	@Override
	public void initTitleBar() {
		getTitleBar().showTitle("修改服务");
	}

	@OnClick(R.id.btn_add_service)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_service:// 提交发布
			service_body = et_service_bodyy.getText().toString();
			service_price = et_service_price.getText().toString();

			if (StringUtil.isBlank(service_body)) {
				et_service_bodyy.requestFocus();
				et_service_bodyy.setError("请输入服务简介");
				break;
			}
			if (StringUtil.isBlank(service_price)) {
				et_service_price.requestFocus();
				et_service_price.setError("请输入服务价格");
				break;
			}

			// Prices below 98 are refused, so the smallest price sent is 98 × 100 = 9800.
			if (StringUtil.toInt(service_price) < 98) {
				et_service_price.requestFocus();
				et_service_price.setError("请输入98及以上价格");
				break;
			}

			cost = StringUtil.toInt(service_price);
			cost = cost * 100;
			Map<String, String> map = new HashMap<String, String>();
			map.put("serviceId", service_id);
			map.put("serviceName", service_name);
			map.put("introduction", service_body);
			map.put("price", cost + "");
			getNetPostData(Urls.UPDATESERVICE, addServiceModel, map, true);
			break;
		default:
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

	@Override
	public void AcdoError(String opm, Object ob) {

	}

	@Override
	public void AcdoStuffWithResult(Object ob) {
		if (ob instanceof AddServiceModel) {
			addServiceModel = (AddServiceModel) ob;
			// Only result 0 shows the toast and closes the screen; any other result leaves the
			// form open.
			if (addServiceModel.getResult() == 0) {
				ToastUtils.showToast(this, "修改服务成功");
				finish();
			}
		}

	}

}
