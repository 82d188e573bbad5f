/*
 * Only a new name for TitleIndicator; it overrides nothing and adds no state.
 */
package com.jh.smdk.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * BaseOrderViewPagerFragment 的标签标题栏，与 TitleIndicator 相同
 */
public class OrderTitleIndicator extends TitleIndicator {

    public OrderTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
