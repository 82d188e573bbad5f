/*
 * Shows the signed-in user's nickname and avatar and, when the bind button is tapped, sends a
 * WeChat authorization request. doLoginByWX creates the shared API object on MasterApplication if
 * it is not set yet. It then checks that WeChat is installed and supports the API, and sends a
 * SendAuth request asking for the user-info scope. onDestroy clears the image loader's memory
 * cache.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.UserModel;
import com.jh.smdk.view.widget.XCRoundRectImageView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 *绑定微信账号
 */
public class IsBindWXActivity extends BaseActivity{
	/**
	 * When there is no user, the nickname and avatar views keep their layout defaults.
	 */
	private UserModel.User mUser;
	@ViewInject(R.id.fr_user_name_image)
	private XCRoundRectImageView iv_user_image;
	@ViewInject(R.id.fr_user_nickname_tv)
	private TextView fr_user_nickname_tv;
	
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public static void launch(Context context) {
		Intent intent = new Intent(context, IsBindWXActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_is_bing);

		mUser = MasterApplication.context().getmUser();
		if (mUser != null) {
			fr_user_nickname_tv.setText(mUser.getNickname() + "");
			// The options use user_name_image as the avatar's default drawable.
			ImageLoader.getInstance().displayImage(mUser.getImgUrlThum(), iv_user_image, MyImageLoaderUtils.getOptions(R.drawable.user_name_image));
		}
	}

	@Override
	public void initData() {
	}

	@Override
	public void initTitleBar() {
		getTitleBar().showTitle("绑定微信");
	}

	@OnClick(value = { R.id.bt_bing })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_bing://绑定按钮
			doLoginByWX();
			break;
		default:
			break;
		}

	}
	
	/**
	 * 进行微信授权登陆
	 */
	private void doLoginByWX() {
		
		// The API object is stored statically on MasterApplication, so it is created once and then
		// reused by later calls.
		if (MasterApplication.mWxApi == null) {
			MasterApplication.mWxApi = WXAPIFactory.createWXAPI(this,
					"WX_APP_ID_PLACEHOLDER", false);
		}
		
		// 判断微信客户端是否安装
		if (!MasterApplication.mWxApi.isWXAppInstalled()) {
			// The installed check comes before the version check; the request is sent only when
			// both pass.
			ToastUtils.showToast(IsBindWXActivity.this, "请先安装微信应用");
		//判断微信版本
		} else if (!MasterApplication.mWxApi.isWXAppSupportAPI()) {
			ToastUtils.showToast(IsBindWXActivity.this, "请先更新微信应用");
		} else {
			// 发送授权登录信息
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			// WeChat returns the state value with the authorization response, alongside the
			// requested user-info scope.
			req.state = "wechat_sdk_demo_test";
			MasterApplication.mWxApi.sendReq(req);
			ToastUtils.showToast(IsBindWXActivity.this, "授权开始");
		}
	}

	@Override
	protected void onDestroy() {
		// This clears the singleton loader's memory cache, which other screens share too.
		imageLoader.clearMemoryCache();
		System.gc();
		super.onDestroy();
	}

	@Override
	public void AcdoError(String message, Object ob) {

	}

	@Override
	public void AcdoStuffWithResult(Object ob) {
		
	}
}
