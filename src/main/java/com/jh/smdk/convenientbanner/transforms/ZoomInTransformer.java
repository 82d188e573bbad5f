/*
 * Scales each page by 1 minus its distance from position 0, so ±0.5 gives 0.5; inside [-1, 1]
 * alpha is 2 minus scale, and outside that range it is 0.
 */
package com.jh.smdk.convenientbanner.transforms;

import android.view.View;

public class ZoomInTransformer extends ABaseTransformer {
	@Override
	protected void onTransform(View view, float position) {
		float scale = position < 0f ? position + 1f : Math.abs(1f - position);
		view.setScaleX(scale);
		view.setScaleY(scale);
		view.setPivotX(view.getWidth() * .5f);
		view.setPivotY(view.getHeight() * .5f);
		view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
	}
}
