/*
 * Attaches a screen's views to the fields of a NewApplyToBecomeMasterActivity and later detaches
 * them. bind looks up seventeen views by resource id in the given source and stores each one, cast
 * to its widget type, in the matching field of the target. unbind sets those same seventeen fields
 * back to null. A screen calls bind once its layout has been set, so every id can be found, and
 * calls unbind when it no longer needs the views.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

/**
 * Binder typed on the activity, so one binder also serves subclasses of the screen and writes
 * their inherited package-visible fields directly.
 */
public class NewApplyToBecomeMasterActivity$$ViewBinder<T extends com.jh.smdk.view.activity.NewApplyToBecomeMasterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is used only between its lookup and its cast, so one local is reused for all
    // seventeen bindings.
    View view;
    // Each pair of calls looks up a view and then casts it. findRequiredView fails if the id is
    // missing from the source, and castView fails if the view is not the field's type. Both pass
    // the field description, so the error names the field that could not be bound. A layout that
    // lacks any one of these ids therefore stops the bind.
    view = (View) finder.findRequiredView(source, R.id.tv_apply_zhifubao, "field 'tvApplyZhifubao'");
    target.tvApplyZhifubao = (TextView) finder.castView(view, R.id.tv_apply_zhifubao, "field 'tvApplyZhifubao'");
    view = (View) finder.findRequiredView(source, R.id.rel_apply_zhifubao, "field 'relApplyZhifubao'");
    target.relApplyZhifubao = (RelativeLayout) finder.castView(view, R.id.rel_apply_zhifubao, "field 'relApplyZhifubao'");
    view = (View) finder.findRequiredView(source, R.id.tv_apply_weixin, "field 'tvApplyWeixin'");
    target.tvApplyWeixin = (TextView) finder.castView(view, R.id.tv_apply_weixin, "field 'tvApplyWeixin'");
    view = (View) finder.findRequiredView(source, R.id.rel_apply_weixin, "field 'relApplyWeixin'");
    target.relApplyWeixin = (RelativeLayout) finder.castView(view, R.id.rel_apply_weixin, "field 'relApplyWeixin'");
    view = (View) finder.findRequiredView(source, R.id.tv_apply_name, "field 'tvApplyName'");
    target.tvApplyName = (TextView) finder.castView(view, R.id.tv_apply_name, "field 'tvApplyName'");
    view = (View) finder.findRequiredView(source, R.id.rel_apply_name, "field 'relApplyName'");
    target.relApplyName = (RelativeLayout) finder.castView(view, R.id.rel_apply_name, "field 'relApplyName'");
    view = (View) finder.findRequiredView(source, R.id.tv_apply_birth, "field 'tvApplyBirth'");
    target.tvApplyBirth = (TextView) finder.castView(view, R.id.tv_apply_birth, "field 'tvApplyBirth'");
    view = (View) finder.findRequiredView(source, R.id.rel_apply_birth, "field 'relApplyBirth'");
    target.relApplyBirth = (RelativeLayout) finder.castView(view, R.id.rel_apply_birth, "field 'relApplyBirth'");
    view = (View) finder.findRequiredView(source, R.id.tv_apply_phone, "field 'tvApplyPhone'");
    target.tvApplyPhone = (TextView) finder.castView(view, R.id.tv_apply_phone, "field 'tvApplyPhone'");
    view = (View) finder.findRequiredView(source, R.id.rel_apply_phone, "field 'relApplyPhone'");
    target.relApplyPhone = (RelativeLayout) finder.castView(view, R.id.rel_apply_phone, "field 'relApplyPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_apply_city, "field 'tvApplyCity'");
    target.tvApplyCity = (TextView) finder.castView(view, R.id.tv_apply_city, "field 'tvApplyCity'");
    view = (View) finder.findRequiredView(source, R.id.rel_apply_city, "field 'relApplyCity'");
    target.relApplyCity = (RelativeLayout) finder.castView(view, R.id.rel_apply_city, "field 'relApplyCity'");
    view = (View) finder.findRequiredView(source, R.id.tv_apply_intro, "field 'tvApplyIntro'");
    target.tvApplyIntro = (TextView) finder.castView(view, R.id.tv_apply_intro, "field 'tvApplyIntro'");
    view = (View) finder.findRequiredView(source, R.id.rel_apply_intro, "field 'relApplyIntro'");
    target.relApplyIntro = (RelativeLayout) finder.castView(view, R.id.rel_apply_intro, "field 'relApplyIntro'");
    view = (View) finder.findRequiredView(source, R.id.ac_applytobecomemaster_card_cample, "field 'acApplytobecomemasterCardCample'");
    // The sample view is bound as a TextView, while the card view below is bound as an ImageView
    // so a picked photo can be loaded into it.
    target.acApplytobecomemasterCardCample = (TextView) finder.castView(view, R.id.ac_applytobecomemaster_card_cample, "field 'acApplytobecomemasterCardCample'");
    view = (View) finder.findRequiredView(source, R.id.ac_applytobecomemaster_card_2, "field 'acApplytobecomemasterCard2'");
    target.acApplytobecomemasterCard2 = (ImageView) finder.castView(view, R.id.ac_applytobecomemaster_card_2, "field 'acApplytobecomemasterCard2'");
    view = (View) finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
    target.llLogin = (LinearLayout) finder.castView(view, R.id.ll_login, "field 'llLogin'");
  }

  /**
   * Clears every field that bind assigned, so the target keeps no reference to its old views.
   * Fields read after this call are null.
   */
  @Override
  public void unbind(T target) {
    target.tvApplyZhifubao = null;
    target.relApplyZhifubao = null;
    target.tvApplyWeixin = null;
    target.relApplyWeixin = null;
    target.tvApplyName = null;
    target.relApplyName = null;
    target.tvApplyBirth = null;
    target.relApplyBirth = null;
    target.tvApplyPhone = null;
    target.relApplyPhone = null;
    target.tvApplyCity = null;
    target.relApplyCity = null;
    target.tvApplyIntro = null;
    target.relApplyIntro = null;
    target.acApplytobecomemasterCardCample = null;
    target.acApplytobecomemasterCard2 = null;
    target.llLogin = null;
  }
}
