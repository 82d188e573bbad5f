/*
 * Wraps a private SharedPreferences file that stores two strings, the external card path and its
 * mount point. Each setter writes at once.
 */
package com.jh.smdk.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存sd卡路径及挂载位置的配置文件
 */
public class SharePreference {

    private static final String NAME = "smdk_sd";
    private static final String EXTER_SD_PATH = "exterSdPath";
    private static final String EXTER_SD_MOUNT = "exterSdMount";

    private SharedPreferences mPreferences;

    public SharePreference(Context context) {
        mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getExterSdPath() {
        // Returns an empty string when nothing has been saved under the key; the same holds for
        // getExterSdMount.
        return mPreferences.getString(EXTER_SD_PATH, "");
    }

    public void setExterSdPath(String path) {
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        mPreferences.edit().putString(EXTER_SD_PATH, path).commit();
    }

    public String getExterSdMount() {
        return mPreferences.getString(EXTER_SD_MOUNT, "");
    }

    public void setExterSdMount(String mount) {
        mPreferences.edit().putString(EXTER_SD_MOUNT, mount).commit();
    }
}
