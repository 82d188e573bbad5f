/*
 * A standalone reply record, used directly as the element type of QuestionReplayModel's list
 * rather than as a nested class.
 */
package com.jh.smdk.model;

/**
 * 话题的一条回答
 */
public class QSReplylist {
    private long id;
    private long memberid;
    private String membername;
    private String memberphoto;
    private String replytext;
    private String replyvoice;
    /**
     * A String rather than a number, so parse it before any arithmetic or comparison.
     */
    private String replyvoicecount;
    private String titlename;

    public long getId() {
        return id;
    }

    /**
     * Only id, memberid and titlename have setters, so callers can adjust those after filling
     * while text, voice and member display fields stay as read.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getMemberid() {
        return memberid;
    }

    public void setMemberid(long memberid) {
        this.memberid = memberid;
    }

    public String getMembername() {
        return membername;
    }

    public String getMemberphoto() {
        return memberphoto;
    }

    public String getReplytext() {
        return replytext;
    }

    public String getReplyvoice() {
        return replyvoice;
    }

    public String getReplyvoicecount() {
        return replyvoicecount;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }
}
