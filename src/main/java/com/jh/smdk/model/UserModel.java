/*
 * Holds the logged-in user under data. Unlike most models in this package, the nested User has
 * setters, so code holding an instance can change nickname, photos, profile, role, balance and
 * birth fields in place.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 登录的用户
 */
public class UserModel extends BaseModel {
    private User data;

    public User getData() {
        return data;
    }

    public static class User {
        /**
         * userId, userName and mobile have no setters, so they keep whatever was filled in.
         */
        private long userId;
        private String userName;
        private String password;
        private String nickname;
        private String mobile;
        private String headPhotoUrl;
        private String imgUrlThum;
        private String profile;
        /**
         * roleType and status are int codes, and missing values read as 0.
         */
        private int roleType;
        private int status;
        /**
         * setAccountBalance replaces the value outright, so callers work out the new total before
         * setting it.
         */
        private int accountBalance;
        private String brith;
        private String brithTime;

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadPhotoUrl() {
            return headPhotoUrl;
        }

        public void setHeadPhotoUrl(String headPhotoUrl) {
            this.headPhotoUrl = headPhotoUrl;
        }

        public String getImgUrlThum() {
            return imgUrlThum;
        }

        public void setImgUrlThum(String imgUrlThum) {
            this.imgUrlThum = imgUrlThum;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public int getStatus() {
            return status;
        }

        public int getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(int accountBalance) {
            this.accountBalance = accountBalance;
        }

        public void setBrith(String brith) {
            this.brith = brith;
        }

        public void setBrithTime(String brithTime) {
            this.brithTime = brithTime;
        }
    }
}
