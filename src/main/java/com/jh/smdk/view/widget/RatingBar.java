/*
 * Builds a horizontal row of five star images in code. Tapping the n-th star lights stars 1 to n
 * and then reports n to the listener. Calling setStar directly shows a rating without notifying
 * anyone.
 */
package com.jh.smdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 五颗星的评分条：点击第几颗星即评几分，并通知OnRatingChangeListener
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            // Captured per star so each click handler knows its own 1-based rating; star i reports
            // i + 1.
            final int count = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(count);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(count);
                    }
                }
            });
            addView(star);
        }
        // The bar starts with every star empty.
        setStar(0);
    }

    // 前count颗星点亮，其余为空星
    public void setStar(int count) {
        // Assumes the first five children are the star ImageViews. Count 0 clears all stars and 5
        // or more lights all of them; for example, count 3 lights indices 0, 1 and 2.
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < count
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(int i);
    }
}
