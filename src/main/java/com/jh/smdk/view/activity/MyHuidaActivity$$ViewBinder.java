/*
 * Fills and clears MyHuidaActivity's listView field: bind looks up the required view
 * R.id.lv_myhuida and casts it into the field, and unbind sets the field back to null.
 */
package com.jh.smdk.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;

public class MyHuidaActivity$$ViewBinder<T extends MyHuidaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_myhuida, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_myhuida, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
