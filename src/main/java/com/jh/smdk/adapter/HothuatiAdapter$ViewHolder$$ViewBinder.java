/*
 * Fills a HothuatiAdapter.ViewHolder with the eight views of an inflated reply row and clears them
 * again. bind resolves each id under the source, casts the view to the field's type and assigns
 * it. unbind nulls the same eight fields so a kept holder no longer references the row's views.
 */
package com.jh.smdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.view.widget.CircleImageView;
import com.jh.smdk.view.widget.MoreTextView;

public class HothuatiAdapter$ViewHolder$$ViewBinder<T extends HothuatiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id makes findRequiredView fail and name the quoted field,
    // so the layout used by HothuatiAdapter must contain all eight ids.
    view = finder.findRequiredView(source, R.id.iv_item_hothuati, "field 'ivItemHothuati'");
    target.ivItemHothuati = finder.castView(view, R.id.iv_item_hothuati, "field 'ivItemHothuati'");
    view = finder.findRequiredView(source, R.id.tv_item_hothuati, "field 'tvItemHothuati'");
    target.tvItemHothuati = finder.castView(view, R.id.tv_item_hothuati, "field 'tvItemHothuati'");
    view = finder.findRequiredView(source, R.id.tv_item_hoyhuati_yuyin, "field 'tvItemHoyhuatiYuyin'");
    target.tvItemHoyhuatiYuyin = finder.castView(view, R.id.tv_item_hoyhuati_yuyin, "field 'tvItemHoyhuatiYuyin'");
    view = finder.findRequiredView(source, R.id.tv_item_hothuati_tingguo, "field 'tvItemHothuatiTingguo'");
    target.tvItemHothuatiTingguo = finder.castView(view, R.id.tv_item_hothuati_tingguo, "field 'tvItemHothuatiTingguo'");
    view = finder.findRequiredView(source, R.id.rel_item_hothuati, "field 'relItemHothuati'");
    target.relItemHothuati = finder.castView(view, R.id.rel_item_hothuati, "field 'relItemHothuati'");
    view = finder.findRequiredView(source, R.id.tv_item_hot_con, "field 'tvItemHotCon'");
    target.tvItemHotCon = finder.castView(view, R.id.tv_item_hot_con, "field 'tvItemHotCon'");
    view = finder.findRequiredView(source, R.id.description_layout, "field 'descriptionLayout'");
    target.descriptionLayout = finder.castView(view, R.id.description_layout, "field 'descriptionLayout'");
    // The field iv is bound to the id iv_item_hoyhuati_yuyin; unlike the other fields, its name
    // does not follow its id.
    view = finder.findRequiredView(source, R.id.iv_item_hoyhuati_yuyin, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_item_hoyhuati_yuyin, "field 'iv'");
  }

  @Override public void unbind(T target) {
    // The field order mirrors bind, so adding a view means adding it to both methods.
    target.ivItemHothuati = null;
    target.tvItemHothuati = null;
    target.tvItemHoyhuatiYuyin = null;
    target.tvItemHothuatiTingguo = null;
    target.relItemHothuati = null;
    target.tvItemHotCon = null;
    target.descriptionLayout = null;
    target.iv = null;
  }
}
