/*
 * Clips an ImageView's drawing to a rounded rectangle the size of the view, with 8 dp corners.
 */
package com.jh.smdk.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角矩形图片：图片按圆角矩形裁剪后显示，圆角半径为8dp
 */
public class XCRoundRectImageView extends ImageView {
    private Path mPath = new Path();
    private RectF mRect = new RectF();

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw so the path follows size changes; at density 3.0 the radius is 24
        // px.
        float radius = 8 * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // Saving and restoring the canvas limits the clip to the image drawing alone.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
