/*
 * Shows one master's profile page. The launch methods store the master id in the 'lock'
 * preferences and the intent extras. initView then requests the profile, the introduction, the
 * first page of evaluations and the first page of articles, plus the praise and favourite states
 * when a user is logged in. Responses are handled by model type in AcdoStuffWithResult, which
 * fills the adapters and views and flips the flags. Taps on purchase, favourite, praise and the
 * load-more rows send further requests that return through the same handler. The share panel hands
 * the title, link, avatar URL and cached thumbnail to the WeChat, QQ or Weibo SDK.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jh.smdk.R;
import com.jh.smdk.Dialog.CustomDialog;
import com.jh.smdk.adapter.EvaluateListAdapter;
import com.jh.smdk.adapter.MasterArticleListAdapter;
import com.jh.smdk.adapter.MasterListPictureAdapter;
import com.jh.smdk.adapter.MasterServiceAdapter2;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ReplyCountUyils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.common.utils.WXUtil;
import com.jh.smdk.model.BalanceModel;
import com.jh.smdk.model.BaseBackwModel;
import com.jh.smdk.model.EvaluateModel;
import com.jh.smdk.model.EvaluateModel.Evaluate;
import com.jh.smdk.model.HaveFavoriteModel;
import com.jh.smdk.model.IsPraiseModel;
import com.jh.smdk.model.MasterArticleModel;
import com.jh.smdk.model.MasterArticleModel.MasterArticle;
import com.jh.smdk.model.MasterDetailModel;
import com.jh.smdk.model.MasterDetailModel.MasterDetail.ServiceItem;
import com.jh.smdk.model.MasterIntroduceModel;
import com.jh.smdk.model.PraiseModel;
import com.jh.smdk.model.PreBuyServiceModel;
import com.jh.smdk.view.widget.CircleTransform;
import com.jh.smdk.view.widget.MyGradView;
import com.jh.smdk.view.widget.MyListView;
import com.jh.smdk.view.widget.MyScrollView;
import com.jh.smdk.view.widget.MyScrollView.OnScrollistener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests go out through getNetGetData and getNetPostData. Their result models are told apart by
 * type in AcdoStuffWithResult, so each model instance created in initView doubles as the key for
 * which branch updates the screen.
 */
public class MasterDetailstoActivity extends BaseActivity{
	
	/**
	 * Extra keys read back in initView. ORDERAMNUNT is written only by the three-argument launch
	 * overload.
	 */
	public static final String MASTERID = "masterId";
	public static final String ORDERAMNUNT = "orderAmount";
	
	/**
	 * Resets whetherToEnter to false and stores the master id in the 'lock' preferences before
	 * starting the screen, so a purchase tap is refused until that flag reads true again. commit
	 * writes synchronously, so the values are stored before this call returns.
	 */
	public static void launch(Context context, Long masterId) {//调用page
		SharedPreferences sharePref = context.getSharedPreferences("lock", Context.MODE_PRIVATE); // 写入
		Editor editor = sharePref.edit();
		editor.putBoolean("whetherToEnter", false);
		editor.putLong("Id", masterId);
		editor.commit();
		Intent it = new Intent(context, MasterDetailstoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong(MASTERID, masterId);
		it.putExtras(bundle);
		context.startActivity(it);
	}
	
	
	/**
	 * Same as the two-argument overload, plus the order count text that initView shows until the
	 * profile response replaces it.
	 */
	public static void launch(Context context, Long masterId,String orderAmount) {//调用page
		SharedPreferences sharePref = context.getSharedPreferences("lock", Context.MODE_PRIVATE); // 写入
		Editor editor = sharePref.edit();
		editor.putBoolean("whetherToEnter", false);
		editor.putLong("Id", masterId);
		editor.commit();
		Intent it = new Intent(context, MasterDetailstoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong(MASTERID, masterId);
		bundle.putString(ORDERAMNUNT, orderAmount);
		it.putExtras(bundle);
		context.startActivity(it);
	}
	
	@ViewInject(R.id.bt_purchase) Button bt_purchase;//购买按钮
	@ViewInject(R.id.fr_user_name_image) ImageView iv_head;//头像
	@ViewInject(R.id.tv_sign) TextView tvSign;//个人签名
	@ViewInject(R.id.iv_dashi_back) ImageView ivBack;//返回按钮
	@ViewInject(R.id.iv_dashi_fenxiang) ImageView ivFenxiang;//分享按钮
	@ViewInject(R.id.tv_dashitixing_name) TextView tvName;//标题
	@ViewInject(R.id.ll_master_details) LinearLayout  ll_master_details;
	@ViewInject(R.id.ac_masterdetails_body) TextView tv_body;//大师详情
	@ViewInject(R.id.tv_brief_introduction) TextView tv_brief;
	@ViewInject(R.id.ac_image_view_master_list) MyGradView image_list;//图片列表
	@ViewInject(R.id.ac_consultationdetail_master_list) MyListView listView;//大师服务
	@ViewInject(R.id.ac_consultationdetail_master_listt) MyListView listVieww;//大师评论
	@ViewInject(R.id.ac_consultationdetail_master_listtt) MyListView listViewww;//大师资讯
	@ViewInject(R.id.tv_order_quantity) TextView tv_order_quantity;//订单数量
	@ViewInject(R.id.bt_zan) Button bt_zan;//点赞
	@ViewInject(R.id.bt_collection) Button bt_collection;//收藏
	@ViewInject(R.id.ac_masterdetails_praise_tv) TextView tv_praise;//点赞数量
	@ViewInject(R.id.ll_no_article) LinearLayout ll_no_article;//大师资讯
	@ViewInject(R.id.ll_no_comment) LinearLayout ll_no_comment;//大师评论
	@ViewInject(R.id.baio5) LinearLayout ib_add_article;//添加资讯
	@ViewInject(R.id.bg_user_body) LinearLayout bg_user_body;//个人信息模块
	@ViewInject(R.id.ac_consultation_pull_refresh_scrollview) MyScrollView pull_refresh_scrollview;//ScrollView控件  
	@ViewInject(R.id.ac_informationdetails_share1) LinearLayout ac_informationdetails_share1;//分享底部弹出框
	@ViewInject(R.id.ll_no_articlee) LinearLayout ll_title_article;//标题栏大师资讯
	@ViewInject(R.id.ll_no_commentt) LinearLayout ll_title_comment;//标题栏大师评论
	@ViewInject(R.id.bg_user) private ImageView bg_user;//个人信息背景
	@ViewInject(R.id.biao4) LinearLayout lb_add_comment;//加载更多评论
	/**
	 * Title bar container, looked up in initView and recoloured by the scroll listener as the page
	 * scrolls.
	 */
	RelativeLayout rel;

	private MasterDetailModel mMasterDetailModel;
	private MasterIntroduceModel masterIntroduceModel;
	private MasterArticleModel masterArticleModel;
	private PreBuyServiceModel preBuyServiceModel;
	/**
	 * Read from the launch extras. Every request URL and every praise or favourite parameter map
	 * is built from it.
	 */
	public Long masterId;//大师id
	/**
	 * serviceId and cost are copied from the 'lock' preferences on a purchase tap and read again
	 * when the pre-buy response arrives, which links that response to the tap.
	 */
	private long serviceId;//服务id
	private long mParam1;
	private int cost;
	/**
	 * isHaveNext and mCurrentPage page the evaluation list, while isHaveNextt and mCurrentPagee
	 * page the article list. Each flag comes from the latest page info and decides whether a
	 * load-more tap asks for the next page.
	 */
	public boolean isHaveNext = false;
	private int mCurrentPage = 1;
	/**
	 * isPraise and isHaveFavorite mirror the server state. They are set by the check responses and
	 * flipped by successful toggles, and they pick both the endpoint for the next tap and how its
	 * response is read.
	 */
	private boolean isPraise;
	private boolean isHaveFavorite;//标记是否收藏
	private PraiseModel mPraiseModel;
	private IsPraiseModel mIsPraiseModel;
	private HaveFavoriteModel haveFavorite;
	private EvaluateModel evaluateModel;
	private BaseBackwModel baseBacks;
	public boolean isHaveNextt = false;
	private int mCurrentPagee = 1;
	public Long userId;//用户id
	/**
	 * Order count from the launch extras, shown only until initMasterDetails writes the profile's
	 * count.
	 */
	public String OrderAmount;//累计成交订单
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				super.handleMessage(msg);
				return;
			}
		}
	};
	/**
	 * Never reassigned in this class. initMasterDetails writes it into tvSign and then overwrites
	 * it with the profile text or an empty string.
	 */
	private String sign ="";
	private ImageLoader imageLoader = ImageLoader.getInstance();
	public MasterServiceAdapter2 masterServiceAdapter;
	/**
	 * The backing lists are given to their adapters once in initView and only appended to
	 * afterwards, so each response page adds rows below the earlier ones. onDestroy empties them.
	 */
	private List<ServiceItem> masterServiceItem = new ArrayList<ServiceItem>();
	private EvaluateListAdapter evaluatesadapter;
	private List<Evaluate> evaluates = new ArrayList<Evaluate>();
	private MasterArticleListAdapter masterArticleListAdapter;
	private List<MasterArticle> masterArticleList = new ArrayList<MasterArticle>();
	/**
	 * Introduction image URLs split from the '|'-joined string. A grid tap passes the whole array
	 * and the tapped index to the image viewer.
	 */
	private String[] images;//大师详情图片相关
	private MasterListPictureAdapter masterListPictureAdapter;
	private BalanceModel balanceModel;

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void initView() {
		this.setContentView(R.layout.activity_masterdetails_3);
		mMasterDetailModel = new MasterDetailModel();
		masterIntroduceModel = new MasterIntroduceModel();
		masterArticleModel = new MasterArticleModel();
		evaluateModel = new EvaluateModel();
		preBuyServiceModel = new PreBuyServiceModel();
		haveFavorite = new HaveFavoriteModel();
		baseBacks = new BaseBackwModel();
		ivFenxiang = (ImageView) findViewById(R.id.iv_dashi_fenxiang);
		ivBack = (ImageView) findViewById(R.id.iv_dashi_back);
		tvName = (TextView) findViewById(R.id.tv_dashi_name);
		ll = (LinearLayout) findViewById(R.id.ll_scroll);
		rel = (RelativeLayout) findViewById(R.id.rel_dashi_title);
		mPraiseModel = new PraiseModel();
		mIsPraiseModel = new IsPraiseModel();
		pull_refresh_scrollview.scrollBy(0, -20);
		// SDK handles used by the share methods. They are created before any share button can be
		// tapped.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		mTencent=Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		
		// The four page requests are sent only when launch extras exist. The evaluation and
		// article URLs put masterId and page 1 into the path, and the load-more taps later raise
		// that page segment.
		if (null != bundle) {
				masterId = bundle.getLong(MASTERID);
				OrderAmount = bundle.getString(ORDERAMNUNT);
				// With the two-argument launch there is no order amount extra. getString then
				// gives null and the label reads "null" until the profile response sets the count.
				tv_order_quantity.setText(""+OrderAmount);
				getNetPostData(Urls.GETMASTERPAGE+"/"+masterId, mMasterDetailModel, true);
				getNetGetData(Urls.GETINTRODUCTION+"/"+masterId, masterIntroduceModel, true);
				getNetGetData(Urls.GETMYEVALUE+"/"+masterId+"/"+1+"/3", evaluateModel, true);
				getNetGetData(Urls.GETMASTERINFOS+"/"+masterId+"/"+2+"/"+1+"/3", masterArticleModel, true);
		}
		
		// Praise and favourite states are per user, so they are fetched only for a logged-in user.
		// userId is cached here for the favourite toggle parameters.
		if (MasterApplication.context().getmUser() != null) {
			userId = MasterApplication.context().getmUser().getUserId();
			getNetGetData(Urls.CHECKMASTERLIKE+"/"+userId+"/"+masterId, mIsPraiseModel, true);
			getNetGetData(Urls.CHECKMASTERFAVORITE+"/"+userId+"/"+masterId, haveFavorite, true);
		}

		// Lets the introduction text scroll inside its own view.
		tv_body.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Each adapter points at its list field, so the response handlers only need to append and
		// call notifyDataSetChanged.
		masterServiceAdapter = new MasterServiceAdapter2(this);
		masterServiceAdapter.setList(masterServiceItem);
		listView.setAdapter(masterServiceAdapter);	
		evaluatesadapter = new EvaluateListAdapter(this);
		evaluatesadapter.setList(evaluates);
		listVieww.setAdapter(evaluatesadapter);
		masterArticleListAdapter = new MasterArticleListAdapter(this);
		masterArticleListAdapter.setList(masterArticleList);
		listViewww.setAdapter(masterArticleListAdapter);
		
		listViewww.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// position indexes masterArticleList directly because that list backs the article
				// adapter.
				MasterArticle info = masterArticleList.get(position);
				Main_Web_Activity.launch(MasterDetailstoActivity.this, info.getUrl(),
						info.getTitle(), info.getShareUrl(), info.getThumImgUrl());
			}
		});
		
		ivBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		
		ivFenxiang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Sshare();
			}
			
		});
		
		image_list.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				imageBrower(position, images);
			}
		});
		
		pull_refresh_scrollview.setOnScrollistener(new OnScrollistener() {
			
			@Override
			public void onScroll(int l, int T) {
				// Beyond a vertical offset of 400 the title bar turns opaque black, otherwise it
				// is fully transparent. For example, T = 401 gives 0xff000000 and T = 400 gives
				// 0x00000000.
				if (T>400) {
					rel.setBackgroundColor(0xff000000);
				}else{
					rel.setBackgroundColor(0x00000000);
				}
			}
		});
		
	}
	
	/**
     * 打开图片查看器
     * 
     * @param position
     * @param urls2
     */
    private void imageBrower(int position, String[] urls2) {
        // Sends the full URL array and the start index to ImagePagerActivity under 'image_urls'
        // and 'image_index'. images is filled by the introduction response, the same one that
        // gives the grid its items.
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }
	
	/**
	 * Bound by xUtils to the listed view ids. One switch handles purchase, both load-more rows,
	 * favourite, praise and the share panel buttons.
	 */
	@OnClick({R.id.bt_purchase, R.id.ib_add_article, R.id.ib_add_comment, R.id.bt_collection, R.id.bt_zan,
		R.id.ac_informationdetails_weixin, R.id.ac_informationdetails_weixin2,
		R.id.ac_informationdetails_qq, R.id.ac_informationdetails_qq2,R.id.ac_informationdetails_xinlang,
		R.id.ac_informationdetails_share_delet})
	 public void onClick(View v){
		switch (v.getId()) {
		case R.id.bt_purchase:
			SharedPreferences readLock = this.getSharedPreferences("lock",
					Context.MODE_PRIVATE);
			// Service id and price default to 0 and whetherToEnter defaults to false, so a tap
			// with nothing stored falls through to the 'no service selected' toast.
			long serviceid = readLock.getLong("serviceId", 0);
			int price = readLock.getInt("price", 0);
			boolean whetherToEnter = readLock.getBoolean("whetherToEnter", false);
			if (whetherToEnter) {
				if (MasterApplication.context().getmUser() != null) {
					// Blocks buying from yourself by comparing the logged-in user with the user id
					// from the profile response.
					if (MasterApplication.context().getmUser().getUserId() != mMasterDetailModel.getData().getUserId()) {//用户不是该大师本人
						// Saved for the pre-buy response handler, which refuses a cost of 0 and
						// passes serviceId on to the purchase screen.
						cost= price;
						serviceId = serviceid;
						Map<String, String> map = new HashMap<String, String>();
						map.put("userId", MasterApplication.context().getmUser().getUserId()+"");
						map.put("serviceId", serviceId+"");
						getNetGetData(Urls.GETPREBUYSERVICE, preBuyServiceModel, map, true);
					} else {
						ToastUtils.showToast(this, "不能购买自己的服务！");
					}
				} else {
					LoginAll.launch(this);
				}
			} else{
				ToastUtils.showToast(this, "未选中服务");
			}
			
			break;
			
		case R.id.ib_add_comment:
			// The page number grows only while the last evaluation response reported a next page.
			// For example, after page 1 with hasNext true, a tap requests page 2 and its rows are
			// appended.
			if (isHaveNext) {
				mCurrentPage++;
				getNetGetData(Urls.GETMYEVALUE+ "/"+ masterId + "/" + mCurrentPage+"/3", evaluateModel, true);
			}else {
				// With no further page, the toast and the hiding of the load-more row run 500 ms
				// later through the list view's message queue.
				listVieww.postDelayed(new Runnable() {
					@Override
					public void run() {
						ToastUtils.showToast(MasterDetailstoActivity.this, "已到底");
						lb_add_comment.setVisibility(View.GONE);
					}
				}, 500);
				
			}
			break;
			
		case R.id.ib_add_article:
			// Article paging works the same way with its own flag, counter and load-more view. The
			// delayed hide is posted on the evaluation list view, which only supplies the queue.
			if (isHaveNextt) {
				mCurrentPagee++;
				getNetGetData(Urls.GETMASTERINFOS + "/" + masterId + "/" + 2 + "/"+mCurrentPagee+"/3", masterArticleModel, true);
			} else {
				listVieww.postDelayed(new Runnable() {
					@Override
					public void run() {
						ToastUtils.showToast(MasterDetailstoActivity.this, "已到底");
						ib_add_article.setVisibility(View.GONE);
					}
				}, 500);
			}
			
			break;
			
		case R.id.bt_collection://收藏
			if (MasterApplication.context().getmUser() != null) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("userId", "" + userId);
				map.put("masterId", "" + masterId);
				// isHaveFavorite picks delete or save. Both answers arrive as BaseBackwModel, so
				// the handler reads this flag, still unchanged, to know which request it was.
				if (isHaveFavorite) {
					getNetPostData(Urls.DELETEMASTERFAVORITE, baseBacks, map, true);
				} else {
					getNetPostData(Urls.SAVEMASTERFAVORITE, baseBacks, map, true);
				}
			} else {
				LoginAll.launch(this);
			}
			break;
		
		case R.id.bt_zan://点赞
			if (MasterApplication.context().getmUser() != null) {
				// Removing a praise asks for confirmation first, while adding one is sent at once.
				// Both answers come back as PraiseModel and are told apart by isPraise.
				if (isPraise) {
					CustomDialog.showDialog(this, R.string.dlg_update_title, R.string.ifdeletpraise, false,
							getString(R.string.global_ok), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Map<String, String> map = new HashMap<String, String>();
									map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
									map.put("masterId", "" + masterId);
									getNetPostData(Urls.DELETEMASTERLIKE, mPraiseModel, map, true);
									dialog.dismiss();
								}
							}, getString(R.string.global_cancel), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
					
				} else{
					Map<String, String> map = new HashMap<String, String>();
					map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
					map.put("masterId", "" + masterId);
					getNetPostData(Urls.SAVEMASTERLIKE, mPraiseModel, map, true);
				}
			} else {
				LoginAll.launch(mContext);
			}
			
			break;
		case R.id.ac_informationdetails_weixin:// 微信好友
			ShareForWeiXinSceneTimeline2();
			break;
		case R.id.ac_informationdetails_weixin2:// 微信朋友圈
			ShareForWeiXinSceneTimeline();
			break;
		case R.id.ac_informationdetails_qq://qq
			ShareForQq2();
			break;
		case R.id.ac_informationdetails_qq2://QQ空间
			ShareForQq();
			break;
		case R.id.ac_informationdetails_xinlang:// 新浪微博
			ShareForXinLangSceneTimeline();
			break;
		case R.id.ac_informationdetails_share_delet:
			if (ac_informationdetails_share1.getVisibility() == View.VISIBLE) {
				ac_informationdetails_share1.setVisibility(View.GONE);
				// Closing the panel drops the thumbnail (Glide still holds the bitmap, so it is not
				// recycled here). The share methods fall back to the launcher icon while it is null.
				shareBitmap = null;
			}
			break;
		default:
			break;
		}
	}
	
	public void Sshare(){
		// The panel only opens from the hidden state. Any earlier thumbnail is dropped before
		// Glide loads a new one. shareBitmap stays null until Glide delivers the bitmap, so a
		// share sent right away falls back to the launcher icon.
		if (ac_informationdetails_share1.getVisibility() == View.GONE) {
			ac_informationdetails_share1.setVisibility(View.VISIBLE);
			shareBitmap = null;
			Glide.with(this).load(imgUrl)    
			.asBitmap()    
			.into(new SimpleTarget<Bitmap>() {    
			@Override    
			public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {    
				shareBitmap = resource;    
			}    
			});   
			
		}
	}

	@Override
	public void initData() {
	}


	@Override
	public void initTitleBar() {
		getTitleBar().delell();
	}

	@Override
	public void AcdoError(String error, Object ob) {
	}

	/**
	 * Each block matches one model type and updates only the views and flags tied to that request,
	 * so the order of responses across types does not matter.
	 */
	@Override
	public void AcdoStuffWithResult(Object ob) {
				
		if (ob instanceof IsPraiseModel) {//检查点赞
			mIsPraiseModel = (IsPraiseModel) ob;
			// The initial praise state comes from the check request sent in initView for a
			// logged-in user.
			isPraise = mIsPraiseModel.getData().isHaveLiked();
			if (isPraise) {
				bt_zan.setText("已点赞");
			} else {
				bt_zan.setText("点赞");
			}
		}else{
			if (ob instanceof PraiseModel) {//点赞
				mPraiseModel=(PraiseModel) ob;
				// isPraise still holds the state from before the request, so true here means a
				// delete was sent. On result 0 the shown count is parsed and lowered, so "12"
				// becomes "11". Any other result shows a failure toast and keeps the flag.
				if (isPraise) {
					if (mPraiseModel.getResult() == 0) {
						ToastUtils.showToast(this, R.string.deletpraise_success);
						isPraise = false;
						
						String num  = tv_praise.getText().toString();
						int number = Integer.parseInt(num);
						tv_praise.setText(""+(number-1));
						bt_zan.setText("点赞");
					} else {
						ToastUtils.showToast(this, R.string.deletpraise_fail);
					}
				} else {
					// A save succeeded when the result is 0. The flag turns true and the count
					// rises, so "12" becomes "13".
					if (mPraiseModel.getResult() == 0) {
						ToastUtils.showToast(this, R.string.savepraise_success);
						isPraise = true;
						
						String num = tv_praise.getText().toString();
						int number = Integer.parseInt(num);
						tv_praise.setText(""+(number+1));
						bt_zan.setText("已点赞");
					} else {
						ToastUtils.showToast(this, R.string.savepraise_fail);
					}
				}
			}
		}
		
		if (ob instanceof BaseBackwModel) {//收藏点击
			baseBacks = (BaseBackwModel) ob;
			// Each favourite response flips the local flag and the button label, so the next tap
			// calls the opposite endpoint.
			if (isHaveFavorite) {
				ToastUtils.showToast(this, "取消收藏成功");
				isHaveFavorite = false;
				bt_collection.setText("+ 关注");
			} else {
				ToastUtils.showToast(this, "收藏成功");
				isHaveFavorite = true;
				bt_collection.setText("+ 已关注");
			}
		}
		
		if (ob instanceof HaveFavoriteModel) {//查看是否收藏
			haveFavorite = (HaveFavoriteModel) ob;
			// Sets the starting favourite state, which the first collection tap relies on to
			// choose save or delete.
			isHaveFavorite =  haveFavorite.getData().isHaveFavorite();
			if (isHaveFavorite) {
				bt_collection.setText("+ 已关注");
			} else {
				bt_collection.setText("+ 关注");
			}
		}
			
		if (ob instanceof PreBuyServiceModel) {
			preBuyServiceModel = (PreBuyServiceModel) ob;
			// Purchase goes ahead only if the pre-buy check returns 0 and the price stored at tap
			// time is non-zero. The purchase screen takes the price and service name from this
			// response and the names and user id from the profile response.
			if (preBuyServiceModel.getResult() == 0) {
				if (cost==0) {
					ToastUtils.showToast(this, "0服务无法购买！");
				}else{
					PurchaseActivity2.launch(this, mMasterDetailModel.getData().getNickname(),
							preBuyServiceModel.getData().getPrice(),
							mMasterDetailModel.getData().getUserName(), preBuyServiceModel.getData().getServiceName(),
							serviceId,mMasterDetailModel.getData().getUserId());					
				}
			}
		}
	
		if (ob instanceof EvaluateModel) {
			evaluateModel = (EvaluateModel) ob;
			// hasNext from this page controls both the load-more row and whether the next tap asks
			// for another page. A page with rows appends them and shows the row, and an empty page
			// shows the no-comment view.
			isHaveNext = evaluateModel.getPageInfo().isHasNext();
			ll_title_comment.setVisibility(View.VISIBLE);
			if (evaluateModel.getData().size() > 0) {
				evaluates.addAll(evaluateModel.getData());
				lb_add_comment.setVisibility(View.VISIBLE);
				evaluatesadapter.notifyDataSetChanged();
			} else {
				ll_no_comment.setVisibility(View.VISIBLE);
			}
			if (!isHaveNext) {//没有下一页
				lb_add_comment.setVisibility(View.GONE);
			}
		}
		
		if (ob instanceof MasterIntroduceModel) {
			masterIntroduceModel = (MasterIntroduceModel) ob;
			// The introduction text is shown whenever it is non-blank, before the result code is
			// checked.
			if(StringUtil.isNotBlank(masterIntroduceModel.getData().getIntroduction())){
				Log.i("qwe", masterIntroduceModel.getData().getIntroduction());
				tv_body.setText(masterIntroduceModel.getData().getIntroduction());
			}
			if(masterIntroduceModel.getResult() == 0){
				if (StringUtil.isNotBlank(masterIntroduceModel.getData().getImgUrls())) {//图片处理
					// split takes a regular expression, so '|' is escaped. For example,
					// "a.jpg|b.jpg" yields two URLs. Each response builds a new grid adapter over
					// the new array.
					images = masterIntroduceModel.getData().getImgUrls().split("\\|");
					masterListPictureAdapter = new MasterListPictureAdapter(images, this);
					image_list.setAdapter(masterListPictureAdapter);
					masterListPictureAdapter.notifyDataSetChanged();
					pull_refresh_scrollview.scrollBy(0, -20);
				}
			}else if(masterIntroduceModel.getResult() == 1){
				ToastUtils.showToast(this, masterIntroduceModel.getMessage());
			}
		}
		
		if (ob instanceof MasterDetailModel) {//大师详情
			mMasterDetailModel = (MasterDetailModel) ob;			
			// Service items are appended to the list the service adapter shows. initMasterDetails
			// then fills the header and share fields from the same response.
			masterServiceItem.addAll(mMasterDetailModel.getData().getServiceItems());
			masterServiceAdapter.notifyDataSetChanged();
			Log.i("qwe", sign);
			initMasterDetails();
		}
		
		if (ob instanceof MasterArticleModel) {
			masterArticleModel = (MasterArticleModel) ob;
			// Uses the same paging scheme as evaluations, with its own flag, page counter, title
			// row, empty view and load-more view.
			isHaveNextt = masterArticleModel.getPageInfo().isHasNext();
			ll_title_article.setVisibility(View.VISIBLE);//显示大师资讯标题栏
			if (masterArticleModel.getData().size() > 0) {
				masterArticleList.addAll(masterArticleModel.getData());
				ib_add_article.setVisibility(View.VISIBLE);
				masterArticleListAdapter.notifyDataSetChanged();
			} else {
				ll_no_article.setVisibility(View.VISIBLE);//显示暂无资讯提示
			}
			if (!isHaveNextt) {//没有下一页
				ib_add_article.setVisibility(View.GONE);
			}
		}
	}
	
	public void initMasterDetails() {
		
		// The share link and title are built from the profile's user id and nickname. Both stay
		// empty strings until this runs, so a share sent before the profile arrives carries empty
		// values.
		ShareUrl = "http://www.share-host.example/resources/weixin/masterShare.html?masterId="+
		mMasterDetailModel.getData().getUserId()+"&dsdj=0&type=0&orderAmount=0";
		title = mMasterDetailModel.getData().getNickname()+" - "+"算命大咖APP强力推荐的易学老师";
		
		tvName.setText(mMasterDetailModel.getData().getNickname());//大师名
		tvSign.setText(sign);//设置签名
		
		// A blank profile clears the signature line instead of keeping earlier text.
		if(StringUtil.isNotBlank(mMasterDetailModel.getData().getProfile())){
			tvSign.setText(mMasterDetailModel.getData().getProfile());
		}else{
			tvSign.setText("");
		}
		
		// Replaces the order count that initView took from the launch extras.
		tv_order_quantity.setText(""+mMasterDetailModel.getData().getOrderamount());
		tv_praise.setText(""+mMasterDetailModel.getData().getLikes());
		// imgUrl is also where Sshare loads the share thumbnail from and the image URL sent to QQ
		// and Qzone.
		imgUrl = mMasterDetailModel.getData().getHeadPhotoUrl();
		// The same drawable serves as placeholder and error image. CircleTransform crops the
		// avatar before it reaches iv_head.
		Glide.with(this).load(mMasterDetailModel.getData().getHeadPhotoUrl())
		.placeholder(R.drawable.user_name_image_to)//默认头像图片
		.error(R.drawable.user_name_image_to)//加载失败时的头像
		.transform(new BitmapTransformation[] { new CircleTransform(this)})
		.into(iv_head);
	}
	
	@Override  
    protected void onDestroy() {  
		// Frees the image loader's memory cache and empties the lists the adapters point at before
		// the base class tears down.
		imageLoader.clearMemoryCache();
		if(null != masterServiceItem){
			masterServiceItem.clear();
		}
		if(null != evaluates){
			evaluates.clear();
		}
		if(null != masterArticleList){
			masterArticleList.clear();
		}
		// Set to null, so no share method can touch it after destroy; Glide still holds the bitmap.
		shareBitmap = null;
		images= null;
		System.gc();
		super.onDestroy(); 
    }  
	
	
	//---------------------------分享--------------------------------------------------------------
	
		private IWXAPI api;
		/**
		 * State shared by the share methods. title and ShareUrl come from initMasterDetails,
		 * imgUrl from the profile, and shareBitmap from the Glide load in Sshare.
		 */
		private Tencent mTencent;
		private String imgUrl = "";//网络URL
		
		private Bitmap shareBitmap = null;
		private IWeiboShareAPI  mWeiboShareAPI = null;
		private String title = "";
		private String ShareUrl = "";
		LinearLayout ll;

		
		private void BitmapImg(){
		}
		
	//---------------------------新浪微博-----------------------------------------------------------
	
		public void ShareForXinLangSceneTimeline(){		
			// The panel is hidden before the message is built. The thumbnail is the cached bitmap
			// when it exists and is not recycled. Otherwise the launcher icon is decoded, set and
			// recycled right after.
			ac_informationdetails_share1.setVisibility(View.GONE);
			
			WeiboMessage weiboMessage = new WeiboMessage();
			WebpageObject mediaObject = new WebpageObject();
			mediaObject.identify = Utility.generateGUID();
			mediaObject.title = title;
			mediaObject.description = "";
			if(shareBitmap == null){
				Bitmap  bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
				mediaObject.setThumbImage(bitmap);
				if(!bitmap.isRecycled()){
					bitmap.recycle();
				}
			}else{
				if(!shareBitmap.isRecycled()){
					mediaObject.setThumbImage(shareBitmap);	
				}else{
					Bitmap  bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
					mediaObject.setThumbImage(bitmap);
					if(!bitmap.isRecycled()){
						bitmap.recycle();
					}			
				}
				ac_informationdetails_share1.setVisibility(View.GONE);
			}
			mediaObject.actionUrl = ShareUrl;
			mediaObject.defaultText = "Webpage 默认文案";
			
			weiboMessage.mediaObject = mediaObject;
			
			SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
			// The transaction id is the current time in milliseconds, so repeated shares get
			// distinct ids.
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.message = weiboMessage;
			
			// 发送请求消息到微博，唤起微博分享界面
			mWeiboShareAPI.sendRequest(this, request);
		}
		
	//--------------------------------------------------------------------------------------------	
		
		public void ShareForWeiXinSceneTimeline(){//朋友圈
			// Shares the link to the WeChat timeline. The same thumbnail rule as the Weibo path
			// applies, but the bitmap is turned into thumbData bytes through WXUtil.
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = ShareUrl;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = "";
			if(shareBitmap == null){
				Bitmap  bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
				msg.thumbData = WXUtil.bmpToByteArray(bitmap, true);
				if(!bitmap.isRecycled()){
					bitmap.recycle();
				}
			}else{
				if(!shareBitmap.isRecycled()){
					msg.thumbData = WXUtil.bmpToByteArray(shareBitmap, false);
				}else{
					Bitmap  bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
					msg.thumbData = WXUtil.bmpToByteArray(bitmap, true);
					if(!bitmap.isRecycled()){
						bitmap.recycle();
					}
				}
			}
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			// Only the scene value separates this timeline share from the chat share below, which
			// uses WXSceneSession.
			req.scene =SendMessageToWX.Req.WXSceneTimeline;

			api.sendReq(req);
			ac_informationdetails_share1.setVisibility(View.GONE);
		}
		
		/**
		 * Shares the link to a WeChat chat. It shows the points toast before the request is sent.
		 */
		public void ShareForWeiXinSceneTimeline2(){//微信好友
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = ShareUrl;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = "";
			if(shareBitmap == null){
				Bitmap  bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
				msg.thumbData = WXUtil.bmpToByteArray(bitmap, true);
				if(!bitmap.isRecycled()){
					bitmap.recycle();
				}
			}else{
				if(!shareBitmap.isRecycled()){
					msg.thumbData = WXUtil.bmpToByteArray(shareBitmap, false);
				}else{
					Bitmap  bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
					msg.thumbData = WXUtil.bmpToByteArray(bitmap, true);
					if(!bitmap.isRecycled()){
						bitmap.recycle();
					}
				}
				ac_informationdetails_share1.setVisibility(View.GONE);
			}
			
			ReplyCountUyils.showToast(this,
					"转发 +10积分 +5活跃度", 3);
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneSession;
			api.sendReq(req);
		}
		
	//------------------QQ----------------------------------------------------
		
		IUiListener qZoneShareListener = new IUiListener() {   
	        @Override   
	        public void onCancel() {   
	        	TLog.log("onCancel:test ");
	        }   
	        @Override   
	        public void onError(UiError e) {   
	        	TLog.log("onError: "+e.errorMessage, "e");
	        }   
	        @Override   
	        public void onComplete(Object response) {   
	        	TLog.log("onComplete: "+response.toString()); 
	        	if(MasterApplication.context().getmUser()!=null){
	        	}
	        }   
	    };
	    
		/**
		 * Sends to Qzone with the avatar URL as a one-item list, or an empty list when imgUrl is
		 * blank. The SDK call is posted to the main thread through the QQ SDK's handler, and the
		 * panel is hidden at once.
		 */
		public void ShareForQq(){//QQ空间
			final Bundle params = new Bundle();
			final ArrayList<String> imageUrls = new ArrayList<String>() ;
	        params.putInt("req_type", 1);
	        params.putString("title", title);
	        params.putString("targetUrl", ShareUrl);
			if(StringUtil.isNotBlank(imgUrl)){
				imageUrls.add(imgUrl);
			}
	        params.putStringArrayList("imageUrl", imageUrls);
			ThreadManager.getMainHandler().post(new Runnable() {
				@Override
				public void run() {
					if(mTencent!=null){
					mTencent.shareToQzone(MasterDetailstoActivity.this, params, qZoneShareListener);
					ReplyCountUyils.showToast(MasterDetailstoActivity.this,
							"转发 +10积分 +5活跃度", 3);
					}
				}
			});
			
			ac_informationdetails_share1.setVisibility(View.GONE);
		}
		
		/**
		 * Same as the Qzone path, but the avatar goes in as a single 'imageUrl' string, and it is
		 * left out when blank.
		 */
		public void ShareForQq2(){//qq
			final Bundle params = new Bundle();
			final ArrayList<String> imageUrls = new ArrayList<String>() ;
	        params.putInt("req_type", 1);
	        params.putString("title", title);
	        params.putString("targetUrl", ShareUrl);
			if(StringUtil.isNotBlank(imgUrl)){
				params.putString("imageUrl", imgUrl);
			}
	        ThreadManager.getMainHandler().post(new Runnable() {
				@Override
				public void run() {
					if(mTencent!=null){
					mTencent.shareToQQ(MasterDetailstoActivity.this, params, qZoneShareListener);
					ReplyCountUyils.showToast(MasterDetailstoActivity.this,
							"转发 +10积分 +5活跃度", 3);
					}
				}
			});		
			ac_informationdetails_share1.setVisibility(View.GONE);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			TLog.log("onActivityResult----onActivityResult");
			if(mTencent!=null){
				Tencent.onActivityResultData(requestCode,resultCode,data,qZoneShareListener);
			}
			switch (requestCode) {
			case 257:
				TLog.log("InformationDetailsActivity----onActivityResult");
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
		
		/**
		 * Prefixes the current milliseconds with the type. For example, "webpage" at 123456 ms
		 * gives "webpage123456", and a null type gives just "123456".
		 */
		private String buildTransaction(final String type) {
			return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
					+ System.currentTimeMillis();
		}
		
}
