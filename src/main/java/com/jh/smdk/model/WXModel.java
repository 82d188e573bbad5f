/*
 * Unlike the other models, the two values sit directly on the model rather than under data, and
 * access_token keeps its underscore.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 微信登录：用授权码向微信换来的 openid 和 access_token（换不到时两者为空）
 */
public class WXModel extends BaseModel {
    private String openid;
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
