/*
 * Carries one DataBean describing a single item. It holds an id, the title and titles strings, an
 * outline, an imgurl, a list of url strings and two total counts.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 热门话题的详情
 */
public class InfoQuestionModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String title;
        private String titles;
        private String outline;
        private String imgurl;
        /**
         * urls is a List of plain strings, and it is null if never filled.
         */
        private List<String> urls;
        /**
         * Both totals are Strings, not numbers, so they must be parsed before any arithmetic.
         */
        private String replytotalcount;
        private String voicetotalcount;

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

        public String getReplytotalcount() {
            return replytotalcount;
        }

        public String getVoicetotalcount() {
            return voicetotalcount;
        }
    }
}
