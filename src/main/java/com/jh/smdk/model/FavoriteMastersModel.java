/*
 * The outer class holds no state and only namespaces FavoriteMaster, a read-only record of one
 * master's profile fields. FavoriteMaster reuses MasterModel.MmsService for its service list.
 */
package com.jh.smdk.model;

import java.util.List;

/**
 * 收藏的大师
 */
public class FavoriteMastersModel {

    public static class FavoriteMaster {
        private long userId;
        private String nickname;
        private String profile;
        private String liveness;
        /**
         * liveness and orderAmount are Strings, not numbers, so they are shown or parsed as text.
         */
        private String orderAmount;
        private int type;
        private int dsdj;
        private int status;
        private String headPhotoUrl;
        private List<MasterModel.MmsService> mmsService;

        public long getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProfile() {
            return profile;
        }

        public String getLiveness() {
            return liveness;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public int getType() {
            return type;
        }

        public int getDsdj() {
            return dsdj;
        }

        public int getStatus() {
            return status;
        }

        public String getHeadPhotoUrl() {
            return headPhotoUrl;
        }

        /**
         * Note the spelling getmmsService, which matches MasterModel's getter of the same name; it
         * returns null if the list was never filled.
         */
        public List<MasterModel.MmsService> getmmsService() {
            return mmsService;
        }
    }
}
