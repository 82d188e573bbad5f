/*
 * Only a new name for TitleIndicator; it overrides nothing.
 */
package com.jh.smdk.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * BaseUserViewPagerFragment 的标签标题栏，与 TitleIndicator 相同
 */
public class UserTitleIndicator extends TitleIndicator {

    public UserTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
