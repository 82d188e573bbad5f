/*
 * Holds one page of orders as received: a list of Order entries plus a PageInfo, both readable
 * only through getters. Each Order keeps the order number, the service and its price, both
 * parties' names, ids and user names, a status, and three type fields.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表
 */
public class MyOrderModel extends BaseModel {
    /**
     * No constructor or setter assigns this field, so it stays null until something fills it
     * outside plain method calls, such as reflection; callers of getData should expect null as
     * well as an empty list.
     */
    private List<Order> data;
    private PageInfo pageInfo;

    public List<Order> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * Serializable, so an Order can be passed where a Serializable is required, such as
     * Bundle.putSerializable; every field is a primitive or a String.
     */
    public static class Order implements Serializable {
        private String orderNo;
        private String serviceName;
        /**
         * The price is kept as text, not a number, so any arithmetic on it means parsing by the
         * caller.
         */
        private String servicePrice;
        private String masterName;
        private String memberName;
        private String createTime;
        private String serviceIntroduction;
        private long masterId;
        private String masterUserName;
        private int masterStatus;
        private long memberId;
        private String memberUserName;
        private int type;
        private int freeserviceitem;
        private long benefitserviceitem;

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

        public String getServiceIntroduction() {
            return serviceIntroduction;
        }

        public long getMasterId() {
            return masterId;
        }

        public String getMasterUserName() {
            return masterUserName;
        }

        public int getMasterStatus() {
            return masterStatus;
        }

        public long getMemberId() {
            return memberId;
        }

        public String getMemberUserName() {
            return memberUserName;
        }

        public int getType() {
            return type;
        }

        public int getFreeserviceitem() {
            return freeserviceitem;
        }

        public long getBenefitserviceitem() {
            return benefitserviceitem;
        }
    }
}
