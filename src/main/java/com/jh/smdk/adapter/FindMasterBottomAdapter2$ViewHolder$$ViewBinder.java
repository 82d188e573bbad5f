/*
 * Attaches the fifteen annotated widget fields of FindMasterBottomAdapter2.ViewHolder to views
 * found under a row's root, and detaches them again. bind runs one lookup and one cast per field
 * in a fixed order. unbind sets each of those fields back to null so the holder no longer keeps
 * the row's views alive.
 */
package com.jh.smdk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class FindMasterBottomAdapter2$ViewHolder$$ViewBinder<T extends FindMasterBottomAdapter2.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every id here is required. If the inflated layout lacks one, findRequiredView throws
        // with the quoted field text in its message, and binding stops there with the later fields
        // still unset.
        View view;
        // castView converts the found view to the declared type of the target field.
        // llTopAdvertisingBar therefore needs a LinearLayout under this id, and any other view
        // class fails with an exception rather than a silent mismatch.
        view = finder.findRequiredView(source, R.id.ll_top_advertising_bar, "field 'llTopAdvertisingBar'");
        target.llTopAdvertisingBar = finder.castView(view, R.id.ll_top_advertising_bar, "field 'llTopAdvertisingBar'");
        view = finder.findRequiredView(source, R.id.item_choicemaster_iv, "field 'itemChoicemasterIv'");
        target.itemChoicemasterIv = finder.castView(view, R.id.item_choicemaster_iv, "field 'itemChoicemasterIv'");
        view = finder.findRequiredView(source, R.id.item_choicemaster_state_iv, "field 'itemChoicemasterStateIv'");
        target.itemChoicemasterStateIv = finder.castView(view, R.id.item_choicemaster_state_iv, "field 'itemChoicemasterStateIv'");
        // tvOnes is declared as an ImageView, so the view with id tv_ones must be an image view
        // for the cast to succeed.
        view = finder.findRequiredView(source, R.id.tv_ones, "field 'tvOnes'");
        target.tvOnes = finder.castView(view, R.id.tv_ones, "field 'tvOnes'");
        view = finder.findRequiredView(source, R.id.item_choicemaster_name, "field 'itemChoicemasterName'");
        target.itemChoicemasterName = finder.castView(view, R.id.item_choicemaster_name, "field 'itemChoicemasterName'");
        view = finder.findRequiredView(source, R.id.iv_master_level, "field 'ivMasterLevel'");
        target.ivMasterLevel = finder.castView(view, R.id.iv_master_level, "field 'ivMasterLevel'");
        view = finder.findRequiredView(source, R.id.biao, "field 'biao'");
        target.biao = finder.castView(view, R.id.biao, "field 'biao'");
        view = finder.findRequiredView(source, R.id.item_choicemaster_body, "field 'itemChoicemasterBody'");
        target.itemChoicemasterBody = finder.castView(view, R.id.item_choicemaster_body, "field 'itemChoicemasterBody'");
        view = finder.findRequiredView(source, R.id.item_choicemaster_body1, "field 'itemChoicemasterBody1'");
        target.itemChoicemasterBody1 = finder.castView(view, R.id.item_choicemaster_body1, "field 'itemChoicemasterBody1'");
        view = finder.findRequiredView(source, R.id.iv_newbt_haopingdu, "field 'ivNewbtHaopingdu'");
        target.ivNewbtHaopingdu = finder.castView(view, R.id.iv_newbt_haopingdu, "field 'ivNewbtHaopingdu'");
        view = finder.findRequiredView(source, R.id.tv_newbt_haopingdu, "field 'tvNewbtHaopingdu'");
        target.tvNewbtHaopingdu = finder.castView(view, R.id.tv_newbt_haopingdu, "field 'tvNewbtHaopingdu'");
        view = finder.findRequiredView(source, R.id.tv_active_degree, "field 'tvActiveDegree'");
        target.tvActiveDegree = finder.castView(view, R.id.tv_active_degree, "field 'tvActiveDegree'");
        view = finder.findRequiredView(source, R.id.iv_newbt_dingdan, "field 'ivNewbtDingdan'");
        target.ivNewbtDingdan = finder.castView(view, R.id.iv_newbt_dingdan, "field 'ivNewbtDingdan'");
        view = finder.findRequiredView(source, R.id.order, "field 'order'");
        target.order = finder.castView(view, R.id.order, "field 'order'");
        // The last field, list, holds the LinearLayout with id list; it is a view and is unrelated
        // to the adapter's data list of the same name.
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
    }

    @Override
    public void unbind(T target) {
        // Only the holder's references are cleared here; the views and the layout they sit in are
        // not touched.
        target.llTopAdvertisingBar = null;
        target.itemChoicemasterIv = null;
        target.itemChoicemasterStateIv = null;
        target.tvOnes = null;
        target.itemChoicemasterName = null;
        target.ivMasterLevel = null;
        target.biao = null;
        target.itemChoicemasterBody = null;
        target.itemChoicemasterBody1 = null;
        target.ivNewbtHaopingdu = null;
        target.tvNewbtHaopingdu = null;
        target.tvActiveDegree = null;
        target.ivNewbtDingdan = null;
        target.order = null;
        target.list = null;
    }
}
