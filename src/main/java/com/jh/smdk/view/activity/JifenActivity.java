/*
 * Shows the current user's points. initData requests the balance-and-points record for the
 * logged-in user's id, and the result callback writes its points value into the text view.
 */
package com.jh.smdk.view.activity;

import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.model.BalanceAndPoints;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 我的积分：从余额和积分接口读取当前用户的积分。
 */
public class JifenActivity extends BaseActivity {

    @ViewInject(R.id.tv_jifen_points)
    private TextView tv_jifen_points;

    @Override
    public void initView() {
        setContentView(R.layout.activity_jifen);
    }

    @Override
    public void initData() {
        getNetGetData(Urls.BALAMCEAMDPOINTS + "/" + MasterApplication.context().getmUser().getUserId(), new BalanceAndPoints(), true);
    }

    @Override
    public void initTitleBar() {
        titleBar.showTitle("我的积分");
    }

    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        if (ob instanceof BalanceAndPoints) {
            // The empty-string prefix turns the number into text, so setText does not read it as a
            // resource id.
            tv_jifen_points.setText("" + ((BalanceAndPoints) ob).getData().getPoints());
        }
    }
}
