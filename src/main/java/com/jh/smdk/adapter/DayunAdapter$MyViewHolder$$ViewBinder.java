/*
 * Finds the three text views of a DayunAdapter row by id and assigns them to the holder's fields;
 * findRequiredView fails when an id is missing, naming the quoted field. unbind nulls the same
 * fields so the holder no longer references the views.
 */
package com.jh.smdk.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class DayunAdapter$MyViewHolder$$ViewBinder<T extends DayunAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dayun_1, "field 'tvDayun1'");
    target.tvDayun1 = finder.castView(view, R.id.tv_dayun_1, "field 'tvDayun1'");
    view = finder.findRequiredView(source, R.id.tv_dayun_2, "field 'tvDayun2'");
    target.tvDayun2 = finder.castView(view, R.id.tv_dayun_2, "field 'tvDayun2'");
    view = finder.findRequiredView(source, R.id.tv_dayun_3, "field 'tvDayun3'");
    target.tvDayun3 = finder.castView(view, R.id.tv_dayun_3, "field 'tvDayun3'");
  }

  @Override public void unbind(T target) {
    target.tvDayun1 = null;
    target.tvDayun2 = null;
    target.tvDayun3 = null;
  }
}
