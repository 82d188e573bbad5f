package com.jh.smdk.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

/**
 * ButterKnife binder that assigns the wv_webvideo view to the activity's wv field, failing if that
 * view is missing, and sets the field back to null on unbind.
 */
public class WebVideoActivity$$ViewBinder<T extends WebVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_webvideo, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv_webvideo, "field 'wv'");
  }

  @Override public void unbind(T target) {
    target.wv = null;
  }
}
