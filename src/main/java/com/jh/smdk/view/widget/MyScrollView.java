/*
 * Passes each change of the scroll position to one optional listener, after the normal ScrollView
 * handling has run.
 */
package com.jh.smdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滑动位置的ScrollView
 */
public class MyScrollView extends ScrollView {
    private OnScrollistener onScrollistener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollistener(OnScrollistener onScrollistener) {
        this.onScrollistener = onScrollistener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, the view behaves as a plain ScrollView. Only the new x and y
        // offsets in pixels are passed on, not the old ones.
        if (onScrollistener != null) {
            onScrollistener.onScroll(l, t);
        }
    }

    public interface OnScrollistener {
        void onScroll(int scrollX, int scrollY);
    }
}
