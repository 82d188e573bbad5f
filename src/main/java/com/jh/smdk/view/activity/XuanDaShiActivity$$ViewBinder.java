/*
 * Binds XuanDaShiActivity's relXuandashi container. bind finds the required view by id and casts
 * it into the field, and unbind sets the field back to null.
 */
package com.jh.smdk.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class XuanDaShiActivity$$ViewBinder<T extends XuanDaShiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_xuandashi, "field 'relXuandashi'");
    target.relXuandashi = finder.castView(view, R.id.rel_xuandashi, "field 'relXuandashi'");
  }

  @Override public void unbind(T target) {
    target.relXuandashi = null;
  }
}
