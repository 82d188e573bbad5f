/*
 * Copies the view with id pw_adweb from the source into an ADWebActivity's pwAdweb field on bind,
 * failing if that view is absent, and nulls the field again on unbind.
 */
package com.jh.smdk.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.view.widget.ProgressWebView;

public class ADWebActivity$$ViewBinder<T extends ADWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pw_adweb, "field 'pwAdweb'");
    target.pwAdweb = finder.castView(view, R.id.pw_adweb, "field 'pwAdweb'");
  }

  @Override public void unbind(T target) {
    target.pwAdweb = null;
  }
}
