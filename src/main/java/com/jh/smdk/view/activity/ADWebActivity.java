/*
 * Shows a ProgressWebView that loads the URL passed in the launching intent's "url" extra; the
 * other BaseActivity hooks are left empty.
 */
package com.jh.smdk.view.activity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.view.widget.ProgressWebView;

public class ADWebActivity extends BaseActivity {
    String url;


    @Override
    public void initView() {
        setContentView(R.layout.activity_adweb);
        // Binding must come after setContentView so pw_adweb exists, and before loadUrl so pwAdweb
        // is not null.
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        pwAdweb.loadUrl(url);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void AcdoError(String arg0, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }

    @Bind(R.id.pw_adweb)
    ProgressWebView pwAdweb;
}
