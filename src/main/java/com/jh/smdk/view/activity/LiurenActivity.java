/*
 * Computes and shows a chart for one person. It sends birth data into a JavaScript page that is
 * bundled with the app, and it renders the JSON result in text views. initView reads name, sex and
 * a birth timestamp from the launching intent, then showWebView loads the page. When the page
 * finishes loading, the birth data is passed to the page's liurenPaipan function. The page answers
 * through the "control" interface on a WebView thread. The answer is stored in the shared field
 * object, and handler then moves the work to the UI thread to fill the views. AcdoStuffWithResult
 * can repeat the process with server-side user details.
 */
package com.jh.smdk.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.model.UserDetailsModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class LiurenActivity extends BaseActivity {


    /**
     * Raw JSON string delivered by the page. JsToJava writes it on a WebView thread, and handler
     * reads it on the UI thread after the message is sent.
     */
    String object;

    @Bind(R.id.tv_liuren_name)
    TextView tvLiurenName;
    @Bind(R.id.xingbei)
    TextView xingbei;
    @Bind(R.id.tv_liuren_sex)
    TextView tvLiurenSex;
    @Bind(R.id.tv_liuren_gongli)
    TextView tvLiurenGongli;
    @Bind(R.id.tv_liuren_nongli)
    TextView tvLiurenNongli;
    @Bind(R.id.tv_liuren_ganzhi)
    TextView tvLiurenGanzhi;
    @Bind(R.id.tv_liuren_xunkong)
    TextView tvLiurenXunkong;
    @Bind(R.id.tv_liuren_yuejiang)
    TextView tvLiurenYuejiang;
    @Bind(R.id.tv_liuren_1)
    TextView tvLiuren1;
    @Bind(R.id.tv_liuren_2)
    TextView tvLiuren2;
    @Bind(R.id.wv_liuren)
    WebView mWebView;
    @Bind(R.id.tv_liuren_3)
    TextView tvLiuren3;
    @Bind(R.id.tv_liuren_4)
    TextView tvLiuren4;
    @Bind(R.id.tv_liuren_5)
    TextView tvLiuren5;
    @Bind(R.id.tv_liuren_6)
    TextView tvLiuren6;
    @Bind(R.id.tv_liuren_7)
    TextView tvLiuren7;
    @Bind(R.id.tv_liuren_8)
    TextView tvLiuren8;

    /**
     * Starts as an empty model that getUserDetals passes with its request. It is replaced when the
     * parsed result arrives in AcdoStuffWithResult.
     */
    private UserDetailsModel userDetailsModel;
    private String sex;
    private String day;
    private String name;
    private String birth;
    /**
     * Birth moment in milliseconds since the epoch, read from the "birth" intent extra. It
     * defaults to 0 when the extra is absent.
     */
    long data;

    /**
     * Created on the thread that constructs the activity, so handleMessage runs there (the UI
     * thread) and may touch views. The message contents are ignored. Each getString call parses
     * object again.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tvLiurenName.setText(JSONObject.parseObject(object).getString("name"));
            tvLiurenSex.setText(JSONObject.parseObject(object).getString("sex"));
            // Joins the c* fields with unit characters, for example cyear 1990, cmonth 5, cday 3,
            // chour 8, cfen 10 gives "1990年5月3日 8时10分".
            tvLiurenGongli.setText(JSONObject.parseObject(object).getString("cyear") + "年" +
                    JSONObject.parseObject(object).getString("cmonth") + "月" +
                    JSONObject.parseObject(object).getString("cday") + "日 "+
                    JSONObject.parseObject(object).getString("chour") + "时" +
                    JSONObject.parseObject(object).getString("cfen") + "分");

            tvLiurenNongli.setText(JSONObject.parseObject(object).getString("lyear") + "年" +
                    JSONObject.parseObject(object).getString("lmonth") + "月" +
                    JSONObject.parseObject(object).getString("lday") + "日 " +
                    JSONObject.parseObject(object).getString("lhour") + "时" +
                    JSONObject.parseObject(object).getString("lfen") + "分" );

            tvLiurenGanzhi.setText(JSONObject.parseObject(object).getString("bazi"));
            tvLiurenXunkong.setText(JSONObject.parseObject(object).getString("xunkong"));
            tvLiurenYuejiang.setText(JSONObject.parseObject(object).getString("yuejiang"));

            String sanchuan = JSONObject.parseObject(object).getString("sanchuan");
            String sike = JSONObject.parseObject(object).getString("sike");
            String tiandipangan = JSONObject.parseObject(object).getString("tiandipangan");


            // sanchuan must hold at least three groups separated by exactly three spaces, and each
            // group must have four dash-separated parts. For example, "a-b-c-d   e-f-g-h
            // i-j-k-l" becomes three lines: "a b c d", "e f g h", "i j k l". Fewer parts throw
            // ArrayIndexOutOfBoundsException.
            String[] sanStr = sanchuan.split("   ");

            String[] sanStr1 = sanStr[0].split("-");
            String[] sanStr2 = sanStr[1].split("-");
            String[] sanStr3 = sanStr[2].split("-");
            tvLiuren1.setText(sanStr1[0] + " " + sanStr1[1] + " " + sanStr1[2] + " " + sanStr1[3] + "\n" +
                    sanStr2[0] + " " + sanStr2[1] + " " + sanStr2[2] + " " + sanStr2[3] + "\n" +
                    sanStr3[0] + " " + sanStr3[1] + " " + sanStr3[2] + " " + sanStr3[3]
            );

            // sike must split on "-" into at least three pieces of at least four characters each.
            // The first four characters of each piece are spaced out on their own line. Shorter
            // pieces throw StringIndexOutOfBoundsException.
            String[] siStr = sike.split("-");
            tvLiuren2.setText(siStr[0].substring(0,1) + " " + siStr[0].substring(1,2) + " " + siStr[0].substring(2,3) + " " + siStr[0].substring(3,4) + "\n" +
                    siStr[1].substring(0,1) + " " + siStr[1].substring(1,2) + " " + siStr[1].substring(2,3) + " " + siStr[1].substring(3,4) + "\n" +
                    siStr[2].substring(0,1) + " " + siStr[2].substring(1,2) + " " + siStr[2].substring(2,3) + " " + siStr[2].substring(3,4)
            );

            // tiandipangan needs at least twelve characters. Characters 0–3 go spaced into
            // tvLiuren3, characters 4 to 7 go one each into tvLiuren4 to tvLiuren7, and characters
            // 8–11 go spaced into tvLiuren8.
            tvLiuren3.setText(tiandipangan.substring(0,1) + " " + tiandipangan.substring(1,2) + " " + tiandipangan.substring(2,3) + " " + tiandipangan.substring(3,4));
            tvLiuren4.setText(tiandipangan.substring(4,5));
            tvLiuren5.setText(tiandipangan.substring(5,6));
            tvLiuren6.setText(tiandipangan.substring(6,7));
            tvLiuren7.setText(tiandipangan.substring(7,8));

            tvLiuren8.setText(tiandipangan.substring(8,9) + " " + tiandipangan.substring(9,10) + " " + tiandipangan.substring(10,11) + " " + tiandipangan.substring(11,12));
        }
    };


    @Override
    public void initView() {
        setContentView(R.layout.activity_liuren);
        // Must follow setContentView so the ids exist, and must precede showWebView, which
        // dereferences mWebView.
        ButterKnife.bind(this);
        userDetailsModel = new UserDetailsModel();
        name = getIntent().getStringExtra("name");
        // sex must be non-null by the time the page finishes loading, because onPageFinished calls
        // sex.equals on it.
        sex = getIntent().getStringExtra("sex");
        data = getIntent().getLongExtra("birth",0);

        showWebView();
    }

    /**
     * Sends the request only when a user is logged in, to GETMEMBERDETAIL + "/" + userId. The
     * parsed model comes back through AcdoStuffWithResult.
     */
    public void getUserDetals() {
        if (null != MasterApplication.context().getmUser()) {
            getNetGetData(Urls.GETMEMBERDETAIL + "/" + MasterApplication.context().getmUser().getUserId(), userDetailsModel, new HashMap<String, String>(), true);
        }
    }

    /**
     * Formats in the device's default time zone, so the same timestamp can give a different day or
     * hour on another device. For example, 0 gives "1970-01-01 00:00:00" under UTC.
     */
    public static String stampToDate(long lt) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(lt);
        String res = simpleDateFormat.format(date);
        return res;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showWebView() {
        // The interface is registered before the page loads so that its script can reach "control"
        // when it runs.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        mWebView.addJavascriptInterface(new JsToJava(), "control");
        mWebView.loadUrl("file:///android_asset/js/index.html");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                boolean b;
                // Only the exact string "男" gives true. Any other non-null value gives false.
                if (sex.equals("男")) {
                    b = true;
                } else {
                    b = false;
                }

                // Always derived from the intent timestamp in data. A birth value set in
                // AcdoStuffWithResult is overwritten here.
                birth = stampToDate(data);
                String[] stringArr = birth.split(" ");
                Log.i("qwe", stringArr[0].split("-")[0] + "----" + stringArr[0].split("-")[1] + "--------" + stringArr[0].split("-")[2] + "--------" + stringArr[1].split(":")[0]);

                JSONObject object = new JSONObject();
                // Trace: "1990-05-03 08:30:00" splits into date "1990-05-03" and time "08:30:00",
                // giving nian 1990, yue 5, ri 3, shi 8. The timestamp's minutes are not used; fen
                // is always 10 and miao 0.
                object.put("nian", Integer.parseInt(stringArr[0].split("-")[0]));
                object.put("yue", Integer.parseInt(stringArr[0].split("-")[1]));
                object.put("ri",Integer.parseInt(stringArr[0].split("-")[2]));
                object.put("shi", Integer.parseInt(stringArr[1].split(":")[0]));
                object.put("fen", 10);
                object.put("miao", 0);
                object.put("sex", b);
                object.put("yangli", true);
                object.put("name", name);
                object.put("zhanshi", "");
                object.put("lunyue", false);
                object.put("helpman_mode", -1);

                // The JSON is placed between single quotes inside a javascript: URL, so a single
                // quote in name would end the string literal early.
                String s1 = "javascript:liurenPaipan('" + String.valueOf(object.toString()) + "')";

                // Runs liurenPaipan inside the loaded page. The result arrives through
                // JsToJava.liurenPaipan.
                mWebView.loadUrl(s1);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }
        });


    }

    private class JsToJava {

        /**
         * 排盘结果回调
         */
        @JavascriptInterface
        public void liurenPaipan(String obj) {
            object = obj;

            // The value 1 is not examined. handleMessage always renders whatever object holds when
            // it runs.
            handler.sendEmptyMessage(1);
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        titleBar.showTitle("六壬排盘");
    }

    @Override
    public void AcdoError(String message, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        // Takes name and sex from the server. showWebView then loads the page again, and
        // onPageFinished sends them to the script with the date still taken from data.
        if (ob instanceof UserDetailsModel) {

            userDetailsModel = (UserDetailsModel) ob;
            birth = userDetailsModel.getData().getBirthDate();
            day = userDetailsModel.getData().getBirthTime();
            name = userDetailsModel.getData().getRealname();
            sex = userDetailsModel.getData().getSex();
            showWebView();
        }
    }
}
