/*
 * Holds one response as nested plain data with no logic. The top level carries a DataBean and an
 * untyped pageInfo value, and DataBean carries one AnswerBean alongside its own string, number and
 * flag fields. Every getter returns its field directly, and every setter stores the given value or
 * reference without checks or copies. Objects passed in therefore stay shared with the caller.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * Adds just two fields to BaseModel; anything else a caller reads from this object comes from the
 * base class.
 */
public class QuestionDetailModel extends BaseModel {

    /**
     * Null until setData runs, so callers must check it before reading any DataBean field.
     */
    private DataBean data;
    /**
     * Declared as Object, so any value is accepted and a caller must test its runtime type before
     * casting it.
     */
    private Object pageInfo;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(Object pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Static nested class, so it can be built on its own, for example new
     * QuestionDetailModel.DataBean(), with no outer model instance.
     */
    public static class DataBean {

        /**
         * Because the int, long and boolean fields default to 0 or false, a value that was never
         * set can't be told apart from one set to 0 or false.
         */
        private int annumber;
        /**
         * Holds the reference passed to setAnswer, so edits made through getAnswer() change the
         * same AnswerBean the setter's caller still holds.
         */
        private AnswerBean answer;
        private String dsId;

        /**
         * String fields start as null, so code that formats or compares them should allow for a
         * value that was never set.
         */
        private String dsNickname;
        private String dsPhotothum;
        private String dsProfile;
        private boolean eavesdrop;
        private String genreName;

        private String userBrithDate;
        /**
         * Accessors for mId, mImg and mName capitalise the M (getMId, setMImg, getMName), so field
         * and accessor names differ in case; code that pairs them by name must allow for that.
         */
        private int mId;
        private String mImg;
        private String mName;
        private int mtime;
        /**
         * mdata is a long while mtime is an int, so mdata can hold values above 2147483647 that
         * mtime cannot.
         */
        private long mdata;
        private String msex;
        private int num;
        private boolean storeup;

        public int getAnnumber() {
            return annumber;
        }

        public void setAnnumber(int annumber) {
            this.annumber = annumber;
        }

        public String getGenreName() {
            return genreName;
        }

        public void setGenreName(String genreName) {
            this.genreName = genreName;
        }

        public String getUserBrithDate() {
            return userBrithDate;
        }
        public void setUserBrithDate(String userBrithDate) {
            this.userBrithDate = userBrithDate;
        }



        public String getDsNickname() {
            return dsNickname;
        }

        public void setDsNickname(String dsNickname) {
            this.dsNickname = dsNickname;
        }

        public String getMImg() {
            return mImg;
        }

        public void setMImg(String mImg) {
            this.mImg = mImg;
        }

        public String getDsId() {
            return dsId;
        }

        public void setDsId(String dsId) {
            this.dsId = dsId;
        }

        public String getDsPhotothum() {
            return dsPhotothum;
        }

        public void setDsPhotothum(String dsPhotothum) {
            this.dsPhotothum = dsPhotothum;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getMId() {
            return mId;
        }

        public void setMId(int mId) {
            this.mId = mId;
        }

        public String getMsex() {
            return msex;
        }

        public void setMsex(String msex) {
            this.msex = msex;
        }

        public int getMtime() {
            return mtime;
        }

        public void setMtime(int mtime) {
            this.mtime = mtime;
        }

        /**
         * Boolean fields use the is prefix for reading, as in isStoreup and isEavesdrop, and set
         * for writing.
         */
        public boolean isStoreup() {
            return storeup;
        }

        public void setStoreup(boolean storeup) {
            this.storeup = storeup;
        }

        public String getDsProfile() {
            return dsProfile;
        }

        public void setDsProfile(String dsProfile) {
            this.dsProfile = dsProfile;
        }

        public AnswerBean getAnswer() {
            return answer;
        }

        public void setAnswer(AnswerBean answer) {
            this.answer = answer;
        }

        public long getMdata() {
            return mdata;
        }

        public void setMdata(long mdata) {
            this.mdata = mdata;
        }

        public boolean isEavesdrop() {
            return eavesdrop;
        }

        public void setEavesdrop(boolean eavesdrop) {
            this.eavesdrop = eavesdrop;
        }

        public String getMName() {
            return mName;
        }

        public void setMName(String mName) {
            this.mName = mName;
        }

        /**
         * Static nested in DataBean, so it is named QuestionDetailModel.DataBean.AnswerBean and
         * can be built without either outer object.
         */
        public static class AnswerBean {

            private int id;
            private int genre;
            private int price;
            /**
             * remainder is the only float here; it can hold fractions, but with float rounding,
             * e.g. 0.1f is stored as a value only close to 0.1.
             */
            private float remainder;
            private int evaluate;
            private int state;
            private long createTime;
            private String img;
            private String context;
            /**
             * free is an int, not a boolean, so it can carry any int value; the code here gives no
             * meaning to particular values.
             */
            private int free;
            private int createId;
            /**
             * answerId is a long while id and createId are ints, so only answerId fits values past
             * 2147483647.
             */
            private long answerId;
            private String answerName;
            private String answerContent;
            private String answerVoiceContent;
            private String profile;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGenre() {
                return genre;
            }

            public void setGenre(int genre) {
                this.genre = genre;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public float getRemainder() {
                return remainder;
            }

            public void setRemainder(float remainder) {
                this.remainder = remainder;
            }

            public int getEvaluate() {
                return evaluate;
            }

            public void setEvaluate(int evaluate) {
                this.evaluate = evaluate;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public int getFree() {
                return free;
            }

            public void setFree(int free) {
                this.free = free;
            }

            public int getCreateId() {
                return createId;
            }

            public void setCreateId(int createId) {
                this.createId = createId;
            }

            public long getAnswerId() {
                return answerId;
            }

            public void setAnswerId(long answerId) {
                this.answerId = answerId;
            }

            public String getAnswerName() {
                return answerName;
            }

            public void setAnswerName(String answerName) {
                this.answerName = answerName;
            }

            public String getAnswerContent() {
                return answerContent;
            }

            public void setAnswerContent(String answerContent) {
                this.answerContent = answerContent;
            }

            public String getAnswerVoiceContent() {
                return answerVoiceContent;
            }

            public void setAnswerVoiceContent(String answerVoiceContent) {
                this.answerVoiceContent = answerVoiceContent;
            }

            public String getProfile() {
                return profile;
            }

            public void setProfile(String profile) {
                this.profile = profile;
            }
        }
    }
}
