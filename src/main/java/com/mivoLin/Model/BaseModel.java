/*
 * Holds the status fields every reply shares, exposed read-only; until set they are 0 and null.
 */
package com.mivoLin.Model;

/**
 * 接口返回的公共部分：result 为 0 表示成功，message 为提示信息。各接口的 Model 继承它。
 */
public class BaseModel {

	private int result;

	private String message;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}
}
