/*
 * Wraps a ranking response in two levels, the data object and then its content list of ranked
 * entries.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 大师排行榜
 */
public class PaihangModel extends BaseModel {
    /**
     * Null when absent; callers must check both this and getContentList before reading entries.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContentListBean> contentList;

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public static class ContentListBean {
            /**
             * A long id that reads 0 when the value is missing, which can't be told apart from a
             * real 0.
             */
            private long createId;
            private String nickName;
            private String photothum;
            /**
             * Kept as a String, so sorting or comparing entries by it needs parsing first.
             */
            private String evaluate;

            public long getCreateId() {
                return createId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPhotothum() {
                return photothum;
            }

            public String getEvaluate() {
                return evaluate;
            }
        }
    }
}
