/*
 * Resolves a picture Uri from the gallery or document picker to a filesystem path. Document Uris
 * are split into a type and an id and routed by authority, plain content Uris are looked up in
 * their own _data column, and file Uris give their path directly; anything else yields null.
 */
package com.jh.smdk.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 由相册返回的Uri取得图片文件路径（含4.4以上的文档Uri）
 */
public class MultiMedia {

    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id has the form type:rest, e.g. "primary:DCIM/a.jpg" or "image:42", and
            // split[1] is the part after the colon.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // 外部存储：primary:路径
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // 媒体库：image:id
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Reached for unrecognized schemes and for document Uris whose authority matches neither
        // branch.
        return null;
    }

    /**
     * 查询Uri对应记录的_data列
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only the _data column is requested; when a selection is given it narrows the media table
        // to one _ID.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // No row gives null, and the finally closes the cursor on every path, including a
            // getColumnIndexOrThrow failure.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
