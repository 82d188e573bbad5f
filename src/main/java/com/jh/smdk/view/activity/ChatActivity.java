/*
 * Hosts a one-to-one chat in an EaseChatFragment for a given chat user id, and surrounds it with
 * order context read from the launch extras: a service card, a tip/continue popup, a title and a
 * right-hand evaluation action. The static launch overloads each pack a subset of extras. onCreate
 * reads all of them, picks one display branch by which extras are present, then adds the fragment
 * with arguments derived from that branch. Presence is written to the "status" preferences and,
 * for users whose role type is not 0, reported to the server on entry and exit. A broadcast on
 * action.finishview can close the screen or start a voice or video call with the same user.
 */
package com.jh.smdk.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.common.Commons;
import com.easemob.easeui.ui.EaseBaseActivity;
import com.easemob.easeui.ui.EaseChatFragment;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.google.gson.Gson;
import com.jh.smdk.R;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.MasterStatusModel;
import com.jh.smdk.model.MessageOrderModel;
import com.jh.smdk.model.MyOrderModel;
import com.jh.smdk.model.MyOrderModel2;
import com.jh.smdk.model.MyOrderModelone;
import com.jh.smdk.view.widget.TitleBar;
import com.mivoLin.Utils.TLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class ChatActivity extends EaseBaseActivity implements EaseChatFragment.EaseChatFragmentListener {
    /**
     * Bound in onCreate from R.id.base_titleBar; its right text and listener may be replaced later
     * when the unfinished-order lookup returns an order number.
     */
    public TitleBar titleBar;
    // 跳转参数的键
    public static final String FLAG = "flag";
    /**
     * Extra keys shared by the launch overloads and onCreate; a key an overload does not put reads
     * back as null, 0 or false, and the branch selection in onCreate depends on exactly that.
     */
    public static final String USERID = "userId";
    public static final String MASTERNAME = "masterName";
    public static final String ORDERNO = "orderNo";
    public static final String ORDER = "order";
    public static final String SHU = "shu";
    public static final String SHU1 = "shu1";
    public static final String TYPE = "type";
    public static final String FREETYPE = "freeservicetype";
    public static final String BENEFITITEM = "benefitserviceitem";
    public static final String ORDERONE = "orderone";
    public static final String ORDERONEE = "orderoneE";

    /**
     * Set to this in onCreate and cleared in onDestroy, so outside code sees the chat screen that
     * is currently alive, or null.
     */
    public static ChatActivity activityInstance = null;
    private LinearLayout service_ll;
    private LinearLayout layout;
    private TextView tv_service_body;
    private TextView tv_service_price;
    private TextView tv_service_title;
    private TextView tv_chat_username;
    private TextView tv_chat_mastername;
    private Button ll_red_button;
    /**
     * Static, so the broadcast receiver, onNewIntent and startVoiceCall all read the user id of
     * the most recently created instance.
     */
    public static String toChatUsername;//环信用户names
    /**
     * Starts empty; filled from the ORDERNO extra and, when that is blank, possibly later from the
     * unfinished-order reply handled in UserCallback.
     */
    String orderNo = "";
    String MasterName;
    private String type;
    private int freeservicetype;
    private long benefitserviceitem;
    private boolean flag;
    private String names;
    /**
     * Master id copied from mOrder in the order branch; stays 0 otherwise and is sent as the
     * target of the reminder push.
     */
    private long userID;

    private int counts;
    private MyOrderModel.Order mOrder;
    private MessageOrderModel messageOrderModel;
    private MasterStatusModel mMasterStatusModel;
    private int shu;
    private int shu1;
    /**
     * Becomes 1 only when the stored reminder count for the order passes its threshold, otherwise
     * 0; handed to the fragment as its shu3 argument.
     */
    private int shu3;

    private String name;

    private MyOrderModelone.Order infoonex;
    private MyOrderModel2.Order myOrsder;
    TextView tvDashang;
    TextView tvJixu;

    /**
     * 聊天页面跳转方法
     *
     * @param context
     * @param toChatUsername //userId        解析为String
     * @param masterName     //接单大师名字   解析为String
     */
    public static void launch(Context context, String toChatUsername, String orderNo, String masterName, MyOrderModel.Order mOrder) {
        // Puts only user id, order number, master name and order; with no SHU, SHU1 or TYPE,
        // onCreate sees shu 0, shu1 0 and type null, and so takes the order-based branch.
        Intent intent = new Intent(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(USERID, toChatUsername);
        bundle.putString(ORDERNO, orderNo);
        bundle.putString(MASTERNAME, masterName);
        bundle.putSerializable(ORDER, mOrder);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Only overload that puts TYPE and FLAG; a non-null type makes onCreate skip every order-based
     * branch, and flag decides whether the tip/continue popup appears, with freeservicetype and
     * benefitserviceitem forwarded to the tip screen.
     */
    public static void launch(Context context, String toChatUsername, String orderNo, String masterName, MyOrderModel.Order mOrder, int shu1, String type, int freeservicetype, long benefitserviceitem, boolean flag) {
        Intent intent = new Intent(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(USERID, toChatUsername);
        bundle.putString(ORDERNO, orderNo);
        bundle.putString(MASTERNAME, masterName);
        bundle.putSerializable(ORDER, mOrder);
        bundle.putInt(SHU1, shu1);
        bundle.putInt(FREETYPE, freeservicetype);
        bundle.putLong(BENEFITITEM, benefitserviceitem);
        bundle.putString(TYPE, type);
        bundle.putBoolean(FLAG, flag);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 聊天页面跳转方法
     *
     * @param context
     * @param toChatUsername //userId        解析为String
     * @param orderNo        //orderNo
     * @param masterName     //接单大师名字   解析为String
     * @param mOrder         //订单实体类
     * @param shu
     */
    public static void launch(Context context, String toChatUsername, String orderNo, String masterName, MyOrderModel.Order mOrder, int shu) {
        // Same as the first overload plus SHU; shu only affects the title when no master name is
        // given (5 gives the customer-service title, 2 a member-name title).
        Intent intent = new Intent(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(USERID, toChatUsername);
        bundle.putString(ORDERNO, orderNo);
        bundle.putString(MASTERNAME, masterName);
        bundle.putSerializable(ORDER, mOrder);
        bundle.putInt(SHU, shu);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }



    /**
     * 聊天页面跳转方法
     *
     * @param context
     * @param toChatUsername //userId        解析为String
     * @param shu
     */
    public static void launch(Context context, String toChatUsername, String masterName, int shu) {
        // No order number and no order, so onCreate falls into the last branch and, with ORDERNO
        // null, asks the server for an unfinished order between the signed-in user and this chat
        // user.
        Intent intent = new Intent(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(USERID, toChatUsername);
        bundle.putString(MASTERNAME, masterName);
        bundle.putInt(SHU, shu);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launch(Context context, String toChatUsername, String orderNo, String masterName, MyOrderModel.Order mOrder, int shu, int shu1) {
        // Adds SHU1; a value of 1 makes the 满意 right action do nothing, and the value is also
        // stored as IDSHU in the "test" preferences.
        Intent intent = new Intent(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(USERID, toChatUsername);//环信id
        bundle.putString(ORDERNO, orderNo);//订单号
        bundle.putString(MASTERNAME, masterName);//接单大师名字
        bundle.putSerializable(ORDER, mOrder);//订单实体类
        bundle.putInt(SHU, shu);//判断用户类型
        // 判断是否再次进入
        bundle.putInt(SHU1, shu1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launch(Context context, String toChatUsername, String orderNo, String masterName, MyOrderModel.Order mOrder, int shu, int shu1, MyOrderModelone.Order infoonex) {
        // Also carries a MyOrderModelone.Order under ORDERONE; it is read only when ORDER is null,
        // where it fills the service card and hides the popup and reminder button.
        Intent intent = new Intent(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(USERID, toChatUsername);//环信id
        bundle.putString(ORDERNO, orderNo);//订单号
        bundle.putString(MASTERNAME, masterName);//接单大师名字
        bundle.putSerializable(ORDERONE, infoonex);//订单实体类
        bundle.putSerializable(ORDER, mOrder);//订单实体类
        bundle.putInt(SHU, shu);//判断用户类型
        // 判断是否再次进入
        bundle.putInt(SHU1, shu1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launch(Context context, String toChatUsername, String orderNo, String masterName, MyOrderModel.Order mOrder, int shu, int shu1, MyOrderModel2.Order infoonex) {
        // Carries a MyOrderModel2.Order under ORDERONEE, used only when both ORDER and ORDERONE
        // are null; its type decides between hiding everything and showing the tip/continue popup.
        Intent intent = new Intent(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(USERID, toChatUsername);//环信id
        bundle.putString(ORDERNO, orderNo);//订单号
        bundle.putString(MASTERNAME, masterName);//接单大师名字
        bundle.putSerializable(ORDERONEE, infoonex);//订单实体类
        bundle.putSerializable(ORDER, mOrder);//订单实体类
        bundle.putInt(SHU, shu);//判断用户类型
        // 判断是否再次进入
        bundle.putInt(SHU1, shu1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 隐藏标题
         */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Content is set only after the no-title request, because window features cannot be
        // requested once content has been added.
        setContentView(R.layout.activity_chat);
        //记录当前页面处于活动状态
        SharedPreferences mySharedPreferences = getSharedPreferences("status", ChatActivity.this.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt("status", 1);
        editor.commit();

        titleBar = (TitleBar) findViewById(R.id.base_titleBar);

        //注册广播接受者
        IntentFilter intentFilter_img = new IntentFilter();
        intentFilter_img.addAction("action.finishview");
        // From API 33 a runtime-registered receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps the finish/call broadcast inside this app, and older
        // versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mRefreshBroadcastReceiver, intentFilter_img, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mRefreshBroadcastReceiver, intentFilter_img);
        }
        service_ll = (LinearLayout) findViewById(R.id.ac_chat_service_ll);
        layout = (LinearLayout) findViewById(R.id.popup);
        tv_service_body = (TextView) findViewById(R.id.ac_chat_service_body);
        tv_service_title = (TextView) findViewById(R.id.ac_chat_service_title);
        tv_service_price = (TextView) findViewById(R.id.ac_chat_service_price);
        tv_chat_username = (TextView) findViewById(R.id.ac_chat_username);
        tv_chat_mastername = (TextView) findViewById(R.id.ac_chat_mastername);
        ll_red_button = (Button) findViewById(R.id.ll_red_button);
        tvDashang = (TextView) findViewById(R.id.popup_dashang);
        tvJixu = (TextView) findViewById(R.id.popup_jixu);
        // The popup starts hidden; only the branches below turn it on.
        layout.setVisibility(View.GONE);

        activityInstance = this;
        // getExtras() is read without a null check, so every launch must supply a bundle, which
        // all overloads here do; keys an overload did not put come back as null, 0 or false.
        toChatUsername = getIntent().getExtras().getString(USERID);//记录传入的Activity中的userId
        orderNo = getIntent().getExtras().getString(ORDERNO);
        MasterName = getIntent().getExtras().getString(MASTERNAME);
        mOrder = (MyOrderModel.Order) getIntent().getSerializableExtra(ORDER);//接收订单实体内容
        shu = getIntent().getExtras().getInt(SHU);
        shu1 = getIntent().getExtras().getInt(SHU1);

        infoonex = (MyOrderModelone.Order) getIntent().getSerializableExtra(ORDERONE);//接收订单实体内容
        myOrsder = (MyOrderModel2.Order) getIntent().getSerializableExtra(ORDERONEE);//接收订单实体内容
        type = getIntent().getExtras().getString(TYPE);
        freeservicetype = getIntent().getExtras().getInt(FREETYPE);
        benefitserviceitem = getIntent().getExtras().getLong(BENEFITITEM);
        flag = getIntent().getExtras().getBoolean(FLAG);
        Log.i("qwe", type+"--type--flag--"+flag);
        // 判断是否是再次进入
        if (type != null) {
            // A non-null type comes only from the TYPE extra; flag true swaps the service card for
            // the tip/continue popup, and both click handlers dereference mOrder, so this path
            // expects an ORDER extra too.
            if (flag) {
                service_ll.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                tvDashang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MasterPlayActivity.launch(ChatActivity.this, mOrder.getMemberId(), mOrder.getMasterId(), mOrder.getType(), freeservicetype, benefitserviceitem);
                    }
                });

                tvJixu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MasterDetailstoActivity.launch(ChatActivity.this, Long.valueOf(mOrder.getMasterId()));
                    }
                });
            } else {
                layout.setVisibility(View.GONE);
                service_ll.setVisibility(View.GONE);
            }

        } else {
            Log.i("qwe", type + "========");
            // With no TYPE extra the first present order object wins, in the order ORDER,
            // ORDERONE, ORDERONEE; with none of them nothing extra is shown.
            if (mOrder != null) {
                service_ll.setVisibility(View.VISIBLE);
                tv_service_body.setText(mOrder.getServiceIntroduction());
                tv_service_title.setText("" + mOrder.getServiceName());
                tv_service_price.setText(mOrder.getServicePrice() + "卦币");
                tv_chat_username.setText("客户：" + mOrder.getMemberName());
                tv_chat_mastername.setText("大师：" + mOrder.getMasterName());
                // Kept for the reminder push: userID is the push target and names starts the
                // message text.
                userID = mOrder.getMasterId();
                names=mOrder.getMemberName();
                // Order type 0 keeps only the service card; any other type goes on to the role
                // check.
                if (mOrder.getType() == 0) {
                    Log.i("qwe", mOrder.getType() + "--ordertype--");
                    service_ll.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                } else {
                    Log.i("qwe", mOrder.getType() + "--ordertype--");
                    /**
                     * 计数催单时长
                     *
                     * 显示打赏
                     */
                    if (MasterApplication.context().getmUser().getRoleType() == 0) {
                        // Only role type 0 gets the tip/continue popup and the reminder threshold;
                        // other roles hide the popup and the reminder button.
                        service_ll.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);
                        service_ll.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);
                        tvDashang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MasterPlayActivity.launch(ChatActivity.this, mOrder.getMemberId(), mOrder.getMasterId(), mOrder.getType(), mOrder.getFreeserviceitem(), mOrder.getBenefitserviceitem());
                            }
                        });

                        tvJixu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MasterDetailstoActivity.launch(ChatActivity.this, Long.valueOf(mOrder.getMasterId()));
                            }
                        });

                        // 计数催单
                        SharedPreferences getshuzhu = getSharedPreferences("test" + mOrder.getOrderNo(), ChatActivity.this.MODE_PRIVATE);
                        // The count lives in a per-order preferences file named "test" plus the
                        // order number, key COUNT, default 0. Type 1 sets shu3 once the count
                        // exceeds 9, type 2 once it exceeds 4: a count of 10 for type 1, or 5 for
                        // type 2, gives shu3 = 1, while 9 or 4 leaves it 0.
                        Integer ss = getshuzhu.getInt("COUNT", 0);
                        if (mOrder.getType() == 1) {
                            Log.i("qwe", mOrder.getType() + "----type---");
                            if (ss > 9) {
                                shu3 = 1;
                            }
                        } else if (mOrder.getType() == 2) {
                            if (ss > 4) {
                                shu3 = 1;
                            }
                        }
                        // Fills type from the order so the fragment receives it in its type
                        // argument; order type 2 becomes "2".
                        type="" + mOrder.getType();

                    } else {
                        layout.setVisibility(View.GONE);
                        ll_red_button.setVisibility(View.GONE);
                    }
                }
            } else if (infoonex != null) {
                // Shows the same service card from the alternate order model, with the reminder
                // button and popup hidden.
                service_ll.setVisibility(View.VISIBLE);
                tv_service_body.setText(infoonex.getServiceIntroduction());
                tv_service_title.setText("" + infoonex.getServiceName());
                tv_service_price.setText(infoonex.getServicePrice() + "卦币");
                tv_chat_username.setText("客户：" + infoonex.getMemberName());
                tv_chat_mastername.setText("大师：" + infoonex.getMasterName());
                ll_red_button.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
            } else if (myOrsder != null) {
                Log.i("qwe", MasterApplication.context().getmUser().getUserName());
                // Type 0 hides both card and popup; for other types one fixed user name also hides
                // both, and any other user gets the tip/continue popup driven by myOrsder.
                if (myOrsder.getType() == 0) {
                    layout.setVisibility(View.GONE);
                    service_ll.setVisibility(View.GONE);
                } else {
                    if (MasterApplication.context().getmUser().getUserName().equals("asdfgh")) {
                        // Resetting shu1 to 0 keeps the 满意 action enabled for that user even if
                        // SHU1 was 1.
                        shu1 = 0;
                        layout.setVisibility(View.GONE);
                        service_ll.setVisibility(View.GONE);
                    } else {
                        /**
                         * 显示打赏
                         */
                        service_ll.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);

                        tvDashang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i("qwe", myOrsder.getMemberId() + "---" + myOrsder.getMasterId() + "---" + myOrsder.getType() + "---" + myOrsder.getFreeserviceitem() + "---" + myOrsder.getBenefitserviceitem());
                                // The tip screen gets member id, master id, order type and both
                                // service items from myOrsder, not from the TYPE-path extras.
                                MasterPlayActivity.launch(ChatActivity.this, myOrsder.getMemberId(), myOrsder.getMasterId(), myOrsder.getType(), myOrsder.getFreeserviceitem(), myOrsder.getBenefitserviceitem());
                            }
                        });
                        tvJixu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MasterDetailstoActivity.launch(ChatActivity.this, Long.valueOf(myOrsder.getMasterId()));
                            }
                        });
                    }
                }
            } else {
                // With no order object both views end hidden whatever the user; the name check
                // only decides whether shu1 is reset to 0.
                if (MasterApplication.context().getmUser().getUserName().equals("asdfgh")) {
                    shu1 = 0;
                    layout.setVisibility(View.GONE);
                    service_ll.setVisibility(View.GONE);
                }

                layout.setVisibility(View.GONE);
                service_ll.setVisibility(View.GONE);

            }
        }
        // An id matching isMobileNO is masked for display, keeping the first three and last four
        // characters: 13800001234 becomes 138****1234. Other ids are shown unchanged.
        if (isMobileNO(toChatUsername)) {
            String name1 = toChatUsername.substring(0, 3);
            String name2 = toChatUsername.substring(7, 11);
            name = name1 + "****" + name2;
        } else {
            name = toChatUsername;
        }
        // The display name is published on MasterApplication for the whole app and reset to empty
        // on the exit paths (left button, onReturnClick, onDestroy).
        MasterApplication.ToChatUsername = name;
        // 判断title标题
        if (StringUtil.isNotBlank(MasterName)) {
            // A non-blank master name always decides the title; otherwise shu picks between the
            // customer-service title, a member-name title and the display name.
            titleBar.showTitle("大师" + MasterName + "的预测室");
        } else {
            if (shu == 5) {
                titleBar.showTitle("算命大咖客服");
            } else if (shu == 2) {
                // With shu 2 the member name comes from whichever alternate order was passed,
                // falling back to the display name.
                if (infoonex != null) {
                    titleBar.showTitle(infoonex.getMemberName() + " 的预测室");
                } else if (myOrsder != null) {
                    titleBar.showTitle(myOrsder.getMemberName() + " 的预测室");
                } else {
                    titleBar.showTitle(MasterApplication.ToChatUsername + " 的预测室");
                }
            } else {
                if (MasterApplication.ToChatUsername.equals("")) {
                    titleBar.showTitle(MasterApplication.ToChatUsername + " 的预测室");
                } else {
                    titleBar.showTitle(MasterApplication.ToChatUsername + " 的预测室");
                }
            }
        }
        // A known order number gives the right-hand action at once; without one the server is
        // asked for an unfinished order, and the action appears only if that reply carries a
        // number.
        if (StringUtil.isNotBlank(orderNo)) {
            titleBar.setRightText("满意");
            titleBar.setOnRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // shu1 equal to 1 turns the click into a no-op; any other value opens the
                    // evaluation screen for orderNo.
                    if (shu1 != 1) {
                        if (StringUtil.isNotBlank(orderNo)) {
                            ServiceEvaluationActivity.launch(ChatActivity.this, orderNo);
                        } else {
                            ToastUtils.showToast(ChatActivity.this, "未从订单列进入，不能评论");
                        }
                    }

                }
            });
        } else {
            // This empty handler is replaced by the left-button listener set after the fragment is
            // added.
            titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            /**
             * 解析当前未完成的订单
             */
            messageOrderModel = new MessageOrderModel();
            // UserCallback parses into messageOrderModel.getClass(), so the model created just
            // above must exist before the request; the request sends the signed-in user's name,
            // when there is a user, as memberUserName and the chat user id as masterUserName.
            Map<String, String> datas = new HashMap<String, String>();
            if (MasterApplication.context().getmUser() != null) {
                datas.put("memberUserName", MasterApplication.context().getmUser().getUserName());//当前用户名
            }

            datas.put("masterUserName", toChatUsername);
            // The request is asynchronous, so the title first shows without a right action and may
            // gain one when the reply arrives.
            OkHttpUtils
                    .post()
                    .url(Urls.GETCURRENTNOTFINISHEDORDER)
                    .params(datas)
                    .build()
                    .execute(new UserCallback() {
                    });
        }
        //进入页面时上报大师状态
        ReportedStatus(false);

        // shu1, after any reset above, is stored under IDSHU in the shared "test" file,
        // overwriting whatever the previous chat screen stored.
        SharedPreferences mySharedPreferencess = getSharedPreferences("test", ChatActivity.this.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = mySharedPreferencess.edit();
        editor1.putInt("IDSHU", shu1);
        Log.i("qwe", shu1 + "-------shu1------");
        editor1.commit();
        // The fragment is built only after every branch has run, so shu3 and type hold their final
        // values when copied into its arguments.
        chatFragment = new EaseChatFragment();
        //传递参数到聊天页面
        Bundle args = new Bundle();
        args.putInt("chatType", 1);
        args.putString("userId", toChatUsername);
        args.putInt("shu3", shu3);//记录判断计数存储和传递的参数
        // ordernum is passed only for role type 0 users who arrived with an ORDER extra.
        if (MasterApplication.context().getmUser().getRoleType() == 0) {
            if (mOrder != null) {
                args.putString("ordernum", "" + mOrder.getOrderNo());//客户端订单编号传进去
            }
        }
        args.putString("type", type);
        chatFragment.setArguments(args);
        // Registering this activity as listener routes the fragment's message-attribute, avatar
        // and bubble callbacks to the methods below.
        chatFragment.setChatFragmentListener(this);
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

        /**
         * 左侧按钮文字回调
         */
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared display name, reports status 1 (leaving), then closes.
                MasterApplication.ToChatUsername = "";// 置空下
                ReportedStatus(true);
                finish();
            }
        });

        ll_red_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //催单
                if (StringUtil.isNotBlank("" + userID)) {
                    // A long concatenated to "" is never blank, so every click sends the push, to
                    // userID 0 when no ORDER set it; the message is the member name followed by
                    // the reminder text.
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", "" + userID);
                    map.put("message", names + " 提醒了催单！");
                    OkHttpUtils.post()
                            .url(Urls.WXPUSH)
                            .params(map)
                            .build()
                            .execute(new UserCallbackkk() {
                            });
                }
            }
        });
    }

    // 广播接受者
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // CommunityId "1" closes the screen, "2" starts a voice call with the current chat
            // user, and any other value starts a video call as the caller; equals is called on the
            // extra, so senders must include it.
            if (intent.getAction().equals("action.finishview")) {
                String id = intent.getStringExtra("CommunityId");
                if (id.equals("1"))
                    ActivityFinis();
                else if (id.equals("2"))
                    startVoiceCall();
                else
                    startActivity(new Intent(ChatActivity.this, VideoCallActivity.class).putExtra("username",
                            ChatActivity.toChatUsername).putExtra("isComingCall", false));

            }
        }
    };

    /**
     * 聊天Fragment
     */
    private EaseChatFragment chatFragment;

    /**
     * 跳转到语音通话页面
     */
    protected void startVoiceCall() {
        // The voice call starts only while the chat client is connected; otherwise a toast is
        // shown and nothing is launched.
        if (!EMChatManager.getInstance().isConnected())
            Toast.makeText(this, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else
            startActivity(new Intent(this, VoiceCallActivity.class).putExtra("username", toChatUsername)
                    .putExtra("isComingCall", false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes what onCreate set up: the static instance, the shared display name, the receiver
        // registration and the status flag, which becomes 2.
        activityInstance = null;
        MasterApplication.ToChatUsername = "";// 置空下
        unregisterReceiver(mRefreshBroadcastReceiver);

        //记录当前页面已离开
        SharedPreferences mySharedPreferences = getSharedPreferences("status", ChatActivity.this.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt("status", 2);
        editor.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page-session tracking; onResume and onPause must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // enter to another user
        String toChatUsernames = intent.getStringExtra("userId");
        // A new intent for the same user is handled normally; a different user finishes this
        // screen and starts a fresh one, so onCreate rereads all extras. "userId" is the same key
        // as USERID.
        if (toChatUsername.equals(toChatUsernames))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // Back is delegated to the fragment; the hardware back key is also handled in onKeyDown,
        // which reports status and finishes.
        chatFragment.onBackPressed();


    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    /**
     * When hosted inside a parent activity, the parent is finished instead and no status is
     * reported; standalone, it reports status 1 and finishes.
     */
    public void onReturnClick(View view) {
        Activity activity = getParent();
        if (activity != null) {
            activity.finish();
            MasterApplication.ToChatUsername = "";// 置空下
        } else {
            MasterApplication.ToChatUsername = "";// 置空下
            ReportedStatus(true);
            finish();
        }
    }

    /**
     * 进入和离开聊天页面时上报当前大师的接单状态
     */
    public void ReportedStatus(boolean is) {
        // Only users whose role type is not 0 report: true sends status 1 when leaving, false
        // sends 2 on entry. mMasterStatusModel is created first because UserCallbackk parses into
        // its runtime class.
        if (MasterApplication.context().getmUser().getRoleType() != 0) {
            mMasterStatusModel = new MasterStatusModel();
            Map<String, String> map = new HashMap<>();
            map.put("userId", MasterApplication.context().getmUser().getUserId() + "");
            if (is) {
                map.put("status", "1");
            } else {
                map.put("status", "2");
            }
            OkHttpUtils.post()
                    .url(Urls.SAVEMASTERSTATUS)
                    .params(map)
                    .build()
                    .execute(new UserCallbackk() {
                    });
        }
    }

    /**
     * 处理返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reports leaving and finishes; the false return marks the event unhandled,
        // but the screen is already finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ReportedStatus(true);
            finish();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEnterToChatDetails() {
    }

    @Override
    public void onAvatarClick(String username) {

        // Only shows the tapped user name in a toast; no profile is opened.
        ToastUtils.showToast(this, "点击了" + username);
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {

        // Returning false reports the bubble click as not handled here.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {

        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {

        // Null means no custom chat rows are supplied.
        return null;
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

        // Each outgoing message carries the sender's avatar and nickname as attributes. The
        // thumbnail URL is preferred, and the full head photo is used only when the thumbnail is
        // null; both pass through StringUtil.FormatData. With no signed-in user both attributes
        // are empty strings.
        if (MasterApplication.context().getmUser() != null) {
            if (MasterApplication.context().getmUser().getImgUrlThum() == null) {
                message.setAttribute(Commons.EaseUiHeadPhoto, StringUtil.FormatData(MasterApplication.context().getmUser().getHeadPhotoUrl()));
            } else {
                message.setAttribute(Commons.EaseUiHeadPhoto, StringUtil.FormatData(MasterApplication.context().getmUser().getImgUrlThum()));
            }
            message.setAttribute(Commons.EaseUiNickName, StringUtil.FormatData(MasterApplication.context().getmUser().getNickname()));
        } else {
            message.setAttribute(Commons.EaseUiHeadPhoto, "");
            message.setAttribute(Commons.EaseUiNickName, "");
        }
    }

    /**
     * 结束当前页面
     */
    public void ActivityFinis() {
        finish();
    }

    /**
     * Matches exactly 11 digits: a listed prefix (13x, 15x except 154, 17x except 174, 18x, 145 or
     * 147) followed by eight digits, so 15400001234 fails. The pattern is compiled on every call,
     * and the input must not be null.
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "^(13[0-9]|15[012356789]|17[012356789]|18[0-9]|14[57])\\d{8}$";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Parses the unfinished-order reply; it is declared abstract but implements every callback, so
     * it is used through an empty anonymous subclass.
     */
    public abstract class UserCallback extends Callback<String> {

        @Override
        public String parseNetworkResponse(Response response) throws IOException {
            // string() consumes the body, so the logged text is exactly the value later passed to
            // onResponse.
            String json = response.body().string();
            TLog.log(json);
            return json;
        }

        @Override
        public void onError(Call call, Exception e) {
            TLog.log("onError:" + e.getMessage());
        }

        @Override
        public void onResponse(String response) {
            if (response != null) {
                Gson gson = new Gson();
                // A result of 0 with data and a non-blank order number replaces orderNo and
                // installs a 完成 right action that opens the evaluation screen; unlike the 满意
                // action it ignores shu1.
                messageOrderModel = gson.fromJson(response, messageOrderModel.getClass());
                if (messageOrderModel.getResult() == 0) {
                    if (messageOrderModel.getData() != null) {
                        orderNo = messageOrderModel.getData().getOrderNo();
                        if (StringUtil.isNotBlank(orderNo)) {
                            titleBar.setRightText("完成");
                            titleBar.setOnRightTextClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (StringUtil.isNotBlank(orderNo)) {
                                        ServiceEvaluationActivity.launch(ChatActivity.this, orderNo);
                                    } else {
                                        ToastUtils.showToast(ChatActivity.this, "未从订单列进入，不能评论");
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the master status report; the parsed result is stored but not acted on.
     */
    public class UserCallbackk extends Callback<String> {

        @Override
        public String parseNetworkResponse(Response response) throws IOException {
            String json = response.body().string();
            TLog.log(json);
            return json;
        }

        @Override
        public void onError(Call call, Exception e) {
            TLog.log("onError:" + e.getMessage());
        }

        @Override
        public void onResponse(String response) {
            if (response != null) {
                Gson gson = new Gson();
                mMasterStatusModel = gson.fromJson(response, mMasterStatusModel.getClass());
                if (mMasterStatusModel.getResult() == 0) {
                }
            }
        }
    }

    /**
     * Handles the reminder push: any non-null body, whatever its content, shows the success toast,
     * while errors are only logged.
     */
    public class UserCallbackkk extends Callback<String> {

        @Override
        public String parseNetworkResponse(Response response) throws IOException {
            String json = response.body().string();
            TLog.log(json);
            return json;
        }

        @Override
        public void onError(Call call, Exception e) {
            TLog.log("onError:" + e.getMessage());
        }

        @Override
        public void onResponse(String response) {
            if (response != null) {
                ToastUtils.showToast(ChatActivity.this, "催单成功！");
            }
        }
    }

}
