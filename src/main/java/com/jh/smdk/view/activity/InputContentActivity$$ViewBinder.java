/*
 * Generated ButterKnife binder. When ButterKnife.bind runs in InputContentActivity.initView, it
 * finds the input EditText and the submit Button by id and assigns them to the activity's fields.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class InputContentActivity$$ViewBinder<T extends InputContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the given field description, when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.bt_input, "field 'btInput'");
    target.btInput = finder.castView(view, R.id.bt_input, "field 'btInput'");
  }

  /**
   * Clears both view references on the target.
   */
  @Override public void unbind(T target) {
    target.etInput = null;
    target.btInput = null;
  }
}
