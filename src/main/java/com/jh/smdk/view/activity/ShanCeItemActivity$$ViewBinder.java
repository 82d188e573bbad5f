/*
 * Connects ShanCeItemActivity's annotated fields and click handler to the views of its inflated
 * layout. bind is called once with a source to search: it looks up each id, casts the view to the
 * field's declared type and stores it, then attaches debounced click listeners to two views that
 * both forward to target.onClick. unbind later clears every stored field, so those fields must not
 * be read after it.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jh.smdk.R;
import com.jh.smdk.view.widget.MyScrollView;
import com.jh.smdk.view.widget.ScrollNoListView;

/**
 * Generic over T so the same binder serves the activity or any subclass of it; both methods write
 * the target's fields directly, which is why those fields are package-visible rather than private.
 */
public class ShanCeItemActivity$$ViewBinder<T extends com.jh.smdk.view.activity.ShanCeItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each value is only needed until it has been cast or given a
    // listener.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout,
    // and castView fails the same way when the view is not of the field's type, so a renamed id or
    // a changed widget type surfaces here at bind time.
    view = finder.findRequiredView(source, R.id.iv_shance_bg, "field 'ivShanceBg'");
    target.ivShanceBg = finder.castView(view, R.id.iv_shance_bg, "field 'ivShanceBg'");
    view = finder.findRequiredView(source, R.id.rel_shance_title, "field 'rel'");
    target.rel = finder.castView(view, R.id.rel_shance_title, "field 'rel'");
    view = finder.findRequiredView(source, R.id.iv_shance_biaoti, "field 'ivShanceBiaoti'");
    target.ivShanceBiaoti = finder.castView(view, R.id.iv_shance_biaoti, "field 'ivShanceBiaoti'");
    view = finder.findRequiredView(source, R.id.iv_shance_back, "field 'ivShanceBack'");
    target.ivShanceBack = finder.castView(view, R.id.iv_shance_back, "field 'ivShanceBack'");
    view = finder.findRequiredView(source, R.id.tv_shance_title, "field 'tvShanceTitle'");
    target.tvShanceTitle = finder.castView(view, R.id.tv_shance_title, "field 'tvShanceTitle'");
    view = finder.findRequiredView(source, R.id.tv_shance_title2, "field 'tvShanceTitle2'");
    target.tvShanceTitle2 = finder.castView(view, R.id.tv_shance_title2, "field 'tvShanceTitle2'");
    view = finder.findRequiredView(source, R.id.tv_shance_intro, "field 'tvShanceIntro'");
    target.tvShanceIntro = finder.castView(view, R.id.tv_shance_intro, "field 'tvShanceIntro'");
    view = finder.findRequiredView(source, R.id.tv_shance_pingjia, "field 'tvShancePingjia'");
    target.tvShancePingjia = finder.castView(view, R.id.tv_shance_pingjia, "field 'tvShancePingjia'");
    view = finder.findRequiredView(source, R.id.tv_shance_num, "field 'tvShanceNum'");
    target.tvShanceNum = finder.castView(view, R.id.tv_shance_num, "field 'tvShanceNum'");
    view = finder.findRequiredView(source, R.id.shuoming, "field 'shuoming'");
    target.shuoming = finder.castView(view, R.id.shuoming, "field 'shuoming'");
    view = finder.findRequiredView(source, R.id.pingjia, "field 'pingjia'");
    target.pingjia = finder.castView(view, R.id.pingjia, "field 'pingjia'");
    view = finder.findRequiredView(source, R.id.lv_shance_pingjia, "field 'lvShancePingjia'");
    target.lvShancePingjia = finder.castView(view, R.id.lv_shance_pingjia, "field 'lvShancePingjia'");
    view = finder.findRequiredView(source, R.id.remen, "field 'remen'");
    target.remen = finder.castView(view, R.id.remen, "field 'remen'");
    view = finder.findRequiredView(source, R.id.lv_shance_hot, "field 'lvShanceHot'");
    target.lvShanceHot = finder.castView(view, R.id.lv_shance_hot, "field 'lvShanceHot'");
    view = finder.findRequiredView(source, R.id.scroll_shance, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_shance, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_shance, "field 'll'");
    target.ll = finder.castView(view, R.id.ll_shance, "field 'll'");
    view = finder.findRequiredView(source, R.id.tv_shance_money, "field 'tvShanceMoney'");
    target.tvShanceMoney = finder.castView(view, R.id.tv_shance_money, "field 'tvShanceMoney'");
    view = finder.findRequiredView(source, R.id.rel_shance, "field 'relShance'");
    target.relShance = finder.castView(view, R.id.rel_shance, "field 'relShance'");
    // The description names both the field and the method because this one view is stored in tvGo
    // and also receives the click listener below; view still holds it at that point.
    view = finder.findRequiredView(source, R.id.tv_shance_liji, "field 'tvGo' and method 'onClick'");
    target.tvGo = finder.castView(view, R.id.tv_shance_liji, "field 'tvGo'");
    // The debouncing listener ignores further clicks until shortly after the previous one, so a
    // fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This view has no field, so it is looked up only to attach the listener, and onClick tells
    // the two views apart by their id.
    view = finder.findRequiredView(source, R.id.tv_shance_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the two click listeners stay attached to their views, and
    // tv_shance_more has no field to clear.
    target.ivShanceBg = null;
    target.rel = null;
    target.ivShanceBiaoti = null;
    target.ivShanceBack = null;
    target.tvShanceTitle = null;
    target.tvShanceTitle2 = null;
    target.tvShanceIntro = null;
    target.tvShancePingjia = null;
    target.tvShanceNum = null;
    target.shuoming = null;
    target.pingjia = null;
    target.lvShancePingjia = null;
    target.remen = null;
    target.lvShanceHot = null;
    target.scrollView = null;
    target.ll = null;
    target.tvShanceMoney = null;
    target.relShance = null;
    target.tvGo = null;
  }
}
