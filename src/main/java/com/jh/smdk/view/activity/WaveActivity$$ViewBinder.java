/*
 * Binds nine views of a WaveActivity by resource id and clears them again. bind looks up each id
 * in the source, casts the view to the field's type and assigns it to the matching field. unbind
 * sets the same nine fields to null.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class WaveActivity$$ViewBinder<T extends WaveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup. The quoted text passed to both calls names the
    // target field, so a missing id or a wrong view type reports which field failed.
    View view;
    view = finder.findRequiredView(source, R.id.iv_wave_luzhi, "field 'ivWaveLuzhi'");
    target.ivWaveLuzhi = finder.castView(view, R.id.iv_wave_luzhi, "field 'ivWaveLuzhi'");
    view = finder.findRequiredView(source, R.id.iv_wave_shuru, "field 'ivWaveShuru'");
    target.ivWaveShuru = finder.castView(view, R.id.iv_wave_shuru, "field 'ivWaveShuru'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_tishi, "field 'tvTishi'");
    target.tvTishi = finder.castView(view, R.id.tv_tishi, "field 'tvTishi'");
    view = finder.findRequiredView(source, R.id.tv_wave_send, "field 'tvWaveSend'");
    target.tvWaveSend = finder.castView(view, R.id.tv_wave_send, "field 'tvWaveSend'");
    view = finder.findRequiredView(source, R.id.rel_huatong, "field 'relHuatong'");
    target.relHuatong = finder.castView(view, R.id.rel_huatong, "field 'relHuatong'");
    view = finder.findRequiredView(source, R.id.rel_jianpan, "field 'relJianpan'");
    target.relJianpan = finder.castView(view, R.id.rel_jianpan, "field 'relJianpan'");
    view = finder.findRequiredView(source, R.id.et_wave, "field 'etWave'");
    target.etWave = finder.castView(view, R.id.et_wave, "field 'etWave'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'root'");
    target.root = finder.castView(view, R.id.root_view, "field 'root'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind assigns, so the activity keeps no view references after
    // unbinding. A field added to bind needs a matching line here.
    target.ivWaveLuzhi = null;
    target.ivWaveShuru = null;
    target.tvTime = null;
    target.tvTishi = null;
    target.tvWaveSend = null;
    target.relHuatong = null;
    target.relJianpan = null;
    target.etWave = null;
    target.root = null;
  }
}
