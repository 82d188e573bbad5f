/*
 * Touch-handling contract: it takes MotionEvents, accepts an OnGestureListener, and reports
 * whether scaling is underway.
 */
package com.jh.smdk.imgerview;

import android.view.MotionEvent;

public interface GestureDetector {
    public boolean onTouchEvent(MotionEvent ev);

    public void setOnGestureListener(OnGestureListener listener);
    
    public boolean isScaling();
}
