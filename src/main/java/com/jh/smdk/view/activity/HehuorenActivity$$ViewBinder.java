/*
 * Copies the activity's 24 layout views into its fields when bound, and sets those same fields
 * back to null when unbound. ButterKnife.bind(this) in HehuorenActivity finds this class by its
 * name, so the two class names must stay paired. bind must run after the activity's content view
 * is set, because each lookup searches the source's view tree. Every field is written directly, so
 * the activity's fields cannot be private.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

/**
 * The bound T may be HehuorenActivity or any subclass of it, because every assignment goes through
 * fields it inherits.
 */
public class HehuorenActivity$$ViewBinder<T extends HehuorenActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    /**
     * source is the object searched for views, here the activity itself; finder hides whether that
     * source is an activity, a view or a dialog.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each line looks up one id and casts the view to the target field's type. A missing id or
        // a view of the wrong type throws at once, and the quoted field description is what the
        // error message names.
        target.tvZongshouyiNum = finder.castView(view = finder.findRequiredView(source, R.id.tv_zongshouyi_num, "field 'tvZongshouyiNum'"), R.id.tv_zongshouyi_num, "field 'tvZongshouyiNum'");
        target.ivWenhaoHehuoren = finder.castView(view = finder.findRequiredView(source, R.id.iv_wenhao_hehuoren, "field 'ivWenhaoHehuoren'"), R.id.iv_wenhao_hehuoren, "field 'ivWenhaoHehuoren'");
        // The three RelativeLayout rows are bound the same way as the text and image views; only
        // the field type decides the cast.
        target.relYaoqingpengyou = finder.castView(view = finder.findRequiredView(source, R.id.rel_yaoqingpengyou, "field 'relYaoqingpengyou'"), R.id.rel_yaoqingpengyou, "field 'relYaoqingpengyou'");
        target.relZhangdan = finder.castView(view = finder.findRequiredView(source, R.id.rel_zhangdan, "field 'relZhangdan'"), R.id.rel_zhangdan, "field 'relZhangdan'");
        target.relErweima = finder.castView(view = finder.findRequiredView(source, R.id.rel_erweima, "field 'relErweima'"), R.id.rel_erweima, "field 'relErweima'");
        target.tvYaoqing = finder.castView(view = finder.findRequiredView(source, R.id.tv_yaoqing, "field 'tvYaoqing'"), R.id.tv_yaoqing, "field 'tvYaoqing'");
        target.tvZongshouyi = finder.castView(view = finder.findRequiredView(source, R.id.tv_zongshouyi, "field 'tvZongshouyi'"), R.id.tv_zongshouyi, "field 'tvZongshouyi'");
        target.tvZongshouyiYuan = finder.castView(view = finder.findRequiredView(source, R.id.tv_zongshouyi_yuan, "field 'tvZongshouyiYuan'"), R.id.tv_zongshouyi_yuan, "field 'tvZongshouyiYuan'");
        target.tvYaoqingpengyou = finder.castView(view = finder.findRequiredView(source, R.id.tv_yaoqingpengyou, "field 'tvYaoqingpengyou'"), R.id.tv_yaoqingpengyou, "field 'tvYaoqingpengyou'");
        target.tvYaoqingnum = finder.castView(view = finder.findRequiredView(source, R.id.tv_yaoqingnum, "field 'tvYaoqingnum'"), R.id.tv_yaoqingnum, "field 'tvYaoqingnum'");
        target.tvZhangdan = finder.castView(view = finder.findRequiredView(source, R.id.tv_zhangdan, "field 'tvZhangdan'"), R.id.tv_zhangdan, "field 'tvZhangdan'");
        target.tvZhangdanNum = finder.castView(view = finder.findRequiredView(source, R.id.tv_zhangdan_num, "field 'tvZhangdanNum'"), R.id.tv_zhangdan_num, "field 'tvZhangdanNum'");
        target.tvErweima = finder.castView(view = finder.findRequiredView(source, R.id.tv_erweima, "field 'tvErweima'"), R.id.tv_erweima, "field 'tvErweima'");
        target.ivYaoqing = finder.castView(view = finder.findRequiredView(source, R.id.iv_yaoqing, "field 'ivYaoqing'"), R.id.iv_yaoqing, "field 'ivYaoqing'");
        target.tvYaoingBe = finder.castView(view = finder.findRequiredView(source, R.id.tv_yaoing_be, "field 'tvYaoingBe'"), R.id.tv_yaoing_be, "field 'tvYaoingBe'");
        target.tvYaoqing2 = finder.castView(view = finder.findRequiredView(source, R.id.tv_yaoqing_2, "field 'tvYaoqing2'"), R.id.tv_yaoqing_2, "field 'tvYaoqing2'");
        target.ivGoumai = finder.castView(view = finder.findRequiredView(source, R.id.iv_goumai, "field 'ivGoumai'"), R.id.iv_goumai, "field 'ivGoumai'");
        target.tvGoumaiBe = finder.castView(view = finder.findRequiredView(source, R.id.tv_goumai_be, "field 'tvGoumaiBe'"), R.id.tv_goumai_be, "field 'tvGoumaiBe'");
        target.tvGoumai2 = finder.castView(view = finder.findRequiredView(source, R.id.tv_goumai_2, "field 'tvGoumai2'"), R.id.tv_goumai_2, "field 'tvGoumai2'");
        target.ivZuodeng = finder.castView(view = finder.findRequiredView(source, R.id.iv_zuodeng, "field 'ivZuodeng'"), R.id.iv_zuodeng, "field 'ivZuodeng'");
        target.tvZuodengBe = finder.castView(view = finder.findRequiredView(source, R.id.tv_zuodeng_be, "field 'tvZuodengBe'"), R.id.tv_zuodeng_be, "field 'tvZuodengBe'");
        target.tvZuodeng = finder.castView(view = finder.findRequiredView(source, R.id.tv_zuodeng, "field 'tvZuodeng'"), R.id.tv_zuodeng, "field 'tvZuodeng'");
        // The back and share images are the last lookups. A failure on any earlier id stops bind
        // before these fields are set, which leaves the activity only partly bound.
        target.ivHehuorenBack = finder.castView(view = finder.findRequiredView(source, R.id.iv_hehuoren_back, "field 'ivHehuorenBack'"), R.id.iv_hehuoren_back, "field 'ivHehuorenBack'");
        target.ivHehuorenFenxiangzhuan = finder.castView(view = finder.findRequiredView(source, R.id.iv_hehuoren_fenxiangzhuan, "field 'ivHehuorenFenxiangzhuan'"), R.id.iv_hehuoren_fenxiangzhuan, "field 'ivHehuorenFenxiangzhuan'");
    }

    /**
     * Sets each field bound above back to null, so the target no longer holds references to its
     * views. Any code that reads these fields after unbind must handle null.
     */
    @Override
    public void unbind(T target) {
        // This list mirrors bind one to one, so a field added to bind needs a matching line here.
        target.tvZongshouyiNum = null;
        target.ivWenhaoHehuoren = null;
        target.relYaoqingpengyou = null;
        target.relZhangdan = null;
        target.relErweima = null;
        target.tvYaoqing = null;
        target.tvZongshouyi = null;
        target.tvZongshouyiYuan = null;
        target.tvYaoqingpengyou = null;
        target.tvYaoqingnum = null;
        target.tvZhangdan = null;
        target.tvZhangdanNum = null;
        target.tvErweima = null;
        target.ivYaoqing = null;
        target.tvYaoingBe = null;
        target.tvYaoqing2 = null;
        target.ivGoumai = null;
        target.tvGoumaiBe = null;
        target.tvGoumai2 = null;
        target.ivZuodeng = null;
        target.tvZuodengBe = null;
        target.tvZuodeng = null;
        target.ivHehuorenBack = null;
        target.ivHehuorenFenxiangzhuan = null;
    }
}
