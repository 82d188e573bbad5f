/*
 * Shows a page in a WebView under a title bar, both chosen by the caller. launch packs the address
 * and the title into intent extras; initView reads them back and loads the address, and
 * initTitleBar shows that title, or the default protocol string when the title is blank.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.utils.StringUtil;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

public class AgreementActivity extends BaseActivity {
    @ViewInject(R.id.ac_agreement_wv)
    private WebView wv;
    String filepath = "";
    String title = "";
    /**
     * filepath is passed unchanged to WebView.loadUrl, so it must be an address the WebView can
     * load, such as a file or http URL.
     */
    public static void launch(Context context, String filepath, String title) {
        Intent i = new Intent(context, AgreementActivity.class);
        Bundle b = new Bundle();
        b.putString("filepath", filepath);
        b.putString("title", title);
        i.putExtras(b);
        context.startActivity(i);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_agreement);
        if (getIntent() != null) {
            filepath = getIntent().getStringExtra("filepath");
            title = getIntent().getStringExtra("title");
            // A blank address leaves the WebView empty instead of loading anything.
            if (StringUtil.isNotBlank(filepath)) {
                wv.loadUrl(filepath);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        // title is the value initView read from the intent; an absent extra leaves it null, which
        // isNotBlank rejects.
        if (StringUtil.isNotBlank(title))
        {
            getTitleBar().showTitle(title);
        } else {
            getTitleBar().showTitle(R.string.register_text_protocol);
        }

    }

    @Override
    public void AcdoError(String msg, Object obj) {

    }

    @Override
    public void AcdoStuffWithResult(Object obj) {

    }
    /**
     * The paired MobclickAgent calls in onResume and onPause record this screen's sessions for
     * Umeng analytics.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
