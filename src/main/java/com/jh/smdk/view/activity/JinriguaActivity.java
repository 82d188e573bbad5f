/*
 * Today's hexagram page: a progress WebView opens the page at Urls.lbjqg. No data is fetched and
 * the network callbacks are empty.
 */
package com.jh.smdk.view.activity;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.Urls;
import com.jh.smdk.view.widget.ProgressWebView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 今日卦：在网页中打开六爻起卦页。
 */
public class JinriguaActivity extends BaseActivity {

    @ViewInject(R.id.pw_jinrigua)
    private ProgressWebView pw_jinrigua;

    @Override
    public void initView() {
        setContentView(R.layout.activity_jinrigua);
        // JavaScript is turned on before loadUrl so the page's scripts run from the first load.
        pw_jinrigua.getSettings().setJavaScriptEnabled(true);
        pw_jinrigua.loadUrl(Urls.lbjqg);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        titleBar.showTitle("今日卦");
    }

    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }
}
