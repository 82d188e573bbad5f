/*
 * Shows a remote page in a WebView and turns it into an image that is handed on to FabuActivity.
 * initView configures and loads the page and installs a client that keeps link navigation inside
 * the view. The button records the whole page into a bitmap and writes it as liu.png in the
 * external storage root. It then starts FabuActivity with the incoming extras plus the file name,
 * and finishes this activity.
 */
package com.jh.smdk.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LiuyaoWebActivity extends BaseActivity {
    @Bind(R.id.wb_liuyao)
    WebView mWebView;
    @Bind(R.id.bt_liuyao_web)
    Button btLiuyaoWeb;
    /**
     * Holds only the most recent capture. It is replaced on every click.
     */
    private Bitmap bmp = null;
    ProgressDialog pd;

    @Override
    public void initView() {
        setContentView(R.layout.activity_liuyaoweb);
        ButterKnife.bind(this);

        final WebSettings settings = mWebView.getSettings();
        settings.setBuiltInZoomControls(true);  //显示缩放控件
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Wide viewport together with overview mode scales the page so that its full width fits
        // the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);

        mWebView.loadUrl("http://m.dashihao.com/wap/pp6y/index.asp");

        settings.setDomStorageEnabled(true);

        pd = new ProgressDialog(this);
        pd.setMessage("正在生成图片。。。");

        mWebView.requestFocus();
        //设置不用系统浏览器打开,直接显示在当前Webview

        mWebView.setWebViewClient(new WebViewClient() {

            // Loads every link in this same WebView. Returning true tells the WebView that the
            // navigation has been handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }
        });

        btLiuyaoWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pd.show();
                // Capture, compression and file write all run synchronously on the UI thread
                // before the toast appears.
                bmp = captureWebView(mWebView);
                savePic(bmp, Environment.getExternalStorageDirectory() + "/" +"liu.png");
                Toast.makeText(getApplicationContext(), "截屏成功！", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(LiuyaoWebActivity.this, FabuActivity.class);
                // Passes through the extras this activity was started with. An absent genre or
                // state becomes 0.
                intent.putExtra("con",getIntent().getStringExtra("con"));
                intent.putExtra("genre",getIntent().getLongExtra("genre",0));
                intent.putExtra("price", getIntent().getStringExtra("price"));
                intent.putExtra("state",getIntent().getIntExtra("state",0));
                // Only the bare file name is sent, not the external-storage path it was written
                // under.
                intent.putExtra("pic","liu.png");
                pd.dismiss();
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Writes PNG, a lossless format, so the quality value 90 has no effect. On an exception, the
     * stack trace is printed and the caller still shows success and moves on.
     */
    private void savePic(Bitmap b, String strFileName) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(strFileName);
            if (null != fos) {
                b.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * capturePicture records the page's full content, not just the visible area. The bitmap takes
     * four bytes per pixel, so a 1080×5000 page needs about 21.6 MB. A zero width or height makes
     * createBitmap throw.
     */
    private Bitmap captureWebView(WebView webView) {
        Picture snapShot = webView.capturePicture();

        Bitmap bmp = Bitmap.createBitmap(snapShot.getWidth(), snapShot
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        snapShot.draw(canvas);

        return bmp;
    }
    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        titleBar.delell();
    }

    @Override
    public void AcdoError(String message, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }
}
