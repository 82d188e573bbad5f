/*
 * Gson response model for a single advertisement slot, with an id, a title and three photo fields
 * (photo, CPhoto, LPhoto) under data.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 首页的广告位
 */
public class ADModel2 extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String title;
        private String photo;
        /**
         * Gson fills fields by their exact names, so these must match the JSON keys, capital
         * letters included.
         */
        private String CPhoto;
        private String LPhoto;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getCPhoto() {
            return CPhoto;
        }

        public String getLPhoto() {
            return LPhoto;
        }
    }
}
