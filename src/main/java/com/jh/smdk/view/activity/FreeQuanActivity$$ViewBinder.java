/*
 * Looks up the two required TextViews by id for FreeQuanActivity during bind, failing with the
 * quoted field name if either is missing. Both fields are set back to null in unbind.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class FreeQuanActivity$$ViewBinder<T extends FreeQuanActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_qulingqu1, "field 'tvQulingqu1'");
        target.tvQulingqu1 = finder.castView(view, R.id.tv_qulingqu1, "field 'tvQulingqu1'");
        view = finder.findRequiredView(source, R.id.tv_qulingqu2, "field 'tvQulingqu2'");
        target.tvQulingqu2 = finder.castView(view, R.id.tv_qulingqu2, "field 'tvQulingqu2'");
    }

    @Override public void unbind(T target) {
        target.tvQulingqu1 = null;
        target.tvQulingqu2 = null;
    }
}
