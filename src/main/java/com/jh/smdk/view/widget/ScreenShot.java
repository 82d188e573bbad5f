/*
 * Captures what an Activity's window currently shows by drawing its decor view into a bitmap. The
 * bitmap is written as a PNG on external storage and also returned.
 */
package com.jh.smdk.view.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截取界面：把Activity当前显示的内容画成图片，保存为SD卡根目录下的 name + "test.png"
 */
public class ScreenShot {
    private Activity activity;

    public ScreenShot(Activity activity) {
        this.activity = activity;
    }

    public Bitmap shoot(String name) {
        View view = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size, so this must run after layout. A zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The name is a prefix: shoot("a") writes atest.png. A write failure is only logged, and
        // the bitmap is still returned.
        File file = new File(Environment.getExternalStorageDirectory(), name + "test.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
