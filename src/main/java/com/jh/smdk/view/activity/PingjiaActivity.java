/*
 * Shows a rating panel in the bottom third of the screen where the user picks good, medium or bad.
 * Confirming posts the user id, the rating, and the id and state from the intent. The reply body
 * is stored in obj, and a handler message moves its handling to the handler's thread. There,
 * result 0 shows success, sets result code 101, finishes, and opens AfterPingjiaActivity; anything
 * else shows a failure toast.
 */
package com.jh.smdk.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PingjiaActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.rb_pingjia_nice)
    RadioButton rbPingjiaNice;
    @Bind(R.id.rb_pingjia_zhong)
    RadioButton rbPingjiaZhong;
    @Bind(R.id.rb_pingjia_bad)
    RadioButton rbPingjiaBad;
    @Bind(R.id.rg_pingjia)
    RadioGroup rgPingjia;
    @Bind(R.id.bt_pingjia_ok)
    Button btPingjiaOk;
    /**
     * Starts at 0, the "nice" value, so confirming without touching the group sends 0.
     */
    int evaluate = 0;
    private int mW;
    private int mH;
    Dialog dialog;
    /**
     * id and state come from intent extras and fall back to 0 when absent.
     */
    long id;
    int state;

    @Override
    public void initView() {
        // Screen size is read here because onAttachedToWindow sizes the window from mW and mH.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mW = dm.widthPixels;
        setFinishOnTouchOutside(false);
        mH = dm.heightPixels;
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_pingjia);
        ButterKnife.bind(this);
        id = getIntent().getLongExtra("id", 0);
        state = getIntent().getIntExtra("state", 0);
        rgPingjia.setOnCheckedChangeListener(this);
        btPingjiaOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
                map.put("evaluate", "" + evaluate);
                map.put("id", "" + id);
                map.put("state", "" + state);
                Log.i("qwe", map.toString());
                // The body is read in parseNetworkResponse and left in obj before message 1 is
                // sent. onError and onResponse do nothing, so a failed request gives the user no
                // feedback.
                OkHttpUtils.post().url(Urls.PINGJIANEW).params(map).build().execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Object response) {

                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        obj = response.body().string();
                        handler.sendEmptyMessage(1);
                        return null;
                    }
                });

            }
        });
    }

    String obj;
    /**
     * Created with no looper argument, so it is bound to the thread that builds the activity; the
     * toast, finish and startActivity run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i("qwe", obj);
            // Expects a JSON body with an integer "result". A body without it, or one that is
            // not JSON, counts as a failure. 0 means the rating was accepted.
            Integer result = null;
            try {
                JSONObject json = JSONObject.parseObject(obj);
                result = json == null ? null : json.getInteger("result");
            } catch (RuntimeException e) {
                result = null;
            }
            if (result != null && result == 0) {
                ToastUtils.showToast(PingjiaActivity.this, "评价成功");
                setResult(101);
                finish();
                startActivity(new Intent(PingjiaActivity.this, AfterPingjiaActivity.class));
            } else {
                ToastUtils.showToast(PingjiaActivity.this, "评价失败");

            }

        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View view = this.getWindow().getDecorView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view
                .getLayoutParams();
        // Pins the window to the bottom at full width and one third of the height; for example, a
        // 1080x1920 screen gives a 1080x640 panel.
        lp.gravity = Gravity.BOTTOM;
        lp.width = mW;
        lp.height = mH / 3;
        this.getWindowManager().updateViewLayout(view, lp);
    }

    /**
     * Shows the dialog_after layout in a dialog two thirds of the screen wide. Integer division
     * runs first, so 1000 px gives 333*2 = 666. The width and content are set on the window after
     * show().
     */
    public void showDialog() {

        LinearLayout root = (LinearLayout) LayoutInflater.from(PingjiaActivity.this).inflate(R.layout.dialog_after, null);
        dialog = new AlertDialog.Builder(PingjiaActivity.this).create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = mW / 3 * 2;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(root);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        titleBar.delell();
    }

    @Override
    public void AcdoError(String reqTag, Object errObj) {

    }

    @Override
    public void AcdoStuffWithResult(Object responseObj) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button to the posted rating: nice 0, medium 1, bad 2. Any other id
        // leaves the previous value.
        switch (checkedId) {
            case R.id.rb_pingjia_nice:
                evaluate = 0;
                break;
            case R.id.rb_pingjia_zhong:
                evaluate = 1;
                break;
            case R.id.rb_pingjia_bad:
                evaluate = 2;
                break;
        }
    }
}
