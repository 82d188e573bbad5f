/*
 * Connects the dialog activity's annotated view fields to the views in its layout. bind looks up
 * each resource id in the given source and stores the cast view in the matching field of the
 * target, and unbind clears those same ten fields.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class DialogMasterActivity$$ViewBinder<T extends com.jh.smdk.view.activity.DialogMasterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids makes binding fail with the
   * quoted field description in the error. castView converts the found View to the field's
   * declared type, such as ImageView or TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_dashitixing, "field 'ivDashitixing'");
    target.ivDashitixing = finder.castView(view, R.id.iv_dashitixing, "field 'ivDashitixing'");
    view = finder.findRequiredView(source, R.id.tv_dashitixing_name, "field 'tvDashitixingName'");
    target.tvDashitixingName = finder.castView(view, R.id.tv_dashitixing_name, "field 'tvDashitixingName'");
    view = finder.findRequiredView(source, R.id.tv_dashitixing_birth, "field 'tvDashitixingBirth'");
    target.tvDashitixingBirth = finder.castView(view, R.id.tv_dashitixing_birth, "field 'tvDashitixingBirth'");
    view = finder.findRequiredView(source, R.id.tv_tixing_type, "field 'tvTixingType'");
    target.tvTixingType = finder.castView(view, R.id.tv_tixing_type, "field 'tvTixingType'");
    view = finder.findRequiredView(source, R.id.tv_tixing_intro, "field 'tvTixingIntro'");
    target.tvTixingIntro = finder.castView(view, R.id.tv_tixing_intro, "field 'tvTixingIntro'");
    view = finder.findRequiredView(source, R.id.iv_tixing_touxiang, "field 'ivTixingTouxiang'");
    target.ivTixingTouxiang = finder.castView(view, R.id.iv_tixing_touxiang, "field 'ivTixingTouxiang'");
    view = finder.findRequiredView(source, R.id.tv_tixing_jieshou, "field 'tvTixingJieshou'");
    target.tvTixingJieshou = finder.castView(view, R.id.tv_tixing_jieshou, "field 'tvTixingJieshou'");
    view = finder.findRequiredView(source, R.id.tv_tixing_jujue, "field 'tvTixingJujue'");
    target.tvTixingJujue = finder.castView(view, R.id.tv_tixing_jujue, "field 'tvTixingJujue'");
    view = finder.findRequiredView(source, R.id.qs_type, "field 'qsType'");
    target.qsType = finder.castView(view, R.id.qs_type, "field 'qsType'");
    view = finder.findRequiredView(source, R.id.tv_ceshi, "field 'tvCeshi'");
    target.tvCeshi = finder.castView(view, R.id.tv_ceshi, "field 'tvCeshi'");
  }

  /**
   * Setting each field back to null drops the target's references to the views, so it no longer
   * holds on to the layout after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivDashitixing = null;
    target.tvDashitixingName = null;
    target.tvDashitixingBirth = null;
    target.tvTixingType = null;
    target.tvTixingIntro = null;
    target.ivTixingTouxiang = null;
    target.tvTixingJieshou = null;
    target.tvTixingJujue = null;
    target.qsType = null;
    target.tvCeshi = null;
  }
}
