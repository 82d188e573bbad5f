/*
 * Turns each page about its vertical axis by -90 degrees per unit of position, hinged on the left
 * edge when position is positive and on the right edge otherwise.
 */
package com.jh.smdk.convenientbanner.transforms;

import android.view.View;

public class CubeInTransformer extends ABaseTransformer
{

    @Override
    protected void onTransform(View page, float position)
    {
        page.setPivotX(position > 0 ? 0 : page.getWidth());
        page.setPivotY(0);
        page.setRotationY(-90f * position);
    }

    @Override
    public boolean isPagingEnabled()
    {
        return true;
    }

}
