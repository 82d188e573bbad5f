/*
 * Shows a centred dialog with the master's answer, chosen by the "status" value in the "extraJson"
 * intent extra. With status "2" the button starts a chain of requests. For type "1" it loads the
 * user's archives and free questions in parallel, then the open service order, sends two text
 * messages to the master through EMChatManager and opens ChatActivity. For any other type it loads
 * the order and opens the chat directly. Any other status shows a busy state whose button only
 * closes the dialog. Network callbacks post what-codes to the handler, which holds the shared
 * state (loaded, name, sex, birth, qs, myOrderModel) and calls finish() after each message it
 * handles.
 */
package com.jh.smdk.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.jh.smdk.R;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.model.FileListModle;
import com.jh.smdk.model.MyOrderModel;
import com.jh.smdk.model.Question;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大师回复结果提示框
 */
public class DialogUserActivity extends Activity {

    /**
     * Screen size in pixels, read in onCreate and used by onAttachedToWindow to size the window.
     */
    private int mWidth;
    private int mHeight;
    @Bind(R.id.iv_dialog_user)
    ImageView ivDialogUser;
    @Bind(R.id.bt_dialoguser)
    Button btDialoguser;
    /**
     * type, masterId, id, qsid and flag are read from the "type", "masterid", "archivesid",
     * "questionid" and "status" keys of extraJson.
     */
    private String type;
    private String extraJson;
    private String masterId;
    private String id;
    private String qsid;
    private String qs;
    private String flag;
    private String name;
    private String sex;
    private String birth;
    private String information;
    private String information2;
    private String userId;
    /**
     * Archives returned by Urls.GETFILE; the handler matches one of them against id to fill name,
     * sex and birth.
     */
    private List<FileListModle> fileLIst;
    /**
     * Free questions returned by Urls.GETFREEQS; only the first entry is read, for its
     * introduction and its type.
     */
    private List<Question> list;
    private MyOrderModel myOrderModel;
    private List<MyOrderModel.Order> orderModelList;
    /**
     * Set to 2 when the order has data and 1 otherwise, only in the type "1" branch. For other
     * types it keeps its default 0 when passed to ChatActivity.
     */
    private int shu;
    private long benefitserviceitem;
    /**
     * Counts the archive and question responses for type "1"; whichever of messages 1 and 3
     * arrives second brings it to 2.
     */
    private int loaded;
    /**
     * Handler is built with the no-arg constructor, so it runs on the main thread; the network
     * callbacks post here with what-codes 1 (archives loaded), 3 (free questions loaded) and 2
     * (order loaded). For type "1" the order is asked for once 1 and 3 are both in.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    if (type.equals("1")){
                        for (int i = 0;i<fileLIst.size();i++){
                            // Compares each archive id with archivesid parsed as a long; for
                            // example "15" matches the archive whose getId() is 15. If several
                            // match, the last one wins.
                            if (fileLIst.get(i).getId()==Long.parseLong(id)){
                                name = fileLIst.get(i).getUsername();
                                // Sex code 1 gives "女" (female); any other value gives "男" (male).
                                if (fileLIst.get(i).getSex() == 1){
                                    sex = "女";
                                }else {
                                    sex = "男";
                                }
                                birth = fileLIst.get(i).getSbirthday();
                            }
                        }
                        if (++loaded == 2) {
                            getServiceOrder();
                        }
                    }
                    break;
                case 3:
                    // Only the first question's introduction is used; no question sends no message 3,
                    // so the order is not asked for.
                    qs = list.get(0).getIntroduction()+" ";
                    if (++loaded == 2) {
                        getServiceOrder();
                    }
                    break;
                // Case 2 reads name, sex, birth and qs, which messages 1 and 3 set before the order
                // is asked for.
                case 2:
                    if (type.equals("1")){
                        if (myOrderModel.getData() != null){
                            shu=2;
                        }else {
                            shu=1;
                        }
                        Log.i("qwe",shu+"==========");
                        // Example text: "姓名：<name> , 性别：女 , 出生日期：<birth> , 问题：<introduction> ",
                        // where qs already carries a trailing space.
                        information = "姓名："+name+" , 性别："+sex+" , 出生日期："+birth+" , 问题："+qs;
                        information2 = "免费问题聊天由2*10句话结束，72小时后自动结束";
                        // The conversation is keyed by the master user name of the first order.
                        // The message is added to that conversation before it is sent, and the
                        // send callbacks have empty bodies, so no send result affects what
                        // follows.
                        EMConversation conversation = EMChatManager.getInstance().getConversation(myOrderModel.getData().get(0).getMasterUserName());
                        // 创建一条文本消息
                        EMMessage message = EMMessage
                                .createSendMessage(EMMessage.Type.TXT);
                        TextMessageBody txtBody = new TextMessageBody(information);
                        message.addBody(txtBody);
                        message.setReceipt(myOrderModel.getData().get(0).getMasterUserName());
                        conversation.addMessage(message);
                        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                            }

                            @Override
                            public void onError(int code, String error) {
                            }
                        });

                        // The second, fixed notice goes to the same master and is added after the
                        // first, so it follows it in the conversation.
                        EMConversation conversation2 = EMChatManager.getInstance().getConversation(myOrderModel.getData().get(0).getMasterUserName());
                        // 创建一条文本消息
                        EMMessage message2 = EMMessage
                                .createSendMessage(EMMessage.Type.TXT);
                        TextMessageBody txtBody2 = new TextMessageBody(information2);
                        message2.addBody(txtBody2);
                        message2.setReceipt(myOrderModel.getData().get(0).getMasterUserName());
                        conversation2.addMessage(message2);
                        EMChatManager.getInstance().sendMessage(message2, new EMCallBack() {

                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                            }

                            @Override
                            public void onError(int code, String error) {
                            }
                        });
                        if (myOrderModel.getData() != null){
                            // Opens the chat with the first order's master user name, order
                            // number, master name and order object, plus shu, type, the first
                            // question's type and benefitserviceitem.
                            ChatActivity.launch(DialogUserActivity.this,myOrderModel.getData().get(0).getMasterUserName(),myOrderModel.getData().get(0).getOrderNo(),myOrderModel.getData().get(0).getMasterName(),myOrderModel.getData().get(0),shu,type+"",list.get(0).getType(),benefitserviceitem,true);
                        }
                    }else {
                        if (myOrderModel.getData() != null){
                            // Without the question list this path passes 0 as the question type.
                            ChatActivity.launch(DialogUserActivity.this,myOrderModel.getData().get(0).getMasterUserName(),myOrderModel.getData().get(0).getOrderNo(),myOrderModel.getData().get(0).getMasterName(),myOrderModel.getData().get(0),shu,type+"",0,benefitserviceitem,true);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Runs after every message, including 1 and 3, so the dialog closes as soon as the
            // first response is handled.
            finish();
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setFinishOnTouchOutside(false);
        View view = getWindow().getDecorView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        lp.width = mWidth - 50;
        lp.height = mHeight / 4; // 高度设置为屏幕的1/4
        getWindowManager().updateViewLayout(view, lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_dialoguser);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * userId comes from shared preferences and defaults to "". Each extraJson key is read with
     * getString, which throws when a key is missing; after a JSONException, the fields not yet
     * read stay null.
     */
    private void initView() {
        userId = (String)SharedPreferencesUtils.getParam(this,"userId","");
        extraJson = getIntent().getStringExtra("extraJson");
        Log.i("qwe",extraJson);
        try {
            JSONObject json = new JSONObject(extraJson);
            masterId = json.getString("masterid");
            id = json.getString("archivesid");
            qsid = json.getString("questionid");
            type = json.getString("type");
            flag = json.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("qwe",masterId+"---"+id+"---"+qsid+"---"+type+"---"+flag);
        // Status "2" shows the accept image and the "master agreed" button. Any other status shows
        // the busy image and text.
        if (flag.equals("2")){
            ivDialogUser.setBackgroundResource(R.drawable.user_jieshou);
            btDialoguser.setBackgroundResource(R.drawable.tongyi);
            btDialoguser.setText("大师已同意点击进入聊天室");
            btDialoguser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // destroyActivity is called with the key "daojishi" only when the user taps,
                    // before any request is sent.
                    MasterApplication.context().destroyActivity("daojishi");
                    // getData's two requests run in parallel; the handler asks for the order once
                    // both have answered.
                    if (type.equals("1")){
                        loaded = 0;
                        getData();
                    } else {
                        getServiceOrder();
                    }
                }
            });
        }else {
            ivDialogUser.setBackgroundResource(R.drawable.user_jujue);
            btDialoguser.setText("大师正在忙碌，请返回重新选择大师");
            btDialoguser.setBackgroundResource(R.drawable.manglu);
            // In the busy branch the same destroyActivity call happens at once, not on tap.
            MasterApplication.context().destroyActivity("daojishi");
            btDialoguser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   finish();
                }
            });
        }
    }

    /**
     * Both lists are reset, then two independent requests are sent. One is a GET for the first 20
     * archives of this member; the other is a POST for the first 20 free questions of this member
     * with this master.
     */
    public void getData(){
        fileLIst = new ArrayList<>();
        list = new ArrayList<>();
        Map<String,String> map2 = new HashMap<>();
        map2.put("memberid",""+userId);
        map2.put("page","1");
        map2.put("limit","20");
        OkHttpUtils.get().url(Urls.GETFILE).params(map2).build().execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                String jsonString = response.body().string();
                // Both responses keep their payload under "data", which fastjson turns into the
                // typed list.
                String data = JSON.parseObject(jsonString).getString("data");
                fileLIst = JSON.parseArray(data, FileListModle.class);
                // A null archive list sends no message 1. The error callbacks are empty too, so in
                // either case loaded never reaches 2 and the order is not requested.
                if (fileLIst != null) {
                    handler.sendEmptyMessage(1);
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object o) {

            }
        });
        Map<String,String> map = new HashMap<>();
        map.put("memberid",""+userId);
        map.put("masterid",""+masterId);
        map.put("page","1");
        map.put("limit","20");
        OkHttpUtils.post().url(Urls.GETFREEQS).params(map).build().execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                String jsonString = response.body().string();
                String data = JSON.parseObject(jsonString).getString("data");
                list = JSON.parseArray(data,Question.class);
                if (list != null && !list.isEmpty()) {
                    handler.sendEmptyMessage(3);
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object o) {

            }
        });
    }

    /*
	 * 查询服务订单 Http Method：Post
	 * memberId  用户编号
	 * masterId  大师编号
	 * status  订单状态
	 *	page
	 *	limit 返回记录数
	 */
    private void getServiceOrder() {
        // POSTs memberId, masterId, status "0", page 1 and limit 10. These keys are camelCase,
        // unlike the lowercase ones in getData.
        myOrderModel = new MyOrderModel();
        Map<String,String> map = new HashMap<>();
        map.put("memberId",userId);
        map.put("masterId",masterId);
        map.put("status","0");
        map.put("page","1");
        map.put("limit","10");
        Log.i("qwe",map.toString());
        OkHttpUtils.post().url(Urls.GETTSERVICEORDERS).params(map).build().execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                String jsonString = response.body().string();
                Log.i("qwe",jsonString);
                Gson gson = new Gson();
                // The fresh instance from above only supplies the class for Gson and is replaced
                // by the parsed model.
                myOrderModel = gson.fromJson(jsonString,myOrderModel.getClass());
                // Message 2 is sent only when the order list is non-null; otherwise a toast asks
                // the user to buy again and the dialog stays open.
                if (myOrderModel.getData() != null){
                    handler.sendEmptyMessage(2);
                }else {
                    // This runs on a background thread without a Looper, so the toast is shown on
                    // the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(DialogUserActivity.this,"订单未生成，请重新购买",1).show();
                        }
                    });
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                // A failed request only logs, sends no message, and leaves the dialog open.
                Log.i("qwe","wrong");

            }

            @Override
            public void onResponse(Object o) {

            }
        });
    }
}
