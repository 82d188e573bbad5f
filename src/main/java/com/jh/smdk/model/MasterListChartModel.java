/*
 * Pairs a list of MasterChartModel rows with a PageInfo on a BaseModel; neither field is set
 * within this class.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 大师排行列表
 */
public class MasterListChartModel extends BaseModel {
    private List<MasterChartModel> data;
    private PageInfo pageInfo;

    public List<MasterChartModel> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
