/*
 * Connects LiuyaoWebActivity's WebView and button fields to the inflated layout and clears them.
 * Each id is required and cast to the field's type, so a missing or mismatched view stops binding.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class LiuyaoWebActivity$$ViewBinder<T extends LiuyaoWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_liuyao, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wb_liuyao, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.bt_liuyao_web, "field 'btLiuyaoWeb'");
    target.btLiuyaoWeb = finder.castView(view, R.id.bt_liuyao_web, "field 'btLiuyaoWeb'");
  }

  /**
   * Nulls both fields. After this, click or page callbacks that touch them would see null.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.btLiuyaoWeb = null;
  }
}
