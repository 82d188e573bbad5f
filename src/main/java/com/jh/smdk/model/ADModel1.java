/*
 * Gson response model whose data object carries one advertisement's id, title, website and photo
 * through getData; the common response fields come from BaseModel.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 启动后弹出的广告
 */
public class ADModel1 extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String title;
        private String website;
        private String photo;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getWebsite() {
            return website;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
