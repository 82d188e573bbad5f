/*
 * Shows the community Q&A rules screen. initView inflates the layout, binds the three TextViews,
 * fills two of them with HTML-styled rule text and hides the third, and initTitleBar sets the
 * screen title; the error and result callbacks do nothing.
 */
package com.jh.smdk.view.activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;

/**
 * 问答
 */
public class ShequRoleActivity extends BaseActivity {

    @Bind(R.id.tv_role1)
    TextView tvRole1;
    @Bind(R.id.tv_role2)
    TextView tvRole2;
    @Bind(R.id.tv_role3)
    TextView tvRole3;

    @Override
    public void AcdoError(String which, Object err) {

    }

    @Override
    public void AcdoStuffWithResult(Object result) {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_role);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // just inflated; bound earlier, the fields would not be found.
        ButterKnife.bind(this);

        // Html.fromHtml turns the font tags into colour spans, so only the wrapped words are drawn
        // in that colour.
        tvRole1.setText(Html.fromHtml("◆大师分为，初级，中级，高级，特级。延续正常的大师级别。大师" +
                "<font color='#fd6868'>等级</font>越高单次<font color='#fd6868'>收益</font>越高。"));
        tvRole2.setText(Html.fromHtml("◆每回答一次消耗需1次权限，如回复获得<font color='#fd6868'>等级</font>好评，" +
                "权限+2，中评权限+0，差评，权限-2。"));
        // GONE hides the third view and also removes the space it would take in the layout.
        tvRole3.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        titleBar.showTitle("社区问答规则");
    }
}
