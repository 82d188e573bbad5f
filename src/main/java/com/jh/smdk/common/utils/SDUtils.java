/*
 * Returns the path of a pic folder inside the smdk resource folder, creating folders as needed.
 * When getFilePath yields no path, the internal smdk folder is created and used, giving for
 * example /storage/emulated/0/smdk/pic.
 */
package com.jh.smdk.common.utils;

import android.content.Context;

import java.io.File;

/**
 * 设置SDk卡工具类
 * 
 */
public class SDUtils {

    public static String getSDCardPath(Context context) {
        StringBuffer sb = new StringBuffer();
        ResourceFileUtils fileUtils = new ResourceFileUtils(context);
        String filePath = fileUtils.getFilePath();
        if (StringUtil.isBlank(filePath)) {
            File file = new File(fileUtils.getInternalSdFilePath());
            file.mkdirs();
            sb.append(fileUtils.getInternalSdFilePath() + File.separator);
        } else {
            sb.append(filePath + File.separator);
        }
        File mPicPath = new File(sb.toString(), "pic");
        if (!mPicPath.exists()) {
            mPicPath.mkdirs();
        }
        return mPicPath.toString();
    }

}
