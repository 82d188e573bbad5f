/*
 * Sets the two option TextViews of DialogGetFreeActivity from their layout ids, and sets them back
 * to null on unbind.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class DialogGetFreeActivity$$ViewBinder<T extends DialogGetFreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name if the id is missing, and castView then casts
    // the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_mashangtiwen, "field 'tvMashangtiwen'");
    target.tvMashangtiwen = finder.castView(view, R.id.tv_mashangtiwen, "field 'tvMashangtiwen'");
    view = finder.findRequiredView(source, R.id.tv_mashangtiwen1, "field 'tvMashangtiwen1'");
    target.tvMashangtiwen1 = finder.castView(view, R.id.tv_mashangtiwen1, "field 'tvMashangtiwen1'");
  }

  @Override public void unbind(T target) {
    target.tvMashangtiwen = null;
    target.tvMashangtiwen1 = null;
  }
}
