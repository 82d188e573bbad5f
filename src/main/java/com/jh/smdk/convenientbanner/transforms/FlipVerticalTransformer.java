/*
 * Flips each page about its centre by -180 degrees per unit of position on the X axis, hiding it
 * once the angle passes 90 either way, that is when |position| is above 0.5.
 */
package com.jh.smdk.convenientbanner.transforms;

import android.view.View;

public class FlipVerticalTransformer extends ABaseTransformer {

	@Override
	protected void onTransform(View page, float position) {
		float rotation = -180f * position;
		page.setAlpha(rotation > 90f || rotation < -90f ? 0 : 1);
		page.setPivotX(page.getWidth() * 0.5f);
		page.setPivotY(page.getHeight() * 0.5f);
		page.setRotationX(rotation);
	}
}
