/*
 * Shows the current master's liveness score. initData requests the balance-and-points record for
 * the logged-in user's id, and the result callback writes its liveness value into the text view.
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
 * 我的活跃度（大师）：从余额和积分接口读取当前用户的活跃度。
 */
public class HuoyueduActivity extends BaseActivity {

    @ViewInject(R.id.tv_huoyuedu_liveness)
    private TextView tv_huoyuedu_liveness;

    @Override
    public void initView() {
        setContentView(R.layout.activity_huoyuedu);
    }

    @Override
    public void initData() {
        getNetGetData(Urls.BALAMCEAMDPOINTS + "/" + MasterApplication.context().getmUser().getUserId(), new BalanceAndPoints(), true);
    }

    @Override
    public void initTitleBar() {
        titleBar.showTitle("我的活跃度");
    }

    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        if (ob instanceof BalanceAndPoints) {
            // Prefixing with an empty string makes the value text, so setText never treats a
            // number as a string resource id.
            tv_huoyuedu_liveness.setText("" + ((BalanceAndPoints) ob).getData().getLiveness());
        }
    }
}
