/*
 * Fills the fields of QiangdaAdapter.ViewHolder from a row view and later clears them, for the
 * Butter Knife binding library. The bind method looks up each view annotated with @Bind by its
 * resource ID within the given source and stores it in the matching holder field. The unbind
 * method sets exactly those fields back to null. Both methods must match the annotations on
 * ViewHolder; tvType has no annotation, so it is neither set nor cleared here.
 */
package com.jh.smdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.view.widget.CircleImageView;

public class QiangdaAdapter$ViewHolder$$ViewBinder<T extends QiangdaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one lookup-and-cast per field, in declaration order. If any ID is missing or has the
   * wrong view type, binding stops at that field with an exception, and the fields before it stay
   * assigned.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is not found under source instead of returning null. The
    // quoted description names the holder field in that error message, and castView uses it the
    // same way when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.tv_item_qiangda_title, "field 'tvItemQiangdaTitle'");
    target.tvItemQiangdaTitle = finder.castView(view, R.id.tv_item_qiangda_title, "field 'tvItemQiangdaTitle'");
    view = finder.findRequiredView(source, R.id.iv_free, "field 'ivFree'");
    target.ivFree = finder.castView(view, R.id.iv_free, "field 'ivFree'");
    view = finder.findRequiredView(source, R.id.iv_shang, "field 'ivShang'");
    target.ivShang = finder.castView(view, R.id.iv_shang, "field 'ivShang'");
    view = finder.findRequiredView(source, R.id.tv_item_qiangda_shang, "field 'tvItemQiangdaShang'");
    target.tvItemQiangdaShang = finder.castView(view, R.id.tv_item_qiangda_shang, "field 'tvItemQiangdaShang'");
    view = finder.findRequiredView(source, R.id.iv_yu, "field 'ivYu'");
    target.ivYu = finder.castView(view, R.id.iv_yu, "field 'ivYu'");
    view = finder.findRequiredView(source, R.id.tv_item_qiangda_yu, "field 'tvItemQiangdaYu'");
    target.tvItemQiangdaYu = finder.castView(view, R.id.tv_item_qiangda_yu, "field 'tvItemQiangdaYu'");
    view = finder.findRequiredView(source, R.id.ll_item_qiangda, "field 'llItemQiangda'");
    target.llItemQiangda = finder.castView(view, R.id.ll_item_qiangda, "field 'llItemQiangda'");
    view = finder.findRequiredView(source, R.id.iv_item_qiangda, "field 'ivItemQiangda'");
    target.ivItemQiangda = finder.castView(view, R.id.iv_item_qiangda, "field 'ivItemQiangda'");
    view = finder.findRequiredView(source, R.id.iv_touting, "field 'ivTouting'");
    target.ivTouting = finder.castView(view, R.id.iv_touting, "field 'ivTouting'");
    view = finder.findRequiredView(source, R.id.tv_item_qiangda_yiyuan, "field 'tvItemQiangdaYiyuan'");
    target.tvItemQiangdaYiyuan = finder.castView(view, R.id.tv_item_qiangda_yiyuan, "field 'tvItemQiangdaYiyuan'");
    view = finder.findRequiredView(source, R.id.tv_item_qiangda_no, "field 'tvItemQiangdaNo'");
    target.tvItemQiangdaNo = finder.castView(view, R.id.tv_item_qiangda_no, "field 'tvItemQiangdaNo'");
    view = finder.findRequiredView(source, R.id.tv_item_qiangda_name, "field 'tvItemQiangdaName'");
    target.tvItemQiangdaName = finder.castView(view, R.id.tv_item_qiangda_name, "field 'tvItemQiangdaName'");
    view = finder.findRequiredView(source, R.id.tv_item_qiangda_con, "field 'tvItemQiangdaCon'");
    target.tvItemQiangdaCon = finder.castView(view, R.id.tv_item_qiangda_con, "field 'tvItemQiangdaCon'");
    view = finder.findRequiredView(source, R.id.tv_item_qiangda_tingguo, "field 'tvItemQiangdaTingguo'");
    target.tvItemQiangdaTingguo = finder.castView(view, R.id.tv_item_qiangda_tingguo, "field 'tvItemQiangdaTingguo'");
    view = finder.findRequiredView(source, R.id.tv_time_qiangda, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time_qiangda, "field 'tvTime'");
  }

  /**
   * Drops the holder's references to the row's views, so a holder kept after its row is gone no
   * longer keeps that view tree reachable.
   */
  @Override
  public void unbind(T target) {
    target.tvItemQiangdaTitle = null;
    target.ivFree = null;
    target.ivShang = null;
    target.tvItemQiangdaShang = null;
    target.ivYu = null;
    target.tvItemQiangdaYu = null;
    target.llItemQiangda = null;
    target.ivItemQiangda = null;
    target.ivTouting = null;
    target.tvItemQiangdaYiyuan = null;
    target.tvItemQiangdaNo = null;
    target.tvItemQiangdaName = null;
    target.tvItemQiangdaCon = null;
    target.tvItemQiangdaTingguo = null;
    target.tvTime = null;
  }
}
