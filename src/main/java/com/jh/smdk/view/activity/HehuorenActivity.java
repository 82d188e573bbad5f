/*
 * Shows a summary screen that reloads its figures on each resume. It first fetches the current
 * member's unit record, then uses that record's id to fetch invite, revenue and order counts, and
 * writes them into three text views. The two requests are chained through handler: each network
 * callback stores the raw body in a field and posts a message, and the handler parses it on the
 * thread that created the activity. The second request starts only after the first returns data.
 * id and pencent, taken from the first response, are then passed to the screens that onClick
 * opens.
 */
package com.jh.smdk.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity4Typewriting;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的合伙人
 */
public class HehuorenActivity extends BaseActivity4Typewriting implements View.OnClickListener {
    @Bind(R.id.tv_zongshouyi_num)
    TextView tvZongshouyiNum;
    @Bind(R.id.iv_wenhao_hehuoren)
    ImageView ivWenhaoHehuoren;
    @Bind(R.id.rel_yaoqingpengyou)
    RelativeLayout relYaoqingpengyou;
    @Bind(R.id.rel_zhangdan)
    RelativeLayout relZhangdan;
    @Bind(R.id.rel_erweima)
    RelativeLayout relErweima;
    @Bind(R.id.tv_yaoqing)
    TextView tvYaoqing;
    @Bind(R.id.tv_zongshouyi)
    TextView tvZongshouyi;
    @Bind(R.id.tv_zongshouyi_yuan)
    TextView tvZongshouyiYuan;
    @Bind(R.id.tv_yaoqingpengyou)
    TextView tvYaoqingpengyou;
    @Bind(R.id.tv_yaoqingnum)
    TextView tvYaoqingnum;
    @Bind(R.id.tv_zhangdan)
    TextView tvZhangdan;
    @Bind(R.id.tv_zhangdan_num)
    TextView tvZhangdanNum;
    @Bind(R.id.tv_erweima)
    TextView tvErweima;
    @Bind(R.id.iv_yaoqing)
    ImageView ivYaoqing;
    @Bind(R.id.tv_yaoing_be)
    TextView tvYaoingBe;
    @Bind(R.id.tv_yaoqing_2)
    TextView tvYaoqing2;
    @Bind(R.id.iv_goumai)
    ImageView ivGoumai;
    @Bind(R.id.tv_goumai_be)
    TextView tvGoumaiBe;
    @Bind(R.id.tv_goumai_2)
    TextView tvGoumai2;
    @Bind(R.id.iv_zuodeng)
    ImageView ivZuodeng;
    @Bind(R.id.tv_zuodeng_be)
    TextView tvZuodengBe;
    @Bind(R.id.tv_zuodeng)
    TextView tvZuodeng;
    @Bind(R.id.iv_hehuoren_back)
    ImageView ivHehuorenBack;
    @Bind(R.id.iv_hehuoren_fenxiangzhuan)
    ImageView ivHehuorenFenxiangzhuan;
    /**
     * Unit id from the first response. It stays 0 until message 1 is handled, so a tap before then
     * passes 0 to the next screen.
     */
    private long id;
    /**
     * Percentage read from the same record as the id and passed only to ZhangdanActivity.
     */
    private int pencent;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding searches the content
        // view and throws for any missing id.
        setContentView(R.layout.activity_hehuoren);
        ButterKnife.bind(this);
        // All seven clickable views share this activity as their listener, so onClick tells them
        // apart by view id.
        relErweima.setOnClickListener(this);
        relYaoqingpengyou.setOnClickListener(this);
        relZhangdan.setOnClickListener(this);
        ivWenhaoHehuoren.setOnClickListener(this);
        tvYaoqing.setOnClickListener(this);
        ivHehuorenBack.setOnClickListener(this);
        ivHehuorenFenxiangzhuan.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        titleBar.delell();
    }

    @Override
    public void AcdoError(String url, Object error) {

    }

    @Override
    public void AcdoStuffWithResult(Object result) {

    }

    String unitsJson;
    String partnerJson;

    /**
     * Runs on every return to the screen, so the counts are reloaded each time rather than once in
     * initData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        // The member id comes from the user held by the application, so a user must be logged in
        // when this screen resumes.
        map.put("memberId", "" + MasterApplication.context().getmUser().getUserId());
        OkHttpUtils.get()
                .url(Urls.GETUNITS)
                .params(map)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        // The whole body is read as a string and null is returned, so onResponse
                        // gets nothing to act on; the handler message does the real work.
                        unitsJson = response.body().string();
                        handler.sendEmptyMessage(1);
                        return null;
                    }

                    // Failures are ignored, so the counts keep whatever text they last showed.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    long friend;
    long zong;
    long zhang;
    /**
     * Created without a Looper, the handler runs on the thread that built the activity. That lets
     * case 2 update views even though the bodies arrive in network callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // "data" is itself a JSON string that is parsed again. A missing "data" stops
                    // here, and missing keys read as 0.
                    String units = JSONObject.parseObject(unitsJson).getString("data");
                    if (units == null) {
                        break;
                    }
                    id = JSONObject.parseObject(units).getLongValue("cooperationunitsid");
                    pencent = JSONObject.parseObject(units).getIntValue("cooperationunitspercentage");
                    Map<String, String> map2 = new HashMap<>();
                    // Only the id from the first record is sent. For a record with
                    // cooperationunitsid 12, the request carries cooperationunitsid=12.
                    map2.put("cooperationunitsid", "" + id);
                    Log.i("qwe", "" + id);
                    OkHttpUtils.get()
                            .url(Urls.GETPATERNER)
                            .params(map2)
                            .build()
                            .execute(new com.zhy.http.okhttp.callback.Callback() {
                                @Override
                                public Object parseNetworkResponse(Response response) throws Exception {
                                    // Same pattern as the first request: store the body, then post
                                    // message 2 so that parsing and view updates happen in the
                                    // handler.
                                    partnerJson = response.body().string();
                                    handler.sendEmptyMessage(2);
                                    return null;
                                }

                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(Object response) {

                                }
                            });
                    break;
                case 2:
                    // As in case 1, a missing "data" leaves the three counts unchanged.
                    String ext = JSONObject.parseObject(partnerJson).getString("data");
                    if (ext == null) {
                        break;
                    }
                    friend = JSONObject.parseObject(ext).getLongValue("inviteFriendNum");
                    zong = JSONObject.parseObject(ext).getLongValue("totalRevenue");
                    zhang = JSONObject.parseObject(ext).getLongValue("orderNum");
                    // The longs are shown as plain integers with no formatting. A missing
                    // totalRevenue reads as 0 and displays "0".
                    tvYaoqingnum.setText("" + friend);
                    tvZongshouyiNum.setText("" + zong);
                    tvZhangdanNum.setText("" + zhang);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_wenhao_hehuoren:
                intent = new Intent(HehuorenActivity.this, HehuorenGuizeActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_yaoqingpengyou:
                intent = new Intent(HehuorenActivity.this, InviteFriendActivity.class);
                // The id is sent as a long extra, so the receiving screen must read it as a long.
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.rel_zhangdan:
                intent = new Intent(HehuorenActivity.this, ZhangdanActivity.class);
                intent.putExtra("id", id);
                // pencent is sent as an int extra alongside the id.
                intent.putExtra("pencent", pencent);
                startActivity(intent);
                break;
            case R.id.rel_erweima:
                intent = new Intent(HehuorenActivity.this, EweimaActivity.class);
                intent.putExtra("id", id);
                // The code row and the invite text open the same screen and differ only by the
                // type extra: 1 here, 2 below.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_yaoqing:
                intent = new Intent(HehuorenActivity.this, EweimaActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.iv_hehuoren_back:
                finish();
                break;
            // The share image behaves exactly like tv_yaoqing and opens the same screen with type
            // 2.
            case R.id.iv_hehuoren_fenxiangzhuan:
                intent = new Intent(HehuorenActivity.this, EweimaActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }
}
