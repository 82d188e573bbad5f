/*
 * xUtils database entity in which each annotated field maps to one column of the MessageTablesm
 * table. Every column has a public getter and setter that does nothing beyond plain assignment.
 */
package com.jh.smdk.db.table;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * The table name is set only in this annotation, so changing it makes the entity read and write a
 * different table.
 */
@Table(name = "MessageTablesm")
public class MessageTable extends EntityBase{
    /**
     * Fields are package-private, so other classes in this package can read and write them without
     * going through the accessors.
     */
    @Column(column = "MsgId")
    int MsgId;

    @Column(column = "MsgType")
    String MsgType;

    @Column(column = "ConsultId")
    String ConsultId;

    @Column(column = "FromUserName")
    String FromUserName;

    @Column(column = "FromNickname")
    String FromNickname;

    @Column(column = "ServiceName")
    String ServiceName;

    /**
     * Stored as an int, not a boolean; nothing in this class limits its values, and it defaults to
     * 0.
     */
    @Column(column = "IsRead")
    int IsRead;

    @Column(column = "Content")
    String Content;

    @Column(column = "Url")
    String Url;

    /**
     * The only long column here; setInfoId and getInfoId carry the full 64-bit value.
     */
    @Column(column = "InfoId")
    long InfoId;
    
    /**
     * Read and written through getCommentse and setCommentse, whose names differ from the
     * column's.
     */
    @Column(column = "Comments")
    int Comments;
    
    @Column(column = "Title")
    String Title;
    
    
    @Column(column = "ShareUrl")
    String ShareUrl;
    
    @Column(column = "ImgUrl")
    String ImgUrl;
    
    
    /**
     * The field is lowercase remarks but the column stays Remarks, because the annotation, not the
     * field name, sets the column name.
     */
    @Column(column = "Remarks")
    String remarks;



    public int getMsgId() {
        return MsgId;
    }

    /**
     * These setters assign capitalised fields from lowercase parameters, so the names already
     * differ and no this. is needed.
     */
    public void setMsgId(int msgId) {
        MsgId = msgId;
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }

    public String getConsultId() {
        return ConsultId;
    }

    public void setConsultId(String consultId) {
        ConsultId = consultId;
    }

    public String getFromUserName() {
        return FromUserName;
    }

    public void setFromUserName(String fromUserName) {
        FromUserName = fromUserName;
    }

    public String getFromNickname() {
        return FromNickname;
    }

    public void setFromNickname(String fromNickname) {
        FromNickname = fromNickname;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

	public void setInfoId(long infoId) {
		InfoId = infoId;
	}


	public long getInfoId() {
		return InfoId;
	}


	public void setCommentse(int comments) {
		Comments = comments;
	}


	public int getCommentse() {
		return Comments;
	}


	public void setTitle(String title) {
		Title = title;
	}


	public String getTitle() {
		return Title;
	}

    
	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}

    
	public String getShareUrl() {
		return ShareUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

    
	public String getImgUrl() {
		return ImgUrl;
	}

	/**
	 * @param remarks the remarks to set
	 */
	public void setRemarks(String remarks) {
		// Here this. is required because the parameter has the same name as the field; without it
		// the assignment would only overwrite the parameter.
		this.remarks = remarks;
	}

	/**
	 * @return the remarks
	 */
	public String getRemarks() {
		return remarks;
	}	
	
}
