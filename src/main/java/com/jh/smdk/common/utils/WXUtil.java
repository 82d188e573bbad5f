/*
 * Encodes a bitmap as PNG bytes and can recycle the bitmap afterwards.
 */
package com.jh.smdk.common.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享用的工具类
 */
public class WXUtil {

    /**
     * 图片转为PNG字节数组（缩略图thumbData），needRecycle时随后回收图片
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect; compression must finish before
        // recycle frees the pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
