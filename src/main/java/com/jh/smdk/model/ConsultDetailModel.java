/*
 * BaseModel subtype whose data holds one ConsultDetail, a plain bean of a consultation's fields
 * with getters, setters and a toString that lists them all. Nothing here validates or derives
 * values, since each accessor only reads or writes its field. The data field stays null until it
 * is assigned.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class ConsultDetailModel extends BaseModel {
    /**
     * Null until assigned, so callers of getData must handle a null result.
     */
    ConsultDetail data;

    public ConsultDetail getData() {
        return data;
    }

    public void setData(ConsultDetail data) {
        this.data = data;
    }


    /**
     * Non-static inner class: creating one directly needs an enclosing model, as in outer.new
     * ConsultDetail(), and each instance keeps a reference to that outer object.
     */
    public class ConsultDetail {
        String consultId;
        long userId;
        String nickName;
        String headPhotoUrl;
        String name;
        /**
         * Kept as free text; nothing in this class checks it against the two values noted beside
         * it.
         */
        String sex;//男  女
        /**
         * Both birthday and createTime are raw Strings, and no date parsing or format check
         * happens in this class.
         */
        String birthday;
        String createTime;
        int rewardPoints;
        /**
         * Like rewardPoints and the two amount counters, this is an int that defaults to 0; its
         * setter takes any value, negatives included, without a check.
         */
        int surplus;//剩余抢答数量
        /**
         * Both are single Strings with pass-through accessors, and this class does no splitting of
         * them into separate entries.
         */
        String callMasterIDs;
        String callMasters;
        String imgurls;
        int readAmount;
        int replyAmount;
        /**
         * Read through isFinished() and written through setIsFinished; it defaults to false.
         */
        boolean isFinished;//是否已解答
        /**
         * Exposed as getisIdentify and setisIdentify; it defaults to false.
         */
        boolean isIdentify;

        public String getConsultId() {
            return consultId;
        }

        public void setConsultId(String consultId) {
            this.consultId = consultId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadPhotoUrl() {
            return headPhotoUrl;
        }

        public void setHeadPhotoUrl(String headPhotoUrl) {
            this.headPhotoUrl = headPhotoUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getRewardPoints() {
            return rewardPoints;
        }

        public void setRewardPoints(int rewardPoints) {
            this.rewardPoints = rewardPoints;
        }

        /**
         * Declared among the accessors, but it is still an ordinary field of the bean and is
         * included in toString.
         */
        String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCallMasters() {
            return callMasters;
        }

        public void setCallMasters(String callMasters) {
            this.callMasters = callMasters;
        }

        public String getImgurls() {
            return imgurls;
        }

        public void setImgurls(String imgurls) {
            this.imgurls = imgurls;
        }

        public int getReadAmount() {
            return readAmount;
        }

        public void setReadAmount(int readAmount) {
            this.readAmount = readAmount;
        }

        public int getReplyAmount() {
            return replyAmount;
        }

        public void setReplyAmount(int replyAmount) {
            this.replyAmount = replyAmount;
        }

        public boolean isFinished() {
            return isFinished;
        }

        public void setIsFinished(boolean isFinished) {
            this.isFinished = isFinished;
        }

        public int getSurplus() {
            return surplus;
        }

        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }

        public String getCallMasterIDs() {
            return callMasterIDs;
        }

        public void setCallMasterIDs(String callMasterIDs) {
            this.callMasterIDs = callMasterIDs;
        }

        public boolean getisIdentify() {
            return isIdentify;
        }

        public void setisIdentify(boolean isIdentify) {
            this.isIdentify = isIdentify;
        }

        @Override
        public String toString() {
            // Lists every field in a fixed order, with Strings in single quotes and numbers and
            // booleans bare. A null String prints as 'null', and content appears right after
            // surplus even though it is declared later.
            return "ConsultDetail{" +
                    "consultId='" + consultId + '\'' +
                    ", userId=" + userId +
                    ", nickName='" + nickName + '\'' +
                    ", headPhotoUrl='" + headPhotoUrl + '\'' +
                    ", name='" + name + '\'' +
                    ", sex='" + sex + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", rewardPoints=" + rewardPoints +
                    ", surplus=" + surplus +
                    ", content='" + content + '\'' +
                    ", callMasterIDs='" + callMasterIDs + '\'' +
                    ", callMasters='" + callMasters + '\'' +
                    ", imgurls='" + imgurls + '\'' +
                    ", readAmount=" + readAmount +
                    ", replyAmount=" + replyAmount +
                    ", isFinished=" + isFinished +
                    ", isIdentify=" + isIdentify +
                    '}';
        }
    }
}
