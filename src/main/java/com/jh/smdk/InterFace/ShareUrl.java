/*
 * Callback contract with one method handing a URL string to implementers.
 */
package com.jh.smdk.InterFace;

/**
 * 获取分享字符串
 */
public interface ShareUrl {


    void Shareurl(String url);

}
