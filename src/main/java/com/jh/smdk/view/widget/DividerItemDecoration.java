/*
 * Item decoration that adds space pixels to the right of every item, the last one included, and
 * leaves the other sides unchanged.
 */
package com.jh.smdk.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向RecyclerView的条目间距：每个条目右侧留出space像素
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public DividerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
    }
}
