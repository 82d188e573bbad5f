/*
 * Pairs a list of FriendModel rows with a PageInfo on a BaseModel; neither field is assigned in
 * this class.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 合伙人的账单
 */
public class FriendListModel extends BaseModel {
    private List<FriendModel> data;
    private PageInfo pageInfo;

    public List<FriendModel> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
