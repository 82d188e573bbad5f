/*
 * Pages at positive positions are pulled back by width × position, which holds them in place
 * beneath the current page; pages at negative positions are left untouched.
 */
package com.jh.smdk.convenientbanner.transforms;

import android.view.View;

public class StackTransformer extends ABaseTransformer {

	@Override
	protected void onTransform(View page, float position) {
		page.setTranslationX(position < 0 ? 0f : -page.getWidth() * position);
	}

}
