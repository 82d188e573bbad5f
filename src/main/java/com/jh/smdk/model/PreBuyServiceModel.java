/*
 * Holds a service name and int price fetched before purchase, nested one level under data.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 购买前取得的服务
 */
public class PreBuyServiceModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String serviceName;
        /**
         * Defaults to 0 when absent, which can't be told apart from a real price of 0.
         */
        private int price;

        public String getServiceName() {
            return serviceName;
        }

        public int getPrice() {
            return price;
        }
    }
}
