/*
 * Pairs a list of DataBean entries with a PageInfo on a BaseModel. Each entry carries nothing but
 * an invalidtime string, which is returned exactly as stored.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 免费提问券列表
 */
public class FreeQuanModel extends BaseModel {
    private List<DataBean> data;
    private PageInfo pageInfo;

    public List<DataBean> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class DataBean {
        private String invalidtime;

        public String getInvalidtime() {
            return invalidtime;
        }
    }
}
