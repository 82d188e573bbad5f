/*
 * Holds two lists, list and L, whose element types ListBean and LBean have identical photo and
 * context fields. They are still separate classes, so one cannot be passed where the other is
 * expected. Neither list is assigned in this class.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 首页滚动的两栏消息
 */
public class Gundongmodel extends BaseModel {
    private List<ListBean> list;
    private List<LBean> L;

    public List<ListBean> getList() {
        return list;
    }

    public List<LBean> getL() {
        return L;
    }

    public static class ListBean {
        private String photo;
        private String context;

        public String getPhoto() {
            return photo;
        }

        public String getContext() {
            return context;
        }
    }

    public static class LBean {
        private String photo;
        private String context;

        public String getPhoto() {
            return photo;
        }

        public String getContext() {
            return context;
        }
    }
}
