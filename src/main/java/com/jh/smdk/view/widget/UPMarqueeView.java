/*
 * Cycles through the pages passed to setViews. Each new page slides up from below while the old
 * one slides out through the top.
 */
package com.jh.smdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 向上滚动的跑马灯：轮流显示setViews传入的每一页，每页停留3秒后向上滑出
 */
public class UPMarqueeView extends ViewFlipper {

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the time between flips in milliseconds. Each 500 ms slide takes place within this
        // interval.
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        // Offsets are fractions of the view's own height. The incoming page moves from 1, one
        // height below, to 0; the outgoing page moves from 0 to -1, one height above.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setViews(List<View> views) {
        // A null or empty list leaves the current pages and the flipping as they were.
        if (views == null || views.size() == 0) return;
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        startFlipping();
    }
}
