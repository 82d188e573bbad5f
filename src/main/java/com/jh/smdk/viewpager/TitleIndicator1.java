/*
 * Only a new name for TitleIndicator; nothing is overridden.
 */
package com.jh.smdk.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * BaseViewPagerFragment1 的标签标题栏，与 TitleIndicator 相同
 */
public class TitleIndicator1 extends TitleIndicator {

    public TitleIndicator1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
