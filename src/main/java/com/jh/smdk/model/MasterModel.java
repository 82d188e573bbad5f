/*
 * Read-only row for one master in MasterListModel's list, holding profile strings, int codes and a
 * list of nested MmsService entries. MmsService is also reused by
 * FavoriteMastersModel.FavoriteMaster, so changing its fields affects both lists.
 */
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
    /**
     * type and mastertype are two distinct int fields. Both read 0 when unfilled, so a 0 cannot be
     * told apart from a missing value.
     */
    private int mastertype;
    private int status;
    private int dsdj;
    private List<MmsService> mmsService;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfile() {
        return profile;
    }

    public String getDetail() {
        return detail;
    }

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public String getLiveness() {
        return liveness;
    }

    public String getHaoPingDu() {
        return haoPingDu;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public int getType() {
        return type;
    }

    public int getMastertype() {
        return mastertype;
    }

    public int getStatus() {
        return status;
    }

    public int getDsdj() {
        return dsdj;
    }

    /**
     * Lowercase getmmsService, the same spelling as in FavoriteMastersModel; it returns null if
     * the list was never filled.
     */
    public List<MmsService> getmmsService() {
        return mmsService;
    }

    public static class MmsService {
        private String serviceName;
        private int price;

        public String getServiceName() {
            return serviceName;
        }

        public int getPrice() {
            return price;
        }
    }
}
