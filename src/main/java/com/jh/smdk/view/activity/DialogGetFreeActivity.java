/*
 * Shows a centred, dialog-sized window that offers two ways to ask a question. The first option
 * always opens TiwenActivity. The second option does nothing until a GET to GETUNITS for the
 * current user returns. The handler then reads data.cooperationunitsid and makes the option open
 * EweimaActivity with that id and type 5. Either choice finishes this window, and a touch outside
 * closes it.
 */
package com.jh.smdk.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DialogGetFreeActivity extends BaseActivity {

    @Bind(R.id.tv_mashangtiwen)
    TextView tvMashangtiwen;
    @Bind(R.id.tv_mashangtiwen1)
    TextView tvMashangtiwen1;


    /**
     * Display size in pixels, taken in initView and used by onAttachedToWindow for the window
     * size; both are 0 until measured.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Raw response body, written by the network callback and parsed later by the handler.
     */
    String obj;
    long id;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Assumes the body is a JSON object; data is null when that member is absent.
            String data = JSONObject.parseObject(obj).getString("data");
            // Reads data.cooperationunitsid from the response; a missing data object or field
            // leaves the second option without a click listener.
            JSONObject unit = data == null ? null : JSONObject.parseObject(data);
            Long unitId = unit == null ? null : unit.getLong("cooperationunitsid");
            if (unitId == null) {
                return;
            }
            id = unitId;
            Log.i("qwe", id + "-----id-------");

            tvMashangtiwen1.setOnClickListener(new View.OnClickListener() {

                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onClick(View v) {

                            Log.i("qwe", id + "-----id-------");
                            Intent intent3 = new Intent(DialogGetFreeActivity.this, EweimaActivity.class);
                            intent3.putExtra("id", id);
                            intent3.putExtra("type", 5);
                            startActivity(intent3);
                            finish();
                        }
                    }

            );
        }
    };

    @Override
    public void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        // A touch outside the shrunken window finishes the activity.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_getfree);
        ButterKnife.bind(this);
        tvMashangtiwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DialogGetFreeActivity.this, TiwenActivity.class));
                finish();
            }
        });

        Map<String, String> map2 = new HashMap<String, String>();
        // Sends the current user's id as memberId; this assumes the application holds a user.
        map2.put("memberId", "" + MasterApplication.context().getmUser().getUserId());
        OkHttpUtils.get().url(Urls.GETUNITS).params(map2).build().execute(new Callback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object o) {
            }

            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                obj = response.body().string();
                // Parsing and wiring the click listener are left to the handler; message code 1 is
                // not checked there.
                handler.sendEmptyMessage(1);
                return null;
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View view = getWindow().getDecorView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();

        lp.gravity = Gravity.CENTER;
        // The window is centred, 100 px narrower than the screen and two thirds as tall by integer
        // division; a 1080x1920 screen gives 980 by 1280 (1920 / 3 = 640, times 2).
        lp.width = mWidth - 100;
        lp.height = mHeight / 3 * 2;
        getWindowManager().updateViewLayout(view, lp);

    }

    @Override
    public void initTitleBar() {
        titleBar.delell();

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
}
