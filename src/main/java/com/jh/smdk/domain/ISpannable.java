package com.jh.smdk.domain;

import android.content.Context;
import android.text.SpannableString;

/**
 * 聊天中的ui展示实体
 *
 */
public interface ISpannable {
	
	/**
	 * 将ui元素添加到布局上
	 * 
	 * @param context
	 * @return
	 */
	SpannableString makeSpannableString(Context context);
}
