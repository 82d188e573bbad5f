/*
 * Title bar that inflates view_title_bar into itself and caches its child views once, in the
 * constructor. The public methods switch text, images, visibility, listeners and enabled state on
 * those cached views. Several methods touch the same views: many listener setters also force their
 * view visible, and many layout presets hide the left button. The final look therefore depends on
 * the order in which a screen calls them.
 */
package com.jh.smdk.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.base.MasterApplication;

public class TitleBar extends LinearLayout {
    /**
     * Each view field is filled by findViewById in the constructor and stays null if the inflated
     * layout lacks that id.
     */
    private TextView mTvTitlte = null;
    private ImageButton mIbLeft = null;
    private ImageButton mIbRight = null;
    private ImageButton share = null;
    private ImageButton ib_query_master = null;
    private TextView mRightTextView = null;
    private LinearLayout ll_user = null;
    private LinearLayout ll_all = null;
    private LinearLayout ll_top = null;
    private LinearLayout lv_query_master;
    private EditText et_query_maste_;
    private ImageView bt_query_maste;
    private RadioGroup radioGroup;
    private RadioButton rb_choice_active, rb_choice_online;
    private ImageView iv_head_portrait;
    private TextView tv_address;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated views as children of this bar, which is what lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this,
                true);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        ll_user = (LinearLayout) findViewById(R.id.title_head_portrait_ll);
        ll_top = (LinearLayout) findViewById(R.id.title_ll_top_ll);
        lv_query_master = (LinearLayout) findViewById(R.id.lv_query_master);
        et_query_maste_ = (EditText) findViewById(R.id.fr_master_search_et);
        bt_query_maste = (ImageView) findViewById(R.id.fr_master_search_iv);
        radioGroup = (RadioGroup) findViewById(R.id.rd_group);
        rb_choice_active = (RadioButton) findViewById(R.id.fr_master_choice_active);
        rb_choice_online = (RadioButton) findViewById(R.id.fr_master_choice_online);
        iv_head_portrait = (ImageView) findViewById(R.id.title_head_portrait_iv);
        tv_address = (TextView) findViewById(R.id.title_head_portrait_tv);
        mTvTitlte = (TextView) findViewById(R.id.tv_title);
        mIbLeft = (ImageButton) findViewById(R.id.ib_left);
        mIbRight = (ImageButton) findViewById(R.id.ib_right);
        mRightTextView = (TextView) findViewById(R.id.tv_right_text);
        share = (ImageButton) findViewById(R.id.ib_right_share);
        ib_query_master = (ImageButton) findViewById(R.id.ib_query_master);
    }
    /**
     * Only changes the text, whereas the resource-id overload also resets which bars are shown.
     */
    public void showTitle(String title) {//标题栏（输入传）
        mTvTitlte.setText(title);
    }

    /**
     * The int goes to Drawable.setAlpha, so it acts as an opacity from 0 to 255 rather than a
     * colour; for example, 128 makes the background about half transparent.
     */
    public void setBackGround(int color) {//标题栏
        ll_all.getBackground().setAlpha(color);
    }

    /**
     * The strip above the title row, which holds the head-portrait/address block; the title row
     * itself stays as it is.
     */
    public void setTopLlVisibility(int Visibilit) { //标题栏（可换行的布局）
        ll_top.setVisibility(Visibilit);
    }

    /**
     * Shows ll_all and hides both search controls, so call it before setQueryMaster or
     * setQueryMasterr, or it undoes them.
     */
    public void showTitle(int titleId) {//标题栏（赋值控件）
        ll_all.setVisibility(View.VISIBLE);
        lv_query_master.setVisibility(View.GONE);
        ib_query_master.setVisibility(View.GONE);
        mTvTitlte.setText(titleId);
    }
    public LinearLayout getLl_user() {
        return ll_user;
    }
    /**
     * The city is read from MasterApplication once, at call time; later changes to the city do not
     * reach the label.
     */
    public void showAddress() {//设置城市显示
        mIbLeft.setVisibility(View.GONE);
        ll_user.setVisibility(View.VISIBLE);
        radioGroup.setVisibility(View.GONE);
        tv_address.setText(MasterApplication.context().getmCity());
    }
    /**
     * Unlike showAddress, this also forces tv_address visible and leaves the radio group as it
     * was.
     */
    public void setmTvTitlte() {//排盘自测头像的显示
        mIbLeft.setVisibility(View.GONE);
        ll_user.setVisibility(View.VISIBLE);
        tv_address.setVisibility(VISIBLE);
        tv_address.setText("排盘自测");
    }
    public void setRadioGroup() {//显示咨询与抢答部分（radioGroups）
        mIbLeft.setVisibility(View.GONE);
        radioGroup.setVisibility(View.VISIBLE);
    }
    /**
     * Both buttons are set explicitly, so exactly one ends up checked whatever the group currently
     * holds.
     */
    public void setLeftGroup() {//设左侧的抢答中
        rb_choice_active.setChecked(true);
        rb_choice_online.setChecked(false);
    }
    public void setRightGroup() {//设置右侧的在线
        rb_choice_active.setChecked(false);
        rb_choice_online.setChecked(true);
    }
    public void showSetting() {//设置（我的，我要开店，设置）显示
        mIbLeft.setVisibility(View.GONE);
        ll_user.setVisibility(View.VISIBLE);
        tv_address.setText("设置");
    }
    public void showSettingg() {//设置（我的）
        mIbLeft.setVisibility(View.GONE);
        ll_user.setVisibility(View.VISIBLE);
        tv_address.setText("未绑定");
    }
    /**
     * Hides the radio group, the left button and the user block together.
     */
    public void deleAddress() {//去掉设置城市显示留下排盘自测
        radioGroup.setVisibility(View.GONE);
        mIbLeft.setVisibility(View.GONE);
        ll_user.setVisibility(View.GONE);
    }
    public void deleAddress1() {//去掉设置城市显示留下设置（我的，我要开店，设置）
        mIbLeft.setVisibility(View.GONE);
    }
    /**
     * Hides the whole ll_all bar; showTitle(int) is what makes it visible again.
     */
    public void delell() {//大师页面的查询消失
        ll_all.setVisibility(View.GONE);
    }
    public void setLeftImage(int resId) {//左侧显示
        mIbLeft.setVisibility(View.VISIBLE);
        mIbLeft.setImageResource(resId);
    }
    public void setQueryMaster() {//大师页面的查询显示
        lv_query_master.setVisibility(View.VISIBLE);
    }
    public void setQueryMasterr() {//启运六爻部分的搜索显示
        ib_query_master.setVisibility(View.VISIBLE);
    }
    /**
     * Returns the current text of the search field, which is an empty string when nothing has been
     * typed.
     */
    public String getQueryText() {//获取搜索的内容
        return et_query_maste_.getText().toString();
    }
    /**
     * Unlike setQueryMasterr, this also attaches the click handler.
     */
    public void setQueryAllMasterClickListener(OnClickListener listener) {//启运六爻部分的搜索单击事件
        ib_query_master.setVisibility(View.VISIBLE);
        ib_query_master.setOnClickListener(listener);
    }
    /**
     * The listener goes on the user/address block ll_user, not on a button, and the left button is
     * hidden.
     */
    public void setQueryAllMasteraddsreeClickListener(OnClickListener listener) {//地址栏的单击事件
        mIbLeft.setVisibility(View.GONE);
        ll_user.setOnClickListener(listener);
    }
    public void setQueryMasterClickListener(OnClickListener listener) {//大师搜索的单击事件
        bt_query_maste.setOnClickListener(listener);
    }
    public void setOnLeftButtonClickListener(OnClickListener listener) {//左侧单击事件
        mIbLeft.setVisibility(View.VISIBLE);
        mIbLeft.setOnClickListener(listener);
    }
    public void setLeftButtonVisibility(int visibility) {//左侧显示
        mIbLeft.setVisibility(visibility);
    }
    /**
     * Applies the same visibility to the right image button, the share button and the right text.
     */
    public void setRightButtonVisibility(int visibility) {//右侧显示
        mIbRight.setVisibility(visibility);
        share.setVisibility(visibility);
        mRightTextView.setVisibility(visibility);
    }
    public void setRightImage(int resId) {//右侧按钮显示
        mIbRight.setVisibility(View.VISIBLE);
        mIbRight.setImageResource(resId);
    }
    public void delRight() {//取消右侧按钮显示
        mIbRight.setVisibility(View.GONE);
    }
    /**
     * Sets the label and check listener of the left radio button, rb_choice_active.
     */
    public void setConsultationButton(String name, CompoundButton.OnCheckedChangeListener listener) {//大师页面中的咨询与抢答的radioGroup
        rb_choice_active.setText(name);
        rb_choice_active.setOnCheckedChangeListener(listener);
    }
    public void setConsultationsetChecked(boolean is) {//咨询与抢答的radioGroup的选择
        rb_choice_online.setChecked(is);
    }
    public void setConsultationsetCheckedlelf(boolean is) {//咨询与抢答的radioGroup的选择
        rb_choice_active.setChecked(is);
    }
    /**
     * Sets the label and check listener of the right radio button, rb_choice_online.
     */
    public void setChoiceButton(String name, CompoundButton.OnCheckedChangeListener listener) {//咨询与抢答的radioGroup的选择与显示内容
        rb_choice_online.setText(name);
        rb_choice_online.setOnCheckedChangeListener(listener);
    }
    public TextView getRightText() {//右侧显示文字的TextView
        return mRightTextView;
    }
    public void setRightText(String rightText) {//右侧文字显示
        mRightTextView.setVisibility(View.VISIBLE);
        mRightTextView.setText(rightText);
    }
    public void setRightText(int rightId) {//右侧文字显示
        mRightTextView.setVisibility(View.VISIBLE);
        mRightTextView.setText(rightId);
    }
    public void setRightTextVisibility(int visibility) {//右侧文字的设置显示
        mRightTextView.setVisibility(visibility);
    }
    /**
     * Showing the image button hides the right text, so only one right-side control is visible; a
     * later setRightText shows the text again.
     */
    public void setOnRightButtonClickListener(OnClickListener listener) {//右侧按钮单击事件
        mIbRight.setVisibility(View.VISIBLE);
        mRightTextView.setVisibility(View.GONE);
        mIbRight.setOnClickListener(listener);
    }
    /**
     * Sets the share button's background, not the image of mIbRight.
     */
    public void setOnRightButtonImage(int res) {//右侧按钮图片设置
        share.setBackgroundResource(res);
    }
    /**
     * Always sets the ib_share drawable, replacing any background set earlier through
     * setOnRightButtonImage.
     */
    public void setOnRightButtonClickListenerShare(OnClickListener listener) {//分享按钮单击事件
        share.setVisibility(View.VISIBLE);
        share.setBackgroundResource(R.drawable.ib_share);
        share.setOnClickListener(listener);
    }
    /**
     * Unlike the one-argument overload, this leaves the share button's current background in
     * place.
     */
    public void setOnRightButtonClickListenerShare(OnClickListener listener, Drawable background) {//分享按钮单击事件
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(listener);
    }
    public void setOnRightTextClickListener(OnClickListener listener) {//右侧文字单击事件
        mRightTextView.setVisibility(View.VISIBLE);
        mRightTextView.setOnClickListener(listener);
    }
    /**
     * Enables or disables the left button without changing its visibility.
     */
    public void setOnLeftEnabled(boolean enabled) {//左侧按钮的设置能否点击
        mIbLeft.setEnabled(enabled);
    }
    public void setRightButtonEnabled(boolean enabled) {//右侧按钮的设置能否点击
        mIbRight.setEnabled(enabled);
    }
    public void setOnRightTextEnabled(boolean enabled) {//右侧文字的设置能否点击
        mRightTextView.setEnabled(enabled);
    }

}
