/*
 * One page of withdrawal records, each with an apply time string and an int amount.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawsModel extends BaseModel {
    private List<Withdraw> data;
    /**
     * Spelled pageinfo like RechargeModel rather than pageInfo; keep field and getter matched.
     */
    private PageInfo pageinfo;

    public List<Withdraw> getData() {
        return data;
    }

    public PageInfo getPageinfo() {
        return pageinfo;
    }

    public static class Withdraw {
        private String applyTime;
        private int money;

        public String getApplyTime() {
            return applyTime;
        }

        public int getMoney() {
            return money;
        }
    }
}
