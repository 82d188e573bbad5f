/*
 * Writes a bitmap to a file as JPEG and asks the media scanner to index that file, and deletes a
 * file by path; the two methods keep no state and are independent.
 */
package com.jh.smdk.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地图片的保存与删除
 */
public class ImageCacheUtils {

    /**
     * 把图片以JPEG保存到path，并通知媒体库
     */
    public static void mSaveAlbumPhoto(Context context, Bitmap bitmap, String path) {
        File file = new File(path);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG quality is 80 out of 100, so the saved file is lossy even when the bitmap came
            // from a PNG.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The broadcast is sent even when writing failed, because the catch above only prints the
        // stack trace.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * 删除path处的图片（路径为文件夹时只删除空文件夹）
     */
    public static void deletePic(String path) {
        new File(path).delete();
    }
}
