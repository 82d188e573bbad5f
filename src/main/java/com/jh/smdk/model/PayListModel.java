/*
 * One page of spending records plus the PageInfo that tells whether another page follows.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 支出明细
 */
public class PayListModel extends BaseModel {
    private List<PayItem> data;
    /**
     * Null if the response carried none; check it before calling isHasNext.
     */
    private PageInfo pageInfo;

    public List<PayItem> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class PayItem {
        private String createTime;
        /**
         * An int amount, unlike the String prices of the order models; a missing value reads as 0.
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
