/*
 * Binds the two views of DialogUserActivity's layout into its fields and clears them again. bind
 * finds each required id in the given source and casts it to the field's type, and unbind sets
 * both fields to null so the target no longer holds the views.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class DialogUserActivity$$ViewBinder<T extends com.jh.smdk.view.activity.DialogUserActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_dialog_user, "field 'ivDialogUser'");
    target.ivDialogUser = finder.castView(view, R.id.iv_dialog_user, "field 'ivDialogUser'");
    view = finder.findRequiredView(source, R.id.bt_dialoguser, "field 'btDialoguser'");
    target.btDialoguser = finder.castView(view, R.id.bt_dialoguser, "field 'btDialoguser'");
  }

  /**
   * Only the two fields set in bind are cleared here; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.ivDialogUser = null;
    target.btDialoguser = null;
  }
}
