/*
 * Wraps one numeric code inside data; a missing value reads as 0, and the getter is spelled
 * getvCode.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 绑定手机时发送的验证码
 */
public class ShortMessageModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long vCode;

        public long getvCode() {
            return vCode;
        }
    }
}
