/*
 * Binds thirteen views from the TiwenActivity layout to that activity's fields, and clears them
 * again. bind looks up each view by id in the given source and casts it to the field's declared
 * type. unbind sets every one of those fields back to null. tv_mainfeiquan is the one id whose
 * field name differs from it: it is stored in tvM.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.view.widget.ScrollNoListView;

public class TiwenActivity$$ViewBinder<T extends TiwenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if its id is absent from
   * source, so a layout missing any of these views stops binding right there. castView then
   * narrows the View to the target field's type, such as ScrollNoListView for lvTiwen.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ninyou, "field 'ninyou'");
    target.ninyou = finder.castView(view, R.id.ninyou, "field 'ninyou'");
    view = finder.findRequiredView(source, R.id.tv_tiwen_cishu, "field 'tvTiwenCishu'");
    target.tvTiwenCishu = finder.castView(view, R.id.tv_tiwen_cishu, "field 'tvTiwenCishu'");
    view = finder.findRequiredView(source, R.id.tv_tiwen_bazi, "field 'tvTiwenBazi'");
    target.tvTiwenBazi = finder.castView(view, R.id.tv_tiwen_bazi, "field 'tvTiwenBazi'");
    view = finder.findRequiredView(source, R.id.tv_tiwen_qimen, "field 'tvTiwenQimen'");
    target.tvTiwenQimen = finder.castView(view, R.id.tv_tiwen_qimen, "field 'tvTiwenQimen'");
    view = finder.findRequiredView(source, R.id.iv_ziyoutiwen, "field 'ivZiyoutiwen'");
    target.ivZiyoutiwen = finder.castView(view, R.id.iv_ziyoutiwen, "field 'ivZiyoutiwen'");
    view = finder.findRequiredView(source, R.id.tv_ziyou, "field 'tvZiyou'");
    target.tvZiyou = finder.castView(view, R.id.tv_ziyou, "field 'tvZiyou'");
    view = finder.findRequiredView(source, R.id.tv_mainfeiquan, "field 'tvM'");
    target.tvM = finder.castView(view, R.id.tv_mainfeiquan, "field 'tvM'");
    view = finder.findRequiredView(source, R.id.rel_ziyou1, "field 'relZiyou1'");
    target.relZiyou1 = finder.castView(view, R.id.rel_ziyou1, "field 'relZiyou1'");
    view = finder.findRequiredView(source, R.id.lv_tiwen, "field 'lvTiwen'");
    target.lvTiwen = finder.castView(view, R.id.lv_tiwen, "field 'lvTiwen'");
    view = finder.findRequiredView(source, R.id.rel_tiwen, "field 'relTiwen'");
    target.relTiwen = finder.castView(view, R.id.rel_tiwen, "field 'relTiwen'");
    view = finder.findRequiredView(source, R.id.tv_tiwen_more, "field 'tvTiwenMore'");
    target.tvTiwenMore = finder.castView(view, R.id.tv_tiwen_more, "field 'tvTiwenMore'");
    view = finder.findRequiredView(source, R.id.iv_tiwen_more, "field 'ivTiwenMore'");
    target.ivTiwenMore = finder.castView(view, R.id.iv_tiwen_more, "field 'ivTiwenMore'");
    view = finder.findRequiredView(source, R.id.rel_tiwen_more, "field 'relTiwenMore'");
    target.relTiwenMore = finder.castView(view, R.id.rel_tiwen_more, "field 'relTiwenMore'");
  }

  /**
   * Nulls the same thirteen fields that bind assigned, so after unbind the target holds no
   * references into the layout.
   */
  @Override public void unbind(T target) {
    target.ninyou = null;
    target.tvTiwenCishu = null;
    target.tvTiwenBazi = null;
    target.tvTiwenQimen = null;
    target.ivZiyoutiwen = null;
    target.tvZiyou = null;
    target.tvM = null;
    target.relZiyou1 = null;
    target.lvTiwen = null;
    target.relTiwen = null;
    target.tvTiwenMore = null;
    target.ivTiwenMore = null;
    target.relTiwenMore = null;
  }
}
