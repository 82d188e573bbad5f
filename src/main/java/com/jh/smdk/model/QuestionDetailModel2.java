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
        private long MId;
        private String MName;
        private String MImg;
        private String msex;
        private String userBrithDate;
        private int annumber;
        private QuestionDetailModel.DataBean.AnswerBean answer;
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
            private long robId;
            private long createId;
            private long dsId;
            private String dsNickname;
            private String dsPhotothum;
            private int state;
            private int evaluate;
            private int evaluateNum;
            private int answerNum;
            private int num;
            private int price;
            private int timeNum;
            private String answerVoiceContent;
            private boolean bl;
            private boolean storeup;

            public long getId() {
                return id;
            }

            public long getRobId() {
                return robId;
            }

            public long getCreateId() {
                return createId;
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

            public int getState() {
                return state;
            }

            public int getEvaluate() {
                return evaluate;
            }

            public int getEvaluateNum() {
                return evaluateNum;
            }

            public int getAnswerNum() {
                return answerNum;
            }

            public int getNum() {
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
