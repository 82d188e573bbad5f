/*
 * Holds a flat list of coupons under data, each reduced to a String id.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 提问可用的优惠券
 */
public class YouhuiquanModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A String id, unlike the long ids of most other models.
         */
        private String id;

        public String getId() {
            return id;
        }
    }
}
