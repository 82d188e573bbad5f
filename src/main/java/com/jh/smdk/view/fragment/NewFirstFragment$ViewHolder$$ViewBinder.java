/*
 * Binds each view field of NewFirstFragment.ViewHolder to the view with the matching resource id
 * inside a root view, and clears those fields again. ButterKnife drives it:
 * ButterKnife.bind(holder, view) in the ViewHolder constructor reaches bind with that view as
 * source and a Finder that searches it. Every field is required, so the header layout must hold
 * all thirty-one ids for binding to succeed.
 */
package com.jh.smdk.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jh.smdk.R;

/**
 * T is bounded by NewFirstFragment.ViewHolder, so the same binder serves that holder and any
 * subclass, writing to its package-visible fields directly.
 */
public class NewFirstFragment$ViewHolder$$ViewBinder<T extends NewFirstFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: findRequiredView looks the id up under source, and castView
     * converts the result to the field's declared type. Either step fails with an exception
     * carrying the quoted field description, so a missing or wrongly typed view is reported by
     * field name.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; the field assignment only needs the cast result.
        View view;
        // The banner is bound here, but the fragment also finds the same view by id for its own
        // convenientBanner field, so both references point at one widget.
        view = finder.findRequiredView(source, R.id.newfirst_convenientBanner, "field 'newfirstConvenientBanner'");
        target.newfirstConvenientBanner = finder.castView(view, R.id.newfirst_convenientBanner, "field 'newfirstConvenientBanner'");
        // The rel_2x and iv_2x ids are bound in pairs from 21 to 210; the fragment sets click
        // listeners only on the rel fields.
        view = finder.findRequiredView(source, R.id.rel_21, "field 'rel21'");
        target.rel21 = finder.castView(view, R.id.rel_21, "field 'rel21'");
        view = finder.findRequiredView(source, R.id.iv_22, "field 'iv22'");
        target.iv22 = finder.castView(view, R.id.iv_22, "field 'iv22'");
        view = finder.findRequiredView(source, R.id.rel_22, "field 'rel22'");
        target.rel22 = finder.castView(view, R.id.rel_22, "field 'rel22'");
        view = finder.findRequiredView(source, R.id.iv_23, "field 'iv23'");
        target.iv23 = finder.castView(view, R.id.iv_23, "field 'iv23'");
        view = finder.findRequiredView(source, R.id.rel_23, "field 'rel23'");
        target.rel23 = finder.castView(view, R.id.rel_23, "field 'rel23'");
        view = finder.findRequiredView(source, R.id.iv_24, "field 'iv24'");
        target.iv24 = finder.castView(view, R.id.iv_24, "field 'iv24'");
        view = finder.findRequiredView(source, R.id.rel_24, "field 'rel24'");
        target.rel24 = finder.castView(view, R.id.rel_24, "field 'rel24'");
        view = finder.findRequiredView(source, R.id.iv_25, "field 'iv25'");
        target.iv25 = finder.castView(view, R.id.iv_25, "field 'iv25'");
        view = finder.findRequiredView(source, R.id.rel_25, "field 'rel25'");
        target.rel25 = finder.castView(view, R.id.rel_25, "field 'rel25'");
        view = finder.findRequiredView(source, R.id.iv_26, "field 'iv26'");
        target.iv26 = finder.castView(view, R.id.iv_26, "field 'iv26'");
        view = finder.findRequiredView(source, R.id.rel_26, "field 'rel26'");
        target.rel26 = finder.castView(view, R.id.rel_26, "field 'rel26'");
        view = finder.findRequiredView(source, R.id.iv_27, "field 'iv27'");
        target.iv27 = finder.castView(view, R.id.iv_27, "field 'iv27'");
        view = finder.findRequiredView(source, R.id.rel_27, "field 'rel27'");
        target.rel27 = finder.castView(view, R.id.rel_27, "field 'rel27'");
        view = finder.findRequiredView(source, R.id.iv_28, "field 'iv28'");
        target.iv28 = finder.castView(view, R.id.iv_28, "field 'iv28'");
        view = finder.findRequiredView(source, R.id.rel_28, "field 'rel28'");
        target.rel28 = finder.castView(view, R.id.rel_28, "field 'rel28'");
        view = finder.findRequiredView(source, R.id.iv_29, "field 'iv29'");
        target.iv29 = finder.castView(view, R.id.iv_29, "field 'iv29'");
        view = finder.findRequiredView(source, R.id.rel_29, "field 'rel29'");
        target.rel29 = finder.castView(view, R.id.rel_29, "field 'rel29'");
        view = finder.findRequiredView(source, R.id.iv_210, "field 'iv210'");
        target.iv210 = finder.castView(view, R.id.iv_210, "field 'iv210'");
        view = finder.findRequiredView(source, R.id.rel_210, "field 'rel210'");
        target.rel210 = finder.castView(view, R.id.rel_210, "field 'rel210'");
        // The remaining ids cover the advert frame, its image, the four entry tiles, a daily
        // image, the marquee and the outer layout.
        view = finder.findRequiredView(source, R.id.ll_new, "field 'llNew'");
        target.llNew = finder.castView(view, R.id.ll_new, "field 'llNew'");
        view = finder.findRequiredView(source, R.id.iv_guanggao, "field 'ivGuanggao'");
        target.ivGuanggao = finder.castView(view, R.id.iv_guanggao, "field 'ivGuanggao'");
        view = finder.findRequiredView(source, R.id.iv_center, "field 'ivCenter'");
        target.ivCenter = finder.castView(view, R.id.iv_center, "field 'ivCenter'");
        // frame_newfirst and iv_center are the same views the fragment finds by id as frame and
        // ivGuanggao, which it shows or hides from the advert result.
        view = finder.findRequiredView(source, R.id.frame_newfirst, "field 'frameNewfirst'");
        target.frameNewfirst = finder.castView(view, R.id.frame_newfirst, "field 'frameNewfirst'");
        view = finder.findRequiredView(source, R.id.ll_newfirst_1, "field 'llNewfirst1'");
        target.llNewfirst1 = finder.castView(view, R.id.ll_newfirst_1, "field 'llNewfirst1'");
        view = finder.findRequiredView(source, R.id.ll_newfirst_2, "field 'llNewfirst2'");
        target.llNewfirst2 = finder.castView(view, R.id.ll_newfirst_2, "field 'llNewfirst2'");
        view = finder.findRequiredView(source, R.id.ll_newfirst_3, "field 'llNewfirst3'");
        target.llNewfirst3 = finder.castView(view, R.id.ll_newfirst_3, "field 'llNewfirst3'");
        view = finder.findRequiredView(source, R.id.ll_newfirst_4, "field 'llNewfirst4'");
        target.llNewfirst4 = finder.castView(view, R.id.ll_newfirst_4, "field 'llNewfirst4'");
        view = finder.findRequiredView(source, R.id.iv_jinribao, "field 'ivJinribao'");
        target.ivJinribao = finder.castView(view, R.id.iv_jinribao, "field 'ivJinribao'");
        // upview is declared as UPMarqueeView, so castView fails if the layout puts a different
        // view type at this id.
        view = finder.findRequiredView(source, R.id.upview, "field 'upview'");
        target.upview = finder.castView(view, R.id.upview, "field 'upview'");
        view = finder.findRequiredView(source, R.id.ll_newfirst, "field 'llNewfirst'");
        target.llNewfirst = finder.castView(view, R.id.ll_newfirst, "field 'llNewfirst'");
    }

    /**
     * Clears every field set by bind, so the holder no longer references the layout's views once
     * this runs.
     */
    @Override
    public void unbind(T target) {
        // Fields are nulled in the same order they were bound, with no lookup or cast, so this
        // cannot fail on a changed layout.
        target.newfirstConvenientBanner = null;
        target.rel21 = null;
        target.iv22 = null;
        target.rel22 = null;
        target.iv23 = null;
        target.rel23 = null;
        target.iv24 = null;
        target.rel24 = null;
        target.iv25 = null;
        target.rel25 = null;
        target.iv26 = null;
        target.rel26 = null;
        target.iv27 = null;
        target.rel27 = null;
        target.iv28 = null;
        target.rel28 = null;
        target.iv29 = null;
        target.rel29 = null;
        target.iv210 = null;
        target.rel210 = null;
        target.llNew = null;
        target.ivGuanggao = null;
        target.ivCenter = null;
        target.frameNewfirst = null;
        target.llNewfirst1 = null;
        target.llNewfirst2 = null;
        target.llNewfirst3 = null;
        target.llNewfirst4 = null;
        target.ivJinribao = null;
        target.upview = null;
        target.llNewfirst = null;
    }
}
