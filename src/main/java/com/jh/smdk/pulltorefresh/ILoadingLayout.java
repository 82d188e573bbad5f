/*
 * Declares setters for a loading layout's last-updated, pull, refreshing and release labels, its
 * drawable and its typeface; implementers decide how each is shown, and no getters exist.
 */
package com.jh.smdk.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 加载状态过渡动画
 *
 */
public interface ILoadingLayout {

	void setLastUpdatedLabel(CharSequence label);

	void setLoadingDrawable(Drawable drawable);

	void setPullLabel(CharSequence pullLabel);

	void setRefreshingLabel(CharSequence refreshingLabel);

	void setReleaseLabel(CharSequence releaseLabel);

	void setTextTypeface(Typeface tf);

}
