/*
 * Plain bean, with no superclass of its own, that holds a member's nickname, head photo URL and
 * screatetime as Strings.
 */
package com.jh.smdk.model;

/**
 * 我的会员列表
 */
public class Member {
    String nickname;
    String headPhotoUrl;
    /**
     * Kept as a raw String; nothing in this class parses or validates it.
     */
    String screatetime;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public void setHeadPhotoUrl(String headPhotoUrl) {
        this.headPhotoUrl = headPhotoUrl;
    }

    public String getScreatetime() {
        return screatetime;
    }

    public void setScreatetime(String screatetime) {
        this.screatetime = screatetime;
    }
}
