/*
 * Copies three views from the inflated layout into the FreeGuizeActivity fields by id during bind,
 * and clears those fields again in unbind. Each lookup uses findRequiredView, so a missing id
 * fails with the quoted field name. castView then converts the found View to the field's declared
 * type.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class FreeGuizeActivity$$ViewBinder<T extends FreeGuizeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_freeguize, "field 'ivFreeguize'");
        target.ivFreeguize = finder.castView(view, R.id.iv_freeguize, "field 'ivFreeguize'");
        view = finder.findRequiredView(source, R.id.tv_freeguize_share, "field 'tvFreeguizeShare'");
        target.tvFreeguizeShare = finder.castView(view, R.id.tv_freeguize_share, "field 'tvFreeguizeShare'");
        view = finder.findRequiredView(source, R.id.rel_freeguize, "field 'relFreeguize'");
        target.relFreeguize = finder.castView(view, R.id.rel_freeguize, "field 'relFreeguize'");
    }

    /**
     * Nulling the fields drops the view references, so any use of them after this point sees null.
     */
    @Override public void unbind(T target) {
        target.ivFreeguize = null;
        target.tvFreeguizeShare = null;
        target.relFreeguize = null;
    }
}
