/*
 * Pairs a list of FileListModle records with a PageInfo on a BaseModel; nothing here assigns
 * either field.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 我的档案列表
 */
public class FileModle extends BaseModel {
    private List<FileListModle> data;
    private PageInfo pageInfo;

    public List<FileListModle> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
