/*
 * Rotates pages about the vertical axis by 90 degrees per unit of position, pivoting at mid-height
 * on the right edge when position is negative and on the left edge otherwise.
 */
package com.jh.smdk.convenientbanner.transforms;

import android.view.View;

/**
 * CubeOutTransformer 方体复位，过场动画
 */
public class CubeOutTransformer extends ABaseTransformer
{

    @Override
    protected void onTransform(View page, float position)
    {
        page.setPivotX(position < 0f ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled()
    {
        return true;
    }

}
