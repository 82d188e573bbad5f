/*
 * Binds the rating screen's three radio buttons, its radio group and its confirm button to the
 * fields of PingjiaActivity, and unbind clears them again. Each lookup is required, so a layout
 * lacking any of these ids fails during bind, and the quoted field name appears in that error.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class PingjiaActivity$$ViewBinder<T extends com.jh.smdk.view.activity.PingjiaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is first found in the source and then cast to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_pingjia_nice, "field 'rbPingjiaNice'");
    target.rbPingjiaNice = finder.castView(view, R.id.rb_pingjia_nice, "field 'rbPingjiaNice'");
    view = finder.findRequiredView(source, R.id.rb_pingjia_zhong, "field 'rbPingjiaZhong'");
    target.rbPingjiaZhong = finder.castView(view, R.id.rb_pingjia_zhong, "field 'rbPingjiaZhong'");
    view = finder.findRequiredView(source, R.id.rb_pingjia_bad, "field 'rbPingjiaBad'");
    target.rbPingjiaBad = finder.castView(view, R.id.rb_pingjia_bad, "field 'rbPingjiaBad'");
    view = finder.findRequiredView(source, R.id.rg_pingjia, "field 'rgPingjia'");
    target.rgPingjia = finder.castView(view, R.id.rg_pingjia, "field 'rgPingjia'");
    view = finder.findRequiredView(source, R.id.bt_pingjia_ok, "field 'btPingjiaOk'");
    target.btPingjiaOk = finder.castView(view, R.id.bt_pingjia_ok, "field 'btPingjiaOk'");
  }

  /**
   * Nulls every bound field so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.rbPingjiaNice = null;
    target.rbPingjiaZhong = null;
    target.rbPingjiaBad = null;
    target.rgPingjia = null;
    target.btPingjiaOk = null;
  }
}
