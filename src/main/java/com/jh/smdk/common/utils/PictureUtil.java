/*
 * Loads an image file downscaled for roughly 480x800 display by decoding twice: first for
 * dimensions only, then for pixels with a computed sample size.
 */
package com.jh.smdk.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片压缩工具类
 */
public class PictureUtil {

    /**
     * 按480x800的尺寸缩小读取图片
     */
    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 计算缩放比例，使宽高都不小于要求的尺寸
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            // Takes the smaller rounded ratio: 1080x1920 gives round(2.4)=2 and round(2.25)=2, so
            // the sample size is 2 and the bitmap is 540x960.
            inSampleSize = Math.min(Math.round((float) options.outHeight / reqHeight),
                    Math.round((float) options.outWidth / reqWidth));
        }
        // Rounding can give 0 (height 300 → round(0.375)=0 while a width of 900 exceeds 480), so
        // the floor of 1 keeps full size.
        return Math.max(inSampleSize, 1);
    }
}
