/*
 * Lays out a chart computed by a script page from one person's birth data. initView binds the
 * views and reads name, sex and a birth timestamp from the Intent. showWebView then loads a local
 * asset page with a Java bridge named control. When the page finishes loading, the client builds a
 * JSON request and calls the page function qimenPaipan. The bridge method JsToJava.qimenPaipan
 * receives a JSON string, keeps it in object and hands off to the main-thread handler, which fills
 * every view. AcdoStuffWithResult is a second entry that takes name and sex from a member-detail
 * reply and reloads the page.
 */
package com.jh.smdk.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

public class QimenActivity extends BaseActivity {
    /**
     * Assigned by QimenActivity$$ViewBinder during ButterKnife.bind in initView. They are
     * package-private so that binder can write them, and they are null before that call.
     */
    @Bind(R.id.tv_qimen_name)
    TextView tvQimenName;
    @Bind(R.id.xingbei)
    TextView xingbei;
    @Bind(R.id.tv_qimen_sex)
    TextView tvQimenSex;
    @Bind(R.id.tv_qimen_gongli)
    TextView tvQimenGongli;
    @Bind(R.id.tv_qimen_nongli)
    TextView tvQimenNongli;
    @Bind(R.id.tv_qimen_ganzhi)
    TextView tvQimenGanzhi;
    @Bind(R.id.tv_qimen_xunkong)
    TextView tvQimenXunkong;
    @Bind(R.id.tv_qimen_jieqi)
    TextView tvQimenJieqi;
    @Bind(R.id.tv_qimen_zhifu)
    TextView tvQimenZhifu;
    @Bind(R.id.zhishi)
    TextView zhishi;
    @Bind(R.id.tv_qimen_zhishi)
    TextView tvQimenZhishi;
    @Bind(R.id.tv_qimen_12)
    TextView tvQimen12;
    @Bind(R.id.tv_qimen_1)
    TextView tvQimen1;
    @Bind(R.id.tv_qimen_2)
    TextView tvQimen2;
    @Bind(R.id.tv_qimen_11)
    TextView tvQimen11;
    @Bind(R.id.tv_qimen_10)
    TextView tvQimen10;
    @Bind(R.id.tv_qimen_9)
    TextView tvQimen9;
    @Bind(R.id.tv_qimen_3)
    TextView tvQimen3;
    @Bind(R.id.tv_qimen_4)
    TextView tvQimen4;
    @Bind(R.id.tv_qimen_5)
    TextView tvQimen5;
    @Bind(R.id.tv_qimen_li_1)
    TextView tvQimenLi1;
    @Bind(R.id.tv_qimen_li_2)
    TextView tvQimenLi2;
    @Bind(R.id.tv_qimen_li_3)
    TextView tvQimenLi3;
    @Bind(R.id.tv_qimen_li_4)
    TextView tvQimenLi4;
    @Bind(R.id.tv_qimen_li_5)
    TextView tvQimenLi5;
    @Bind(R.id.tv_qimen_li_6)
    TextView tvQimenLi6;
    @Bind(R.id.tv_qimen_li_7)
    TextView tvQimenLi7;
    @Bind(R.id.tv_qimen_li_8)
    TextView tvQimenLi8;
    @Bind(R.id.tv_qimen_li_9)
    TextView tvQimenLi9;
    @Bind(R.id.tv_qimen_8)
    TextView tvQimen8;
    @Bind(R.id.tv_qimen_7)
    TextView tvQimen7;
    @Bind(R.id.tv_qimen_6)
    TextView tvQimen6;
    @Bind(R.id.wv_qimen)
    WebView mWebView;

    /**
     * An empty instance handed to getNetGetData. AcdoStuffWithResult swaps in the UserDetailsModel
     * it receives.
     */
    private UserDetailsModel userDetailsModel;
    private String name;
    private String sex;
    /**
     * Holds a "yyyy-MM-dd HH:mm:ss" string once onPageFinished runs. That overwrites any value
     * AcdoStuffWithResult stored here.
     */
    private String birth;
    /**
     * Birth time in milliseconds since the epoch, taken from the Intent extra "birth". It is 0
     * when the extra is absent.
     */
    long data;
    private String day;
    /**
     * The last JSON string passed from the page. It is written on the bridge thread and read by
     * handler, which uses whatever value is current when it runs.
     */
    private String object;
    @Override
    public void initData() {


    }

    /**
     * Order matters here: the layout must be set and bound before showWebView touches mWebView.
     * name and sex are read without defaults, so they are null when the Intent lacks those extras.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_qimen);
        ButterKnife.bind(this);
        userDetailsModel = new UserDetailsModel();
        name = getIntent().getStringExtra("name");
        sex = getIntent().getStringExtra("sex");
        data = getIntent().getLongExtra("birth",0);
        showWebView();

    }

    /**
     * Requests member details by appending the logged-in user's id to the member-detail URL, with
     * an empty parameter map. It does nothing when no user is set.
     */
    public void getUserDetals() {
        if (MasterApplication.context().getmUser() != null) {
            getNetGetData(Urls.GETMEMBERDETAIL+"/"+MasterApplication.context().getmUser().getUserId(), userDetailsModel, new HashMap<>(), true);
        }
    }

    @Override
    public void initTitleBar() {
        titleBar.showTitle("奇门排盘");
    }

    @Override
    public void AcdoError(String error, Object ob) {

    }

    /**
     * Only a UserDetailsModel result is handled. It replaces name and sex and stores the birth
     * date and time strings. It then calls showWebView, so the page reloads and onPageFinished
     * sends a new request with the new name and sex. The birth fields of that request still come
     * from data.
     */
    @Override
    public void AcdoStuffWithResult(Object ob) {
        if (ob instanceof UserDetailsModel) {
            userDetailsModel = (UserDetailsModel) ob;
            birth = userDetailsModel.getData().getBirthDate();
            day = userDetailsModel.getData().getBirthTime();
            name = userDetailsModel.getData().getRealname();
            sex = userDetailsModel.getData().getSex();
            showWebView();
        }
    }

    /**
     * Formats a millisecond timestamp in the device's default time zone. onPageFinished depends on
     * this exact shape when it splits on the space, on "-" and on ":". A new formatter is made on
     * every call, so no formatter state is shared between calls.
     */
    public static String stampToDate(long lt) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(lt);
        String res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Each call enables JavaScript, adds the bridge, reloads the asset page and installs a fresh
     * client. As a result, onPageFinished fires again and a new request is sent after every call.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void showWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Exposes a new JsToJava to page script as window.control. Only its @JavascriptInterface
        // method can be called from the page.
        mWebView.addJavascriptInterface(new JsToJava(), "control");
        mWebView.loadUrl("file:///android_asset/js/index.html");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            // The request is built only after the page has loaded, because qimenPaipan must be
            // defined before the javascript: URL below can call it. Any sex value other than
            // exactly 男 counts as not male.
            @Override
            public void onPageFinished(WebView view, String url) {
                boolean male ;
                if(sex.equals("男")){
                    male=true;
                }else{
                    male=false;
                }

                // Example: if stampToDate gives "1990-05-17 08:30:00", birthArr is ["1990-05-17",
                // "08:30:00"]. The puts below then send nian 1990, yue 5, ri 17 and shi 8, and the
                // timestamp's minutes and seconds are dropped.
                birth = stampToDate(data);
                String [] birthArr = birth.split(" ");
                Log.i("qwe",birthArr[0].split("-")[0]+"----"+birthArr[0].split("-")[1]+"--------"+birthArr[0].split("-")[2]+"--------"+birthArr[1].split(":")[0]);
                JSONObject object = new JSONObject();
                object.put("nian", Integer.parseInt(birthArr[0].split("-")[0]));
                object.put("yue", Integer.parseInt(birthArr[0].split("-")[1]));
                object.put("ri", Integer.parseInt(birthArr[0].split("-")[2]));
                object.put("shi", Integer.parseInt(birthArr[1].split(":")[0]));
                // fen, miao, yangli, zhanshi and lunyue are fixed, so only the date, hour, sex and
                // name change from one request to the next.
                object.put("fen", 10);
                object.put("miao", 0);
                object.put("sex", male);
                object.put("yangli", true);
                object.put("name", name);
                object.put("zhanshi", "");
                object.put("lunyue", false);
                String script = "javascript:qimenPaipan('"+object.toString()+"')";
                mWebView.loadUrl(script);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    private String zhu;
    private String fuXing;
    private String peng;
    private String ren;
    private String qin;
    private String rui;
    private String ying;
    private String xin;
    private String chong;
    private String bai;
    private String di;
    private String fu;
    private String he;
    private String she;
    private String tian;
    private String xuan;
    private String yin;

    /**
     * WebView calls bridge methods on a background thread of its own, not on the main thread. So
     * qimenPaipan only stores the string and posts message 1, leaving all view work to handler.
     */
    private class JsToJava {
        @JavascriptInterface
        public void qimenPaipan(String ob) {
            object = ob;
            handler.sendEmptyMessage(1);
        }
    }

    // Fills the chart views from the JSON the page script passed back
    private Handler handler = new Handler() {
        // msg.what is not checked, so any message triggers a full refill. Every read parses object
        // again. A key missing from the JSON makes getString return null, which string
        // concatenation shows as the text "null".
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tvQimenName.setText(JSONObject.parseObject(object).getString("name"));
            tvQimenSex.setText(JSONObject.parseObject(object).getString("sex"));
            // Example: cyear 1990, cmonth 5, cday 17, chour 8 and cfen 10 give "1990年5月17日 8时10分".
            tvQimenGongli.setText(JSONObject.parseObject(object).getString("cyear")+"年"+JSONObject.parseObject(object).getString("cmonth")+"月"+JSONObject.parseObject(object).getString("cday")+"日 "+JSONObject.parseObject(object).getString("chour")+"时"+JSONObject.parseObject(object).getString("cfen")+"分");
            tvQimenNongli.setText(JSONObject.parseObject(object).getString("lyear")+"年"+JSONObject.parseObject(object).getString("lmonth")+"月"+JSONObject.parseObject(object).getString("lday")+"日 "+JSONObject.parseObject(object).getString("lhour")+"时"+JSONObject.parseObject(object).getString("lfen")+"分");
            tvQimenGanzhi.setText(JSONObject.parseObject(object).getString("bazi"));
            tvQimenXunkong.setText(JSONObject.parseObject(object).getString("xunkong"));
            tvQimenJieqi.setText(JSONObject.parseObject(object).getString("jieqi")+"\n"+JSONObject.parseObject(object).getString("zhongyuan")+"  "+JSONObject.parseObject(object).getString("dunjushu"));
            tvQimenZhifu.setText(JSONObject.parseObject(object).getString("zhifu"));
            tvQimenZhishi.setText(JSONObject.parseObject(object).getString("zhishi"));
            // Both strings need at least 12 characters, or a StringIndexOutOfBoundsException ends
            // the refill. Character i of each string is paired into one view. Indices 0 to 5 go to
            // tvQimen7 through tvQimen12, and 6 to 11 go to tvQimen1 through tvQimen6. Six of
            // these views put a newline between the two characters.
            String Tiandipangan1 = JSONObject.parseObject(object).getString("tiandipangan");
            String Tiandipanjiang1 = JSONObject.parseObject(object).getString("tiandipanjiang");
            tvQimen7.setText(Tiandipangan1.substring(0,1)+Tiandipanjiang1.substring(0,1));
            SpannableStringBuilder s7 = new SpannableStringBuilder(tvQimen7.getText().toString());
            tvQimen8.setText(Tiandipangan1.substring(1,2)+Tiandipanjiang1.substring(1,2));
            SpannableStringBuilder s8 = new SpannableStringBuilder(tvQimen8.getText().toString());
            tvQimen9.setText(Tiandipangan1.substring(2,3)+"\n"+Tiandipanjiang1.substring(2,3));
            SpannableStringBuilder s9 = new SpannableStringBuilder(tvQimen9.getText().toString());
            tvQimen10.setText(Tiandipangan1.substring(3,4)+"\n"+Tiandipanjiang1.substring(3,4));
            SpannableStringBuilder s10 = new SpannableStringBuilder(tvQimen10.getText().toString());
            tvQimen11.setText(Tiandipangan1.substring(4,5)+"\n"+Tiandipanjiang1.substring(4,5));
            SpannableStringBuilder s11 = new SpannableStringBuilder(tvQimen11.getText().toString());
            tvQimen12.setText(Tiandipangan1.substring(5,6)+Tiandipanjiang1.substring(5,6));
            SpannableStringBuilder s12 = new SpannableStringBuilder(tvQimen12.getText().toString());
            tvQimen1.setText(Tiandipangan1.substring(6,7)+Tiandipanjiang1.substring(6,7));
            SpannableStringBuilder s1 = new SpannableStringBuilder(tvQimen1.getText().toString());
            tvQimen2.setText(Tiandipangan1.substring(7,8)+Tiandipanjiang1.substring(7,8));
            SpannableStringBuilder s2 = new SpannableStringBuilder(tvQimen2.getText().toString());
            tvQimen3.setText(Tiandipangan1.substring(8,9)+"\n"+Tiandipanjiang1.substring(8,9));
            SpannableStringBuilder s3 = new SpannableStringBuilder(tvQimen3.getText().toString());
            tvQimen4.setText(Tiandipangan1.substring(9,10)+"\n"+Tiandipanjiang1.substring(9,10));
            SpannableStringBuilder s4 = new SpannableStringBuilder(tvQimen4.getText().toString());
            tvQimen5.setText(Tiandipangan1.substring(10,11)+"\n"+Tiandipanjiang1.substring(10,11));
            SpannableStringBuilder s5 = new SpannableStringBuilder(tvQimen5.getText().toString());
            tvQimen6.setText(Tiandipangan1.substring(11,12)+Tiandipanjiang1.substring(11,12));
            SpannableStringBuilder s6 = new SpannableStringBuilder(tvQimen6.getText().toString());
            // One red span covers the second character of each pair. That is index 1 in views
            // without a newline and index 2 in views with one. For example, "甲\n乙" is coloured at
            // 2..3, which is 乙.
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            s7.setSpan(redSpan, 1,2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s8.setSpan(redSpan, 1,2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s9.setSpan(redSpan, 2,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s10.setSpan(redSpan, 2,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s11.setSpan(redSpan, 2,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s12.setSpan(redSpan, 1,2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s1.setSpan(redSpan, 1,2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s2.setSpan(redSpan, 1,2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s3.setSpan(redSpan, 2,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s4.setSpan(redSpan, 2,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s5.setSpan(redSpan, 2,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s6.setSpan(redSpan, 1,2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvQimen7.setText(s7);
            tvQimen8.setText(s8);
            tvQimen9.setText(s9);
            tvQimen10.setText(s10);
            tvQimen11.setText(s11);
            tvQimen12.setText(s12);
            tvQimen1.setText(s1);
            tvQimen2.setText(s2);
            tvQimen3.setText(s3);
            tvQimen4.setText(s4);
            tvQimen5.setText(s5);
            tvQimen6.setText(s6);
            // Each value is split on "-" into one entry per inner cell. All five arrays need at
            // least 9 entries, because index 8 is read below; fewer raise
            // ArrayIndexOutOfBoundsException. The local tian and di arrays shadow the fields of
            // the same names, so those fields are left as they were.
            String[] shen = JSONObject.parseObject(object).getString("shen").split("-");
            String[] xing = JSONObject.parseObject(object).getString("xing").split("-");
            String[] tian = JSONObject.parseObject(object).getString("tian").split("-");
            String[] men = JSONObject.parseObject(object).getString("men").split("-");
            String[] di = JSONObject.parseObject(object).getString("di").split("-");
            // Widens a one-character shen entry to its two-character form; for example, 蛇 becomes
            // 腾蛇. Any other value is left as it is.
            for (int i = 0; i < shen.length; i++) {
                if(shen[i].equals("天")){
                    shen[i]="九天";
                }
                if(shen[i].equals("白")){
                    shen[i]="白虎";
                }
                if(shen[i].equals("蛇")){
                    shen[i]="腾蛇";
                }
                if(shen[i].equals("阴")){
                    shen[i]="太阴";
                }
                if(shen[i].equals("地")){
                    shen[i]="九地";
                }
                if(shen[i].equals("玄")){
                    shen[i]="玄武";
                }
                if(shen[i].equals("符")){
                    shen[i]="直符";
                }
                if(shen[i].equals("合")){
                    shen[i]="六合";
                }
            }
            // This loop sets only the matching string fields. The xing entries themselves stay
            // single characters, and the cell text below adds the 天 prefix itself.
            for (int i = 0; i < xing.length; i++) {
                if(xing[i].equals("柱")){
                    zhu="天柱";
                }
                if(xing[i].equals("辅")){
                    fuXing="天辅";
                }
                if(xing[i].equals("蓬")){
                    peng="天蓬";
                }
                if(xing[i].equals("任")){
                    ren="天任";
                }
                if(xing[i].equals("禽")){
                    qin="天禽";
                }
                if(xing[i].equals("芮")){
                    rui="天芮";
                }
                if(xing[i].equals("英")){
                    ying="天英";
                }
                if(xing[i].equals("心")){
                    xin="天心";
                }
                if(xing[i].equals("冲")){
                    chong="天冲";
                }
            }
            // Entry i goes to a fixed cell: 0 to Li8, 1 to Li3, 2 to Li4, 3 to Li1, 4 to Li5, 5 to
            // Li9, 6 to Li6, 7 to Li7 and 8 to Li2. Example: shen 腾蛇, xing 蓬, tian 丙, men 开 and di
            // 戊 give "腾蛇      \n天蓬   丙\n开门   戊".
            tvQimenLi8.setText(shen[0]+"      \n天"+xing[0]+"   "+tian[0]+"\n"+men[0]+"门   "+di[0]);
            tvQimenLi3.setText(shen[1]+"      \n天"+xing[1]+"   "+tian[1]+"\n"+men[1]+"门   "+di[1]);
            tvQimenLi4.setText(shen[2]+"      \n天"+xing[2]+"   "+tian[2]+"\n"+men[2]+"门   "+di[2]);
            tvQimenLi1.setText(shen[3]+"      \n天"+xing[3]+"   "+tian[3]+"\n"+men[3]+"门   "+di[3]);
            // Entry 4 leaves out the xing and tian values and the 门 suffix, so a blank line sits
            // between shen and men.
            tvQimenLi5.setText(shen[4]+"      \n\n"+men[4]+"     "+di[4]);
            tvQimenLi9.setText(shen[5]+"      \n天"+xing[5]+"   "+tian[5]+"\n"+men[5]+"门   "+di[5]);
            tvQimenLi6.setText(shen[6]+"      \n天"+xing[6]+"   "+tian[6]+"\n"+men[6]+"门   "+di[6]);
            tvQimenLi7.setText(shen[7]+"      \n天"+xing[7]+"   "+tian[7]+"\n"+men[7]+"门   "+di[7]);
            tvQimenLi2.setText(shen[8]+"      \n天"+xing[8]+"   "+tian[8]+"\n"+men[8]+"门   "+di[8]);
        }
    };

}
