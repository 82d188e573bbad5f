/*
 * Wires QuestionDetailActivity's view fields to its layout and clears them again. bind looks up
 * each of the 27 view ids in the source through the ButterKnife Finder and casts each view to the
 * type of its field, and unbind sets those same 27 fields back to null. The activity calls
 * ButterKnife.bind(this) right after setContentView, so the layout must already be inflated and
 * must contain every id listed here. The two methods must stay in step, field for field, whenever
 * a @Bind field is added to or removed from the activity.
 */
package com.jh.smdk.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class QuestionDetailActivity$$ViewBinder<T extends com.jh.smdk.view.activity.QuestionDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view goes through two steps: findRequiredView fetches it by id and fails with the quoted
   * field description if it is absent, then castView converts it to the field's declared type. A
   * layout whose widget type differs from the field type therefore fails here, at bind time,
   * rather than later at first use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; it only carries the found view into the
    // cast that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_question_head, "field 'ivQuestionHead'");
    target.ivQuestionHead = finder.castView(view, R.id.iv_question_head, "field 'ivQuestionHead'");
    view = finder.findRequiredView(source, R.id.tv_question_name, "field 'tvQuestionName'");
    target.tvQuestionName = finder.castView(view, R.id.tv_question_name, "field 'tvQuestionName'");
    view = finder.findRequiredView(source, R.id.iv_question_sex, "field 'ivQuestionSex'");
    target.ivQuestionSex = finder.castView(view, R.id.iv_question_sex, "field 'ivQuestionSex'");
    view = finder.findRequiredView(source, R.id.iv_question_arr, "field 'ivQuestionArr'");
    target.ivQuestionArr = finder.castView(view, R.id.iv_question_arr, "field 'ivQuestionArr'");
    view = finder.findRequiredView(source, R.id.rel_question_yijian, "field 'relQuestionYijian'");
    target.relQuestionYijian = finder.castView(view, R.id.rel_question_yijian, "field 'relQuestionYijian'");
    // The picture RecyclerView is bound like any other view here; the activity sets its layout
    // manager and adapter later, once image data has arrived.
    view = finder.findRequiredView(source, R.id.rv_question_pic, "field 'rvQuestionPic'");
    target.rvQuestionPic = finder.castView(view, R.id.rv_question_pic, "field 'rvQuestionPic'");
    view = finder.findRequiredView(source, R.id.iv_question_master_head, "field 'ivQuestionMasterHead'");
    target.ivQuestionMasterHead = finder.castView(view, R.id.iv_question_master_head, "field 'ivQuestionMasterHead'");
    view = finder.findRequiredView(source, R.id.tv_question_tingguo, "field 'tvQuestionTingguo'");
    target.tvQuestionTingguo = finder.castView(view, R.id.tv_question_tingguo, "field 'tvQuestionTingguo'");
    view = finder.findRequiredView(source, R.id.rel_question_tingguo, "field 'relQuestionTingguo'");
    target.relQuestionTingguo = finder.castView(view, R.id.rel_question_tingguo, "field 'relQuestionTingguo'");
    view = finder.findRequiredView(source, R.id.tv_question_mashang, "field 'tvQuestionMashang'");
    target.tvQuestionMashang = finder.castView(view, R.id.tv_question_mashang, "field 'tvQuestionMashang'");
    view = finder.findRequiredView(source, R.id.tv_question_huida, "field 'tvQuestionHuida'");
    target.tvQuestionHuida = finder.castView(view, R.id.tv_question_huida, "field 'tvQuestionHuida'");
    view = finder.findRequiredView(source, R.id.iv_question_masterbom_head, "field 'ivQuestionMasterbomHead'");
    target.ivQuestionMasterbomHead = finder.castView(view, R.id.iv_question_masterbom_head, "field 'ivQuestionMasterbomHead'");
    view = finder.findRequiredView(source, R.id.tv_question_masterbom_name, "field 'tvQuestionMasterbomName'");
    target.tvQuestionMasterbomName = finder.castView(view, R.id.tv_question_masterbom_name, "field 'tvQuestionMasterbomName'");
    view = finder.findRequiredView(source, R.id.tv_question_masterbom_con, "field 'tvQuestionMasterbomCon'");
    target.tvQuestionMasterbomCon = finder.castView(view, R.id.tv_question_masterbom_con, "field 'tvQuestionMasterbomCon'");
    view = finder.findRequiredView(source, R.id.tv_question_masterbom_haoping, "field 'tvQuestionMasterbomHaoping'");
    target.tvQuestionMasterbomHaoping = finder.castView(view, R.id.tv_question_masterbom_haoping, "field 'tvQuestionMasterbomHaoping'");
    view = finder.findRequiredView(source, R.id.tv_question_guanzhu, "field 'tvQuestionGuanzhu'");
    target.tvQuestionGuanzhu = finder.castView(view, R.id.tv_question_guanzhu, "field 'tvQuestionGuanzhu'");
    view = finder.findRequiredView(source, R.id.iv_question_guanzhu, "field 'ivQuestionGuanzhu'");
    target.ivQuestionGuanzhu = finder.castView(view, R.id.iv_question_guanzhu, "field 'ivQuestionGuanzhu'");
    view = finder.findRequiredView(source, R.id.tv_question_money, "field 'tvQuestionMoney'");
    target.tvQuestionMoney = finder.castView(view, R.id.tv_question_money, "field 'tvQuestionMoney'");
    view = finder.findRequiredView(source, R.id.rel_question_master, "field 'relQuestionMaster'");
    target.relQuestionMaster = finder.castView(view, R.id.rel_question_master, "field 'relQuestionMaster'");
    view = finder.findRequiredView(source, R.id.tv_question_con, "field 'tvQuestionCon'");
    target.tvQuestionCon = finder.castView(view, R.id.tv_question_con, "field 'tvQuestionCon'");
    view = finder.findRequiredView(source, R.id.tv_question_touting, "field 'tvQuestionTouting'");
    target.tvQuestionTouting = finder.castView(view, R.id.tv_question_touting, "field 'tvQuestionTouting'");
    view = finder.findRequiredView(source, R.id.tv_qita, "field 'tvQita'");
    target.tvQita = finder.castView(view, R.id.tv_qita, "field 'tvQita'");
    view = finder.findRequiredView(source, R.id.iv_question_iv, "field 'ivQuestionIv'");
    target.ivQuestionIv = finder.castView(view, R.id.iv_question_iv, "field 'ivQuestionIv'");
    view = finder.findRequiredView(source, R.id.tv_qs_ping, "field 'tvQsPing'");
    target.tvQsPing = finder.castView(view, R.id.tv_qs_ping, "field 'tvQsPing'");
    view = finder.findRequiredView(source, R.id.iv_qs_pingjia, "field 'ivQsPingjia'");
    target.ivQsPingjia = finder.castView(view, R.id.iv_qs_pingjia, "field 'ivQsPingjia'");
    view = finder.findRequiredView(source, R.id.rel_pingjia, "field 'relPingjia'");
    target.relPingjia = finder.castView(view, R.id.rel_pingjia, "field 'relPingjia'");
    // The activity hides this layout once a question has been answered, but the id is still
    // required, so the layout must contain it even on screens that never show it.
    view = finder.findRequiredView(source, R.id.ll_mashangqiangda, "field 'llMashangqiangda'");
    target.llMashangqiangda = finder.castView(view, R.id.ll_mashangqiangda, "field 'llMashangqiangda'");
  }

  /**
   * Drops each view reference held by the target so the views can be collected apart from it; the
   * order of the assignments does not matter.
   */
  @Override
  public void unbind(T target) {
    target.ivQuestionHead = null;
    target.tvQuestionName = null;
    target.ivQuestionSex = null;
    target.ivQuestionArr = null;
    target.relQuestionYijian = null;
    target.rvQuestionPic = null;
    target.ivQuestionMasterHead = null;
    target.tvQuestionTingguo = null;
    target.relQuestionTingguo = null;
    target.tvQuestionMashang = null;
    target.tvQuestionHuida = null;
    target.ivQuestionMasterbomHead = null;
    target.tvQuestionMasterbomName = null;
    target.tvQuestionMasterbomCon = null;
    target.tvQuestionMasterbomHaoping = null;
    target.tvQuestionGuanzhu = null;
    target.ivQuestionGuanzhu = null;
    target.tvQuestionMoney = null;
    target.relQuestionMaster = null;
    target.tvQuestionCon = null;
    target.tvQuestionTouting = null;
    target.tvQita = null;
    target.ivQuestionIv = null;
    target.tvQsPing = null;
    target.ivQsPingjia = null;
    target.relPingjia = null;
    target.llMashangqiangda = null;
  }
}
