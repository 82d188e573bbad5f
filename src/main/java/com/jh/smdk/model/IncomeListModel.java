/*
 * Pairs a list of nested Income rows with a PageInfo on a BaseModel. Each row holds a createTime
 * string, an int money value and a nickname.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 收入明细
 */
public class IncomeListModel extends BaseModel {
    private List<Income> data;
    private PageInfo pageInfo;

    public List<Income> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class Income {
        private String createTime;
        /**
         * money is an int, so an unset value reads as 0.
         */
        private int money;
        private String nickname;

        public String getCreateTime() {
            return createTime;
        }

        public int getMoney() {
            return money;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
