/*
 * Binds the single ImageView of a SongfuActivity1 from the source by id into ivSongfu, and unbind
 * clears that field.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class SongfuActivity1$$ViewBinder<T extends com.jh.smdk.view.activity.SongfuActivity1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_songfu, "field 'ivSongfu'");
    target.ivSongfu = finder.castView(view, R.id.iv_songfu, "field 'ivSongfu'");
  }

  @Override public void unbind(T target) {
    target.ivSongfu = null;
  }
}
