/*
 * Binds the nine header views of a PaihangFragment.ViewHolder. bind finds each view by id in
 * source, casts it to the field's type and assigns it, and unbind sets the same fields back to
 * null. Every field is bound as required, so a missing id makes bind fail with the quoted field
 * name in the error rather than leave a null field.
 */
package com.jh.smdk.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.view.widget.CircleImageView;

public class PaihangFragment$ViewHolder$$ViewBinder<T extends PaihangFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup before the cast.
    View view;
    // Views are bound in rank order 2, 1, 3, matching unbind. The order has no effect on the
    // result.
    view = finder.findRequiredView(source, R.id.iv_paihang2_head, "field 'ivPaihang2Head'");
    target.ivPaihang2Head = finder.castView(view, R.id.iv_paihang2_head, "field 'ivPaihang2Head'");
    view = finder.findRequiredView(source, R.id.tv_paihang2_name, "field 'tvPaihang2Name'");
    target.tvPaihang2Name = finder.castView(view, R.id.tv_paihang2_name, "field 'tvPaihang2Name'");
    view = finder.findRequiredView(source, R.id.tv_paihang2_haoping, "field 'tvPaihang2Haoping'");
    target.tvPaihang2Haoping = finder.castView(view, R.id.tv_paihang2_haoping, "field 'tvPaihang2Haoping'");
    view = finder.findRequiredView(source, R.id.iv_paihang1_head, "field 'ivPaihang1Head'");
    target.ivPaihang1Head = finder.castView(view, R.id.iv_paihang1_head, "field 'ivPaihang1Head'");
    view = finder.findRequiredView(source, R.id.tv_paihang1_name, "field 'tvPaihang1Name'");
    target.tvPaihang1Name = finder.castView(view, R.id.tv_paihang1_name, "field 'tvPaihang1Name'");
    view = finder.findRequiredView(source, R.id.tv_paihang1_haoping, "field 'tvPaihang1Haoping'");
    target.tvPaihang1Haoping = finder.castView(view, R.id.tv_paihang1_haoping, "field 'tvPaihang1Haoping'");
    view = finder.findRequiredView(source, R.id.iv_paihang3_head, "field 'ivPaihang3Head'");
    target.ivPaihang3Head = finder.castView(view, R.id.iv_paihang3_head, "field 'ivPaihang3Head'");
    view = finder.findRequiredView(source, R.id.tv_paihang3_name, "field 'tvPaihang3Name'");
    target.tvPaihang3Name = finder.castView(view, R.id.tv_paihang3_name, "field 'tvPaihang3Name'");
    view = finder.findRequiredView(source, R.id.tv_paihang3_haoping, "field 'tvPaihang3Haoping'");
    target.tvPaihang3Haoping = finder.castView(view, R.id.tv_paihang3_haoping, "field 'tvPaihang3Haoping'");
  }

  /**
   * Nulling the fields drops the holder's references to the header views.
   */
  @Override public void unbind(T target) {
    target.ivPaihang2Head = null;
    target.tvPaihang2Name = null;
    target.tvPaihang2Haoping = null;
    target.ivPaihang1Head = null;
    target.tvPaihang1Name = null;
    target.tvPaihang1Haoping = null;
    target.ivPaihang3Head = null;
    target.tvPaihang3Name = null;
    target.tvPaihang3Haoping = null;
  }
}
