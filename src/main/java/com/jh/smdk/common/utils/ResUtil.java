package com.jh.smdk.common.utils;

import java.lang.reflect.Field;

/**
 * 资源id获取工具类
 *
 */
public class ResUtil {

	/**
	 * 通过资源名字反射获取资源id，例如 ResUtil.getResId("图片的资源名字",R.mipmap.class)
	 * 
	 * @param variableName
	 * @param c
	 * @return 资源id，获取失败时为-1
	 */
	public static int getResId(String variableName, Class<?> c) {
		try {
			Field idField = c.getDeclaredField(variableName);
			// Static fields ignore the object argument, so this reads the constant on class c; a
			// missing name or non-int field returns -1.
			return idField.getInt(idField);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

}
