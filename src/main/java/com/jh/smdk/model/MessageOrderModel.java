/*
 * Carries one DataBean whose only field is an orderNo string; callers must check data for null
 * before reading it.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 会话对应的订单
 */
public class MessageOrderModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
