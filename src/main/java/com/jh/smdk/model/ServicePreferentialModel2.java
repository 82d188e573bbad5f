/*
 * Reuses ServicePreferentialModel's item type for a list with no PageInfo, so there is no paging.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 首页第二栏优惠服务
 */
public class ServicePreferentialModel2 extends BaseModel {
    private List<ServicePreferentialModel.ServiceItmeModel> data;

    public List<ServicePreferentialModel.ServiceItmeModel> getData() {
        return data;
    }
}
