// Stand-in for the Weibo SDK, which no registry serves: a message with one object to share.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
