/*
 * Looks up the seven header views of HotHuatiActivity.ViewHolder by id under a source view and
 * casts each into its matching field. unbind clears the same fields. The holder's constructor
 * starts the binding through ButterKnife.bind.
 */
package com.jh.smdk.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class HotHuatiActivity$ViewHolder$$ViewBinder<T extends HotHuatiActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the field's name, so a view missing from the layout is reported by field
    // rather than only by id; the returned view is then cast to the field's declared type on the
    // next line.
    view = finder.findRequiredView(source, R.id.iv_head_hothuati, "field 'ivHeadHothuati'");
    target.ivHeadHothuati = finder.castView(view, R.id.iv_head_hothuati, "field 'ivHeadHothuati'");
    view = finder.findRequiredView(source, R.id.tv_head_hot_1, "field 'tvHeadHot1'");
    target.tvHeadHot1 = finder.castView(view, R.id.tv_head_hot_1, "field 'tvHeadHot1'");
    view = finder.findRequiredView(source, R.id.tv_head_hot_2, "field 'tvHeadHot2'");
    target.tvHeadHot2 = finder.castView(view, R.id.tv_head_hot_2, "field 'tvHeadHot2'");
    view = finder.findRequiredView(source, R.id.tv_head_hot_huida, "field 'tvHeadHotHuida'");
    target.tvHeadHotHuida = finder.castView(view, R.id.tv_head_hot_huida, "field 'tvHeadHotHuida'");
    view = finder.findRequiredView(source, R.id.tv_head_hot_tingguo, "field 'tvHeadHotTingguo'");
    target.tvHeadHotTingguo = finder.castView(view, R.id.tv_head_hot_tingguo, "field 'tvHeadHotTingguo'");
    view = finder.findRequiredView(source, R.id.tv_head_hot_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_head_hot_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.rv_head_hot, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv_head_hot, "field 'rv'");
  }

  /**
   * Nulls all seven fields so the holder no longer keeps references to the header views.
   */
  @Override public void unbind(T target) {
    target.ivHeadHothuati = null;
    target.tvHeadHot1 = null;
    target.tvHeadHot2 = null;
    target.tvHeadHotHuida = null;
    target.tvHeadHotTingguo = null;
    target.tvTitles = null;
    target.rv = null;
  }
}
