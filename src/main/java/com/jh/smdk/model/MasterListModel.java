/*
 * Pairs a list of MasterModel rows with a PageInfo on a BaseModel; the class assigns neither.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 大师列表
 */
public class MasterListModel extends BaseModel {
    private List<MasterModel> data;
    private PageInfo pageInfo;

    public List<MasterModel> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
