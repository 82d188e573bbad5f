/*
 * Pairs a list of CouponModel entries with a PageInfo on a BaseModel subclass; this class never
 * assigns either field.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 我的优惠券列表
 */
public class CouponListModel extends BaseModel {
    private List<CouponModel> data;
    private PageInfo pageInfo;

    public List<CouponModel> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
