/*
 * One page of quick-answer entries, each describing a master and optionally that master's answer,
 * with PageInfo for paging. Answer details sit one level deeper in AnswerBean, so callers read
 * getAnswer() and then its fields.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 抢答列表
 */
public class QiangdaModel extends BaseModel {
    private List<DataBean> data;
    private PageInfo pageInfo;

    public List<DataBean> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class DataBean {
        private long hfid;
        private long dsId;
        private String dsNickname;
        private String dsPhotothum;
        private String dsProfile;
        private String genreName;
        /**
         * An int code; a missing value also becomes 0, so 0 is not a reliable sign that the field
         * was sent.
         */
        private int state;
        private int timeNum;
        /**
         * A String although it reads as a count, so parse it before comparing or adding.
         */
        private String answerDsNum;
        /**
         * The getter is isIsListen because the field name already starts with is; callers must use
         * that exact name.
         */
        private boolean isListen;
        /**
         * Null when the entry has no answer; check before reading its fields.
         */
        private AnswerBean answer;

        public long getHfid() {
            return hfid;
        }

        public long getDsId() {
            return dsId;
        }

        public String getDsNickname() {
            return dsNickname;
        }

        public String getDsPhotothum() {
            return dsPhotothum;
        }

        public String getDsProfile() {
            return dsProfile;
        }

        public String getGenreName() {
            return genreName;
        }

        public int getState() {
            return state;
        }

        public int getTimeNum() {
            return timeNum;
        }

        public String getAnswerDsNum() {
            return answerDsNum;
        }

        public boolean isIsListen() {
            return isListen;
        }

        public AnswerBean getAnswer() {
            return answer;
        }

        public static class AnswerBean {
            private long id;
            private int price;
            /**
             * An int that defaults to 0 when absent, as does price above it.
             */
            private int remainder;
            private String context;
            private String answerVoiceContent;

            public long getId() {
                return id;
            }

            public int getPrice() {
                return price;
            }

            public int getRemainder() {
                return remainder;
            }

            public String getContext() {
                return context;
            }

            public String getAnswerVoiceContent() {
                return answerVoiceContent;
            }
        }
    }
}
