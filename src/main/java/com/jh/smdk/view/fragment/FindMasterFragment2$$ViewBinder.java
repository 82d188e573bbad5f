/*
 * Copies five views from a bound view into FindMasterFragment2: the tab strip and pager by
 * tab_findmaster and vp_findmaster, plus the title text and the left and right icons of a title
 * bar. unbind nulls the same five fields.
 */
package com.jh.smdk.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class FindMasterFragment2$$ViewBinder<T extends FindMasterFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_findmaster, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tab_findmaster, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.vp_findmaster, "field 'vpModule'");
    target.vpModule = finder.castView(view, R.id.vp_findmaster, "field 'vpModule'");
    view = finder.findRequiredView(source, R.id.tv_fragment_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_fragment_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_fragment_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_fragment_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.iv_fragment_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_fragment_right, "field 'ivRight'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all five fields releases the destroyed layout's views; the next bind fills them
    // again.
    target.mTablayout = null;
    target.vpModule = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.ivRight = null;
  }
}
