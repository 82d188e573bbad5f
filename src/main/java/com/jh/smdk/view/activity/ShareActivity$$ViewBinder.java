/*
 * Copies seven views from a layout into ShareActivity's fields and clears them again. bind looks
 * up each id in source through the finder, casts the view to the field's declared type and stores
 * it. unbind sets the same seven fields back to null so the activity stops holding those views.
 */
package com.jh.smdk.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class ShareActivity$$ViewBinder<T extends com.jh.smdk.view.activity.ShareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source layout, and the quoted field name
   * goes into that failure message. bind must therefore run only after the layout holding all
   * seven ids has been set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_shouri_weixin, "field 'llShouriWeixin'");
    target.llShouriWeixin = finder.castView(view, R.id.ll_shouri_weixin, "field 'llShouriWeixin'");
    view = finder.findRequiredView(source, R.id.ll_shouri_weixin2, "field 'llShouriWeixin2'");
    target.llShouriWeixin2 = finder.castView(view, R.id.ll_shouri_weixin2, "field 'llShouriWeixin2'");
    view = finder.findRequiredView(source, R.id.ll_shouri_qq, "field 'llShouriQq'");
    target.llShouriQq = finder.castView(view, R.id.ll_shouri_qq, "field 'llShouriQq'");
    view = finder.findRequiredView(source, R.id.ll_shouri_qq2, "field 'llShouriQq2'");
    target.llShouriQq2 = finder.castView(view, R.id.ll_shouri_qq2, "field 'llShouriQq2'");
    view = finder.findRequiredView(source, R.id.ll_shouri_xinlang, "field 'llShouriXinlang'");
    target.llShouriXinlang = finder.castView(view, R.id.ll_shouri_xinlang, "field 'llShouriXinlang'");
    view = finder.findRequiredView(source, R.id.ll_shouri_delet, "field 'llShouriDelet'");
    target.llShouriDelet = finder.castView(view, R.id.ll_shouri_delet, "field 'llShouriDelet'");
    view = finder.findRequiredView(source, R.id.ll_shouri_share, "field 'llShouriShare'");
    target.llShouriShare = finder.castView(view, R.id.ll_shouri_share, "field 'llShouriShare'");
  }

  /**
   * Must clear exactly the fields bind filled; a field added to bind but not cleared here keeps
   * its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.llShouriWeixin = null;
    target.llShouriWeixin2 = null;
    target.llShouriQq = null;
    target.llShouriQq2 = null;
    target.llShouriXinlang = null;
    target.llShouriDelet = null;
    target.llShouriShare = null;
  }
}
