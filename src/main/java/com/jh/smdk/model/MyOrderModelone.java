/*
 * Carries the orders attached to a conversation as a read-only list of serialisable order records.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表（会话里的订单）
 */
public class MyOrderModelone extends BaseModel {
    /**
     * Null when absent; its rows differ from MyOrderModel9's, carrying an introduction and member
     * user name but no order number or time.
     */
    private List<Order> data;

    public List<Order> getData() {
        return data;
    }

    /**
     * Implements Serializable so a single record can pass through Java serialisation; any field
     * added here must itself be serialisable, as these Strings are.
     */
    public static class Order implements Serializable {
        private String serviceName;
        private String servicePrice;
        private String serviceIntroduction;
        private String masterName;
        private String memberName;
        private String memberUserName;

        public String getServiceName() {
            return serviceName;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public String getServiceIntroduction() {
            return serviceIntroduction;
        }

        public String getMasterName() {
            return masterName;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberUserName() {
            return memberUserName;
        }
    }
}
