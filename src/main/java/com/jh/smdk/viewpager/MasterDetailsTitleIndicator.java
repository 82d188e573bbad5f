/*
 * Only a new name for TitleIndicator. The constructor passes straight through and nothing is
 * overridden.
 */
package com.jh.smdk.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * BaseMasterDetailsViewPagerFragment 的标签标题栏，与 TitleIndicator 相同
 */
public class MasterDetailsTitleIndicator extends TitleIndicator {

    public MasterDetailsTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
