/*
 * Gson response model carrying only the user's integer balance inside data, a subset of
 * BalanceAndPoints.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 用户余额
 */
public class BalanceModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int balance;

        public int getBalance() {
            return balance;
        }
    }
}
