/*
 * Binds the activity's pull-to-refresh list field to the view with id lv_newqsdetail through
 * ButterKnife, and sets that field back to null on unbind.
 */
package com.jh.smdk.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class NewQuestionDetailActivity$$ViewBinder<T extends NewQuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_newqsdetail, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_newqsdetail, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
