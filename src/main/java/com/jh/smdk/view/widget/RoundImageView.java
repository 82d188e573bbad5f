/*
 * Only a new name for CircleImageView. It adds no behaviour and passes its attributes straight to
 * CircleImageView.
 */
package com.jh.smdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片：与CircleImageView相同，按控件内切圆裁剪后显示
 */
public class RoundImageView extends CircleImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
