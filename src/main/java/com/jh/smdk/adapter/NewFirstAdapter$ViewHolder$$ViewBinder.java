/*
 * Binds the three fields of the news row holder by id and nulls them on unbind. Each lookup is
 * required, so a layout missing any of the three ids fails during binding, with an error that
 * names the field.
 */
package com.jh.smdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class NewFirstAdapter$ViewHolder$$ViewBinder<T extends NewFirstAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_newfirst_title, "field 'itemNewfirstTitle'");
    target.itemNewfirstTitle = finder.castView(view, R.id.item_newfirst_title, "field 'itemNewfirstTitle'");
    view = finder.findRequiredView(source, R.id.item_newfirst_iv, "field 'itemNewfirstIv'");
    target.itemNewfirstIv = finder.castView(view, R.id.item_newfirst_iv, "field 'itemNewfirstIv'");
    view = finder.findRequiredView(source, R.id.tv_item_newfirst_con, "field 'tvItemNewfirstCon'");
    target.tvItemNewfirstCon = finder.castView(view, R.id.tv_item_newfirst_con, "field 'tvItemNewfirstCon'");
  }

  /**
   * Clears exactly the three fields set in bind.
   */
  @Override public void unbind(T target) {
    target.itemNewfirstTitle = null;
    target.itemNewfirstIv = null;
    target.tvItemNewfirstCon = null;
  }
}
