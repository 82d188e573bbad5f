/*
 * Pairs a list of Member entries with a PageInfo on a BaseModel; neither field is assigned in this
 * class.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 我邀请的会员
 */
public class MemberList extends BaseModel {
    private List<Member> data;
    private PageInfo pageInfo;

    public List<Member> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
