/*
 * Shows a bazi chart for a birth date passed in the intent, by running a calculation script in a
 * local WebView page and filling the screen from its result. initView binds the views, reads name,
 * sex and birth from the intent, and loads the asset page. When the page finishes loading, the
 * WebViewClient builds a JSON request from the birth string and calls the page's baziPaipan
 * function. The page hands back JSON text through the JsToJava bridge, which stores it in object
 * and posts a message. The Handler then parses that text on the main thread into the text fields
 * and the two RecyclerView lists.
 */
package com.jh.smdk.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jh.smdk.R;
import com.jh.smdk.adapter.DayunAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.model.UserDetailsModel;
import com.jh.smdk.view.widget.DividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 八字排盘
 */
public class BaziActivity extends BaseActivity {

    @Bind(R.id.tv_bazi_name)
    TextView tvBaziName;
    @Bind(R.id.xingbei)
    TextView xingbei;
    @Bind(R.id.tv_bazi_sex)
    TextView tvBaziSex;
    @Bind(R.id.tv_bazi_gongli)
    TextView tvBaziGongli;
    @Bind(R.id.tv_bazi_nongli)
    TextView tvBaziNongli;
    @Bind(R.id.tv_bazi_jieqi)
    TextView tvBaziJieqi;
    @Bind(R.id.tv_bazi_minggong)
    TextView tvBaziMinggong;
    @Bind(R.id.tv_bazi_taiyuan)
    TextView tvBaziTaiyuan;
    @Bind(R.id.tv_bazi_rikong)
    TextView tvBaziRikong;
    @Bind(R.id.tv_bazi_shishen_nian)
    TextView tvBaziShishenNian;
    @Bind(R.id.tv_bazi_shishen_yue)
    TextView tvBaziShishenYue;
    @Bind(R.id.tv_bazi_shishen_ri)
    TextView tvBaziShishenRi;
    @Bind(R.id.tv_bazi_shishen_shi)
    TextView tvBaziShishenShi;
    @Bind(R.id.tv_bazi_tiangan_nian)
    TextView tvBaziTianganNian;
    @Bind(R.id.tv_bazi_tiangan_yue)
    TextView tvBaziTianganYue;
    @Bind(R.id.tv_bazi_tiangan_ri)
    TextView tvBaziTianganRi;
    @Bind(R.id.tv_bazi_tiangan_shi)
    TextView tvBaziTianganShi;
    @Bind(R.id.tv_bazi_dizhi_nian)
    TextView tvBaziDizhiNian;
    @Bind(R.id.tv_bazi_dizhi_yue)
    TextView tvBaziDizhiYue;
    @Bind(R.id.tv_bazi_dizhi_ri)
    TextView tvBaziDizhiRi;
    @Bind(R.id.tv_bazi_dizhi_shi)
    TextView tvBaziDizhiShi;
    @Bind(R.id.tv_bazi_canggan_nian)
    TextView tvBaziCangganNian;
    @Bind(R.id.tv_bazi_canggan_yue)
    TextView tvBaziCangganYue;
    @Bind(R.id.tv_bazi_canggan_ri)
    TextView tvBaziCangganRi;
    @Bind(R.id.tv_bazi_canggan_shi)
    TextView tvBaziCangganShi;
    @Bind(R.id.tv_bazi_shishen2_nian)
    TextView tvBaziShishen2Nian;
    @Bind(R.id.tv_bazi_shishen2_yue)
    TextView tvBaziShishen2Yue;
    @Bind(R.id.tv_bazi_shishen2_ri)
    TextView tvBaziShishen2Ri;
    @Bind(R.id.tv_bazi_shishen2_shi)
    TextView tvBaziShishen2Shi;
    @Bind(R.id.tv_bazi_shier_nian)
    TextView tvBaziShierNian;
    @Bind(R.id.tv_bazi_shieri_yue)
    TextView tvBaziShieriYue;
    @Bind(R.id.tv_bazi_shier_ri)
    TextView tvBaziShierRi;
    @Bind(R.id.tv_bazi_shier_shi)
    TextView tvBaziShierShi;
    @Bind(R.id.tv_bazi_nayin_nian)
    TextView tvBaziNayinNian;
    @Bind(R.id.tv_bazi_nayin_yue)
    TextView tvBaziNayinYue;
    @Bind(R.id.tv_bazi_nayin_ri)
    TextView tvBaziNayinRi;
    @Bind(R.id.tv_bazi_nayin_shi)
    TextView tvBaziNayinShi;
    @Bind(R.id.wv_bazi)
    WebView mWebView;
    @Bind(R.id.tv_bazi_qiyun)
    TextView tvBaziQiyun;
    @Bind(R.id.tv_bazi_jiaoyun)
    TextView tvBaziJiaoyun;
    @Bind(R.id.rv_bazi_dayun)
    RecyclerView mRecyclerView1;
    @Bind(R.id.rv_bazi_xiaoyun)
    RecyclerView mRecyclerView2;

    /**
     * Holds the JSON text last passed in from the page. The bridge writes it and the handler reads
     * it, so it must be set before the message is sent.
     */
    String object;
    /**
     * Birth string from the "birth" extra, expected as a date and a time separated by one space,
     * such as "1990-05-12 08:30". onPageFinished splits it to build the request.
     */
    String data;
    String url;
    private String name;
    private String sex;
    private String birth;
    private String day;

    /**
     * Starts empty in initView and is replaced by a parsed model in AcdoStuffWithResult.
     * getUserDetals also passes it along when requesting member details.
     */
    private UserDetailsModel userDetailsModel;
    /**
     * Both lists are filled by the handler from space-separated strings and handed to the
     * DayunAdapters. Nothing here clears them before adding, so entries from a later callback are
     * appended to earlier ones.
     */
    List<String> listDayun = new ArrayList<>();
    List<String> listXiaoyun = new ArrayList<>();

    /**
     * pauseTimers is process-wide and stops JavaScript timers for every WebView in the app. It is
     * paired with resumeTimers in onResume, and undone at once when the screen is finishing, so
     * other WebViews do not stay frozen after this screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 暂停 WebView 的 JS 定时器
        mWebView.pauseTimers();
        if (this.isFinishing()) {
            mWebView.resumeTimers();
            // about:blank replaces the calculation page, and the empty LinearLayout takes the
            // place of the inflated layout, so the WebView leaves the window.
            mWebView.loadUrl("about:blank");
            setContentView(new LinearLayout(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.resumeTimers();
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks its IDs up in the
        // inflated views. showWebView uses the bound mWebView, so it has to come last.
        setContentView(R.layout.actiivty_bazi);
        ButterKnife.bind(this);
        userDetailsModel = new UserDetailsModel();

         name = getIntent().getStringExtra("name");
         sex = getIntent().getStringExtra("sex");
         // The "birth" extra goes into data, not into birth; birth is set only from member
         // details. name and sex read here are later shown by the handler, and sex is read in
         // onPageFinished, where a null value would fail the equals call.
         data = getIntent().getStringExtra("birth");
        Log.i("qwe",sex+"----"+data);
        showWebView();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleBar() {
        titleBar.showTitle("八字排盘");
    }

    @Override
    public void AcdoError(String errorMessage, Object extra) {

    }

    @Override
    public void AcdoStuffWithResult(Object result) {
        // Only UserDetailsModel results are handled. It overwrites name and sex, which
        // onPageFinished and the handler read, and stores the birth date and time in birth and
        // day.
        if (result instanceof UserDetailsModel) {
            userDetailsModel = (UserDetailsModel) result;
            birth = userDetailsModel.getData().getBirthDate();
            day = userDetailsModel.getData().getBirthTime();
            name = userDetailsModel.getData().getRealname();
            sex = userDetailsModel.getData().getSex();
        }
    }

    /**
     * Formats milliseconds since the epoch in the default time zone; for example, 0 gives
     * "1970-01-01 00:00:00" when that zone is UTC. A new SimpleDateFormat is made on each call,
     * since that class keeps parsing state and is not meant to be shared across threads.
     */
    public static String stampToDate(long lt) {
        //转换时间格式
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    public void getUserDetals() {
        // Requests only when a user is logged in. The path is GETMEMBERDETAIL, then "/", then that
        // user's ID, with an empty parameter map.
        if (MasterApplication.context().getmUser() != null) {
            getNetGetData(
                    Urls.GETMEMBERDETAIL + "/" + MasterApplication
                            .context().getmUser().getUserId(),
                    userDetailsModel, new HashMap<String, String>(), true);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views. The message's what value is not checked, so any message redraws
     * everything from object.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            tvBaziName.setText(name);
            tvBaziSex.setText(sex);

            // Each getString parses the whole object string again. A missing key yields null,
            // which string concatenation turns into the text "null" inside these dates.
            tvBaziGongli.setText(JSONObject.parseObject(object).getString("cyear") + "年" +
                    JSONObject.parseObject(object).getString("cmonth") + "月" +
                    JSONObject.parseObject(object).getString("cday") + "日 " +
                    JSONObject.parseObject(object).getString("chour") + "时" +
                    JSONObject.parseObject(object).getString("cfen") + "分");
            tvBaziNongli.setText(JSONObject.parseObject(object).getString("lyear") + "年" +
                    JSONObject.parseObject(object).getString("lmonth") + "月" +
                    JSONObject.parseObject(object).getString("lday") + "日 " +
                    JSONObject.parseObject(object).getString("lhour") + "时" +
                    JSONObject.parseObject(object).getString("lfen") + "分");
            tvBaziMinggong.setText(JSONObject.parseObject(object).getString("minggong"));
            tvBaziTaiyuan.setText(JSONObject.parseObject(object).getString("taiyuan"));
            tvBaziRikong.setText(JSONObject.parseObject(object).getString("rikong"));
            tvBaziJieqi.setText(JSONObject.parseObject(object).getString("jieqi"));
            // bazi is read as eight characters in the order year, month, day, hour, each a tiangan
            // character followed by a dizhi character: tiangan at 0, 2, 4, 6 and dizhi at 1, 3, 5,
            // 7. A string shorter than eight characters throws StringIndexOutOfBoundsException.
            tvBaziTianganNian.setText(JSONObject.parseObject(object).getString("bazi").substring(0, 1));
            tvBaziTianganYue.setText(JSONObject.parseObject(object).getString("bazi").substring(2, 3));
            tvBaziTianganRi.setText(JSONObject.parseObject(object).getString("bazi").substring(4, 5));
            tvBaziTianganShi.setText(JSONObject.parseObject(object).getString("bazi").substring(6, 7));
            tvBaziDizhiNian.setText(JSONObject.parseObject(object).getString("bazi").substring(1, 2));
            tvBaziDizhiYue.setText(JSONObject.parseObject(object).getString("bazi").substring(3, 4));
            tvBaziDizhiRi.setText(JSONObject.parseObject(object).getString("bazi").substring(5, 6));
            tvBaziDizhiShi.setText(JSONObject.parseObject(object).getString("bazi").substring(7, 8));
            tvBaziCangganNian.setText(JSONObject.parseObject(object).getString("ycangzhi"));
            tvBaziCangganYue.setText(JSONObject.parseObject(object).getString("mcangzhi"));
            tvBaziCangganRi.setText(JSONObject.parseObject(object).getString("dcangzhi"));
            tvBaziCangganShi.setText(JSONObject.parseObject(object).getString("hcangzhi"));
            tvBaziShishen2Nian.setText(JSONObject.parseObject(object).getString("yzhishishen"));
            tvBaziShishen2Yue.setText(JSONObject.parseObject(object).getString("mzhishishen"));
            tvBaziShishen2Ri.setText(JSONObject.parseObject(object).getString("dzhishishen"));
            tvBaziShishen2Shi.setText(JSONObject.parseObject(object).getString("hzhishishen"));
            tvBaziShishenNian.setText(JSONObject.parseObject(object).getString("yganshishen"));
            tvBaziShishenYue.setText(JSONObject.parseObject(object).getString("mganshishen"));
            tvBaziShishenRi.setText(JSONObject.parseObject(object).getString("dganshishen"));
            tvBaziShishenShi.setText(JSONObject.parseObject(object).getString("hganshishen"));
            tvBaziShierNian.setText(JSONObject.parseObject(object).getString("ygongwei"));
            tvBaziShieriYue.setText(JSONObject.parseObject(object).getString("mgongwei"));
            tvBaziShierRi.setText(JSONObject.parseObject(object).getString("dgongwei"));
            tvBaziShierShi.setText(JSONObject.parseObject(object).getString("hgongwei"));
            tvBaziNayinNian.setText(JSONObject.parseObject(object).getString("ynayin"));
            tvBaziNayinYue.setText(JSONObject.parseObject(object).getString("mnayin"));
            tvBaziNayinRi.setText(JSONObject.parseObject(object).getString("dnayin"));
            tvBaziNayinShi.setText(JSONObject.parseObject(object).getString("hnayin"));

            // 起运时间（秒）拆成年、月、天、时
            double d = JSONObject.parseObject(object).getDouble("qiyunshijian");
            // qiyunshijian is taken as seconds. Whole years use 365.2422 days; the remainder is
            // split into 30.5-day months, then days, then hours, each cut down by the int cast.
            // For example, d = 100,000,000 gives 3 years with 5,329,221.76 s left, 2 months with
            // 58,821.76 s left, 0 days and 16 hours, shown as 3年2个月0天16时.
            double d_y = d % (365.2422 * 24 * 60 * 60);
            double d_m = d_y % (30.5 * 24 * 60 * 60);
            double d_d = d_m % (24 * 60 * 60);
            tvBaziQiyun.setText((int) (d / 60 / 60 / 24 / 365.2422) + "年" + (int) (d_y / 60 / 60 / 24 / 30.5) + "个月"
                    + (int) (d_m / 60 / 60 / 24) + "天" + (int) (d_d / 60 / 60) + "时");
            tvBaziJiaoyun.setText(JSONObject.parseObject(object).getString("jiaoyunshijian"));
            String  dayun = JSONObject.parseObject(object).getString("dayunganzhi");
            // Items are separated by exactly three spaces, and split treats that separator as a
            // regular expression. A single space inside an item stays part of that item.
            String[] arr = dayun.split("   ");
            for(int i=0;i<arr.length;i++){
                listDayun.add(arr[i]);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaziActivity.this);
            //设置RecyclerView 布局
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView1.setLayoutManager(linearLayoutManager);
            mRecyclerView1.addItemDecoration(new DividerItemDecoration(10));
            DayunAdapter dayunAdapter = new DayunAdapter(listDayun,BaziActivity.this,1);
            mRecyclerView1.setAdapter(dayunAdapter);

            String xiaoyun = JSONObject.parseObject(object).getString("yearliunianxiaoyun");
            String[] arr2 = xiaoyun.split("   ");
            for(int i=0;i<arr2.length;i++){
                listXiaoyun.add(arr2[i]);
            }
            // Eight cells per row. Vertical scrolling is turned off, so the grid does not scroll
            // its own rows.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(BaziActivity.this, 8) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRecyclerView2.setLayoutManager(gridLayoutManager);
            DayunAdapter dayunAdapter2 = new DayunAdapter(listXiaoyun,BaziActivity.this,2);
            mRecyclerView2.setAdapter(dayunAdapter2);

        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    private void showWebView() {
        WebSettings settings = mWebView.getSettings();
        // JavaScript must be on for both the page's script and the bridge. The interface is added
        // before loadUrl, so window.control exists when the page runs.
        settings.setJavaScriptEnabled(true);
        // 设置字符集
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.addJavascriptInterface(new JsToJava(), "control");
        mWebView.loadUrl("file:///android_asset/js/index.html");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                boolean sex1;
                // sex1 is true only for exactly the string 男; any other value sends false.
                if (sex.equals("男")) {
                    sex1 = true;
                } else {
                    sex1 = false;
                }
                // For example, data "1990-05-12 08:30" gives nian 1990, yue 5, ri 12, shi 8. The
                // minutes in data are not used: fen is fixed at 10 and miao at 0. A missing space
                // or a non-numeric part throws before the call is made.
                String[] arr = data.split(" ");
                Log.i("qwe",arr[0].split("-")[0]+"----"+arr[0].split("-")[1]+"--------"+arr[0].split("-")[2]+"--------"+arr[1].split(":")[0]);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("nian",Integer.parseInt(arr[0].split("-")[0]));
                jsonObject.put("yue", Integer.parseInt(arr[0].split("-")[1]));
                jsonObject.put("ri", Integer.parseInt(arr[0].split("-")[2]));
                jsonObject.put("shi", Integer.parseInt(arr[1].split(":")[0]));
                jsonObject.put("fen", 10);
                jsonObject.put("miao", 0);
                jsonObject.put("sex", sex1);
                jsonObject.put("yangli", true);
                jsonObject.put("name", "");
                jsonObject.put("lunyue", false);
                Log.i("qwe",jsonObject.toString());
                // All values are numbers, booleans or an empty string, so the JSON text holds no
                // single quote that would close the JavaScript string literal around it.
                String javaScript = "javascript:baziPaipan('" +jsonObject.toString() + "')";
                mWebView.loadUrl(javaScript);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    /**
     * JS调用android的方法
     */
    private class JsToJava {
        /**
         * The page calls this on a WebView background thread, not the main thread. It therefore
         * only stores the text and posts to the handler, which does all the view work.
         */
        @JavascriptInterface
        public void baziPaipan(String obj) {//在js中调用window.control.baziPaipan(obj)时，就会调用本方法
            object = obj;
            handler.sendEmptyMessage(1);
        }
    }

}
