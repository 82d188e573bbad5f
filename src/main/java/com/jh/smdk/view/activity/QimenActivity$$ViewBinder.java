/*
 * Connects each view field of a QimenActivity to the view with the matching layout id, and later
 * lets go of those views. bind looks up every id in source through the ButterKnife Finder, casts
 * the found view to the field's declared type and stores it in target. unbind sets the same 33
 * fields back to null. bind has to run after the layout that contains these ids is in place, and
 * the fields can be used only between bind and unbind.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

/**
 * The type parameter lets one binder fill any QimenActivity subclass. It writes the fields
 * directly, so they must stay non-private and this class must stay in the same package as the
 * activity.
 */
public class QimenActivity$$ViewBinder<T extends QimenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines follows one pattern. findRequiredView throws an exception naming the quoted
   * field description when the id is absent from source. castView throws in the same way when the
   * view is not of the field's type. A layout change therefore fails at bind time instead of
   * leaving a null field to be found later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is whatever the Finder searches; QimenActivity calls ButterKnife.bind(this), so here
    // it is the activity itself and its content view. The single local view is reused for every
    // lookup, since each value is stored in its field straight away.
    view = finder.findRequiredView(source, R.id.tv_qimen_name, "field 'tvQimenName'");
    target.tvQimenName = finder.castView(view, R.id.tv_qimen_name, "field 'tvQimenName'");
    view = finder.findRequiredView(source, R.id.xingbei, "field 'xingbei'");
    target.xingbei = finder.castView(view, R.id.xingbei, "field 'xingbei'");
    view = finder.findRequiredView(source, R.id.tv_qimen_sex, "field 'tvQimenSex'");
    target.tvQimenSex = finder.castView(view, R.id.tv_qimen_sex, "field 'tvQimenSex'");
    view = finder.findRequiredView(source, R.id.tv_qimen_gongli, "field 'tvQimenGongli'");
    target.tvQimenGongli = finder.castView(view, R.id.tv_qimen_gongli, "field 'tvQimenGongli'");
    view = finder.findRequiredView(source, R.id.tv_qimen_nongli, "field 'tvQimenNongli'");
    target.tvQimenNongli = finder.castView(view, R.id.tv_qimen_nongli, "field 'tvQimenNongli'");
    view = finder.findRequiredView(source, R.id.tv_qimen_ganzhi, "field 'tvQimenGanzhi'");
    target.tvQimenGanzhi = finder.castView(view, R.id.tv_qimen_ganzhi, "field 'tvQimenGanzhi'");
    view = finder.findRequiredView(source, R.id.tv_qimen_xunkong, "field 'tvQimenXunkong'");
    target.tvQimenXunkong = finder.castView(view, R.id.tv_qimen_xunkong, "field 'tvQimenXunkong'");
    view = finder.findRequiredView(source, R.id.tv_qimen_jieqi, "field 'tvQimenJieqi'");
    target.tvQimenJieqi = finder.castView(view, R.id.tv_qimen_jieqi, "field 'tvQimenJieqi'");
    view = finder.findRequiredView(source, R.id.tv_qimen_zhifu, "field 'tvQimenZhifu'");
    target.tvQimenZhifu = finder.castView(view, R.id.tv_qimen_zhifu, "field 'tvQimenZhifu'");
    view = finder.findRequiredView(source, R.id.zhishi, "field 'zhishi'");
    target.zhishi = finder.castView(view, R.id.zhishi, "field 'zhishi'");
    view = finder.findRequiredView(source, R.id.tv_qimen_zhishi, "field 'tvQimenZhishi'");
    target.tvQimenZhishi = finder.castView(view, R.id.tv_qimen_zhishi, "field 'tvQimenZhishi'");
    // The numbered fields are looked up in a non-numeric order. Each assignment writes a different
    // field and does not depend on the others, so the sequence does not change the result.
    view = finder.findRequiredView(source, R.id.tv_qimen_12, "field 'tvQimen12'");
    target.tvQimen12 = finder.castView(view, R.id.tv_qimen_12, "field 'tvQimen12'");
    view = finder.findRequiredView(source, R.id.tv_qimen_1, "field 'tvQimen1'");
    target.tvQimen1 = finder.castView(view, R.id.tv_qimen_1, "field 'tvQimen1'");
    view = finder.findRequiredView(source, R.id.tv_qimen_2, "field 'tvQimen2'");
    target.tvQimen2 = finder.castView(view, R.id.tv_qimen_2, "field 'tvQimen2'");
    view = finder.findRequiredView(source, R.id.tv_qimen_11, "field 'tvQimen11'");
    target.tvQimen11 = finder.castView(view, R.id.tv_qimen_11, "field 'tvQimen11'");
    view = finder.findRequiredView(source, R.id.tv_qimen_10, "field 'tvQimen10'");
    target.tvQimen10 = finder.castView(view, R.id.tv_qimen_10, "field 'tvQimen10'");
    view = finder.findRequiredView(source, R.id.tv_qimen_9, "field 'tvQimen9'");
    target.tvQimen9 = finder.castView(view, R.id.tv_qimen_9, "field 'tvQimen9'");
    view = finder.findRequiredView(source, R.id.tv_qimen_3, "field 'tvQimen3'");
    target.tvQimen3 = finder.castView(view, R.id.tv_qimen_3, "field 'tvQimen3'");
    view = finder.findRequiredView(source, R.id.tv_qimen_4, "field 'tvQimen4'");
    target.tvQimen4 = finder.castView(view, R.id.tv_qimen_4, "field 'tvQimen4'");
    view = finder.findRequiredView(source, R.id.tv_qimen_5, "field 'tvQimen5'");
    target.tvQimen5 = finder.castView(view, R.id.tv_qimen_5, "field 'tvQimen5'");
    view = finder.findRequiredView(source, R.id.tv_qimen_li_1, "field 'tvQimenLi1'");
    target.tvQimenLi1 = finder.castView(view, R.id.tv_qimen_li_1, "field 'tvQimenLi1'");
    view = finder.findRequiredView(source, R.id.tv_qimen_li_2, "field 'tvQimenLi2'");
    target.tvQimenLi2 = finder.castView(view, R.id.tv_qimen_li_2, "field 'tvQimenLi2'");
    view = finder.findRequiredView(source, R.id.tv_qimen_li_3, "field 'tvQimenLi3'");
    target.tvQimenLi3 = finder.castView(view, R.id.tv_qimen_li_3, "field 'tvQimenLi3'");
    view = finder.findRequiredView(source, R.id.tv_qimen_li_4, "field 'tvQimenLi4'");
    target.tvQimenLi4 = finder.castView(view, R.id.tv_qimen_li_4, "field 'tvQimenLi4'");
    view = finder.findRequiredView(source, R.id.tv_qimen_li_5, "field 'tvQimenLi5'");
    target.tvQimenLi5 = finder.castView(view, R.id.tv_qimen_li_5, "field 'tvQimenLi5'");
    view = finder.findRequiredView(source, R.id.tv_qimen_li_6, "field 'tvQimenLi6'");
    target.tvQimenLi6 = finder.castView(view, R.id.tv_qimen_li_6, "field 'tvQimenLi6'");
    view = finder.findRequiredView(source, R.id.tv_qimen_li_7, "field 'tvQimenLi7'");
    target.tvQimenLi7 = finder.castView(view, R.id.tv_qimen_li_7, "field 'tvQimenLi7'");
    view = finder.findRequiredView(source, R.id.tv_qimen_li_8, "field 'tvQimenLi8'");
    target.tvQimenLi8 = finder.castView(view, R.id.tv_qimen_li_8, "field 'tvQimenLi8'");
    view = finder.findRequiredView(source, R.id.tv_qimen_li_9, "field 'tvQimenLi9'");
    target.tvQimenLi9 = finder.castView(view, R.id.tv_qimen_li_9, "field 'tvQimenLi9'");
    view = finder.findRequiredView(source, R.id.tv_qimen_8, "field 'tvQimen8'");
    target.tvQimen8 = finder.castView(view, R.id.tv_qimen_8, "field 'tvQimen8'");
    view = finder.findRequiredView(source, R.id.tv_qimen_7, "field 'tvQimen7'");
    target.tvQimen7 = finder.castView(view, R.id.tv_qimen_7, "field 'tvQimen7'");
    view = finder.findRequiredView(source, R.id.tv_qimen_6, "field 'tvQimen6'");
    target.tvQimen6 = finder.castView(view, R.id.tv_qimen_6, "field 'tvQimen6'");
    // This is the only binding that is not a TextView. castView infers WebView from the field
    // type, so wv_qimen must be a WebView in the layout or bind throws here.
    view = finder.findRequiredView(source, R.id.wv_qimen, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_qimen, "field 'mWebView'");
  }

  /**
   * Nulls exactly the 33 fields that bind set, one for one, so the activity no longer holds
   * references to its views. Code that touches them afterwards, such as QimenActivity's handler
   * filling the chart, would hit null until bind runs again. Any field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.tvQimenName = null;
    target.xingbei = null;
    target.tvQimenSex = null;
    target.tvQimenGongli = null;
    target.tvQimenNongli = null;
    target.tvQimenGanzhi = null;
    target.tvQimenXunkong = null;
    target.tvQimenJieqi = null;
    target.tvQimenZhifu = null;
    target.zhishi = null;
    target.tvQimenZhishi = null;
    target.tvQimen12 = null;
    target.tvQimen1 = null;
    target.tvQimen2 = null;
    target.tvQimen11 = null;
    target.tvQimen10 = null;
    target.tvQimen9 = null;
    target.tvQimen3 = null;
    target.tvQimen4 = null;
    target.tvQimen5 = null;
    target.tvQimenLi1 = null;
    target.tvQimenLi2 = null;
    target.tvQimenLi3 = null;
    target.tvQimenLi4 = null;
    target.tvQimenLi5 = null;
    target.tvQimenLi6 = null;
    target.tvQimenLi7 = null;
    target.tvQimenLi8 = null;
    target.tvQimenLi9 = null;
    target.tvQimen8 = null;
    target.tvQimen7 = null;
    target.tvQimen6 = null;
    target.mWebView = null;
  }
}
