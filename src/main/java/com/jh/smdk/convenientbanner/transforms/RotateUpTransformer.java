/*
 * Swings each page about its top centre by -15 degrees per unit of position and clears its
 * horizontal translation, so position -1 gives 15 degrees.
 */
package com.jh.smdk.convenientbanner.transforms;

import android.view.View;

public class RotateUpTransformer extends ABaseTransformer {

	private static final float ROT_MOD = -15f;

	@Override
	protected void onTransform(View page, float position) {
		final float width = page.getWidth();
		final float rotation = ROT_MOD * position;

		page.setPivotX(width * 0.5f);
		page.setPivotY(0);
		page.setTranslationX(0f);
		page.setRotation(rotation);
	}

	@Override
	protected boolean isPagingEnabled() {
		return true;
	}
}
