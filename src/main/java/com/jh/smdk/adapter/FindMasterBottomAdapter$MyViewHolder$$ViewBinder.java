/*
 * Connects the seven widget fields of FindMasterBottomAdapter.MyViewHolder to views inside a row
 * and later releases them. bind looks up each id under the given source and casts the result to
 * the field's type, and unbind nulls the same seven fields so the holder stops referencing the
 * row's views.
 */
package com.jh.smdk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class FindMasterBottomAdapter$MyViewHolder$$ViewBinder<T extends FindMasterBottomAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the message includes the quoted field
        // text, so a layout missing any of these ids stops binding at the first missing one
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.iv_item_image, "field 'ivItemImage'");
        target.ivItemImage = finder.castView(view, R.id.iv_item_image, "field 'ivItemImage'");
        // The field ivYijie is bound from the id tv_yijie; the quoted text names the field, not
        // the id.
        view = finder.findRequiredView(source, R.id.tv_yijie, "field 'ivYijie'");
        target.ivYijie = finder.castView(view, R.id.tv_yijie, "field 'ivYijie'");
        view = finder.findRequiredView(source, R.id.tv_item_introduction, "field 'tvItemIntroduction'");
        target.tvItemIntroduction = finder.castView(view, R.id.tv_item_introduction, "field 'tvItemIntroduction'");
        view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'");
        target.tvItemName = finder.castView(view, R.id.tv_item_name, "field 'tvItemName'");
        view = finder.findRequiredView(source, R.id.tv_item_specialty, "field 'tvItemSpecialty'");
        target.tvItemSpecialty = finder.castView(view, R.id.tv_item_specialty, "field 'tvItemSpecialty'");
        view = finder.findRequiredView(source, R.id.tv_item_tab, "field 'tvItemTab'");
        target.tvItemTab = finder.castView(view, R.id.tv_item_tab, "field 'tvItemTab'");
        view = finder.findRequiredView(source, R.id.tv_item_orderAmount, "field 'tvItemOrderAmount'");
        target.tvItemOrderAmount = finder.castView(view, R.id.tv_item_orderAmount, "field 'tvItemOrderAmount'");
    }

    @Override
    public void unbind(T target) {
        target.ivItemImage = null;
        target.ivYijie = null;
        target.tvItemIntroduction = null;
        target.tvItemName = null;
        target.tvItemSpecialty = null;
        target.tvItemTab = null;
        target.tvItemOrderAmount = null;
    }
}
