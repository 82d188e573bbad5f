/*
 * Pairs a list of InforList items with a PageInfo on a BaseModel. InforList is also the element
 * type of InfoListModel2 and InfoListModel3, so adding or renaming a field here changes all three
 * lists.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 资讯列表
 */
public class InfoListModel extends BaseModel {
    private List<InforList> data;
    private PageInfo pageInfo;

    public List<InforList> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class InforList {
        private long infoId;
        private String title;
        private String content;
        private String createTime;
        /**
         * readAmount is a String while replyAmount below is an int, so the two counts need
         * different handling when displayed or compared.
         */
        private String readAmount;
        private int replyAmount;
        private String thumImgUrl;
        /**
         * url and shareUrl are separate fields; nothing here derives one from the other.
         */
        private String url;
        private String shareUrl;

        public long getInfoId() {
            return infoId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReadAmount() {
            return readAmount;
        }

        public int getReplyAmount() {
            return replyAmount;
        }

        public String getThumImgUrl() {
            return thumImgUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
