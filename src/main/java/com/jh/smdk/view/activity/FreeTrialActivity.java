/*
 * Builds a static menu page: a WebView showing the calendar page from Urls.Calendar, above four
 * grids whose labels come from fixed string arrays. initView inflates the layout and wires each
 * grid to a MainGridViewAdapter or a MainGridViewAdaptertwo. onResume and onPause report the
 * screen to MobclickAgent for session statistics.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;

import com.jh.smdk.R;
import com.jh.smdk.adapter.MainGridViewAdapter;
import com.jh.smdk.adapter.MainGridViewAdaptertwo;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

/**
 * 免费试用
 */
public class FreeTrialActivity extends BaseActivity {

    @ViewInject(R.id.fr_main_1_calendar)
    private WebView wv_calendar;
    @ViewInject(R.id.fr_main_gv_2)
    private GridView gv_2;
    @ViewInject(R.id.fr_main_gv_3)
    private GridView gv_3;
    @ViewInject(R.id.fr_main_gv_4)
    private GridView gv_4;
    @ViewInject(R.id.fr_main_gv_5)
    private GridView gv_5;

    /**
     * Label arrays for the four grids. Each array is handed unchanged to its grid's adapter
     * through setList.
     */
    private String[] text_gv_2 = {"六爻排盘","八字排盘",
            "奇门遁甲","紫微斗数","玄空排盘",
            "大六壬","金口诀","梅花易数"};
    private String[] text_gv_3 = {"八字算命","三世书财运",
            "称骨论命","前世是谁","生肖运程",
            "八字合婚","号码吉凶","车牌号码吉凶"};
    private String[] text_gv_4 = {"观音灵签","妈祖灵签","吕祖灵签",
            "关圣帝灵签","黄大仙灵签","月老灵签"};
    private String[] text_gv_5 = {"姓名测试","宝宝起名","公司起名",
            "生男生女","姓名配对","星座配对",
            "血型配对","QQ号配对","生肖配对",
            "周公解梦","人品测算","真太阳时"};

    /**
     * Starts this screen from any Context, passing no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, FreeTrialActivity.class));
    }

    @Override
    public void initView() {
        // The layout is set before any view field is used, since the fields refer to views in this
        // layout.
        setContentView(R.layout.activity_free_trial);

        //日历
        wv_calendar.loadUrl(Urls.Calendar);
        // Only load errors get handling here: a failed load shows a toast asking the user to try
        // again later, and onPageFinished does nothing.
        wv_calendar.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                ToastUtils.showToast(FreeTrialActivity.this,"同步失败，请稍候再试");
            }
        });
        WebSettings wSet = wv_calendar.getSettings();
        wSet.setJavaScriptEnabled(true);

        // Wide viewport together with overview mode lets the page lay out at its own width and
        // then zoom out to fit the WebView.
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);

        //网格布局
        MainGridViewAdapter adapter_gv2 = new MainGridViewAdapter(this,"2",1);
        adapter_gv2.setList(text_gv_2);
        gv_2.setAdapter(adapter_gv2);
        // Each grid is made non-focusable so it does not take focus from the rest of the page.
        gv_2.setFocusable(false);

        MainGridViewAdapter adapter_gv3 = new MainGridViewAdapter(this,"5",2);
        adapter_gv3.setList(text_gv_3);
        gv_3.setAdapter(adapter_gv3);
        gv_3.setFocusable(false);

        // The last two grids use MainGridViewAdaptertwo instead of MainGridViewAdapter.
        MainGridViewAdaptertwo adapter_gv4 = new MainGridViewAdaptertwo(this,"4",1);
        adapter_gv4.setList(text_gv_4);
        gv_4.setAdapter(adapter_gv4);
        gv_4.setFocusable(false);


        MainGridViewAdaptertwo adapter_gv5 = new MainGridViewAdaptertwo(this,"6",2);
        adapter_gv5.setList(text_gv_5);
        gv_5.setAdapter(adapter_gv5);
        gv_5.setFocusable(false);

    }

    @Override
    public void initData() {

    }

    @Override
    public void AcdoError(String str, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }

    public void onResume() {
        super.onResume();
        // Paired with the MobclickAgent call in onPause, so the time the screen stays in front can
        // be measured.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void initTitleBar() {
        // The title text comes from the main_free_test string resource.
        this.getTitleBar().showTitle(R.string.main_free_test);
    }

}
