/*
 * Binds the three role TextViews of a ShequRoleActivity by looking each one up in the source by
 * id, casting it, and storing it in the matching target field; unbind sets the same three fields
 * back to null.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class ShequRoleActivity$$ViewBinder<T extends com.jh.smdk.view.activity.ShequRoleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used to describe the field if the id cannot be found or cast.
    view = finder.findRequiredView(source, R.id.tv_role1, "field 'tvRole1'");
    target.tvRole1 = finder.castView(view, R.id.tv_role1, "field 'tvRole1'");
    view = finder.findRequiredView(source, R.id.tv_role2, "field 'tvRole2'");
    target.tvRole2 = finder.castView(view, R.id.tv_role2, "field 'tvRole2'");
    view = finder.findRequiredView(source, R.id.tv_role3, "field 'tvRole3'");
    target.tvRole3 = finder.castView(view, R.id.tv_role3, "field 'tvRole3'");
  }

  @Override public void unbind(T target) {
    target.tvRole1 = null;
    target.tvRole2 = null;
    target.tvRole3 = null;
  }
}
