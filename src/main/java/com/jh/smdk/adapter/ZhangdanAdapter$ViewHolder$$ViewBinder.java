/*
 * Binds ZhangdanAdapter.ViewHolder fields to views for ButterKnife. bind looks up each of the six
 * ids in the source view and casts it to the field's type, and unbind clears the same six fields.
 * ButterKnife.bind in the ViewHolder constructor resolves to this class by its name.
 */
package com.jh.smdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class ZhangdanAdapter$ViewHolder$$ViewBinder<T extends ZhangdanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is missing from the row
    // layout, so each id here must exist in item_zhangdan.
    view = finder.findRequiredView(source, R.id.tv_zhangdan_time, "field 'tvZhangdanTime'");
    target.tvZhangdanTime = finder.castView(view, R.id.tv_zhangdan_time, "field 'tvZhangdanTime'");
    view = finder.findRequiredView(source, R.id.iv_zhangdan_head, "field 'ivZhangdanHead'");
    target.ivZhangdanHead = finder.castView(view, R.id.iv_zhangdan_head, "field 'ivZhangdanHead'");
    view = finder.findRequiredView(source, R.id.tv_zhangdan_name, "field 'tvZhangdanName'");
    target.tvZhangdanName = finder.castView(view, R.id.tv_zhangdan_name, "field 'tvZhangdanName'");
    view = finder.findRequiredView(source, R.id.tv_zhangdan_xiaofei, "field 'tvZhangdanXiaofei'");
    target.tvZhangdanXiaofei = finder.castView(view, R.id.tv_zhangdan_xiaofei, "field 'tvZhangdanXiaofei'");
    view = finder.findRequiredView(source, R.id.tv_zhangdan_money, "field 'tvZhangdanMoney'");
    target.tvZhangdanMoney = finder.castView(view, R.id.tv_zhangdan_money, "field 'tvZhangdanMoney'");
    view = finder.findRequiredView(source, R.id.tv_zhangdan_zhuan, "field 'tvZhangdanZhuan'");
    target.tvZhangdanZhuan = finder.castView(view, R.id.tv_zhangdan_zhuan, "field 'tvZhangdanZhuan'");
  }

  @Override public void unbind(T target) {
    // Drops the view references so the holder no longer keeps the row views.
    target.tvZhangdanTime = null;
    target.ivZhangdanHead = null;
    target.tvZhangdanName = null;
    target.tvZhangdanXiaofei = null;
    target.tvZhangdanMoney = null;
    target.tvZhangdanZhuan = null;
  }
}
