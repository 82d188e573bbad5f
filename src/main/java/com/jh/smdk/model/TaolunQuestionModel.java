/*
 * One page of discussion topics plus PageInfo; each topic carries text, one image url, a list of
 * urls and two long counters.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 讨论话题列表
 */
public class TaolunQuestionModel extends BaseModel {
    private List<DataBean> data;
    private PageInfo pageInfo;

    public List<DataBean> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class DataBean {
        private long id;
        private String title;
        /**
         * title and titles are separate fields with separate getters, and neither is derived from
         * the other.
         */
        private String titles;
        private String outline;
        private String imgurl;
        /**
         * Null when absent and possibly empty, so check both before indexing.
         */
        private List<String> urls;
        /**
         * Both counters are longs that read 0 when missing.
         */
        private long replytotalcount;
        private long voicetotalcount;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTitles() {
            return titles;
        }

        public String getOutline() {
            return outline;
        }

        public String getImgurl() {
            return imgurl;
        }

        public List<String> getUrls() {
            return urls;
        }

        public long getReplytotalcount() {
            return replytotalcount;
        }

        public long getVoicetotalcount() {
            return voicetotalcount;
        }
    }
}
