/*
 * Mutable record with a getter and setter per field, so it can be built or edited in code as well
 * as read. sex is a bare int and sbirthday a raw string that is never parsed.
 */
package com.jh.smdk.model;

/**
 * 档案（姓名、性别、生日）
 */
public class FileListModle {
    private long id;
    private String username;
    private int sex;
    private String sbirthday;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSbirthday() {
        return sbirthday;
    }

    public void setSbirthday(String sbirthday) {
        this.sbirthday = sbirthday;
    }
}
