/*
 * Connects QuickAskActivity's view fields to the views found in a given source. bind looks up each
 * id through the Finder, casts the view to the field's declared type and assigns it to the target.
 * unbind clears the same fields. bind must run before the activity reads any of these fields, and
 * after unbind all fourteen of them are null.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.view.widget.MyRadioGroup;

/**
 * The type parameter is bounded by QuickAskActivity so the binder can write the target's fields
 * directly, which means those fields cannot be private in the activity.
 */
public class QuickAskActivity$$ViewBinder<T extends QuickAskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view by id and then casts it. The quoted text names the
   * field in the failure message, so a layout that lacks any of these ids, or holds a view of
   * another type, makes binding fail rather than leave that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_quick_back, "field 'ivQuickBack'");
    target.ivQuickBack = finder.castView(view, R.id.iv_quick_back, "field 'ivQuickBack'");
    view = finder.findRequiredView(source, R.id.tv_quick_title, "field 'tvQuickTitle'");
    target.tvQuickTitle = finder.castView(view, R.id.tv_quick_title, "field 'tvQuickTitle'");
    view = finder.findRequiredView(source, R.id.tv_quick_next, "field 'tvQuickNext'");
    target.tvQuickNext = finder.castView(view, R.id.tv_quick_next, "field 'tvQuickNext'");
    view = finder.findRequiredView(source, R.id.iv_quick_next, "field 'ivQuickNext'");
    target.ivQuickNext = finder.castView(view, R.id.iv_quick_next, "field 'ivQuickNext'");
    view = finder.findRequiredView(source, R.id.et_quick_xiangxi, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.et_quick_xiangxi, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.rb_quick_ganqing, "field 'rbQuickGanqing'");
    target.rbQuickGanqing = finder.castView(view, R.id.rb_quick_ganqing, "field 'rbQuickGanqing'");
    view = finder.findRequiredView(source, R.id.rb_quick_gongzuo, "field 'rbQuickGongzuo'");
    target.rbQuickGongzuo = finder.castView(view, R.id.rb_quick_gongzuo, "field 'rbQuickGongzuo'");
    view = finder.findRequiredView(source, R.id.rb_quick_zinv, "field 'rbQuickZinv'");
    target.rbQuickZinv = finder.castView(view, R.id.rb_quick_zinv, "field 'rbQuickZinv'");
    view = finder.findRequiredView(source, R.id.rb_quick_xingming, "field 'rbQuickXingming'");
    target.rbQuickXingming = finder.castView(view, R.id.rb_quick_xingming, "field 'rbQuickXingming'");
    view = finder.findRequiredView(source, R.id.rb_quick_xingge, "field 'rbQuickXingge'");
    target.rbQuickXingge = finder.castView(view, R.id.rb_quick_xingge, "field 'rbQuickXingge'");
    view = finder.findRequiredView(source, R.id.rb_quick_shouji, "field 'rbQuickShouji'");
    target.rbQuickShouji = finder.castView(view, R.id.rb_quick_shouji, "field 'rbQuickShouji'");
    view = finder.findRequiredView(source, R.id.rb_quick_jiankang, "field 'rbQuickJiankang'");
    target.rbQuickJiankang = finder.castView(view, R.id.rb_quick_jiankang, "field 'rbQuickJiankang'");
    view = finder.findRequiredView(source, R.id.rb_quick_qita, "field 'rbQuickQita'");
    target.rbQuickQita = finder.castView(view, R.id.rb_quick_qita, "field 'rbQuickQita'");
    // The group is cast to MyRadioGroup, so the rg_quick view in the layout must be of that widget
    // type. The radio buttons above are bound one by one, apart from their group.
    view = finder.findRequiredView(source, R.id.rg_quick, "field 'rgQuick'");
    target.rgQuick = finder.castView(view, R.id.rg_quick, "field 'rgQuick'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the activity keeps no
   * references to the old views. Any field read after this call returns null.
   */
  @Override public void unbind(T target) {
    target.ivQuickBack = null;
    target.tvQuickTitle = null;
    target.tvQuickNext = null;
    target.ivQuickNext = null;
    target.mEditText = null;
    target.rbQuickGanqing = null;
    target.rbQuickGongzuo = null;
    target.rbQuickZinv = null;
    target.rbQuickXingming = null;
    target.rbQuickXingge = null;
    target.rbQuickShouji = null;
    target.rbQuickJiankang = null;
    target.rbQuickQita = null;
    target.rgQuick = null;
  }
}
