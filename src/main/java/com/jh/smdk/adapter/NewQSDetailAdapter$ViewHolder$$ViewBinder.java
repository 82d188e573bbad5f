/*
 * Connects the fields of NewQSDetailAdapter.ViewHolder to the views of one inflated row. bind
 * looks up each of twenty view ids in source through the ButterKnife Finder, casts each view to
 * its field's declared type and stores it on the target holder. unbind sets the same twenty fields
 * back to null. ButterKnife.bind(this, view) in the holder's constructor is what leads to bind, so
 * bind runs once for each inflated row.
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

/**
 * T is bounded to the holder type so that the assignments below compile against its
 * package-private fields, which only works because this class sits in the holder's package.
 */
public class NewQSDetailAdapter$ViewHolder$$ViewBinder<T extends NewQSDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view given to ButterKnife.bind. findRequiredView fails with an error that
   * carries the quoted field description when an id is absent. Every id listed here must therefore
   * exist in the row layout, or bind stops at the first missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the one view local: it looks the view up, then casts it to the field's
    // type, CircleImageView here. A view of another class makes castView fail instead of assigning
    // it.
    view = finder.findRequiredView(source, R.id.iv_question_masterbom_head2, "field 'ivQuestionMasterbomHead2'");
    target.ivQuestionMasterbomHead2 = finder.castView(view, R.id.iv_question_masterbom_head2, "field 'ivQuestionMasterbomHead2'");
    view = finder.findRequiredView(source, R.id.tv_question_masterbom_name2, "field 'tvQuestionMasterbomName2'");
    target.tvQuestionMasterbomName2 = finder.castView(view, R.id.tv_question_masterbom_name2, "field 'tvQuestionMasterbomName2'");
    view = finder.findRequiredView(source, R.id.tv_question_masterbom_con2, "field 'tvQuestionMasterbomCon2'");
    target.tvQuestionMasterbomCon2 = finder.castView(view, R.id.tv_question_masterbom_con2, "field 'tvQuestionMasterbomCon2'");
    view = finder.findRequiredView(source, R.id.tv_question_masterbom_haoping2, "field 'tvQuestionMasterbomHaoping2'");
    target.tvQuestionMasterbomHaoping2 = finder.castView(view, R.id.tv_question_masterbom_haoping2, "field 'tvQuestionMasterbomHaoping2'");
    view = finder.findRequiredView(source, R.id.tv_question_guanzhu2, "field 'tvQuestionGuanzhu2'");
    target.tvQuestionGuanzhu2 = finder.castView(view, R.id.tv_question_guanzhu2, "field 'tvQuestionGuanzhu2'");
    view = finder.findRequiredView(source, R.id.rel_question_master2, "field 'relQuestionMaster2'");
    target.relQuestionMaster2 = finder.castView(view, R.id.rel_question_master2, "field 'relQuestionMaster2'");
    view = finder.findRequiredView(source, R.id.iv_question_iv2, "field 'ivQuestionIv2'");
    target.ivQuestionIv2 = finder.castView(view, R.id.iv_question_iv2, "field 'ivQuestionIv2'");
    view = finder.findRequiredView(source, R.id.tv_question_touting2, "field 'tvQuestionTouting2'");
    target.tvQuestionTouting2 = finder.castView(view, R.id.tv_question_touting2, "field 'tvQuestionTouting2'");
    view = finder.findRequiredView(source, R.id.tv_question_time2, "field 'tvQuestionTime2'");
    target.tvQuestionTime2 = finder.castView(view, R.id.tv_question_time2, "field 'tvQuestionTime2'");
    view = finder.findRequiredView(source, R.id.tv_question_money2, "field 'tvQuestionMoney2'");
    target.tvQuestionMoney2 = finder.castView(view, R.id.tv_question_money2, "field 'tvQuestionMoney2'");
    view = finder.findRequiredView(source, R.id.rel_question_tingguo2, "field 'relQuestionTingguo2'");
    target.relQuestionTingguo2 = finder.castView(view, R.id.rel_question_tingguo2, "field 'relQuestionTingguo2'");
    view = finder.findRequiredView(source, R.id.tv_qs_ping2, "field 'tvQsPing2'");
    target.tvQsPing2 = finder.castView(view, R.id.tv_qs_ping2, "field 'tvQsPing2'");
    view = finder.findRequiredView(source, R.id.iv_qs_pingjia2, "field 'ivQsPingjia2'");
    target.ivQsPingjia2 = finder.castView(view, R.id.iv_qs_pingjia2, "field 'ivQsPingjia2'");
    view = finder.findRequiredView(source, R.id.ll_haoping, "field 'llHaoping'");
    target.llHaoping = finder.castView(view, R.id.ll_haoping, "field 'llHaoping'");
    view = finder.findRequiredView(source, R.id.ll_zhongping, "field 'llZhongping'");
    target.llZhongping = finder.castView(view, R.id.ll_zhongping, "field 'llZhongping'");
    view = finder.findRequiredView(source, R.id.ll_chaping, "field 'llChaping'");
    target.llChaping = finder.castView(view, R.id.ll_chaping, "field 'llChaping'");
    view = finder.findRequiredView(source, R.id.ll_pingjia, "field 'llPingjia'");
    target.llPingjia = finder.castView(view, R.id.ll_pingjia, "field 'llPingjia'");
    view = finder.findRequiredView(source, R.id.tv_question_tingguo2, "field 'tvQuestionTingguo2'");
    target.tvQuestionTingguo2 = finder.castView(view, R.id.tv_question_tingguo2, "field 'tvQuestionTingguo2'");
    // The field name tvPingHou differs from its id tv_qs_pinghou. The description string carries
    // the field name, so an error points at the Java field rather than the id.
    view = finder.findRequiredView(source, R.id.tv_qs_pinghou, "field 'tvPingHou'");
    target.tvPingHou = finder.castView(view, R.id.tv_qs_pinghou, "field 'tvPingHou'");
    view = finder.findRequiredView(source, R.id.rel_pingjia2, "field 'relPingjia2'");
    target.relPingjia2 = finder.castView(view, R.id.rel_pingjia2, "field 'relPingjia2'");
  }

  /**
   * Clears every field that bind set, in the same order, so the holder no longer refers to the
   * row's views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivQuestionMasterbomHead2 = null;
    target.tvQuestionMasterbomName2 = null;
    target.tvQuestionMasterbomCon2 = null;
    target.tvQuestionMasterbomHaoping2 = null;
    target.tvQuestionGuanzhu2 = null;
    target.relQuestionMaster2 = null;
    target.ivQuestionIv2 = null;
    target.tvQuestionTouting2 = null;
    target.tvQuestionTime2 = null;
    target.tvQuestionMoney2 = null;
    target.relQuestionTingguo2 = null;
    target.tvQsPing2 = null;
    target.ivQsPingjia2 = null;
    target.llHaoping = null;
    target.llZhongping = null;
    target.llChaping = null;
    target.llPingjia = null;
    target.tvQuestionTingguo2 = null;
    target.tvPingHou = null;
    target.relPingjia2 = null;
  }
}
