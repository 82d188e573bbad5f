/*
 * Holds a version number and a file url, nested under data.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 最新版本
 */
public class UpdateVersionModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so versions compare numerically: 12 > 9, whereas as text "12" would sort before
         * "9".
         */
        private int versionNo;
        private String fileUrl;

        public int getVersionNo() {
            return versionNo;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
