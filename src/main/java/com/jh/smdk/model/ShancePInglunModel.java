/*
 * One page of comments on a service plus PageInfo for loading further pages; every comment field
 * is a String.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 闪测服务的评论
 */
public class ShancePInglunModel extends BaseModel {
    private List<DataBean> data;
    private PageInfo pageInfo;

    public List<DataBean> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class DataBean {
        private String nickname;
        /**
         * A String, so ordering comments by time needs parsing first.
         */
        private String commentTime;
        private String comment;

        public String getNickname() {
            return nickname;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getComment() {
            return comment;
        }
    }
}
