/*
 * Plain data holder for a question: a long id, an int type, an introduction string and an imgurl
 * string, each with a getter and setter that store or return the value with no checks.
 */
package com.jh.smdk.model;

/**
 * 问题
 */
public class Question {
    private long id;
    private int type;
    private String introduction;
    private String imgurl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
