/*
 * Read-only row holding a createTime string, a memberName, a memberHeadPhotoUrl and an int money
 * amount. No units or formatting are applied here.
 */
package com.jh.smdk.model;

/**
 * 账单的一条
 */
public class FriendModel {
    private String createTime;
    private String memberName;
    private int money;
    private String memberHeadPhotoUrl;

    public String getCreateTime() {
        return createTime;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getMoney() {
        return money;
    }

    public String getMemberHeadPhotoUrl() {
        return memberHeadPhotoUrl;
    }
}
