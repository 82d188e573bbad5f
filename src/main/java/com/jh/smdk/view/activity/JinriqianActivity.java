/*
 * Today's lot page: a progress WebView opens the page at Urls.gylq. No data is fetched and the
 * network callbacks are empty.
 */
package com.jh.smdk.view.activity;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.Urls;
import com.jh.smdk.view.widget.ProgressWebView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 今日签：在网页中打开观音灵签页。
 */
public class JinriqianActivity extends BaseActivity {

    @ViewInject(R.id.pw_jinriqian)
    private ProgressWebView pw_jinriqian;

    @Override
    public void initView() {
        setContentView(R.layout.activity_jinriqian);
        // JavaScript is turned on before loadUrl so the page's scripts run from the first load.
        pw_jinriqian.getSettings().setJavaScriptEnabled(true);
        pw_jinriqian.loadUrl(Urls.gylq);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        titleBar.showTitle("今日签");
    }

    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }
}
