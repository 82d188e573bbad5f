/*
 * Connects LiurenActivity's view fields to the views of its inflated layout and clears them again.
 * bind looks up each id in source with findRequiredView, then castView converts the found View to
 * the field's declared type before assigning it. unbind sets every field back to null. bind must
 * run only after the layout is set: initView calls setContentView and then ButterKnife.bind, which
 * uses this class.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class LiurenActivity$$ViewBinder<T extends LiurenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id stops binding with an error that includes the quoted
   * field description. castView fails the same way when the view is not of the field's type, such
   * as a non-WebView under wv_liuren. The field is assigned only after both checks pass.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_liuren_name, "field 'tvLiurenName'");
    target.tvLiurenName = finder.castView(view, R.id.tv_liuren_name, "field 'tvLiurenName'");
    view = finder.findRequiredView(source, R.id.xingbei, "field 'xingbei'");
    target.xingbei = finder.castView(view, R.id.xingbei, "field 'xingbei'");
    view = finder.findRequiredView(source, R.id.tv_liuren_sex, "field 'tvLiurenSex'");
    target.tvLiurenSex = finder.castView(view, R.id.tv_liuren_sex, "field 'tvLiurenSex'");
    view = finder.findRequiredView(source, R.id.tv_liuren_gongli, "field 'tvLiurenGongli'");
    target.tvLiurenGongli = finder.castView(view, R.id.tv_liuren_gongli, "field 'tvLiurenGongli'");
    view = finder.findRequiredView(source, R.id.tv_liuren_nongli, "field 'tvLiurenNongli'");
    target.tvLiurenNongli = finder.castView(view, R.id.tv_liuren_nongli, "field 'tvLiurenNongli'");
    view = finder.findRequiredView(source, R.id.tv_liuren_ganzhi, "field 'tvLiurenGanzhi'");
    target.tvLiurenGanzhi = finder.castView(view, R.id.tv_liuren_ganzhi, "field 'tvLiurenGanzhi'");
    view = finder.findRequiredView(source, R.id.tv_liuren_xunkong, "field 'tvLiurenXunkong'");
    target.tvLiurenXunkong = finder.castView(view, R.id.tv_liuren_xunkong, "field 'tvLiurenXunkong'");
    view = finder.findRequiredView(source, R.id.tv_liuren_yuejiang, "field 'tvLiurenYuejiang'");
    target.tvLiurenYuejiang = finder.castView(view, R.id.tv_liuren_yuejiang, "field 'tvLiurenYuejiang'");
    view = finder.findRequiredView(source, R.id.tv_liuren_1, "field 'tvLiuren1'");
    target.tvLiuren1 = finder.castView(view, R.id.tv_liuren_1, "field 'tvLiuren1'");
    view = finder.findRequiredView(source, R.id.tv_liuren_2, "field 'tvLiuren2'");
    target.tvLiuren2 = finder.castView(view, R.id.tv_liuren_2, "field 'tvLiuren2'");
    // The only binding that is not a TextView. The activity configures this WebView in showWebView
    // right after binding, so it must be bound before initView reaches that call.
    view = finder.findRequiredView(source, R.id.wv_liuren, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_liuren, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tv_liuren_3, "field 'tvLiuren3'");
    target.tvLiuren3 = finder.castView(view, R.id.tv_liuren_3, "field 'tvLiuren3'");
    view = finder.findRequiredView(source, R.id.tv_liuren_4, "field 'tvLiuren4'");
    target.tvLiuren4 = finder.castView(view, R.id.tv_liuren_4, "field 'tvLiuren4'");
    view = finder.findRequiredView(source, R.id.tv_liuren_5, "field 'tvLiuren5'");
    target.tvLiuren5 = finder.castView(view, R.id.tv_liuren_5, "field 'tvLiuren5'");
    view = finder.findRequiredView(source, R.id.tv_liuren_6, "field 'tvLiuren6'");
    target.tvLiuren6 = finder.castView(view, R.id.tv_liuren_6, "field 'tvLiuren6'");
    view = finder.findRequiredView(source, R.id.tv_liuren_7, "field 'tvLiuren7'");
    target.tvLiuren7 = finder.castView(view, R.id.tv_liuren_7, "field 'tvLiuren7'");
    view = finder.findRequiredView(source, R.id.tv_liuren_8, "field 'tvLiuren8'");
    target.tvLiuren8 = finder.castView(view, R.id.tv_liuren_8, "field 'tvLiuren8'");
  }

  /**
   * Clears the same seventeen fields that bind fills. Any code that reads them afterwards, such as
   * a late message reaching the activity's handler, sees null.
   */
  @Override public void unbind(T target) {
    target.tvLiurenName = null;
    target.xingbei = null;
    target.tvLiurenSex = null;
    target.tvLiurenGongli = null;
    target.tvLiurenNongli = null;
    target.tvLiurenGanzhi = null;
    target.tvLiurenXunkong = null;
    target.tvLiurenYuejiang = null;
    target.tvLiuren1 = null;
    target.tvLiuren2 = null;
    target.mWebView = null;
    target.tvLiuren3 = null;
    target.tvLiuren4 = null;
    target.tvLiuren5 = null;
    target.tvLiuren6 = null;
    target.tvLiuren7 = null;
    target.tvLiuren8 = null;
  }
}
