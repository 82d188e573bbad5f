/*
 * Swings each page about its bottom centre by -15 × position × -1.25, which is 18.75 degrees per
 * unit of position, so position 1 tilts the page 18.75 degrees.
 */
package com.jh.smdk.convenientbanner.transforms;

import android.view.View;

public class RotateDownTransformer extends ABaseTransformer {

	private static final float ROT_MOD = -15f;

	@Override
	protected void onTransform(View page, float position) {
		final float width = page.getWidth();
		final float height = page.getHeight();
		final float rotation = ROT_MOD * position * -1.25f;

		page.setPivotX(width * 0.5f);
		page.setPivotY(height);
		page.setRotation(rotation);
	}

	@Override
	protected boolean isPagingEnabled() {
		return true;
	}
}
