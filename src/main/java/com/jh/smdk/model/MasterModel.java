package com.jh.smdk.model;

import java.util.List;

/**
 * 大师列表的一条
 */
public class MasterModel {
    private long userId;
    private String userName;
    private String nickname;
    private String profile;
    private String detail;
    private String headPhotoUrl;
    private String liveness;
    private String haoPingDu;
    private String orderAmount;
    private int type;
    private int mastertype;
    private int status;
    private int dsdj;
    private List<MmsService> mmsService;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public void setHeadPhotoUrl(String headPhotoUrl) {
        this.headPhotoUrl = headPhotoUrl;
    }

    public String getLiveness() {
        return liveness;
    }

    public void setLiveness(String liveness) {
        this.liveness = liveness;
    }

    public String getHaoPingDu() {
        return haoPingDu;
    }

    public void setHaoPingDu(String haoPingDu) {
        this.haoPingDu = haoPingDu;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMastertype() {
        return mastertype;
    }

    public void setMastertype(int mastertype) {
        this.mastertype = mastertype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDsdj() {
        return dsdj;
    }

    public void setDsdj(int dsdj) {
        this.dsdj = dsdj;
    }

    public List<MmsService> getmmsService() {
        return mmsService;
    }

    public void setmmsService(List<MmsService> mmsService) {
        this.mmsService = mmsService;
    }

    public static class MmsService {
        private String serviceName;
        private int price;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
