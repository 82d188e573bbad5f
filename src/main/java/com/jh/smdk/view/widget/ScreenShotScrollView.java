/*
 * Renders the full content of a ScrollView into one bitmap, including the part scrolled out of
 * view. A second method saves a bitmap as a PNG with a timestamped name on external storage.
 */
package com.jh.smdk.view.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截长图：把ScrollView的全部内容（包括未显示的部分）画成一张图片并保存
 */
public class ScreenShotScrollView {

    public static Bitmap getBitmapByView(ScrollView scrollView) {
        // Sums the children's heights. A ScrollView holds one direct child, so this is the height
        // of all its content rather than of the visible window.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // RGB_565 has no alpha channel, so areas the views leave transparent come out white
        // instead of black.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 保存到SD卡根目录，返回 "/sdcard/" + 文件名（调用方去掉前8个字符后拼外部存储目录读取）
     */
    public static String savePic(Bitmap bitmap) {
        // The current time in milliseconds keeps the file names of successive calls apart.
        String name = "screenshot_" + System.currentTimeMillis() + ".png";
        try {
            FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), name));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "/sdcard/" + name;
    }
}
