/*
 * One page of top-up records, each with a time string and an int amount.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 充值明细
 */
public class RechargeModel extends BaseModel {
    private List<Pecharge> data;
    /**
     * Spelled pageinfo with a lower-case i and read through getPageinfo, unlike PayListModel's
     * pageInfo; keep the spelling as it is.
     */
    private PageInfo pageinfo;

    public List<Pecharge> getData() {
        return data;
    }

    public PageInfo getPageinfo() {
        return pageinfo;
    }

    public static class Pecharge {
        private String rechargeTime;
        private int money;

        public String getRechargeTime() {
            return rechargeTime;
        }

        public int getMoney() {
            return money;
        }
    }
}
