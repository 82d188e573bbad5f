/*
 * Binds the fourteen view fields of the master-list row holder to views found by id inside an
 * inflated row, and clears them again on unbind. Each field is looked up with findRequiredView and
 * then converted by castView to the field's declared type. The holder constructor calls
 * ButterKnife.bind, which runs bind once for each newly inflated row.
 */
package com.jh.smdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

/**
 * T is bounded by the holder type, so bind and unbind can write the holder's package-private
 * fields directly without reflection.
 */
public class NewFindMasterBottomAdapter$MyViewHolder$$ViewBinder<T extends NewFindMasterBottomAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row root view passed to ButterKnife.bind. If any id is absent from the layout,
   * findRequiredView fails with an error whose text names the field, and the rest of the fields
   * stay unbound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each found view is stored in its field before
    // the next lookup.
    View view;
    view = finder.findRequiredView(source, R.id.iv_newbt_image, "field 'ivNewbtImage'");
    target.ivNewbtImage = finder.castView(view, R.id.iv_newbt_image, "field 'ivNewbtImage'");
    view = finder.findRequiredView(source, R.id.iv_newbt_type, "field 'ivNewbtType'");
    target.ivNewbtType = finder.castView(view, R.id.iv_newbt_type, "field 'ivNewbtType'");
    view = finder.findRequiredView(source, R.id.iv_newbt_status, "field 'ivNewbtStatus'");
    target.ivNewbtStatus = finder.castView(view, R.id.iv_newbt_status, "field 'ivNewbtStatus'");
    view = finder.findRequiredView(source, R.id.tv_newbt_status, "field 'tvNewbtStatus'");
    target.tvNewbtStatus = finder.castView(view, R.id.tv_newbt_status, "field 'tvNewbtStatus'");
    view = finder.findRequiredView(source, R.id.tv_newbt_name, "field 'tvNewbtName'");
    target.tvNewbtName = finder.castView(view, R.id.tv_newbt_name, "field 'tvNewbtName'");
    view = finder.findRequiredView(source, R.id.iv_newbt_dengji, "field 'ivNewbtDengji'");
    target.ivNewbtDengji = finder.castView(view, R.id.iv_newbt_dengji, "field 'ivNewbtDengji'");
    view = finder.findRequiredView(source, R.id.tv_newbt_yuanqi, "field 'tvNewbtYuanqi'");
    target.tvNewbtYuanqi = finder.castView(view, R.id.tv_newbt_yuanqi, "field 'tvNewbtYuanqi'");
    view = finder.findRequiredView(source, R.id.tv_newbt_intro, "field 'tvNewbtIntro'");
    target.tvNewbtIntro = finder.castView(view, R.id.tv_newbt_intro, "field 'tvNewbtIntro'");
    view = finder.findRequiredView(source, R.id.iv_newbt_haopingdu, "field 'ivNewbtHaopingdu'");
    target.ivNewbtHaopingdu = finder.castView(view, R.id.iv_newbt_haopingdu, "field 'ivNewbtHaopingdu'");
    view = finder.findRequiredView(source, R.id.tv_newbt_haopingdu, "field 'tvNewbtHaopingdu'");
    target.tvNewbtHaopingdu = finder.castView(view, R.id.tv_newbt_haopingdu, "field 'tvNewbtHaopingdu'");
    view = finder.findRequiredView(source, R.id.iv_newbt_dingdan, "field 'ivNewbtDingdan'");
    target.ivNewbtDingdan = finder.castView(view, R.id.iv_newbt_dingdan, "field 'ivNewbtDingdan'");
    // This field is bound to the id order, not to a tv_newbt_ id, so a layout change has to keep
    // that id for binding to succeed.
    view = finder.findRequiredView(source, R.id.order, "field 'tvNewbtDingdan'");
    target.tvNewbtDingdan = finder.castView(view, R.id.order, "field 'tvNewbtDingdan'");
    // This field is likewise bound to tv_active_degree rather than to a tv_newbt_ id.
    view = finder.findRequiredView(source, R.id.tv_active_degree, "field 'tvNewbtHuoyuedu'");
    target.tvNewbtHuoyuedu = finder.castView(view, R.id.tv_active_degree, "field 'tvNewbtHuoyuedu'");
    view = finder.findRequiredView(source, R.id.tv_newbt_money, "field 'tvNewbtMoney'");
    target.tvNewbtMoney = finder.castView(view, R.id.tv_newbt_money, "field 'tvNewbtMoney'");
  }

  /**
   * Nulls the same fourteen fields that bind set, so the holder stops referencing the row's views.
   * Reading any field after this yields null.
   */
  @Override public void unbind(T target) {
    target.ivNewbtImage = null;
    target.ivNewbtType = null;
    target.ivNewbtStatus = null;
    target.tvNewbtStatus = null;
    target.tvNewbtName = null;
    target.ivNewbtDengji = null;
    target.tvNewbtYuanqi = null;
    target.tvNewbtIntro = null;
    target.ivNewbtHaopingdu = null;
    target.tvNewbtHaopingdu = null;
    target.ivNewbtDingdan = null;
    target.tvNewbtDingdan = null;
    target.tvNewbtHuoyuedu = null;
    target.tvNewbtMoney = null;
  }
}
