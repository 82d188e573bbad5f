/*
 * Same shape as InfoListModel and reuses its InforList element type, but it is a distinct class
 * with its own data and PageInfo.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 首页第二栏资讯
 */
public class InfoListModel2 extends BaseModel {
    private List<InfoListModel.InforList> data;
    private PageInfo pageInfo;

    public List<InfoListModel.InforList> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
