/*
 * isNotBlank is the exact negation of isBlank. Because trim removes spaces and control characters,
 * a string of spaces or tabs counts as blank.
 */
package com.mivoLin.Utils;

/**
 * 字符串判断：null、空串或只有空白都算空。
 */
public class StringUtils {

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}
}
