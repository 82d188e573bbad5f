/*
 * Carries one DataBean with a single boolean. A null data means no answer was set, while an
 * unfilled DataBean reads false.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 是否已收藏该大师
 */
public class HaveFavoriteModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean haveFavorite;

        public boolean isHaveFavorite() {
            return haveFavorite;
        }
    }
}
