/*
 * Holds a user's profile fields under data, all as Strings and read-only once filled.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 用户资料
 */
public class UserDetailsModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Birth date and birth time are separate Strings, so code that needs one moment must join and
     * parse them.
     */
    public static class DataBean {
        private String nickname;
        private String realname;
        private String sex;
        private String birthDate;
        private String birthTime;
        private String mobile;
        private String headPhotoUrl;
        /**
         * The balance is a String here, whereas UserModel.User keeps accountBalance as an int;
         * convert when moving a value between them.
         */
        private String accountBalance;

        public String getNickname() {
            return nickname;
        }

        public String getRealname() {
            return realname;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getBirthTime() {
            return birthTime;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadPhotoUrl() {
            return headPhotoUrl;
        }

        public String getAccountBalance() {
            return accountBalance;
        }
    }
}
