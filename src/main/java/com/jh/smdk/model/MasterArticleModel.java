/*
 * Pairs a list of MasterArticle items with a PageInfo on a BaseModel. Each item is a read-only set
 * of title, time, count and link strings.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 大师的文章
 */
public class MasterArticleModel extends BaseModel {
    private List<MasterArticle> data;
    private PageInfo pageInfo;

    public List<MasterArticle> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class MasterArticle {
        private String title;
        private String createTime;
        private String readAmount;
        /**
         * Unlike InfoListModel.InforList, replyAmount here is a String, so code moving values
         * between the two types must convert it.
         */
        private String replyAmount;
        /**
         * Every field, including the counts and URLs, is a String and is returned unchanged.
         */
        private String url;
        private String shareUrl;
        private String thumImgUrl;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReadAmount() {
            return readAmount;
        }

        public String getReplyAmount() {
            return replyAmount;
        }

        public String getUrl() {
            return url;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getThumImgUrl() {
            return thumImgUrl;
        }
    }
}
