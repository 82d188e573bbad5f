/*
 * Fills the nine view fields of the header ViewHolder from the inflated header layout, and clears
 * them again. bind looks up each required view by id in the source, fails through the finder if
 * one is missing, casts it to the field's declared type and stores it. unbind sets the same nine
 * fields back to null so the holder no longer keeps the views. ButterKnife resolves this binder
 * when the ViewHolder constructor calls ButterKnife.bind on the header view.
 */
package com.jh.smdk.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class NewQuestionDetailActivity$ViewHolder$$ViewBinder<T extends NewQuestionDetailActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a description naming its field, so a missing or wrongly typed view is
   * reported against the field it was meant for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_question_head2, "field 'ivQuestionHead2'");
    target.ivQuestionHead2 = finder.castView(view, R.id.iv_question_head2, "field 'ivQuestionHead2'");
    view = finder.findRequiredView(source, R.id.tv_question_name2, "field 'tvQuestionName2'");
    target.tvQuestionName2 = finder.castView(view, R.id.tv_question_name2, "field 'tvQuestionName2'");
    view = finder.findRequiredView(source, R.id.iv_question_sex2, "field 'ivQuestionSex2'");
    target.ivQuestionSex2 = finder.castView(view, R.id.iv_question_sex2, "field 'ivQuestionSex2'");
    view = finder.findRequiredView(source, R.id.iv_question_arr2, "field 'ivQuestionArr2'");
    target.ivQuestionArr2 = finder.castView(view, R.id.iv_question_arr2, "field 'ivQuestionArr2'");
    view = finder.findRequiredView(source, R.id.rel_question_yijian2, "field 'relQuestionYijian2'");
    target.relQuestionYijian2 = finder.castView(view, R.id.rel_question_yijian2, "field 'relQuestionYijian2'");
    view = finder.findRequiredView(source, R.id.tv_question_con2, "field 'tvQuestionCon2'");
    target.tvQuestionCon2 = finder.castView(view, R.id.tv_question_con2, "field 'tvQuestionCon2'");
    view = finder.findRequiredView(source, R.id.tv_question_huida2, "field 'tvQuestionHuida2'");
    target.tvQuestionHuida2 = finder.castView(view, R.id.tv_question_huida2, "field 'tvQuestionHuida2'");
    view = finder.findRequiredView(source, R.id.tv_question_mashang2, "field 'tvQuestionMashang2'");
    target.tvQuestionMashang2 = finder.castView(view, R.id.tv_question_mashang2, "field 'tvQuestionMashang2'");
    view = finder.findRequiredView(source, R.id.rv_question_pic2, "field 'rvQuestionPic2'");
    target.rvQuestionPic2 = finder.castView(view, R.id.rv_question_pic2, "field 'rvQuestionPic2'");
  }

  /**
   * Must mirror bind: any field added there needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.ivQuestionHead2 = null;
    target.tvQuestionName2 = null;
    target.ivQuestionSex2 = null;
    target.ivQuestionArr2 = null;
    target.relQuestionYijian2 = null;
    target.tvQuestionCon2 = null;
    target.tvQuestionHuida2 = null;
    target.tvQuestionMashang2 = null;
    target.rvQuestionPic2 = null;
  }
}
