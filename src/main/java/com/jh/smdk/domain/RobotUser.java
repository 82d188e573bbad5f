/*
 * EaseUser subtype whose only constructor passes the username straight to the superclass.
 */
package com.jh.smdk.domain;

import com.easemob.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username);
    }
}
