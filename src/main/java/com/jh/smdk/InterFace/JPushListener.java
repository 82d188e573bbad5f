/*
 * Single-method callback contract that hands implementers one int user id.
 */
package com.jh.smdk.InterFace;

/**
 * 推送消息监听器
 */
public interface JPushListener {
	void JPushToMaster(final int userId);
}
