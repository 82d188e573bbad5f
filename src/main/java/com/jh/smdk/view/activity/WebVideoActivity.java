package com.jh.smdk.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the web page for a video id in a WebView and keeps its own list of visited URLs. Each back
 * press steps to the previous URL, and a back press on the first page closes the activity.
 */
public class WebVideoActivity extends Activity {
    @Bind(R.id.wv_webvideo)
    WebView wv;
    private long videoid;
    private String weburl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webvideo);
        ButterKnife.bind(this);
        // Uses id 131 when the intent carries no "id" extra.
        videoid = getIntent().getLongExtra("id", 131);
        weburl = "http://www.video-host.example:8888/appweb/video/html/" + videoid + ".html";
        if (StringUtil.isNotBlank(weburl)) {
            wv.loadUrl(weburl);
        }
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        wv.getSettings().setJavaScriptEnabled(true);
        urlList.add(weburl);
        // Every link is loaded in this same WebView and added to urlList, so backloadUrl can
        // return to it.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                urlList.add(url);
                return true;
            }
        });
        wv.setOnKeyListener(backlistener);
    }

    // 建立web回退历史记录
    private List<String> urlList = new ArrayList<String>();

    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the down event of the back key is consumed, and each one steps back once.
            boolean consumed = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    backloadUrl();
                    consumed = true;
                }
            }
            return consumed;
        }
    };

    /**
     * For example, with [start, a, b] the entry b is removed and a is loaded; with only [start]
     * left, the activity finishes.
     */
    public void backloadUrl() {
        if (urlList.size() > 1) {
            urlList.remove(urlList.size() - 1);
            wv.loadUrl(urlList.get(urlList.size() - 1));
        } else {
            this.finish();
        }
    }
}
