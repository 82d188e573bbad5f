/*
 * Holds a flat list of services under data; the list and its entries are read-only once filled.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 大师的服务列表
 */
public class ServiceModel extends BaseModel {
    private List<Service> data;

    public List<Service> getData() {
        return data;
    }

    public static class Service {
        /**
         * A long id that reads 0 when missing.
         */
        private long serviceId;
        private String serviceName;
        private String introduction;
        /**
         * An int price, unlike the String prices of the order models in this package.
         */
        private int price;

        public long getServiceId() {
            return serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getPrice() {
            return price;
        }
    }
}
