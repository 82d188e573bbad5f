/*
 * ViewPager that stops two fixed ancestors from intercepting its drags while it has more than one
 * child view. It reports a tap to an OnSingleTouchListener. downPoint records the position at
 * ACTION_DOWN, and ACTION_UP measures the distance from it; under 5 pixels counts as a tap, and
 * the UP event is consumed instead of passed to the ViewPager.
 */
package com.jh.smdk.view.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 ***********************************************************
 * 类描述：自定义ViewPager
 ***********************************************************
 */
public class MyViewPager extends ViewPager {
    PointF downPoint = new PointF();

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewPager(Context context) {
        super(context);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // parent2 is the third ancestor and parent1 the fifth; the view must sit at least five
        // levels deep, or these chains throw a NullPointerException.
        final ViewParent parent2 = getParent().getParent().getParent();
        final ViewParent parent1 = getParent().getParent().getParent().getParent().getParent();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = ev.getX();
                downPoint.y = ev.getY();
                // getChildCount counts the page views currently attached, not the adapter's page
                // count.
                if (getChildCount() > 1) {    // 当ViewPager中有多个页面时，有滚动空间，就不拦截
                    parent2.requestDisallowInterceptTouchEvent(true);
                    parent1.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 1) {
                    parent2.requestDisallowInterceptTouchEvent(true);
                    parent1.requestDisallowInterceptTouchEvent(true);
                }
                break;
            // CANCEL resets nothing; downPoint is overwritten at the next DOWN.
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                // 算出滑动距离，判定这个事件是否为单击
                float length = PointF.length(ev.getX() - downPoint.x, ev.getY() - downPoint.y);
                if (length < 5f) {
                    onSingleTouch(MyViewPager.this);
                    return true;
                }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * * 单击触发事件，以ViewPager自身作为参数
     **/

    OnSingleTouchListener onSingleTouchListener;

    /**
     * With no listener set, a tap is still consumed by onTouchEvent but nothing happens.
     */
    public void onSingleTouch(View v) {
        if (onSingleTouchListener != null)
            onSingleTouchListener.onSingleTouch(v);
    }

    public interface OnSingleTouchListener {
        public void onSingleTouch(View v);
    }

    public void setOnSingleTouchListener(
            OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }
}
