/*
 * Holds a page of top-level replies, each with a nested tree of sub-replies, plus PageInfo.
 * Top-level entries carry user, photo and points details, while sub-replies carry only ids, names
 * and text.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 咨询帖的回复（楼层和楼中回复）
 */
public class ReplyModel extends BaseModel {
    private List<Reply> data;
    private PageInfo pageInfo;

    public List<Reply> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class Reply {
        private long replyId;
        private long replyUserId;
        private String replyUser;
        private String replyUserPhotoUrl;
        private long beReplyUserId;
        private String replyTime;
        private String replyContent;
        /**
         * The field is named getPoints, so its getter comes out as getGetPoints.
         */
        private int getPoints;
        /**
         * Read through getisIdentify rather than isIdentify; callers must use that exact name.
         */
        private boolean isIdentify;
        /**
         * Null or empty when a reply has no sub-replies, so check both before iterating.
         */
        private List<children> children;

        public long getReplyId() {
            return replyId;
        }

        public long getReplyUserId() {
            return replyUserId;
        }

        public String getReplyUser() {
            return replyUser;
        }

        public String getReplyUserPhotoUrl() {
            return replyUserPhotoUrl;
        }

        public long getBeReplyUserId() {
            return beReplyUserId;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public int getGetPoints() {
            return getPoints;
        }

        public boolean getisIdentify() {
            return isIdentify;
        }

        public List<children> getChildren() {
            return children;
        }

        /**
         * Each node can hold its own children list, so the type allows any depth and code that
         * walks it must recurse or keep a stack.
         */
        public static class children {
            private long replyId;
            private String replyUser;
            private long beReplyId;
            private String beReplyUser;
            private String replyContent;
            private List<children> children;

            public long getReplyId() {
                return replyId;
            }

            public String getReplyUser() {
                return replyUser;
            }

            public long getBeReplyId() {
                return beReplyId;
            }

            public String getBeReplyUser() {
                return beReplyUser;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public List<children> getChildren() {
                return children;
            }
        }
    }
}
