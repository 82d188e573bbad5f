package com.jh.smdk.model;

/**
 * 微信登录
 */
public class WXModel {
}
