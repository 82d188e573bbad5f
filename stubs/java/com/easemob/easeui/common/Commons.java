// Stand-in for the chat SDK's UI kit (com.easemob.easeui, not served by any registry): the names of
// the message attributes that carry the sender's head photo and nickname.
package com.easemob.easeui.common;

public class Commons {
    public static final String EaseUiHeadPhoto = "EaseUiHeadPhoto";
    public static final String EaseUiNickName = "EaseUiNickName";
}
