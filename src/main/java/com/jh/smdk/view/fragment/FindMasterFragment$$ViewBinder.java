/*
 * Copies the two views with ids tab_findmaster and vp_findmaster from a bound view into
 * FindMasterFragment's mTablayout and vpModule fields, and clears both fields again on unbind.
 */
package com.jh.smdk.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class FindMasterFragment$$ViewBinder<T extends FindMasterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_findmaster, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tab_findmaster, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.vp_findmaster, "field 'vpModule'");
    target.vpModule = finder.castView(view, R.id.vp_findmaster, "field 'vpModule'");
  }

  /**
   * Nulling both fields drops references to views that belong to a destroyed layout.
   */
  @Override
  public void unbind(T target) {
    target.mTablayout = null;
    target.vpModule = null;
  }
}
