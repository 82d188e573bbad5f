/*
 * Binds YijianActivity.ViewHolder to the popup layout. bind resolves each of eleven ids through
 * findRequiredView and then castView into the matching holder field, and unbind nulls those same
 * eleven fields. The ViewHolder constructor reaches this code through ButterKnife.bind(this,
 * view), with the inflated item_master view as the source.
 */
package com.jh.smdk.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class YijianActivity$ViewHolder$$ViewBinder<T extends YijianActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is not found in source, and the quoted field description
   * names the culprit in the error. castView then converts the view to the field's declared type,
   * for example XCRoundRectImageView for itemChoicemasterIv or LinearLayout for
   * llTopAdvertisingBar.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_top_advertising_bar, "field 'llTopAdvertisingBar'");
    target.llTopAdvertisingBar = finder.castView(view, R.id.ll_top_advertising_bar, "field 'llTopAdvertisingBar'");
    view = finder.findRequiredView(source, R.id.item_choicemaster_iv, "field 'itemChoicemasterIv'");
    target.itemChoicemasterIv = finder.castView(view, R.id.item_choicemaster_iv, "field 'itemChoicemasterIv'");
    view = finder.findRequiredView(source, R.id.item_choicemaster_state_iv, "field 'itemChoicemasterStateIv'");
    target.itemChoicemasterStateIv = finder.castView(view, R.id.item_choicemaster_state_iv, "field 'itemChoicemasterStateIv'");
    view = finder.findRequiredView(source, R.id.item_choicemaster_state_tv, "field 'itemChoicemasterStateTv'");
    target.itemChoicemasterStateTv = finder.castView(view, R.id.item_choicemaster_state_tv, "field 'itemChoicemasterStateTv'");
    view = finder.findRequiredView(source, R.id.tv_ones, "field 'tvOnes'");
    target.tvOnes = finder.castView(view, R.id.tv_ones, "field 'tvOnes'");
    view = finder.findRequiredView(source, R.id.item_choicemaster_name, "field 'itemChoicemasterName'");
    target.itemChoicemasterName = finder.castView(view, R.id.item_choicemaster_name, "field 'itemChoicemasterName'");
    view = finder.findRequiredView(source, R.id.iv_master_level, "field 'ivMasterLevel'");
    target.ivMasterLevel = finder.castView(view, R.id.iv_master_level, "field 'ivMasterLevel'");
    view = finder.findRequiredView(source, R.id.biao, "field 'biao'");
    target.biao = finder.castView(view, R.id.biao, "field 'biao'");
    view = finder.findRequiredView(source, R.id.item_choicemaster_body, "field 'itemChoicemasterBody'");
    target.itemChoicemasterBody = finder.castView(view, R.id.item_choicemaster_body, "field 'itemChoicemasterBody'");
    view = finder.findRequiredView(source, R.id.order, "field 'order'");
    target.order = finder.castView(view, R.id.order, "field 'order'");
    view = finder.findRequiredView(source, R.id.tv_active_degree, "field 'tvActiveDegree'");
    target.tvActiveDegree = finder.castView(view, R.id.tv_active_degree, "field 'tvActiveDegree'");
  }

  /**
   * Clears every bound field so the holder no longer references views of the popup layout after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.llTopAdvertisingBar = null;
    target.itemChoicemasterIv = null;
    target.itemChoicemasterStateIv = null;
    target.itemChoicemasterStateTv = null;
    target.tvOnes = null;
    target.itemChoicemasterName = null;
    target.ivMasterLevel = null;
    target.biao = null;
    target.itemChoicemasterBody = null;
    target.order = null;
    target.tvActiveDegree = null;
  }
}
