/*
 * Gson response model whose data object gives a user's balance, points, mobile number, liveness,
 * two service switches and role type.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 用户的余额、积分和服务开关
 */
public class BalanceAndPoints extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int balance;
        private int points;
        private String mobile;
        private int liveness;
        /**
         * The service switches and roleType are held as ints, and their getters return them
         * unchanged.
         */
        private int benefitserviceison;
        private int freeserviceison;
        private int roleType;

        public int getBalance() {
            return balance;
        }

        public int getPoints() {
            return points;
        }

        public String getMobile() {
            return mobile;
        }

        public int getLiveness() {
            return liveness;
        }

        public int getBenefitserviceison() {
            return benefitserviceison;
        }

        public int getFreeserviceison() {
            return freeserviceison;
        }

        public int getRoleType() {
            return roleType;
        }
    }
}
