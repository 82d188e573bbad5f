/*
 * Looks up the five views that EweimaActivity needs by resource id, casts them and stores them in
 * the activity's fields, then sets those same fields back to null on unbind.
 */
package com.jh.smdk.view.activity;

import android.view.View;

import com.jh.smdk.R;

public class EweimaActivity$$ViewBinder<T extends EweimaActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a layout without this id gives an error
    // that points at the field.
    view = finder.findRequiredView(source, R.id.iv_shengcheng, "field 'ivShengcheng'");
    target.ivShengcheng = finder.castView(view, R.id.iv_shengcheng, "field 'ivShengcheng'");
    view = finder.findRequiredView(source, R.id.scroll_shengcheng, "field 'scrollShengcheng'");
    target.scrollShengcheng = finder.castView(view, R.id.scroll_shengcheng, "field 'scrollShengcheng'");
    view = finder.findRequiredView(source, R.id.iv_back_2, "field 'ivBack2'");
    target.ivBack2 = finder.castView(view, R.id.iv_back_2, "field 'ivBack2'");
    view = finder.findRequiredView(source, R.id.bt_web_share5, "field 'btWebShare5'");
    target.btWebShare5 = finder.castView(view, R.id.bt_web_share5, "field 'btWebShare5'");
    view = finder.findRequiredView(source, R.id.iv_shengcheng2, "field 'ivShengcheng2'");
    target.ivShengcheng2 = finder.castView(view, R.id.iv_shengcheng2, "field 'ivShengcheng2'");
  }

  /**
   * Clears every field set in bind, so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivShengcheng = null;
    target.scrollShengcheng = null;
    target.ivBack2 = null;
    target.btWebShare5 = null;
    target.ivShengcheng2 = null;
  }
}
