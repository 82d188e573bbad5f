/*
 * xUtils entity holding a nickname and a username in two columns, with its key inherited from
 * EntityBase; it has only setters, for building rows to write.
 */
package com.jh.smdk.db.table;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 环信聊天对方的昵称和用户名, 每个订单存一行.
 */
@Table(name = "HXinformation")
public class HXinformation extends EntityBase {

    @Column(column = "NickName")
    String NickName;

    @Column(column = "Username")
    String Username;

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setUsername(String username) {
        Username = username;
    }
}
