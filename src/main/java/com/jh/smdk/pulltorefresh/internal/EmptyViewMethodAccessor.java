/*
 * Interface with two setters that take the view to show as empty.
 */
package com.jh.smdk.pulltorefresh.internal;

import android.view.View;

/**
 * 下拉刷新空view接口
 */
public interface EmptyViewMethodAccessor {


	void setEmptyViewInternal(View emptyView);

	void setEmptyView(View emptyView);
}
