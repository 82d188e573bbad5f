/*
 * Drives the logged-in user's profile tab: it reads the current user from the application object,
 * fetches balance, points, liveness, service switches and coupons over the network, and redraws
 * the screen as each result arrives. Network results come back through AcdoStuffWithResult, which
 * copies them into fields and posts a message code to mHandler; the handler then updates the views
 * on its looper. Clicks open other screens, flip one of two service switches on the server, or
 * build share requests for WeChat, QQ, QQ zone and Weibo. Role type 0 and every other role get
 * different rows and actions, and this is decided again on each balance result. A share broadcast
 * receiver is registered in setContentView and must be unregistered in onDestroy.
 */
package com.jh.smdk.view.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.easemob.chat.EMChatManager;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseFragment;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.WXUtil;
import com.jh.smdk.db.table.MessageTable;
import com.jh.smdk.model.ApplyBeMasterModel;
import com.jh.smdk.model.BalanceAndPoints;
import com.jh.smdk.model.BaseBackwModel;
import com.jh.smdk.model.CouponListModel;
import com.jh.smdk.model.IsBindWXModel;
import com.jh.smdk.model.IsDeletePostsModel;
import com.jh.smdk.model.UserModel;
import com.jh.smdk.view.activity.ArticlePublishActivity;
import com.jh.smdk.view.activity.EweimaActivity;
import com.jh.smdk.view.activity.FinancialDetailsActivity;
import com.jh.smdk.view.activity.HehuorenActivity;
import com.jh.smdk.view.activity.HelpActivity;
import com.jh.smdk.view.activity.HuoyueduActivity;
import com.jh.smdk.view.activity.IsBindWXActivity;
import com.jh.smdk.view.activity.JifenActivity;
import com.jh.smdk.view.activity.LoginAll;
import com.jh.smdk.view.activity.Main_Web_Activity;
import com.jh.smdk.view.activity.MasterCollectionActivity;
import com.jh.smdk.view.activity.MessageListActivity;
import com.jh.smdk.view.activity.MyConsultationActivity;
import com.jh.smdk.view.activity.MyOrderActivity;
import com.jh.smdk.view.activity.MyPreferentialVolumeActivity;
import com.jh.smdk.view.activity.OCMListActivity;
import com.jh.smdk.view.activity.PersonalDataActivity;
import com.jh.smdk.view.activity.PurchaseActivity;
import com.jh.smdk.view.activity.RegisterActivityBaingdingPhone;
import com.jh.smdk.view.activity.SetHeadPortraitActivity;
import com.jh.smdk.view.activity.WithdrawCashActivity;
import com.jh.smdk.view.widget.CircleTransform;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMPlatformData;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我
 */
public class UserFragment extends BaseFragment {

    private static final String KEY_GUIDE_ACTIVITY = "guide_activityy";
    private static final String SHAREDPREFERENCES_NAME = "my_pref";

    /**
     * Login name read from shared preferences under "UserName" on every INTEGRAL_UPDATING pass;
     * the WeChat-binding check is requested only when this value matches isMobileNO.
     */
    private String mUserName;
    @ViewInject(R.id.bg_user)
    private ImageView bg_user;
    @ViewInject(R.id.ac_registrationandlogin_ll)
    private LinearLayout ll_registrationandlogin;
    @ViewInject(R.id.fr_user_sv)
    private ScrollView ll_user;
    @ViewInject(R.id.ac_informationdetails_share1)
    private LinearLayout ll_share_tab;
    @ViewInject(R.id.ac_registrationandlogin_version)
    private TextView tv_version;
    @ViewInject(R.id.fr_user_name_image)
    private ImageView iv_user_image;
    @ViewInject(R.id.fr_user_nickname_tv)
    private TextView tv_user_nickname;
    @ViewInject(R.id.fr_user_introduce)                     //签名
    private TextView fr_user_introduce;
    @ViewInject(R.id.fr_user_integral_tv)
    private TextView tv_user_integral;
    @ViewInject(R.id.fr_user_account_balance_tv)
    private TextView tv_user_account_balance;
    @ViewInject(R.id.tv_user_message_num)
    private TextView tv_user_message_num;

    /**
     * Prompt row that asks the user to bind a phone or WeChat. Its visibility is set by the
     * INTEGRAL_UPDATING and INTEGRAL_UPDATING4 handler cases and by the dismiss button, and the
     * text in mEtPhone shows which kind of binding is being asked for.
     */
    @ViewInject(R.id.rl_user_bangding_phone)
    private LinearLayout ll_bangding_phone;
    @ViewInject(R.id.et_user_bangding_phone)
    private TextView mEtPhone;

    @ViewInject(R.id.tv_user_account_active_degree)
    private TextView tv_user_account_active_degree;
    /**
     * For role 0 this row shows a fixed label and icon; for every other role it shows the
     * activity-service switch state taken from freeserviceison.
     */
    @ViewInject(R.id.tv_user_tybe)
    private TextView tv_user_tybe; //会员类型
    @ViewInject(R.id.iv_user_tybe)
    private ImageView iv_user_tybe;

    /**
     * For role 0 only the icon is set; for other roles the text and icon mirror
     * benefitserviceison.
     */
    @ViewInject(R.id.tv_small_test)
    private TextView tv_small_test; //闪测
    @ViewInject(R.id.iv_small_test)
    private ImageView iv_small_test;
    @ViewInject(R.id.iv_my_red)
    private ImageView iv_my_red;
    @ViewInject(R.id.my_red)
    private TextView my_red;

    @ViewInject(R.id.rl_publish_an_article)
    private LinearLayout rl_publish_an_article; //写文章
    @ViewInject(R.id.rl_share_master)
    private LinearLayout rl_share_master;       //分享我的主页给好友

    @ViewInject(R.id.fr_user_message_r4)
    private LinearLayout hehuoren;
    @ViewInject(R.id.mine_huoyuedu)
    LinearLayout huoyuedu;
    @ViewInject(R.id.mine_jifen)
    LinearLayout jifen;
    /**
     * Shown only for roles other than 0; for role 0 it is hidden, and the QR code icon and label
     * are shown in that area instead.
     */
    @ViewInject(R.id.rel_huoyuedu)
    RelativeLayout relHuoyuedu;
    @ViewInject(R.id.iv_user_erweima)
    ImageView ivEweima;
    @ViewInject(R.id.tv_erweima)
    TextView tvEweima;


    private BalanceAndPoints balanceAndPoints;  //余额和积分
    private ApplyBeMasterModel applyBeMasterModel;

    /**
     * Raw balance from the server. The screen shows balance / 100 using integer division, so 12345
     * is shown as 123, while the raw value is written back into the application's user object.
     */
    private int balance; //余额
    private int points;    //积分
    private int liveness;  //活跃度
    /**
     * Both switch flags are always sent together to SAVEMEMBERSWITCH, so every toggle also resends
     * the other flag unchanged.
     */
    private int benefitserviceison;//闪测服务开关状态，1为开启状态 0为关闭状态
    private int freeserviceison; //活动服务开关状态，1为开启状态 0为关闭状态
    private boolean mFirst;
    private boolean mBindWeChat;
    private long userId;
    private static float hRadius = 10f;
    private static float vRadius = 10f;

    private CouponListModel mCouponListModel;
    /**
     * Coupon count as text, or an empty string when the coupon list is empty; a blank value hides
     * the red-dot icon in the INTEGRAL_UPDATING3 case.
     */
    private String RedPacketCount;
    private static int iterations = 7;

    // 分享
    private IWXAPI api; //微信分享
    /**
     * The share clients are created in setContentView, so none of the share methods can run before
     * that.
     */
    private IWeiboShareAPI mWeiboShareAPI = null; //新浪微博分享
    private Tencent mTencent = null; //QQ空间和qq好友分享
    private boolean Is = true;
    private ImageLoader mImageLoader = ImageLoader.getInstance();

    /**
     * One handler, bound through xUtils annotations to every id listed here. Each id is handled by
     * one case of the switch below, and an id with no case does nothing.
     */
    @OnClick({R.id.ac_informationdetails_weixin, R.id.ac_informationdetails_weixin2,//微信朋友
            R.id.ac_informationdetails_qq, R.id.ac_informationdetails_qq2,//QQ空间
            R.id.ac_informationdetails_xinlang, R.id.ac_informationdetails_share_delet,//新浪微博
            R.id.fr_user_name_image,
            R.id.fr_user_message_rl,
            R.id.fr_user_message_rl,
            R.id.fr_user_myorder_rl,
            R.id.fr_user_cashing_rl,
            R.id.ac_registrationandlogin_login,
            R.id.ac_registrationandlogin_register,
            R.id.rl_user_bangding_phone,       //填写手机号码
            R.id.iv_user_bangding_phone_left,//删除绑定手机号码
            R.id.fr_user_head_rl,
            R.id.fr_user_setting_rl,
            R.id.fr_user_recharge_rl,
            R.id.fr_user_financial_details_rl,
            R.id.rl_my_preferential_volume,
            R.id.fr_user_master_rl,
            R.id.fr_user_myconsultation_rl,
            R.id.fr_user_help_rl,
            R.id.fr_user_share_rl,
            R.id.mine_jifen,
            R.id.mine_huoyuedu,
            R.id.ll_collection_master, R.id.fr_user_message_r4,
            R.id.rl_publish_an_article,//写文章
            R.id.rl_share_master//分享我的主页给好友

    })
    public void onClick(View v) {
        switch (v.getId()) {
            //微信朋友
            case R.id.ac_informationdetails_weixin:
                // The first WeChat button sends to a chat session through
                // ShareForWeiXinSceneTimeline2; the timeline share belongs to the weixin2 button
                // below.
                ShareForWeiXinSceneTimeline2();

                // The analytics event is sent only when the application holds a logged-in user. It
                // is tagged with "user_id" followed by the id, so user 42 becomes "user_id42".
                if (MasterApplication.context().getmUser() != null) {
                    platform = new UMPlatformData(UMPlatformData.UMedia.WEIXIN_FRIENDS, "user_id" + mUser.getUserId());
                    platform.setGender(UMPlatformData.GENDER.MALE);     //性别
                    platform.setWeiboId("weixinhaoyou");
                    MobclickAgent.onSocialEvent(getActivity(), platform);
                }

                break;//微信朋友圈
            case R.id.ac_informationdetails_weixin2:
                ShareForWeiXinSceneTimeline();
                if (MasterApplication.context().getmUser() != null) {
                    platform = new UMPlatformData(UMPlatformData.UMedia.WEIXIN_CIRCLE, "user_id" + mUser.getUserId());
                    platform.setGender(UMPlatformData.GENDER.MALE);     //性别
                    platform.setWeiboId("weixinquan");
                    MobclickAgent.onSocialEvent(getActivity(), platform);
                }
                break;
            //QQ好友
            case R.id.ac_informationdetails_qq:
                ShareForQq2();
                if (MasterApplication.context().getmUser() != null) {
                    platform = new UMPlatformData(UMPlatformData.UMedia.TENCENT_QQ, "user_id" + mUser.getUserId());
                    platform.setGender(UMPlatformData.GENDER.MALE);     //性别
                    platform.setWeiboId("qqhaoyou");
                    MobclickAgent.onSocialEvent(getActivity(), platform);
                }
                break;
            //QQ空间
            case R.id.ac_informationdetails_qq2:
                ShareForQq();
                if (MasterApplication.context().getmUser() != null) {
                    platform = new UMPlatformData(UMPlatformData.UMedia.TENCENT_QZONE, "user_id" + mUser.getUserId());
                    platform.setGender(UMPlatformData.GENDER.MALE);     //性别
                    platform.setWeiboId("qqkongjian");
                    MobclickAgent.onSocialEvent(getActivity(), platform);
                }
                break;
            //新浪微博
            case R.id.ac_informationdetails_xinlang:
                ShareForXinLangSceneTimeline();
                if (MasterApplication.context().getmUser() != null) {
                    platform = new UMPlatformData(UMPlatformData.UMedia.SINA_WEIBO, "user_id" + MasterApplication.context().getmUser().getUserId());
                    platform.setGender(UMPlatformData.GENDER.MALE);     //性别
                    platform.setWeiboId("xinlangweibo");
                    MobclickAgent.onSocialEvent(getActivity(), platform);
                }
                break;
            //关闭分享面板
            case R.id.ac_informationdetails_share_delet:
                // Only hides the share panel; the matching case for fr_user_share_rl shows it, and
                // every share method also hides it before sending.
                if (ll_share_tab.getVisibility() == View.VISIBLE) {
                    ll_share_tab.setVisibility(View.GONE);
                }
                break;
            case R.id.fr_user_name_image:
                SetHeadPortraitActivity.launch(getActivity());
                break;
            case R.id.fr_user_message_rl:
                MessageListActivity.launch(getActivity());
                break;
            case R.id.fr_user_myorder_rl:
                MyOrderActivity.launch(getActivity());
                break;
            case R.id.fr_user_cashing_rl:
                WithdrawCashActivity.launch(getActivity());
                break;
            case R.id.ac_registrationandlogin_login:
                LoginAll.launch(getActivity());
                break;
            case R.id.ac_registrationandlogin_register:
                LoginAll.launch(getActivity());
                break;
            case R.id.rl_user_bangding_phone: //填写手机号码
                // getIsBang is set from the ISBINDWX result in AcdoStuffWithResult. The value 2
                // opens WeChat binding; any other value, including the state before any result has
                // arrived, opens phone binding.
                if (MasterApplication.context().getIsBang() == 2) {
                    IsBindWXActivity.launch(getActivity());
                } else {
                    RegisterActivityBaingdingPhone.launch(getActivity());
                }
                break;
            case R.id.iv_user_bangding_phone_left: //删除绑定手机号码
                // Setting both application flags makes later INTEGRAL_UPDATING and
                // INTEGRAL_UPDATING4 passes keep the prompt row hidden, so the dismissal holds for
                // as long as the application object keeps these flags.
                MasterApplication.context().setIsphone(true);
                MasterApplication.context().setIsphonee(true);
                if (ll_bangding_phone.getVisibility() == View.VISIBLE) {
                    ll_bangding_phone.setVisibility(View.GONE);
                }
                break;
            case R.id.fr_user_head_rl://个人资料
                PersonalDataActivity.launch(getActivity());
                break;
            case R.id.fr_user_setting_rl:
                PersonalDataActivity.launch(getActivity());
                break;
            case R.id.fr_user_recharge_rl:
                PurchaseActivity.launch(getActivity());
                break;
            case R.id.fr_user_financial_details_rl:
                FinancialDetailsActivity.launch(getActivity());
                break;
            case R.id.rl_my_preferential_volume:
                // Role 0 uses this row to open its coupon list; every other role uses it as the
                // benefit-service switch.
                if (mUser.getRoleType() == 0) {
                    iv_small_test.setBackgroundResource(R.drawable.ic_haobao);
                    //获取用户可用优惠卷
                    MyPreferentialVolumeActivity.launch(getActivity());
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    // Toggle: the new value appears on screen at once and is sent with the
                    // unchanged free-service flag. With benefit 1 and free 0, a tap sends
                    // benefitserviceison 0 and freeserviceison 0. The reply goes into
                    // applyBeMasterModel, which AcdoStuffWithResult has no branch for, so the
                    // screen keeps the local value.
                    if (benefitserviceison == 1) {
                        benefitserviceison = 0;
                        tv_small_test.setText("闪测关闭");
                        iv_small_test.setBackgroundResource(R.drawable.ic_kaiguan_off);
                        params.put("userId", mUser.getUserId() + "");
                        params.put("freeserviceison", freeserviceison + "");
                        params.put("benefitserviceison", benefitserviceison + "");
                    } else {
                        benefitserviceison = 1;
                        tv_small_test.setText("闪测开启");
                        iv_small_test.setBackgroundResource(R.drawable.ic_kaiguan_on);
                        params.put("userId", mUser.getUserId() + "");
                        params.put("freeserviceison", freeserviceison + "");
                        params.put("benefitserviceison", benefitserviceison + "");
                    }
                    TLog.error("bbbb +  " + mUser.getUserId() + " " + freeserviceison + " " + benefitserviceison + " ");
                    getNetPostData(Urls.SAVEMEMBERSWITCH, applyBeMasterModel, params);
                }
                break;
            case R.id.fr_user_master_rl://获取关注大师列表
                OCMListActivity.launch(getActivity());
                break;
            case R.id.fr_user_myconsultation_rl:
                MyConsultationActivity.launch(getActivity());
                break;
            case R.id.fr_user_help_rl: //帮助
                HelpActivity.launch(getActivity());
                break;
            case R.id.fr_user_share_rl:  //显示分享面板
                if (ll_share_tab.getVisibility() == View.GONE) {
                    ll_share_tab.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.mine_jifen://我的积分
                startActivity(new Intent(getActivity(), JifenActivity.class));

                break;
            case R.id.mine_huoyuedu://我的活跃度

                // Role 0 first looks up its cooperation unit id and then opens the QR code screen
                // with it; other roles open the liveness screen directly.
                if (mUser.getRoleType() == 0) {

                    Map<String, String> map = new HashMap<>();
                    map.put("memberId", MasterApplication.context().getmUser().getUserId() + "");

                    OkHttpUtils.get()
                            .url(Urls.GETUNITS)
                            .params(map)
                            .build()
                            .execute(new com.zhy.http.okhttp.callback.Callback() {

                                @Override
                                public Object parseNetworkResponse(Response response) throws Exception {

                                    // The "data" field is read as text and parsed a second time,
                                    // and that second parse yields the cooperationunitsid kept in
                                    // id.
                                    String code = JSONObject.parseObject(response.body().string()).getString("data");

                                    id = JSONObject.parseObject(code).getLong("cooperationunitsid");

                                    Intent intent1 = new Intent(getActivity(), EweimaActivity.class);
                                    //传递合作单位id
                                    intent1.putExtra("id", id);
                                    // The type extra reuses the value 3 of INTEGRAL_UPDATING3, and
                                    // EweimaActivity receives it only as that number.
                                    intent1.putExtra("type", UserFragment.INTEGRAL_UPDATING3);
                                    startActivity(intent1);
                                    return null;
                                }

                                // A failed request is ignored: no message is shown and no screen
                                // opens.
                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                // The screen was already started in parseNetworkResponse, which
                                // returns null, so there is nothing left to do here.
                                @Override
                                public void onResponse(Object o) {

                                }
                            });
                } else {
                    startActivity(new Intent(getActivity(), HuoyueduActivity.class));

                }

                break;
            case R.id.ll_collection_master://我的关注
                // Role 0 opens the followed-masters list, or the login screen if the application
                // has no user. Every other role uses this row as the activity-service switch
                // instead.
                if (mUser.getRoleType() == 0) {

                    if (MasterApplication.context().getmUser() != null) {

                        MasterCollectionActivity.launch(getActivity());

                    } else {
                        LoginAll.launch(getActivity());

                    }

                } else {
                    HashMap<String, String> params = new HashMap<>();
                    // Same toggle pattern as the benefit switch: flip the flag, redraw the label
                    // and icon, then post both flags with the user id. With free 1 and benefit 1,
                    // a tap sends freeserviceison 0 and benefitserviceison 1.
                    if (freeserviceison == 1) {
                        freeserviceison = 0;
                        tv_user_tybe.setText("活动关闭");
                        iv_user_tybe.setBackgroundResource(R.drawable.ic_free_kaiguan_off);
                        params.put("userId", mUser.getUserId() + "");
                        params.put("freeserviceison", freeserviceison + "");
                        params.put("benefitserviceison", benefitserviceison + "");
                    } else {
                        freeserviceison = 1;
                        tv_user_tybe.setText("活动开启");
                        iv_user_tybe.setBackgroundResource(R.drawable.ic_free_kaiguan_on);
                        params.put("userId", mUser.getUserId() + "");
                        params.put("freeserviceison", freeserviceison + "");
                        params.put("benefitserviceison", benefitserviceison + "");
                    }
                    getNetPostData(Urls.SAVEMEMBERSWITCH, applyBeMasterModel, params);
                }
                break;
            case R.id.fr_user_message_r4:
                startActivity(new Intent(getActivity(), HehuorenActivity.class));
                break;

            case R.id.rl_publish_an_article: //写文章，编辑大师文章
                ArticlePublishActivity.launch(getActivity());
                break;
            case R.id.rl_share_master: //分享大师主页给好友
                // The share link carries the user's id as masterId. It is passed to the web screen
                // as both the page address and the share address, together with a nickname-based
                // title and the head photo.
                String directUrl = "http://www.share.example/resources/weixin/masterShare.html?masterId=" + mUser.getUserId() + "&dsdj=0&type=0&orderAmount=0";
                Main_Web_Activity.launch(getActivity(), directUrl, mUser.getNickname() + " - 算命大咖APP强力推荐的易学老师",
                        directUrl, mUser.getHeadPhotoUrl(), 1);

                break;
        }

    }


    private IsDeletePostsModel mIsDeletePostsModel;
    /**
     * Unread rows from the local message table, loaded in UpLoadData and cleared in onDestroy.
     */
    private List<MessageTable> messageTables; //未读消息列表
    private BaseBackwModel mBaseBackwModel;  //接口邀请好友获取积分

    /**
     * Current user, read again from the application on every UpLoadData call. Its role type is
     * replaced by each balance result, and the click cases read it directly, so UpLoadData must
     * have found a user before any row is tapped.
     */
    private UserModel.User mUser;
    /**
     * Codes posted to mHandler: 1 comes after a balance result, 3 after a coupon result, 4 after a
     * WeChat-binding result, and 2 reloads everything through UpLoadData.
     */
    private static final int INTEGRAL_UPDATING = 1; //刷新界面
    private static final int INTEGRAL_UPDATING2 = 2; //重新加载数据
    private static final int INTEGRAL_UPDATING3 = 3; //刷新红包提示
    private static final int INTEGRAL_UPDATING4 = 4; //提示绑定微信

    @SuppressLint("SetTextI18n")
    private Handler mHandler = new Handler() {
        @TargetApi(16)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Redraws the figures from the fields set by the last BalanceAndPoints result,
                // then chooses the role-specific rows and the binding prompt.
                case INTEGRAL_UPDATING:
                    tv_user_integral.setText(points + "");
                    tv_user_account_balance.setText(balance / 100 + "");
                    MasterApplication.context().getmUser().setAccountBalance(balance);
                    tv_user_account_active_degree.setText(liveness + "");
                    // Role 0 hides the article and share-homepage rows and the liveness area and
                    // shows the QR code entry. Other roles show those rows and draw both switches
                    // from the server flags, where 1 means on.
                    if (mUser.getRoleType() == 0) {
                        rl_publish_an_article.setVisibility(View.GONE);
                        rl_share_master.setVisibility(View.GONE);
                        tv_user_tybe.setText("我的大师");
                        iv_user_tybe.setBackgroundResource(R.drawable.ic_wodedashi);
                        iv_small_test.setBackgroundResource(R.drawable.ic_haobao);
                        relHuoyuedu.setVisibility(View.GONE);
                        ivEweima.setVisibility(View.VISIBLE);
                        tvEweima.setText("我的二维码");
                    } else {
                        rl_publish_an_article.setVisibility(View.VISIBLE);
                        rl_share_master.setVisibility(View.VISIBLE);
                        relHuoyuedu.setVisibility(View.VISIBLE);
                        tvEweima.setText("活跃度");
                        ivEweima.setVisibility(View.GONE);
                        if (freeserviceison == 1) {
                            tv_user_tybe.setText("活动开启");
                            iv_user_tybe.setBackgroundResource(R.drawable.ic_free_kaiguan_on);
                        } else {
                            tv_user_tybe.setText("活动关闭");
                            iv_user_tybe.setBackgroundResource(R.drawable.ic_free_kaiguan_off);
                        }
                        if (benefitserviceison == 1) {
                            tv_small_test.setText("闪测开启");
                            iv_small_test.setBackgroundResource(R.drawable.ic_kaiguan_on);
                        } else {
                            tv_small_test.setText("闪测关闭");
                            iv_small_test.setBackgroundResource(R.drawable.ic_kaiguan_off);
                        }
                    }


                    // A mobile number that passes isMobileNO always hides the prompt. Otherwise
                    // the dismissal flag decides: if it is set the row stays hidden, and if not
                    // the phone prompt is shown. A null mobile, meaning none was returned, follows
                    // the same dismissal rule.
                    if (mobile != null) {
                        if (isMobileNO(mobile)) {
                            if (ll_bangding_phone.getVisibility() == View.VISIBLE) {
                                ll_bangding_phone.setVisibility(View.GONE);
                            }
                        } else {
                            if (MasterApplication.context().getIsphone()) {
                                if (ll_bangding_phone.getVisibility() == View.VISIBLE) {
                                    ll_bangding_phone.setVisibility(View.GONE);
                                }
                            } else {
                                // Phone binding is launched only when the row goes from GONE to
                                // VISIBLE, so repeated refreshes while the row is already visible
                                // do not launch it again.
                                if (ll_bangding_phone.getVisibility() == View.GONE) {
                                    ll_bangding_phone.setVisibility(View.VISIBLE);
                                    mEtPhone.setText("请绑定手机号码");
                                    RegisterActivityBaingdingPhone.launch(getActivity());
                                }
                            }
                        }
                    } else {
                        if (MasterApplication.context().getIsphone()) {
                            if (ll_bangding_phone.getVisibility() == View.VISIBLE) {
                                ll_bangding_phone.setVisibility(View.GONE);
                            }
                        } else {
                            if (ll_bangding_phone.getVisibility() == View.GONE) {
                                ll_bangding_phone.setVisibility(View.VISIBLE);
                                mEtPhone.setText("请绑定手机号码");
                                RegisterActivityBaingdingPhone.launch(getActivity());
                            }
                        }

                    }
                    // The binding check is requested only for users whose saved login name is a
                    // phone number. The catch also covers a null name, which the pattern matcher
                    // would reject with an exception.
                    mUserName = (String) SharedPreferencesUtils.getParam(getActivity(), "UserName", "");
                    try {
                        if (isMobileNO(mUserName)) {
                            isBindWXModel = new IsBindWXModel();
                            getNetGetData(Urls.ISBINDWX, isBindWXModel, true);
                        }
                    } catch (Exception e) {

                    }
                    break;
                case INTEGRAL_UPDATING2:
                    UpLoadData(INTEGRAL_UPDATING);
                    break;
                case INTEGRAL_UPDATING3:
                    try {
                        // The red dot shows whenever the last coupon result had at least one
                        // entry.
                        if (StringUtil.isBlank(RedPacketCount)) {
                            iv_my_red.setVisibility(View.GONE);
                        } else {
                            iv_my_red.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case INTEGRAL_UPDATING4:
                    // Uses the second dismissal flag, which the dismiss button sets together with
                    // the first, and asks for WeChat binding instead of a phone.
                    if (MasterApplication.context().getIsphonee()) {
                        if (ll_bangding_phone.getVisibility() == View.VISIBLE) {
                            ll_bangding_phone.setVisibility(View.GONE);
                        }
                    } else {
                        if (ll_bangding_phone.getVisibility() == View.GONE) {
                            ll_bangding_phone.setVisibility(View.VISIBLE);
                            mEtPhone.setText("请绑定微信号码");
                        }
                    }
                    break;

            }
        }
    };

    @Override
    public void setContentView() {
        // Performs the setup the rest of the class relies on: the share API clients, the model
        // objects later handed to network calls, and the share broadcast receiver. onDestroy
        // assumes this registration has happened.
        setContentView(R.layout.fragment_user3);

        // 分享

        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(getActivity(), "YOUR_WEIBO_APP_KEY");
        //注册到新浪
        mWeiboShareAPI.registerApp();
        applyBeMasterModel = new ApplyBeMasterModel();
        mCouponListModel = new CouponListModel();
        mIsDeletePostsModel = new IsDeletePostsModel();

        //邀请好友积分
        mBaseBackwModel = new BaseBackwModel();

        // 注册分享广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.share.activity.sharing");
        // The receiver is registered on the host activity, so onDestroy must unregister it through
        // the same activity.
        getActivity().registerReceiver(mRefreshBroadcastReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics tool can time how long this page is
        // shown.
        MobclickAgent.onPageStart("UserFragment");

        // Only logs, and only when the user has no mobile number.
        if (mUser != null && !StringUtil.isNotBlank(mUser.getMobile())) {
            TLog.error(mUser.getMobile() + "  nnnnn");
        }
    }

    /**
     * 接收分享广播，上报邀请好友积分
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A share broadcast rewards the sharer. Roles other than 0 get an extra
            // INVITEFRIENDSCORE post, then every user gets an INVIITEFRIENDPOINTS post; both send
            // the user id, and both replies land in mBaseBackwModel.
            if (intent.getAction().equals("action.share.activity.sharing")) {
                //给大师加加积分
                if (mUser.getRoleType() != 0) {
                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("userId", MasterApplication.context().getmUser().getUserId() + "");
                    getNetPostData(Urls.INVITEFRIENDSCORE, mBaseBackwModel, params1, true);
                }
                HashMap<String, String> params1 = new HashMap<>();
                params1.put("userId",MasterApplication.context().getmUser().getUserId()+"");
                getNetPostData(Urls.INVIITEFRIENDPOINTS, mBaseBackwModel, params1, true);
            }
        }
    };

    @Override
    public void RefreshFragment() {
        // Reloads everything the same way the first load does, including fresh balance and coupon
        // requests.
        UpLoadData(INTEGRAL_UPDATING);
    }

    @Override
    public void initView() {
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // First load when the fragment is created; if no user is logged in, this sends the user to
        // login and closes the host activity.
        UpLoadData(0);
    }


    @Override
    public void onDestroy() {
        // Memory cleanup runs only when a user was loaded, because only then were images and
        // message rows pulled in.
        System.gc();
        if (mUser != null) {
            mImageLoader.clearMemoryCache();
            if (messageTables != null) {
                messageTables.clear();
            }
        }

        // 取消广播
        getActivity().unregisterReceiver(mRefreshBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * 赋值
     */

    @TargetApi(16)

    public void UpLoadData(int mType) {
        // Reading the user again on every call means a login or logout elsewhere is picked up on
        // the next refresh.
        mUser = MasterApplication.context().getmUser();

        if (mUser != null) {

            // 获取积分余额和活跃度
            balanceAndPoints = new BalanceAndPoints();
            // Its result reaches AcdoStuffWithResult as a BalanceAndPoints and sets off the
            // INTEGRAL_UPDATING redraw.
            getNetGetData(Urls.BALAMCEAMDPOINTS + "/" + MasterApplication.context().getmUser().getUserId(), balanceAndPoints, false);
            ll_registrationandlogin.setVisibility(View.GONE);
            ll_user.setVisibility(View.VISIBLE);
            tv_user_nickname.setText(mUser.getNickname());
            fr_user_introduce.setText(mUser.getProfile());
            try {
                // The badge count is the chat SDK's unread count plus the unread rows in the local
                // message table. With 3 chat messages and 2 rows the badge shows "5"; a total of 0
                // hides the badge. A database error leaves the badge as it was.
                messageTables = MasterApplication.context().getDb().findAll(Selector.from(MessageTable.class).where("IsRead", "=", 0));
                int msgCount = 0;
                if (messageTables != null) {
                    msgCount = EMChatManager.getInstance().getUnreadMsgsCount() + messageTables.size();
                } else {
                    msgCount = EMChatManager.getInstance().getUnreadMsgsCount();
                }
                if (msgCount > 0) {
                    tv_user_message_num.setVisibility(View.VISIBLE);
                    tv_user_message_num.setText(msgCount + "");
                } else {
                    tv_user_message_num.setVisibility(View.GONE);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            // The role type checked here is the stored one, or the one from a previous balance
            // result, because the balance request sent above has not answered yet.
            if (mUser.getUserId() > 0) {
                if (mUser.getRoleType() == 0) {
                    getNetGetData(Urls.MEMBERCOUPONS + "/" + mUser.getUserId() + "/0/1/100", mCouponListModel, true);
                } else {
                    iv_my_red.setVisibility(View.GONE);
                }
            }

            try {
                // The head photo is drawn as a circle through CircleTransform, with the same
                // placeholder for loading and failure; any exception leaves the image unchanged.
                Glide.with(this).load(mUser.getHeadPhotoUrl())
                        .placeholder(R.drawable.user_name_image_to)
                        .error(R.drawable.user_name_image_to)
                        .transform(new CircleTransform(getActivity()))
                        .into(iv_user_image);
            } catch (Exception e) {

            }
        } else {
            // Without a user this screen cannot show anything, so it opens login and finishes the
            // host activity.
            LoginAll.launch(getActivity());
            getActivity().finish();
        }
    }

    /**
     * 友盟
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserFragment");

    }

    @Override
    public void AcdoError(String str, Object model) {

    }

    @Override
    public void AcdoStuffWithResult(Object model) {

        // A flag of 1 or 2 is stored on the application for the phone-binding click. Only 2 also
        // posts INTEGRAL_UPDATING4, which shows the WeChat prompt; any other flag changes nothing.
        if (model instanceof IsBindWXModel) {
            isBindWXModel = (IsBindWXModel) model;
            if (isBindWXModel.getData().getFlag() == 1) {
                MasterApplication.context().setIsBang(1);
            } else if (isBindWXModel.getData().getFlag() == 2) {
                MasterApplication.context().setIsBang(2);
                Message msg = new Message();
                msg.what = INTEGRAL_UPDATING4;
                mHandler.sendMessage(msg);
            }
        }


        // Every field is copied before the message is posted, so the handler always draws one
        // complete result.
        if (model instanceof BalanceAndPoints) { //余额 积分
            balanceAndPoints = (BalanceAndPoints) model;
            balance = balanceAndPoints.getData().getBalance();
            points = balanceAndPoints.getData().getPoints();
            mobile = balanceAndPoints.getData().getMobile();
            liveness = balanceAndPoints.getData().getLiveness();
            benefitserviceison = balanceAndPoints.getData().getBenefitserviceison();
            freeserviceison = balanceAndPoints.getData().getFreeserviceison();
            // The role type is written into mUser before the redraw, so the handler and later
            // clicks use the server's current role.
            mUser.setRoleType(balanceAndPoints.getData().getRoleType());

            Message msg = new Message();
            msg.what = INTEGRAL_UPDATING;
            mHandler.sendMessage(msg);
        }
        if (model instanceof CouponListModel) {
            mCouponListModel = (CouponListModel) model;

            // Only the number of coupons is kept; an empty list turns into an empty count, which
            // hides the red dot.
            if (mCouponListModel.getData().size() > 0) {
                RedPacketCount = mCouponListModel.getData().size() + "";
            } else {
                RedPacketCount = "";
            }
            Message msg = new Message();
            msg.what = INTEGRAL_UPDATING3;
            mHandler.sendMessage(msg);

        }
    }

    /**
     * 分享
     */

    //分享到新浪微博
    public void ShareForXinLangSceneTimeline() {
        // Each share method hides the panel first, so the panel is closed even if sending fails.
        ll_share_tab.setVisibility(View.GONE);

        WeiboMessage weiboMessage = new WeiboMessage();
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.identify = Utility.generateGUID();
        Bitmap thumb = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher_fenxiang);

        webpageObject.setThumbImage(thumb);
        webpageObject.title = "占卜算命首单免费，和易经大师一对一咨询，注册即赠200现金券”";
        webpageObject.actionUrl = "http://share.example/resources/mobileapp/shareHongbao/index.html";
        webpageObject.description = "算命大咖APP 第一款周易软件";

        // This random UUID replaces the GUID set earlier, so the UUID is the identifier that gets
        // sent.
        webpageObject.identify = UUID.randomUUID().toString();
        webpageObject.defaultText = "Webpage 默认文案";

        weiboMessage.mediaObject = webpageObject;
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // The current time in milliseconds serves as the request's transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        mWeiboShareAPI.sendRequest(getActivity(), request);

        // The thumbnail is recycled after sendRequest returns, so nothing later in this method may
        // use it.
        if (!thumb.isRecycled()) {
            thumb.recycle();
        }
    }

    //分享到微信朋友圈
    public void ShareForWeiXinSceneTimeline() {
        // Timeline share: the same page, title and thumbnail as the chat share, sent with the
        // WXSceneTimeline scene.
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher_fenxiang);

        ll_share_tab.setVisibility(View.GONE);

        //初始化 WXWebpageObject 对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://share.example/resources/mobileapp/shareHongbao/index.html";
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "占卜算命首单免费，和易经大师一对一咨询，注册即赠200现金券”";
        msg.description = "";
        //设置缩略图
        msg.thumbData = WXUtil.bmpToByteArray(bmp, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webpage" followed by the current milliseconds, so each request
        // gets its own id.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    //分享到微信好友
    public void ShareForWeiXinSceneTimeline2() {
        ll_share_tab.setVisibility(View.GONE);
        //初始化 WXWebpageObject 对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://share.example/resources/mobileapp/shareHongbao/index.html";
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "占卜算命首单免费，和易经大师一对一咨询，注册即赠200现金券”";
        msg.description = "";
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher_fenxiang);
        //设置缩略图
        msg.thumbData = WXUtil.bmpToByteArray(bmp, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // The scene is the only difference from the timeline share: WXSceneSession sends the page
        // to a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    //分享的是qq空间
    public void ShareForQq() {
        ll_share_tab.setVisibility(View.GONE);

        // QQ zone share Bundle: a request type of 1, the title, the target page and a one-entry
        // image list under "imageUrl".
        final Bundle params = new Bundle();
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add("http://www.img.example/touxiang/user_suan_share.png");

        params.putInt("req_type", 1);
        params.putString("title", "占卜算命首单免费，和易经大师一对一咨询，注册即赠200现金券”");

        params.putString("targetUrl", "http://share.example/resources/mobileapp/shareHongbao/index.html");
        params.putStringArrayList("imageUrl", imageUrls);

        // The call is posted to the QQ SDK's main handler, and the null check skips the share if
        // no Tencent instance was created in setContentView.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQzone(UserFragment.this.getActivity(), params, qZoneShareListener);
                }
            }
        });
    }


    //分享的是qq好友
    public void ShareForQq2() {
        // QQ friend share: it builds the same Bundle as the QQ zone share with a different image,
        // calls shareToQQ and reuses qZoneShareListener.
        ll_share_tab.setVisibility(View.GONE);
        final Bundle params = new Bundle();
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add("http://www.img.example/touxiang/red.jpg");
        params.putInt("req_type", 1);
        params.putString("title", "占卜算命首单免费，和易经大师一对一咨询，注册即赠200现金券”");
        params.putString("targetUrl", "http://share.example/resources/mobileapp/shareHongbao/index.html");
        params.putStringArrayList("imageUrl", imageUrls);
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQQ(UserFragment.this.getActivity(), params, qZoneShareListener);
                }
            }
        });
    }

    /**
     * Shared by both QQ share methods; it only logs cancel, error and completion, and does not
     * change any state.
     */
    IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            TLog.log("onCancel:test ");
        }

        @Override
        public void onError(UiError e) {
            TLog.log("onError: " + e.errorMessage, "e");
        }

        @Override
        public void onComplete(Object response) {
            TLog.log("onComplete: " + response.toString());
        }
    };

    /**
     * With a null type the id is just the current milliseconds; with "webpage" at 123 ms it is
     * "webpage123".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Matches only 11-digit strings that start with an allowed three-digit prefix. "13812345678"
     * matches through 13[0-9] followed by eight digits, while "14612345678" fails because 14
     * allows only 5 or 7 as the next digit. A null argument throws an exception instead of
     * returning false.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile("^(13[0-9]|15[012356789]|17[012356789]|18[0-9]|14[57])[0-9]{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    private boolean isFirstEnter(Context context, String className) {
        if (context == null || className == null || "".equalsIgnoreCase(className))
            return false;
        String mResultStr = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).getString(KEY_GUIDE_ACTIVITY, "");
        if (mResultStr.equalsIgnoreCase("false"))
            return false;
        else
            return true;
    }


    private IsBindWXModel isBindWXModel;
    /**
     * Cooperation unit id from the GETUNITS reply, passed to EweimaActivity as the "id" extra.
     */
    private long id;
    /**
     * Mobile number from the last balance result; it stays null until the first result, and the
     * handler has a separate branch for null.
     */
    private String mobile;
    /**
     * Reused by every share click; each click replaces it before it is reported to analytics.
     */
    UMPlatformData platform;

}
