/*
 * Gson response model for a page of comments, with the comment list in data and paging details in
 * pageInfo.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 资讯的评论列表
 */
public class CommentListModel extends BaseModel {
    private List<CommentList> data;
    private PageInfo pageInfo;

    public List<CommentList> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * Each entry gives the commenter's name, id and avatar URL, the comment text, the device model
     * and the creation time, all as strings.
     */
    public static class CommentList {
        private String fromUser;
        private String comment;
        /**
         * Stays as the server's string; a string like this can go to TimeZoneUtil.TimeDifference
         * to become a relative label.
         */
        private String createTime;
        private String clientModel;
        private String userId;
        private String headPhotoUrl;

        public String getFromUser() {
            return fromUser;
        }

        public String getComment() {
            return comment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getClientModel() {
            return clientModel;
        }

        public String getUserId() {
            return userId;
        }

        public String getHeadPhotoUrl() {
            return headPhotoUrl;
        }
    }
}
