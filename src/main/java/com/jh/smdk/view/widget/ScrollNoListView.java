/*
 * Only a new name for MyListView, so it too grows to the height of all its rows.
 */
package com.jh.smdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在ScrollView中的ListView：与MyListView相同，不自己滚动，高度展开显示全部条目
 */
public class ScrollNoListView extends MyListView {

    public ScrollNoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
