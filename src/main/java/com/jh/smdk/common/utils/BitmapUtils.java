/*
 * Crops a bitmap to a circle whose diameter is its shorter side.
 */
package com.jh.smdk.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * 图片处理工具类
 */
public class BitmapUtils {

    /**
     * 把图片裁成圆形：以短边为直径取中间部分
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader samples the source in canvas coordinates, so the translate below moves the
        // source together with the circle.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Example: a 200×100 bitmap gives size 100 and a shift of (-50, 0). The circle drawn at
        // the bitmap centre (100, 50) with radius 50 then lands at (50, 50), the centre of the
        // 100×100 output.
        canvas.translate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        paint.setShader(shader);
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, size / 2f, paint);
        return output;
    }
}
