/*
 * Binds the views of a FabuActivity. bind looks up each required view in source by its resource id
 * and casts it into the matching field of target, in layout-id order. unbind sets the same twenty
 * fields back to null. Each lookup also passes a description naming the Java field.
 */
package com.jh.smdk.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jh.smdk.R;

/**
 * T lets one binder fill FabuActivity or any subclass of it, since every write goes through target
 * rather than a concrete type.
 */
public class FabuActivity$$ViewBinder<T extends FabuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * When reached from ButterKnife.bind(this) in FabuActivity.initView, source is the activity
   * itself, so lookups search its content view, which must already be set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each lookup result only until the castView that follows it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout missing
    // any of these ids stops binding at that lookup and the later fields stay unset.
    view = finder.findRequiredView(source, R.id.tv_fabu_tishi, "field 'tvFabuTishi'");
    // castView converts to the declared field type, for example TextView here and CircleImageView
    // for ivFabuHead, so a layout whose view type differs fails at this step.
    target.tvFabuTishi = finder.castView(view, R.id.tv_fabu_tishi, "field 'tvFabuTishi'");
    view = finder.findRequiredView(source, R.id.iv_fabu_head, "field 'ivFabuHead'");
    target.ivFabuHead = finder.castView(view, R.id.iv_fabu_head, "field 'ivFabuHead'");
    view = finder.findRequiredView(source, R.id.tv_fabu_name, "field 'tvFabuName'");
    target.tvFabuName = finder.castView(view, R.id.tv_fabu_name, "field 'tvFabuName'");
    view = finder.findRequiredView(source, R.id.tv_fabu_sex, "field 'tvFabuSex'");
    target.tvFabuSex = finder.castView(view, R.id.tv_fabu_sex, "field 'tvFabuSex'");
    view = finder.findRequiredView(source, R.id.tv_fabu_time, "field 'tvFabuTime'");
    target.tvFabuTime = finder.castView(view, R.id.tv_fabu_time, "field 'tvFabuTime'");
    view = finder.findRequiredView(source, R.id.tv_fabu_xiugai, "field 'tvFabuXiugai'");
    target.tvFabuXiugai = finder.castView(view, R.id.tv_fabu_xiugai, "field 'tvFabuXiugai'");
    view = finder.findRequiredView(source, R.id.rel_fabu_person, "field 'relFabuPerson'");
    target.relFabuPerson = finder.castView(view, R.id.rel_fabu_person, "field 'relFabuPerson'");
    view = finder.findRequiredView(source, R.id.et_fabu_con, "field 'etFabuCon'");
    target.etFabuCon = finder.castView(view, R.id.et_fabu_con, "field 'etFabuCon'");
    view = finder.findRequiredView(source, R.id.iv_fabu_1, "field 'ivFabu1'");
    target.ivFabu1 = finder.castView(view, R.id.iv_fabu_1, "field 'ivFabu1'");
    view = finder.findRequiredView(source, R.id.iv_fabu_2, "field 'ivFabu2'");
    target.ivFabu2 = finder.castView(view, R.id.iv_fabu_2, "field 'ivFabu2'");
    view = finder.findRequiredView(source, R.id.iv_fabu_3, "field 'ivFabu3'");
    target.ivFabu3 = finder.castView(view, R.id.iv_fabu_3, "field 'ivFabu3'");
    view = finder.findRequiredView(source, R.id.iv_fabu_4, "field 'ivFabu4'");
    target.ivFabu4 = finder.castView(view, R.id.iv_fabu_4, "field 'ivFabu4'");
    view = finder.findRequiredView(source, R.id.tv_fabu_pic, "field 'tvFabuPic'");
    target.tvFabuPic = finder.castView(view, R.id.tv_fabu_pic, "field 'tvFabuPic'");
    view = finder.findRequiredView(source, R.id.rel_fabu_image, "field 'relFabuImage'");
    target.relFabuImage = finder.castView(view, R.id.rel_fabu_image, "field 'relFabuImage'");
    view = finder.findRequiredView(source, R.id.rb_fabu_1, "field 'rbFabu1'");
    target.rbFabu1 = finder.castView(view, R.id.rb_fabu_1, "field 'rbFabu1'");
    view = finder.findRequiredView(source, R.id.rb_fabu_2, "field 'rbFabu2'");
    target.rbFabu2 = finder.castView(view, R.id.rb_fabu_2, "field 'rbFabu2'");
    view = finder.findRequiredView(source, R.id.rb_fabu_3, "field 'rbFabu3'");
    target.rbFabu3 = finder.castView(view, R.id.rb_fabu_3, "field 'rbFabu3'");
    view = finder.findRequiredView(source, R.id.rb_fabu_4, "field 'rbFabu4'");
    target.rbFabu4 = finder.castView(view, R.id.rb_fabu_4, "field 'rbFabu4'");
    view = finder.findRequiredView(source, R.id.rg_fabu, "field 'rgFabu'");
    target.rgFabu = finder.castView(view, R.id.rg_fabu, "field 'rgFabu'");
    // The resource id and the field name differ here; the description uses the field name bt so
    // any error points at the Java field.
    view = finder.findRequiredView(source, R.id.button_22, "field 'bt'");
    target.bt = finder.castView(view, R.id.button_22, "field 'bt'");
  }

  /**
   * Clears every reference that bind set, in the same order. It does not remove listeners that the
   * activity registered on those views.
   */
  @Override public void unbind(T target) {
    target.tvFabuTishi = null;
    target.ivFabuHead = null;
    target.tvFabuName = null;
    target.tvFabuSex = null;
    target.tvFabuTime = null;
    target.tvFabuXiugai = null;
    target.relFabuPerson = null;
    target.etFabuCon = null;
    target.ivFabu1 = null;
    target.ivFabu2 = null;
    target.ivFabu3 = null;
    target.ivFabu4 = null;
    target.tvFabuPic = null;
    target.relFabuImage = null;
    target.rbFabu1 = null;
    target.rbFabu2 = null;
    target.rbFabu3 = null;
    target.rbFabu4 = null;
    target.rgFabu = null;
    target.bt = null;
  }
}
