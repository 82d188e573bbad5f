/*
 * Only a new name for MyGradView; it adds no behaviour of its own.
 */
package com.jh.smdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在ScrollView中的GridView：与MyGradView相同，不自己滚动，高度展开显示全部条目
 */
public class ScrollNoGridView extends MyGradView {

    public ScrollNoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
