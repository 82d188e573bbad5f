package com.mivoLin.Model;

import java.io.Serializable;

/**
 * 接口返回的公共部分：result 为 0 表示成功，message 为提示信息。各接口的 Model 继承它。
 */
public class BaseModel implements Serializable {

	private int result;

	private String message;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
