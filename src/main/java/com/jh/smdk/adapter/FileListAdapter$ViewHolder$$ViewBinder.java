/*
 * Fills the four view fields of FileListAdapter.ViewHolder from a row view by resource id and
 * clears them again on unbind.
 */
package com.jh.smdk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class FileListAdapter$ViewHolder$$ViewBinder<T extends FileListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source view, and the quoted field
        // description goes into that failure message; castView then converts the found view to the
        // field's type.
        view = finder.findRequiredView(source, R.id.iv_item_filelist, "field 'ivItemFilelist'");
        target.ivItemFilelist = finder.castView(view, R.id.iv_item_filelist, "field 'ivItemFilelist'");
        view = finder.findRequiredView(source, R.id.tv_item_filelist_name, "field 'tvItemFilelistName'");
        target.tvItemFilelistName = finder.castView(view, R.id.tv_item_filelist_name, "field 'tvItemFilelistName'");
        view = finder.findRequiredView(source, R.id.tv_item_filelist_sex, "field 'tvItemFilelistSex'");
        target.tvItemFilelistSex = finder.castView(view, R.id.tv_item_filelist_sex, "field 'tvItemFilelistSex'");
        view = finder.findRequiredView(source, R.id.iv_item_filelist_gouxuan, "field 'ivItemFilelistGouxuan'");
        target.ivItemFilelistGouxuan = finder.castView(view, R.id.iv_item_filelist_gouxuan, "field 'ivItemFilelistGouxuan'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the holder's references to the row's views.
        target.ivItemFilelist = null;
        target.tvItemFilelistName = null;
        target.tvItemFilelistSex = null;
        target.ivItemFilelistGouxuan = null;
    }
}
