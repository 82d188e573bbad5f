/*
 * Locates the app's smdk resource folder on internal or secondary storage and records the
 * secondary storage state in SharePreference. setExternalSdPath and setExternalSdStatus save a
 * secondary path, while setExternalSdMount and setExternalSdStatus save a mount flag of "0" or
 * "1". getFilePath reads those saved values and prefers the internal folder. All instances share
 * one static SharePreference that each constructor replaces, so the static setExternalSdMount
 * needs some instance to have been constructed first.
 */
package com.jh.smdk.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.jh.smdk.common.SharePreference;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 资源文件工具类,用于检测外部sd卡以及获取sd卡路径
 * 
 */
public class ResourceFileUtils {

    OnResourceCompleteListener mOnCompleteListener;

    /**
     * sd卡上的资源文件夹名
     */
    private static final String FILE_DIRECTORY = "smdk";
    /**
     * 挂载外部sd卡的文件
     */
    private static final String VOLD_FSTAB_PATH = "/etc/vold.fstab";
    /**
     * 挂载外部sd卡的文件中报包含该文件头
     */
    private static final String VOLD_SD_HEAD = "dev_mount";
    /**
     * 外部sd卡路径
     */
    private static final String EXTERNAL_SD_PATH = "/Android/data/com.jh.smdk/files/";
    /**
     * 存储内部sd卡的下标
     */
    private static final int INTERNAL_SD_INDEX = 0;

    /**
     * 存储外部sd卡的下标
     */
    private static final int EXTERNAL_SD_INDEX = 1;
    /**
     * 上下文
     */
    private Context mContext;
    private static SharePreference mSharePreference;

    /**
     * 资源文件工具类构造器
     *
     * @param context
     *            上下文
     */
    public ResourceFileUtils(Context context) {

        mContext = context;
        mSharePreference = new SharePreference(mContext);
    }

    /**
     * 设置外置sd路径
     */
    public void setExternalSdPath() {
        // Runs only when no secondary path is saved, so an existing saved path is not overwritten
        // here. With mount points /mnt/sdcard then /mnt/extsd, the second wins and
        // /mnt/extsd/Android/data/com.jh.smdk/files/ is saved. With one mount point, that one is
        // used; with none, or an unreadable file, nothing is saved.
        if (!StringUtil.isNotBlank(mSharePreference.getExterSdPath())) {
            ArrayList<String> paths = new ArrayList<String>();
            String vold_fstab = Environment.getRootDirectory().getAbsoluteFile() +
                    VOLD_FSTAB_PATH;
            BufferedReader bufferedReader;
            try {
                bufferedReader = new BufferedReader(new FileReader(new File(vold_fstab)));
                try {
                    String line = null;
                    while ((line = bufferedReader.readLine()) != null) {
                        if (line.startsWith(VOLD_SD_HEAD)) {
                            // The third whitespace-separated token of a dev_mount line is taken as
                            // the mount point; a line with fewer than three tokens is skipped.
                            String[] info = line.split("\\s+");
                            if (info != null && info.length > 2 && info[2] != null) {
                                paths.add(info[2]);
                            }
                        }
                    }
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (paths.size() > 1) {
                mSharePreference.setExterSdPath(paths.get(EXTERNAL_SD_INDEX) + EXTERNAL_SD_PATH);
            } else if (!paths.isEmpty()) {
                mSharePreference.setExterSdPath(paths.get(INTERNAL_SD_INDEX) + EXTERNAL_SD_PATH);
            }
        }

    }

    /**
     * The mount directory is the part of the saved path before EXTERNAL_SD_PATH, else before the
     * "/Android/" segment, else the whole path. A non-empty mount directory counts as mounted ("1").
     */
    public static void setExternalSdMount() {
        String path = mSharePreference.getExterSdPath();
        int end = path.indexOf(EXTERNAL_SD_PATH);
        if (end < 0) {
            end = path.indexOf("/Android/");
        }
        if (end < 0) {
            end = path.length();
        }
        // For a saved path of /mnt/extsd/Android/data/com.jh.smdk/files/, the mount directory is
        // /mnt/extsd. File.list() returns null when that is not a readable directory, and an empty
        // directory also counts as unmounted, so "0" is saved in both cases.
        File file = new File(path.substring(0, end));
        String[] files = file.list();
        if (files != null && files.length > 0) {
            mSharePreference.setExterSdMount(Integer.toString(EXTERNAL_SD_INDEX));
        } else {
            mSharePreference.setExterSdMount(Integer.toString(INTERNAL_SD_INDEX));
        }
    }

    /**
     * 设置外部存储状态
     */
    @SuppressLint("NewApi")
    public void setExternalSdStatus() {

        // getExternalFilesDirs needs API 19, hence the lint suppression. Index 0 is primary
        // storage and index 1 the first secondary volume, which can be null when that volume is
        // unavailable. The saved path ends in .../Android/data/<package>/files with no trailing
        // slash, so setExternalSdMount's first lookup misses and its "/Android/" fallback finds
        // the volume root.
        File[] files = mContext.getExternalFilesDirs(null);
        if (files.length > 1) {
            File file = files[EXTERNAL_SD_INDEX];
            if (file != null) {
                mSharePreference.setExterSdMount(Integer.toString(EXTERNAL_SD_INDEX));
                mSharePreference.setExterSdPath(file.getPath());
                if (!file.exists()) {
                    file.mkdirs();
                }
            } else {
                mSharePreference.setExterSdMount(Integer.toString(INTERNAL_SD_INDEX));
            }
        } else {
            mSharePreference.setExterSdMount(Integer.toString(INTERNAL_SD_INDEX));
        }
    }

    /**
     * 内部SD卡是否装载（检测挂载可用性）
     * 
     * @return 可用为:true,不可用:false
     */
    public boolean isInternalSdMounted() {

        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 外置sd卡是否装载（检测挂载可用性）
     * 
     * @return 可以为:true,否则为:false
     */
    public boolean isExternalSdMounted() {

        // "1" is the string form of EXTERNAL_SD_INDEX written by setExternalSdMount and
        // setExternalSdStatus, so this reports only what was last saved, not the live storage
        // state.
        return StringUtil.isSame("1", mSharePreference.getExterSdMount());
    }

    /**
     * 获取内置sd卡文件夹路径
     * 
     * @return 内置sd卡文件夹路径
     */
    public String getInternalSdFilePath() {

        // The separator check avoids a doubled slash: /storage/emulated/0 becomes
        // /storage/emulated/0/smdk.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }
        path = path + FILE_DIRECTORY;
        return path;
    }

    /**
     * 获取外置sd卡文件夹路径
     * 
     * @return 外置sd卡文件夹路径
     */
    private String getExternalSdFilePath() {

        // A saved path of /mnt/extsd/Android/data/com.jh.smdk/files/ already ends in a separator
        // and becomes .../files/smdk.
        String path = mSharePreference.getExterSdPath();
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }
        path = path + FILE_DIRECTORY;
        return path;
    }

    /**
     * 该地址的文件夹是否存在
     * 
     * @param path
     *            Sd卡上的路径
     * @return 存在时:true,否则为:false
     */
    private boolean isFileExist(String path) {

        File file = new File(path);

        return file.exists();
    }

    /**
     * 检测内置sd卡SMDK文件是否存在
     * 
     * @return 存在时:true,否则为:false
     */
    public boolean isInternalSdFileExist() {

        return isFileExist(getInternalSdFilePath());
    }

    /**
     * 检测外置sd卡SMDK文件是否存在
     * 
     * @return 存在时:true,否则为:false
     */
    public boolean isExternalSdFileExist() {

        return isFileExist(getExternalSdFilePath());
    }

    /**
     * 获取资源Sd卡上的以smdk命名文件夹的路径
     * 
     * @return 路径
     */
    public String getFilePath() {

        // A location is returned only if its smdk folder already exists, and internal storage is
        // checked first. Null means neither folder was found, which leaves creating one to the
        // caller.
        if (isInternalSdMounted()) {
            if (isInternalSdFileExist()) {
                return getInternalSdFilePath();
            }
        }
        if (isExternalSdMounted()) {
            if (isExternalSdFileExist()) {
                return getExternalSdFilePath();
            }
        }
        return null;
    }

    /**
     * 设置完成标志监听器
     * 
     * @param onResourceCompleteListener
     *            完成标志监听器
     */
    public void setOnResourceComplete(OnResourceCompleteListener onResourceCompleteListener) {

        this.mOnCompleteListener = onResourceCompleteListener;
    }

    /**
     * 完成标志监听器接口
     * 
     * 
     */
    public interface OnResourceCompleteListener {

        /**
         * 完成标志动作
         */
        public void onComplete();

    }
}
