/*
 * Carries a single DataBean holding two long values, vCode and userId; data stays null if nothing
 * was filled in.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 找回密码时发送的验证码
 */
public class ForgetPasswordModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long vCode;
        private long userId;

        /**
         * The getter keeps the lowercase v of the field name: getvCode.
         */
        public long getvCode() {
            return vCode;
        }

        public long getUserId() {
            return userId;
        }
    }
}
