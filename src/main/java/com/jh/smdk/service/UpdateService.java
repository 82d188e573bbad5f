/*
 * Downloads an APK from the URL in the download_url extra on a worker thread, then opens the
 * system package installer on the file. The service stops itself after the attempt, whether it
 * succeeded or failed.
 */
package com.jh.smdk.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包（extra "download_url"），下载完成后打开安装界面
 */
public class UpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent.getStringExtra("download_url");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File apk = download(url);
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    // A Service is not an Activity, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(install);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                stopSelf();
            }
        }).start();
        // START_NOT_STICKY: if the process is killed mid-download, the service is not restarted.
        return START_NOT_STICKY;
    }

    /**
     * 下载到应用的外部文件目录
     */
    private File download(String url) throws IOException {
        // The file name is fixed, so each download overwrites the previous one.
        File apk = new File(getExternalFilesDir(null), "smdk.apk");
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                // Any non-2xx status becomes an IOException, so the body of an error response is
                // never written or installed.
                throw new IOException("download failed: " + response.code());
            }
            InputStream in = response.body().byteStream();
            FileOutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
        } finally {
            // Closing in finally releases the response on both the success path and the error
            // path.
            response.close();
        }
        return apk;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
