/*
 * Wraps a single payment string inside a data object, so reading it takes getData() then
 * getPayInfo(), and either can return null.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 支付宝的支付串
 */
public class PayInfoModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String payInfo;

        public String getPayInfo() {
            return payInfo;
        }
    }
}
