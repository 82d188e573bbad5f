/*
 * Shows one master's profile, status, stars, likes and balance, and lets a signed-in user like,
 * unlike, favorite or unfavorite that master. launch stores the master id in the "lock"
 * preferences and in the intent, and initView reads it into a static field. initView then sends
 * the detail request and, with a user, the like and favorite checks. Every response comes back
 * through AcdoStuffWithResult, which tells responses apart by model type. The detail model fills
 * the views and loads the tab fragment, and the other models set or flip the isPraise and
 * isHaveFavorite flags that OnClick reads to choose between save and delete.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.smdk.Dialog.CustomDialog;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.BalanceModel;
import com.jh.smdk.model.IsPraiseModel;
import com.jh.smdk.model.MasterDetailModel;
import com.jh.smdk.model.PraiseModel;
import com.jh.smdk.view.fragment.MasterDetailsTabFragment;
import com.jh.smdk.view.widget.XCRoundRectImageView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.Utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MasterDetailsActivity extends BaseActivity {
	/**
	 * Bundle key under which launch puts the master id and initView reads it back.
	 */
	public static final String MASTERID = "masterId";
	// 头像
	@ViewInject(R.id.ac_masterdetails_head_iv)
	XCRoundRectImageView iv_head;
	@ViewInject(R.id.ac_masterdetails_state_iv)
	private ImageView iv_state;
	@ViewInject(R.id.ac_masterdetails_star)
	ImageView iv_star;
	@ViewInject(R.id.ac_masterdetails_state_tv)
	private TextView tv_state;
	// 名称
	@ViewInject(R.id.ac_masterdetails_name)
	TextView tv_name;
	// 内容
	@ViewInject(R.id.ac_masterdetails_body)
	TextView tv_body;
	// 点赞数
	@ViewInject(R.id.ac_masterdetails_praise_tv)
	TextView tv_praise;
	// 活跃度
	@ViewInject(R.id.ac_masterdetails_liveness_tv)
	TextView tv_liveness;
	// 积分
	@ViewInject(R.id.ac_masterdetails_integral_tv)
	TextView tv_integral;
	// 余额
	@ViewInject(R.id.ac_masterdetails_account_balance_tv)
	TextView tv_balance;
	

	/**
	 * Static, so every instance shares it and each initView with a bundle overwrites it; the
	 * request URLs and the like and favorite bodies all use it.
	 */
	public static Long masterId;
	/**
	 * Set only when a user is signed in; otherwise it keeps whatever an earlier instance stored.
	 */
	public static Long userId;
	Map<String, String> datamap = new HashMap<String, String>();
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private MasterDetailModel mMasterDetailModel;
	private PraiseModel mPraiseModel;
	private IsPraiseModel mIsPraiseModel;
	/**
	 * Instance of the empty response type; passing it to the favorite requests is what routes
	 * their replies into the BaseBack branch.
	 */
	public static BaseBack baseBack;
	private BalanceModel balanceModel;
	private HaveFavorite haveFavorite;
	/**
	 * True when this user has liked the master; set by the like check and flipped by successful
	 * like or unlike replies.
	 */
	private boolean isPraise;
	/**
	 * Static and shared across instances; set by the favorite check and flipped on every favorite
	 * reply.
	 */
	public static boolean isHaveFavorite;

	/**
	 * The preference write is committed synchronously before the activity starts, so it is stored
	 * by the time the new screen runs.
	 */
	public static void launch(Context context, Long masterId) {
		SharedPreferences pref = context
				.getSharedPreferences("lock", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("whetherToEnter", false);
		editor.putLong("Id", masterId);
		editor.commit();

		Intent intent = new Intent(context, MasterDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong(MASTERID, masterId);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	/**
	 * Same steps as the Context overload; this one is picked when the caller's static type is
	 * BaseActivity.
	 */
	public static void launch(BaseActivity context, Long masterId) {
		SharedPreferences pref = context
				.getSharedPreferences("lock", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("whetherToEnter", false);
		editor.putLong("Id", masterId);
		editor.commit();

		Intent intent = new Intent(context, MasterDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong(MASTERID, masterId);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_masterdetails_2);
		if (bundle != null) {
			masterId = bundle.getLong(MASTERID);
		}
		if(MasterApplication.context().getmUser() != null){
			userId = MasterApplication.context().getmUser().getUserId();
		}
		mMasterDetailModel = new MasterDetailModel();
		mPraiseModel = new PraiseModel();
		mIsPraiseModel = new IsPraiseModel();
		haveFavorite = new HaveFavorite();
		baseBack = new BaseBack();
		// Each of these requests uses its own model type, which is how AcdoStuffWithResult tells
		// their replies apart.
		getNetPostData(Urls.GETMASTERPAGE + "/" + masterId, mMasterDetailModel,
				true);
		if (StringUtil.isNotBlank(userId + "")) {
			getNetGetData(Urls.CHECKMASTERLIKE + "/" + userId + "/" + masterId,
					mIsPraiseModel, true);
			getNetGetData(Urls.CHECKMASTERFAVORITE + "/" + userId + "/"
					+ masterId, haveFavorite, true);
		}
		// Lets long profile text scroll inside its own view.
		tv_body.setMovementMethod(ScrollingMovementMethod.getInstance());
		
	}

	@Override
	public void initData() {
	}

	@Override
	public void initTitleBar() {
		getTitleBar().showTitle("大师详情资料");
		getTitleBar().setRightButtonVisibility(View.GONE);
	}

	@OnClick({ R.id.ac_masterdetails_praise_tv,
			R.id.ac_masterdetails_collect_tv })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.ac_masterdetails_praise_tv:
		    // Without a signed-in user, both buttons open the login screen instead of sending a
		    // request.
		    if (MasterApplication.context().getmUser() != null) {
				// Unliking asks for confirmation first, while liking is sent at once; both
				// requests go out with mPraiseModel, so the reply handler uses isPraise to know
				// which one it answered.
				if (isPraise) {
					CustomDialog.showDialog(MasterDetailsActivity.this, R.string.dlg_update_title,
							R.string.ifdeletpraise, false, getString(R.string.global_ok), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									Map<String, String> map1 = new HashMap<String, String>();
									map1.put("userId", MasterApplication.context().getmUser().getUserId() + "");
									map1.put("masterId", masterId + "");
									getNetPostData(Urls.DELETEMASTERLIKE, mPraiseModel, map1, true);
									dialogInterface.dismiss();
								}
							}, getString(R.string.global_cancel), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
								}
							});
				} else {
					Map<String, String> map = new HashMap<String, String>();
					map.put("userId", MasterApplication.context().getmUser().getUserId() + "");
					map.put("masterId", masterId + "");
					getNetPostData(Urls.SAVEMASTERLIKE, mPraiseModel, map, true);
				}
			}else {
				LoginAll.launch(mContext);
			}
			break;
		case R.id.ac_masterdetails_collect_tv:
			if (MasterApplication.context().getmUser() != null) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("userId", MasterApplication.context().getmUser().getUserId() + "");
				map.put("masterId", masterId + "");
				// The result handler flips isHaveFavorite, so the flag picks delete or save here.
				if (isHaveFavorite) {
					getNetPostData(Urls.DELETEMASTERFAVORITE, baseBack, map, true);
				} else {
					getNetPostData(Urls.SAVEMASTERFAVORITE, baseBack, map, true);
				}
			} else {
				LoginAll.launch(mContext);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void AcdoError(String message, Object result) {
	}

	/**
	 * Drops the image loader's in-memory bitmaps and asks for a garbage collection as the screen
	 * is destroyed.
	 */
	protected void onDestroy() {
		imageLoader.clearMemoryCache();
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		/**
		 * 友盟
		 */
		MobclickAgent.onPause(this);
	}

	@Override
	public void AcdoStuffWithResult(Object result) {
		// Any favorite reply flips the flag and shows the matching toast; the reply content is not
		// checked.
		if (result instanceof BaseBack) {
			baseBack = (BaseBack) result;
			if (isHaveFavorite) {
				ToastUtils.showToast(this, "取消收藏成功");
				isHaveFavorite = false;
			}else {
				ToastUtils.showToast(this, "收藏成功");
				isHaveFavorite = true;
			}
		}
		
		if (result instanceof HaveFavorite) {
			haveFavorite = (HaveFavorite) result;
			// The server's state replaces whatever the flag held.
			isHaveFavorite = haveFavorite.getData().isHaveFavorite();
		}
		
		if(result instanceof IsPraiseModel){
			mIsPraiseModel = (IsPraiseModel) result;
			isPraise = mIsPraiseModel.getData().isHaveLiked();
		}else if(result instanceof PraiseModel){
			mPraiseModel = (PraiseModel) result;
			if(isPraise){
				// A result code of 0 means success; only then does the flag flip and the counter
				// change.
				if(mPraiseModel.getResult() == 0){
					ToastUtils.showToast(this, R.string.deletpraise_success);
					isPraise = false;
					// The counter is adjusted from the displayed text, so it relies on tv_praise
					// holding the bare number written by initMasterDetails; e.g. "12" becomes
					// "11".
					String num = tv_praise.getText().toString();
					int number = Integer.parseInt(num);
					tv_praise.setText(""+(number -1));
				}else{
					ToastUtils.showToast(this, R.string.deletpraise_fail);
				}
			}else{
				if(mPraiseModel.getResult() == 0){
					ToastUtils.showToast(this, R.string.savepraise_success);
					isPraise = true;
					String num = tv_praise.getText().toString();
					// Same text-based update in the other direction; e.g. "12" becomes "13".
					int number = Integer.parseInt(num);
					tv_praise.setText(""+(number +1));
				}else{
					ToastUtils.showToast(this, R.string.savepraise_fail);
				}
			}
		}else if (result instanceof MasterDetailModel) {
			mMasterDetailModel = (MasterDetailModel) result;
			initMasterDetails();
		}
	}
	public MasterDetailModel getmMasterDetailModel() {
		return mMasterDetailModel;
	}

	public void setmMasterDetailModel(MasterDetailModel mMasterDetailModel) {
		this.mMasterDetailModel = mMasterDetailModel;
	}

	public void initMasterDetails() {
		// Service items are stored on the application before the tab fragment is created at the
		// end of this method; that fragment is replaced rather than added, so a later detail reply
		// swaps in a fresh one instead of stacking another.
		MasterApplication.setMasterServiceItem(mMasterDetailModel.getData().getServiceItems());
		// 名称
		tv_name.setText(mMasterDetailModel.getData().getNickname());
		tv_body.setText(mMasterDetailModel.getData().getProfile());
		// 点赞
		tv_praise.setText("" + mMasterDetailModel.getData().getLikes());

		tv_liveness.setText("活跃度" + mMasterDetailModel.getData().getLiveness());
		tv_integral.setText("积分：" + mMasterDetailModel.getData().getPoints());
		// The balance is divided by 100 before it is shown.
		tv_balance.setText("余额："	+ mMasterDetailModel.getData().getAccountBalance()/100);
		// 状态
		switch (mMasterDetailModel.getData().getStatus()) {
		case 0:
			iv_state.setImageDrawable(mContext.getResources().getDrawable(
					R.drawable.ic_offline));
			tv_state.setText("不在线");
			tv_state.setTextColor(mContext.getResources().getColor(
					R.color.text_black));
			break;
		case 1:
			iv_state.setImageDrawable(mContext.getResources().getDrawable(
					R.drawable.ic_online));
			tv_state.setText("在线");
			tv_state.setTextColor(mContext.getResources().getColor(
					R.color.bg_title));
			break;
		case 2:
			iv_state.setImageDrawable(mContext.getResources().getDrawable(
					R.drawable.ic_busy));
			tv_state.setText("忙碌");
			tv_state.setTextColor(mContext.getResources().getColor(
					R.color.bg_title));
			break;
		default:
			break;
		}
		// 星级
		switch (mMasterDetailModel.getData().getStars()) {
		case 1:
			iv_star.setImageResource(R.drawable.ic_star_1);
			break;
		case 2:
			iv_star.setImageResource(R.drawable.ic_star_2);
			break;
		case 3:
			iv_star.setImageResource(R.drawable.ic_star_3);
			break;
		case 4:
			iv_star.setImageResource(R.drawable.ic_star_4);
			break;
		case 5:
			iv_star.setImageResource(R.drawable.ic_star_5);
			break;
		default:
			break;
		}

		imageLoader.displayImage(mMasterDetailModel.getData().getHeadPhotoUrl(),
				iv_head, MyImageLoaderUtils.getOptions(R.drawable.user_name_image), new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {

				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

				}

				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					// The loaded bitmap is set on the view only when the URI is not blank.
					if (StringUtils.isNotBlank(imageUri)) {
						ImageView imageView = (ImageView) view;
						imageView.setImageBitmap(loadedImage);
					}
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {

				}
			});

		// 自动加载
		getSupportFragmentManager().beginTransaction().replace(
				R.id.ac_masterdetails_tab, new MasterDetailsTabFragment())
				.commit();
	}
	
	/**
	 * Empty response type for favorite save and delete; it lets their replies be recognised by
	 * type.
	 */
	public static class BaseBack extends BaseModel{
		
	}
	
	/**
	 * Reply of the favorite check, carrying a single haveFavorite flag under data.
	 */
	public static class HaveFavorite extends BaseModel {
		Data data;

		public Data getData() {
			return data;
		}

		public void setData(Data data) {
			this.data = data;
		}

		public class Data {
			boolean haveFavorite;

			public boolean isHaveFavorite() {
				return haveFavorite;
			}

			public void setHaveFavorite(boolean haveFavorite) {
				this.haveFavorite = haveFavorite;
			}

		}
	}

}
