/*
 * Holds one question's detail: the asker's profile fields, an answer object whose type lives in
 * QuestionDetailModel, and a list of master replies. Everything is read-only after filling, and
 * the nested ListBean carries per-master state, price and flags.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 问题详情和大师的回答
 */
public class QuestionDetailModel2 extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Capitalised field names such as MId and MName keep their exact case, and getMId and
         * getMName return them unchanged.
         */
        private long MId;
        private String MName;
        private String MImg;
        private String msex;
        /**
         * Spelled userBrithDate, and the getter uses the same spelling, so keep the two matched.
         */
        private String userBrithDate;
        private int annumber;
        /**
         * Typed as the AnswerBean nested in QuestionDetailModel.DataBean, so changing that class
         * changes the shape of this model too.
         */
        private QuestionDetailModel.DataBean.AnswerBean answer;
        /**
         * Null when absent; otherwise one ListBean per master reply.
         */
        private List<ListBean> list;

        public long getMId() {
            return MId;
        }

        public String getMName() {
            return MName;
        }

        public String getMImg() {
            return MImg;
        }

        public String getMsex() {
            return msex;
        }

        public String getUserBrithDate() {
            return userBrithDate;
        }

        public int getAnnumber() {
            return annumber;
        }

        public QuestionDetailModel.DataBean.AnswerBean getAnswer() {
            return answer;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private long id;
            /**
             * robId, createId and dsId are Strings while id is a long, so comparing them with
             * numeric ids needs conversion.
             */
            private String robId;
            private String createId;
            private String dsId;
            private String dsNickname;
            private String dsPhotothum;
            private int state;
            /**
             * evaluate is an int while evaluateNum, answerNum and num are Strings, so parse the
             * latter before any arithmetic.
             */
            private int evaluate;
            private String evaluateNum;
            private String answerNum;
            private String num;
            private int price;
            private int timeNum;
            private String answerVoiceContent;
            /**
             * Both booleans default to false when absent, and isBl and isStoreup return them
             * unchanged.
             */
            private boolean bl;
            private boolean storeup;

            public long getId() {
                return id;
            }

            public String getRobId() {
                return robId;
            }

            public String getCreateId() {
                return createId;
            }

            public String getDsId() {
                return dsId;
            }

            public String getDsNickname() {
                return dsNickname;
            }

            public String getDsPhotothum() {
                return dsPhotothum;
            }

            public int getState() {
                return state;
            }

            public int getEvaluate() {
                return evaluate;
            }

            public String getEvaluateNum() {
                return evaluateNum;
            }

            public String getAnswerNum() {
                return answerNum;
            }

            public String getNum() {
                return num;
            }

            public int getPrice() {
                return price;
            }

            public int getTimeNum() {
                return timeNum;
            }

            public String getAnswerVoiceContent() {
                return answerVoiceContent;
            }

            public boolean isBl() {
                return bl;
            }

            public boolean isStoreup() {
                return storeup;
            }
        }
    }
}
