/*
 * Fills a FreeMasterAdapter.ViewHolder with the views of one inflated row and clears them again.
 * bind looks up six views by id under the given source and stores each one, cast to the field's
 * declared type, in the matching holder field. unbind sets the same six fields back to null.
 */
package com.jh.smdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class FreeMasterAdapter$ViewHolder$$ViewBinder<T extends FreeMasterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description in its message when an id is
    // missing, so each of these six ids must exist in the row layout the holder is built from.
    view = finder.findRequiredView(source, R.id.iv_item_free_head, "field 'ivItemFreeHead'");
    target.ivItemFreeHead = finder.castView(view, R.id.iv_item_free_head, "field 'ivItemFreeHead'");
    view = finder.findRequiredView(source, R.id.tv_item_free_nickname, "field 'tvItemFreeNickname'");
    target.tvItemFreeNickname = finder.castView(view, R.id.tv_item_free_nickname, "field 'tvItemFreeNickname'");
    view = finder.findRequiredView(source, R.id.tv_item_free_profile, "field 'tvItemFreeProfile'");
    target.tvItemFreeProfile = finder.castView(view, R.id.tv_item_free_profile, "field 'tvItemFreeProfile'");
    view = finder.findRequiredView(source, R.id.tv_item_free_jifen, "field 'tvItemFreeJifen'");
    target.tvItemFreeJifen = finder.castView(view, R.id.tv_item_free_jifen, "field 'tvItemFreeJifen'");
    view = finder.findRequiredView(source, R.id.biao4, "field 'biao4'");
    target.biao4 = finder.castView(view, R.id.biao4, "field 'biao4'");
    view = finder.findRequiredView(source, R.id.biao2, "field 'biao2'");
    target.biao2 = finder.castView(view, R.id.biao2, "field 'biao2'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the holder outlive its row without keeping those views reachable.
    target.ivItemFreeHead = null;
    target.tvItemFreeNickname = null;
    target.tvItemFreeProfile = null;
    target.tvItemFreeJifen = null;
    target.biao4 = null;
    target.biao2 = null;
  }
}
