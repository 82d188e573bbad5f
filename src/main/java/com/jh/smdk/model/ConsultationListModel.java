/*
 * Gson response model for a page of consultation posts, with the posts in data and paging details
 * in pageInfo.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 咨询帖列表
 */
public class ConsultationListModel extends BaseModel {
    private List<Consultation> data;
    private PageInfo pageInfo;

    public List<Consultation> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class Consultation {
        private long consultId;
        private String title;
        private String nickName;
        private String createTime;
        /**
         * These counts arrive as strings; numeric use needs a parse such as StringUtil.toInt,
         * which gives 0 for text that is not a number.
         */
        private String rewardPoints;
        private String readAmount;
        private String replyAmount;
        /**
         * The full-size and thumbnail image fields are separate single strings, returned as
         * received.
         */
        private String imgUrls;
        private String imgUrlsThum;
        private String headPhotoUrl;
        private String userId;
        /**
         * Gson matches the JSON key isIdentify to this field, and the getter for it is named
         * getisIdentify.
         */
        private boolean isIdentify;

        public long getConsultId() {
            return consultId;
        }

        public String getTitle() {
            return title;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRewardPoints() {
            return rewardPoints;
        }

        public String getReadAmount() {
            return readAmount;
        }

        public String getReplyAmount() {
            return replyAmount;
        }

        public String getImgUrls() {
            return imgUrls;
        }

        public String getImgUrlsThum() {
            return imgUrlsThum;
        }

        public String getHeadPhotoUrl() {
            return headPhotoUrl;
        }

        public String getUserId() {
            return userId;
        }

        public boolean getisIdentify() {
            return isIdentify;
        }
    }
}
