/*
 * Shows a one-minute waiting screen while the current user's request is posted to a master, then
 * closes itself. initView reads the request details from the Intent and the user from shared
 * preferences and the application. It starts a countdown that redraws the seconds and cycles a
 * waiting message, and sends the APPAY request. When serviceType is 1 it first fetches the user's
 * free questions, and the handler then posts with the first question's id. The screen finishes
 * when the countdown ends or the button is pressed; request results are only logged.
 */
package com.jh.smdk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.model.Question;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class DaojishiActivity extends BaseActivity {

    TextView tvDaojishi;
    private long time = 60;
    Button btFinish;
    private String typeInfo;
    TextView tvManglu;
    private int type;
    private String introduction, imgUrl;
    private long fileId;
    private int serviceType;
    private long masterid;
    private String mastername;
    private long benefitserviceitem;
    private String nickname;
    private String userId, username, usernick;
    private List<Question> list;
    private long questionid;

    @Override
    public void initView() {
        setContentView(R.layout.timeview);
        Intent intent = getIntent();
        MasterApplication.context().addActivityToCache("daojishi", this);
        tvDaojishi = (TextView) findViewById(R.id.tv_daojishi);

        btFinish = (Button) findViewById(R.id.bt_finish);
        tvManglu = (TextView) findViewById(R.id.tv_manglu);
        // Counts down 60,000 ms in 1,000 ms ticks; integer division turns the remaining
        // milliseconds into whole seconds, so 8,500 ms shows as 8.
        CountDownTimer timer = new CountDownTimer(1 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds below 10 get a leading zero: 59 shows "00 : 59", 7 shows "00 : 07".
                if (millisUntilFinished / 1000 > 9) {
                    tvDaojishi.setText("00 : " + millisUntilFinished / 1000);
                } else {
                    tvDaojishi.setText("00 : 0" + millisUntilFinished / 1000);
                }
                // The number of trailing marks cycles with the remaining seconds modulo 3: 59
                // (remainder 2) gets two, 58 (remainder 1) gets three, 57 (remainder 0) gets one.
                if (millisUntilFinished / 1000 % 3 == 0) {
                    tvManglu.setText("正在通知大师，请稍等。");
                } else if (millisUntilFinished / 1000 % 3 == 2) {
                    tvManglu.setText("正在通知大师，请稍等。。");
                } else {
                    tvManglu.setText("正在通知大师，请稍等。。。");
                }
            }

            @Override
            public void onFinish() {
                finish();//关闭页面
            }
        };
        timer.start();
        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Missing extras fall back to type 1, serviceType 1 and ids of 0, and missing strings are
        // null.
        type = intent.getIntExtra("type", 1);
        introduction = intent.getStringExtra("introduction");
        imgUrl = intent.getStringExtra("imgUrl");
        fileId = intent.getLongExtra("fileId", 0);
        serviceType = intent.getIntExtra("serviceType", 1);
        masterid = intent.getLongExtra("masterid", 0);
        mastername = intent.getStringExtra("mastername");
        benefitserviceitem = intent.getLongExtra("benefitserviceitem", 0);
        nickname = intent.getStringExtra("nickname");
        // userId is "" when nothing is stored; the next two lines assume the application already
        // holds a user object.
        userId = (String) SharedPreferencesUtils.getParam(this, "userId", "");
        username = MasterApplication.context().getmUser().getUserName();
        usernick = MasterApplication.context().getmUser().getNickname();
        // Free questions (serviceType 1) wait for the question list before posting; other types
        // post right away with questionid still at its default of 0.
        if (serviceType == 1) {
            initFreeQuestion();
        } else {
            initJpush();
        }
        // Maps categories 1 to 8 to their labels; any other type leaves typeInfo null.
        switch (type) {
            case 1:
                typeInfo = "感情婚姻";
                break;
            case 2:
                typeInfo = "工作财运";
                break;
            case 3:
                typeInfo = "子女情况";
                break;
            case 4:
                typeInfo = "姓名测试";
                break;
            case 5:
                typeInfo = "性格测试";
                break;
            case 6:
                typeInfo = "手机号码";
                break;
            case 7:
                typeInfo = "健康疾病";
                break;
            case 8:
                typeInfo = "其他类别";
                break;
        }
    }

    /**
     * Runs on the main thread after the free-question list arrives; it takes the first entry as
     * the question to push, and an empty list pushes nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (list.isEmpty()) {
                return;
            }
            // questionid must be set before initJpush runs, because that method reads the field
            // when it builds the request.
            questionid = list.get(0).getId();
            initJpush();
        }
    };

    private void initFreeQuestion() {
        // Starts with an empty list, which the parsed response replaces.
        list = new ArrayList<Question>();
        Map<String, String> map = new HashMap<String, String>();
        // Asks for the first page of at most 10 questions for this user and master.
        map.put("memberid", userId);
        map.put("masterid", "" + masterid);
        map.put("page", "1");
        map.put("limit", "10");
        Log.i("qwe", map.toString());
        OkHttpUtils.post().url(Urls.GETFREEQS).params(map).build().execute(new Callback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object o) {
            }

            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                String jsonSring = response.body().string();
                // Expects a JSON object whose "data" member holds the array of questions.
                String data = JSON.parseObject(jsonSring).getString("data");
                Log.i("qwe", data);
                list = JSON.parseArray(data, Question.class);
                Log.i("qwe", list.size() + "----");
                // The result is handed to the handler, which was built with the activity, instead
                // of being used here; the message code 1 is not checked there.
                handler.sendEmptyMessage(1);
                return null;
            }
        });
    }

    /**
     * Only logs the outcome: code 0 is success, 6002 is a timeout, and other codes are ignored.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    TLog.log("Set tag and alias success");
                    break;
                case 6002:
                    TLog.log("Failed to set alias and tags due to timeout. Try again after 60s.");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Every value is turned into a string with "" +, so a null mastername is sent as "null" and an
     * unset questionid as "0".
     */
    private void initJpush() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("masterAccount", "" + mastername);//大师用户账号
        map.put("memberid", "" + userId);//用户id
        map.put("archivesid", "" + fileId);// 档案id
        map.put("questionid", "" + questionid);//问题id
        map.put("benefitserviceitem", "" + benefitserviceitem);//优惠项目id
        map.put("type", "" + serviceType);//服务的类型(1：免费提问)
        // type2 is always sent as 1, whatever the service type is.
        map.put("type2", "1");
        OkHttpUtils.post().params(map).url(Urls.APPAY).build().execute(new Callback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.i("tag", "-------wrong------");
            }

            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                Log.i("tag", "-------------");
                return null;
            }

            @Override
            public void onResponse(Object o) {
            }
        });
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
