/*
 * Shows the masters who offer one benefit service, passed in as serviceId through the launch
 * extras, in a paged pull-to-refresh list, and lets the user pick one; the first master loaded is
 * selected by default. When the buy button is pressed, the activity first asks whether the user
 * already has status-0 orders with that master. Handler message 5 decides whether to buy, and a
 * successful purchase posts message 1. That message sends a notification request and fetches the
 * new order through getNetPostData, which ends in AcdoStuffWithResult. There the activity posts
 * two text messages to the master's chat conversation, opens ChatActivity and closes the cached
 * activities. The masterid, mastername and nickName fields hold the current selection that every
 * purchase request reads, and both the back key and the title-bar left button call tuiqian.
 */
package com.jh.smdk.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.jh.smdk.R;
import com.jh.smdk.adapter.FreeMasterAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.MasterListModel;
import com.jh.smdk.model.MasterModel;
import com.jh.smdk.model.MyOrderModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 推荐大师跳转
 */
public class TuijianMasterToActivity extends BaseActivity {
    /**
     * Page number sent to the list endpoint: reset to 1 on pull-down, increased on pull-up when
     * another page exists, and lowered again in AcdoError if that pull-up load fails.
     */
    private int mCurrentPage=1;
    public int NextPageNo;
    /**
     * Copied from pageInfo.hasNext of the latest list response; a pull-up only requests another
     * page while this is true.
     */
    public boolean isHaveNext =false;
    @ViewInject(R.id.fr_master_list)
    private PullToRefreshListView listView;
    @ViewInject(R.id.biao2)
    private LinearLayout biao2;
    /**
     * Backing data of the adapter; pages are appended to it and it is cleared on pull-down refresh
     * and in onDestroy.
     */
    private List<MasterModel> list;
    /**
     * Collects the data of every MyOrderModel result; only element 0 is ever read, for the chat
     * target and the ChatActivity arguments.
     */
    private List<MyOrderModel.Order> orderList;
    private MasterListModel mMasterListModel;
    private FreeMasterAdapter adapter;
    private ProgressDialog pd;
    /**
     * Template passed to getNetPostData for the order query that runs after a purchase; it is
     * replaced by the parsed result in AcdoStuffWithResult.
     */
    private MyOrderModel myOrderModel;
    /**
     * Holds the Gson-parsed answer of the pre-purchase order check made in onClick; handler
     * message 5 reads it.
     */
    private MyOrderModel myOrderModel2;

    /**
     * The selected master, set by the first list load or by a row click; the check, purchase and
     * notification requests all send this id.
     */
    private long masterid;
    private String mastername,nickName;
    private String information, information3;
    private long serviceId;

    /**
     * is turns true once the first master has been auto-selected, so later pages do not reset the
     * choice; flag is set to true after a purchase check is sent or a purchase is refused.
     */
    private boolean is, flag;

    /**
     * Value passed to ChatActivity, chosen just before it is launched.
     */
    private int shu;
    /**
     * Extras key under which launch stores serviceId and initView reads it back.
     */
    public static final String BENEFITSERVICE = "buyBenefitService";

    public static void launch(Context context, long serviceId) {
        Intent intent = new Intent(context, TuijianMasterToActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(BENEFITSERVICE, serviceId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Carries results from the network callbacks into the activity. Message 5 arrives after the
     * pre-purchase check and buys only if that check returned no orders. Message 1 arrives after a
     * purchase succeeds and starts the notification and the new-order query. The Handler is built
     * with the activity object, so it uses that thread's Looper.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initJpush();
                    getServiceOrder();
                    break;
                case 5:
                    if (myOrderModel2.getData().size() == 0) {
                        creatYouhuiService();
                    } else {
                        Toast.makeText(TuijianMasterToActivity.this, "您购买过此大师的服务，请评价后再次购买", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }

        ;
    };


    /**
     * Asks for the first page of status-0 orders, up to 10, between the current user and the
     * selected master. The result comes back as a MyOrderModel in AcdoStuffWithResult, and that
     * branch opens the chat.
     */
    private void getServiceOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", MasterApplication.context().getmUser().getUserId() + "");
        map.put("masterId", masterid + "");
        map.put("status", "0");
        map.put("page", "1");
        map.put("limit", "10");
        Log.i("qwe", map.toString());
        getNetPostData(Urls.GETTSERVICEORDERS, myOrderModel, map, true);
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_tuijianto);

        // Registers this activity under its class name in the application's activity cache.
        MasterApplication.context().addActivityToCache("TuijianMasterToActivity", this);
        orderList = new ArrayList<>();
        // bundle is a field of the base class; serviceId stays 0 when the activity was started
        // without extras.
        if (bundle != null) {
            serviceId = bundle.getLong(BENEFITSERVICE);
        }
        list = new ArrayList<>();
        mMasterListModel = new MasterListModel();

        //获取优惠大师列表
        addFreeQuestion();

        pd = new ProgressDialog(this);
        pd.setMessage("正在生成订单");
        myOrderModel = new MyOrderModel();
        myOrderModel2 = new MyOrderModel();

        // BOTH enables pull-down refresh at the top and pull-up loading at the bottom, and the
        // refresh listener tells the two apart with isHeaderShown and isFooterShown.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new FreeMasterAdapter(list, this, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TLog.error("vvv--" + position);
                // The click position is one ahead of the list index: tapping the first master
                // gives position 1, which reads list index 0.
                masterid = list.get(position - 1).getUserId();
                mastername = list.get(position - 1).getUserName();
                nickName=list.get(position - 1).getNickname();
                // Passes the chosen index to the adapter and redraws the list.
                adapter.setId(position - 1);
                adapter.notifyDataSetChanged();
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down restarts at page 1 and clears the list first, because
                // AcdoStuffWithResult appends results and would otherwise show the same masters
                // twice.
                if (listView.isHeaderShown()) {
                    // 下拉刷新
                    mCurrentPage=1;
                    if (!list.isEmpty()) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    addFreeQuestion();
                } else if (listView.isFooterShown()) {
                    //上拉加载
                    if(isHaveNext){
                        mCurrentPage++;
                        addFreeQuestion();
                    }else {
                        // Even when no page is left, the pull-up indicator must be closed, so
                        // onRefreshComplete runs after a 500 ms delay together with the
                        // end-of-list toast.
                        listView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                                ToastUtils.showToast(TuijianMasterToActivity.this, "已到底");
                            }
                        }, 500);

                    }
                }
            }
        });
    }

    @OnClick(R.id.biao2)
    public void onClick(View v) {
        //根据id确定点击事件
        switch (v.getId()) {
            case R.id.biao2:
                // A master cannot buy his own service: the selected master id is compared with the
                // logged-in user's id before any request is sent.
                if (masterid == MasterApplication.context().getmUser().getUserId()) {
                    ToastUtils.showToast(this, "大师不能购买自己");
                } else {
                    //查看用户是否购买了大师服务
                    pd.show();
                    Map<String, String> map = new HashMap<>();
                    map.put("memberId", MasterApplication.context().getmUser().getUserId() + "");
                    map.put("masterId", masterid + "");
                    map.put("status", "0");
                    map.put("page", "1");
                    map.put("limit", "10");
                    // The check calls OkHttpUtils directly instead of getNetPostData. This keeps
                    // its MyOrderModel out of AcdoStuffWithResult, whose MyOrderModel branch opens
                    // the chat, and sends it to handler message 5 instead.
                    OkHttpUtils.post().url(Urls.GETTSERVICEORDERS).params(map).build().execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string();
                            Gson gson = new Gson();
                            // Replaces myOrderModel2 with the parsed response and only then posts
                            // message 5, so the handler reads the fresh result.
                            myOrderModel2 = gson.fromJson(json, myOrderModel2.getClass());
                            handler.sendEmptyMessage(5);
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            Log.i("qwe", "wrong");
                        }

                        @Override
                        public void onResponse(Object response) {
                        }
                    });
                    // Set as soon as the request is queued, before any response has arrived.
                    flag = true;
                }
                break;
        }
    }

    /**
     * Posts the purchase of serviceId from the selected master for the current user. A result of 0
     * posts handler message 1; any other result sets flag and shows a toast built from the
     * response's message field, read as an integer.
     */
    private void creatYouhuiService() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MasterApplication.context().getmUser().getUserId()+"");
        map.put("masterId", masterid + "");
        map.put("benefitserviceitem", serviceId + "");
        Log.i("qwe",map.toString());
        OkHttpUtils.post().url(Urls.BUYYOUHUI).params(map).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                String json=response.body().string();
                // The purchase outcome is decided only by the integer "result" field of the JSON
                // body.
                int result = JSONObject.parseObject(json).getInteger("result");
                Log.i("qwe",result+"-------result-----");
                if (result==0) {
                    handler.sendEmptyMessage(1);
                }else {
                    flag=true;
                    ToastUtils.showToast(TuijianMasterToActivity.this,JSONObject.parseObject(json).getInteger("message").intValue());
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.i("qwe",String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /**
     * Requests page mCurrentPage of masters for serviceId, up to 100 per page. The response
     * reaches AcdoStuffWithResult as a MasterListModel.
     */
    private void addFreeQuestion() {
        Map<String, String> map = new HashMap<>();
        map.put("benefitserviceitem", serviceId + "");
        map.put("page", mCurrentPage + "");
        map.put("limit", "100");
        Log.i("tag",map.toString());
        getNetPostData(Urls.MASTERBENEFITSERVICELIST, mMasterListModel, map);
    }


    @Override
    protected void onDestroy() {
        // Empties the shared list before the activity is torn down.
        if (!list.isEmpty()) {
            list.clear();
        }
        super.onDestroy();
    }


    @Override
    public void initData() {
    }

    @Override
    public void initTitleBar() {
        // The left title button runs the same tuiqian request as the back key.
        getTitleBar().showTitle("选择优惠大师");
        getTitleBar().setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退款操作
                tuiqian();
            }
        });
    }

    @Override
    public void AcdoError(String tag, Object ob) {
        // Only a failed pull-up moves the page back. For example, if page 3 fails the counter
        // returns to 2, so the next pull-up asks for page 3 again; the refresh indicator is closed
        // either way.
        if (listView.isFooterShown() && mCurrentPage > 1) {
            mCurrentPage--;
        }
        listView.onRefreshComplete();
    }

    /**
     * Handles results by type: a MasterListModel fills the master list, and a MyOrderModel is the
     * order fetched after a purchase, which opens the chat.
     */
    @Override
    public void AcdoStuffWithResult(Object ob) {
        listView.onRefreshComplete();
        if (ob instanceof MasterListModel) {
            mMasterListModel = (MasterListModel) ob;
            // The next-page flag is taken from every list response, including the reply to a
            // pull-down.
            isHaveNext = mMasterListModel.getPageInfo().isHasNext();
            if (mMasterListModel.getData() != null) {
                list.addAll(mMasterListModel.getData());
                // The buy button biao2 is shown only while at least one master is listed, and is
                // hidden when the response has no data.
                if (list.size() > 0) {
                    biao2.setVisibility(View.VISIBLE);
                    if (!is) {
                        // 首次加载时默认选中第一个大师
                        is = true;
                        masterid = list.get(0).getUserId();
                        mastername = list.get(0).getUserName();
                        nickName=list.get(0).getNickname();
                    }
                } else {
                    biao2.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            } else {
                biao2.setVisibility(View.GONE);
            }
        } if (ob instanceof MyOrderModel) {
            myOrderModel = (MyOrderModel) ob;
            // The progress dialog opened in onClick is closed here, once the post-purchase order
            // query has answered.
            pd.dismiss();
            if (myOrderModel.getData() == null) {
                ToastUtils.showToast(TuijianMasterToActivity.this, "订单未生成 请重试！");
            } else {
                //1分钟内不能重复购买
                orderList.addAll(myOrderModel.getData());
                // An empty order list after a purchase is reported as a repeat purchase within one
                // minute.
                if (orderList.size() > 0) {
                    information3 = "由于用户过多，大师会尽快给您回复，请耐心等待";
                    information = "闪测问题聊天由2*10句话结束，72小时后自动结束";
                    // Two texts go to the first order's master user name: first the waiting
                    // notice, then the chat rules. Each is added to the local conversation and
                    // then sent; the send callbacks do nothing, so a failed send is not reported.
                    EMConversation conversation3 = EMChatManager.getInstance().getConversation(orderList.get(0).getMasterUserName());
                    EMMessage message3 = EMMessage.createSendMessage(EMMessage.Type.TXT);
                    TextMessageBody txtBody3 = new TextMessageBody(information3);
                    message3.addBody(txtBody3);
                    message3.setReceipt(orderList.get(0).getMasterUserName());
                    conversation3.addMessage(message3);
                    EMChatManager.getInstance().sendMessage(message3, new EMCallBack() {

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });

                    EMConversation conversation = EMChatManager.getInstance().getConversation(orderList.get(0).getMasterUserName());
                    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                    TextMessageBody txtBody = new TextMessageBody(information);
                    message.addBody(txtBody);
                    message.setReceipt(orderList.get(0).getMasterUserName());
                    conversation.addMessage(message);
                    EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                    // This branch is only reached when getData() is non-null, so shu is set to 2
                    // here.
                    if (myOrderModel.getData() != null) {
                        shu = 2;
                    } else {
                        shu = 1;
                    }
                    if (myOrderModel.getData() != null) {
                        // Opens the chat with the first order's master, order number, name, type
                        // and the order itself, then finishAll closes the activities held by the
                        // application.
                        ChatActivity.launch(this, orderList.get(0).getMasterUserName(), orderList.get(0).getOrderNo(),orderList.get(0).getMasterName(), orderList.get(0), shu, "", orderList.get(0).getType(), 0L, true);
                        //跳转到分秒定问题界面之后杀死之前的activity
                        MasterApplication.context().finishAll();
                    }
                } else {
                    ToastUtils.showToast(this, "一分钟之内不能重复购买，请稍后再试！");
                }
            }
        }
    }
    //给被叫大师发送jpush消息
    private void initJpush() {
        // Notifies the master using the master's account name and nickname, the member's nickname
        // and type "2"; the server response is only logged.
        Map<String, String> map = new HashMap<>();
        map.put("masterAccount", mastername + "");
        map.put("masterNikeName",nickName);
        map.put("memberNikeName", MasterApplication.context().getmUser().getNickname());
        map.put("type", "2");
        Log.i("qwe", map.toString());
        OkHttpUtils.post().params(map).url(Urls.APPAY).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                String string = response.body().string();
                Log.i("qwe", "----jpush----" + string);
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.i("tag", "-------wrong------");
            }

            @Override
            public void onResponse(Object response) {

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key is intercepted, the one with repeat count 0: it
        // calls tuiqian and consumes the event, while repeats of a held key go to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            tuiqian();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the member id to the JUJUE endpoint and calls finish only once a response body has
     * been read; if the request fails, onError does nothing and the activity stays open.
     */
    public void tuiqian() {
        Map<String, String> map = new HashMap<>();
        map.put("memberid", MasterApplication.context().getmUser().getUserId() + "");
        OkHttpUtils.post().url(Urls.JUJUE).params(map).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                String json = response.body().string();
                Log.i("QWE", json);
                finish();
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }
}
