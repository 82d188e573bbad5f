/*
 * Connects the six annotated fields of TaolunAdapter.ViewHolder to views in an inflated row, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor uses this binder for
 * that holder type.
 */
package com.jh.smdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class TaolunAdapter$ViewHolder$$ViewBinder<T extends com.jh.smdk.adapter.TaolunAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks up the id and fails with the quoted field name in its
   * message when absent; castView then converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_taolun, "field 'ivItemTaolun'");
    target.ivItemTaolun = finder.castView(view, R.id.iv_item_taolun, "field 'ivItemTaolun'");
    view = finder.findRequiredView(source, R.id.iv_taolun_fenxiang, "field 'ivfenxiang'");
    target.ivfenxiang = finder.castView(view, R.id.iv_taolun_fenxiang, "field 'ivfenxiang'");
    view = finder.findRequiredView(source, R.id.tv_item_taolun_title, "field 'tvItemTaolunTitle'");
    target.tvItemTaolunTitle = finder.castView(view, R.id.tv_item_taolun_title, "field 'tvItemTaolunTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_taolun_bottom, "field 'tvItemTaolunBottom'");
    target.tvItemTaolunBottom = finder.castView(view, R.id.tv_item_taolun_bottom, "field 'tvItemTaolunBottom'");
    view = finder.findRequiredView(source, R.id.tv_item_taolun_bottom2, "field 'tvItemTaolunBottom2'");
    target.tvItemTaolunBottom2 = finder.castView(view, R.id.tv_item_taolun_bottom2, "field 'tvItemTaolunBottom2'");
    view = finder.findRequiredView(source, R.id.tv_item_taolun_outline, "field 'tvOutline'");
    target.tvOutline = finder.castView(view, R.id.tv_item_taolun_outline, "field 'tvOutline'");
  }

  /**
   * Setting every bound field to null drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivItemTaolun = null;
    target.ivfenxiang = null;
    target.tvItemTaolunTitle = null;
    target.tvItemTaolunBottom = null;
    target.tvItemTaolunBottom2 = null;
    target.tvOutline = null;
  }
}
