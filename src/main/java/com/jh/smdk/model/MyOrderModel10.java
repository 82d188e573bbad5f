/*
 * Holds one page of orders as received, with a PageInfo; each Order keeps only six text fields:
 * order number, service name and price, the two parties' names and the creation time.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 订单列表
 */
public class MyOrderModel10 extends BaseModel {
    private List<Order> data;
    private PageInfo pageInfo;

    public List<Order> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * Not Serializable and without the ids and type fields of MyOrderModel's Order; with no
     * setters, every field stays null unless filled reflectively.
     */
    public static class Order {
        private String orderNo;
        private String serviceName;
        private String servicePrice;
        private String masterName;
        private String memberName;
        private String createTime;

        public String getOrderNo() {
            return orderNo;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public String getMasterName() {
            return masterName;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
