// Stand-in for the Weibo SDK, which no registry serves: an error of the SDK.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}
