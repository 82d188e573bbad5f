/*
 * A screen titled "财务明细" that holds FinancialDetailsTabFragment and reports resume and pause to
 * Umeng analytics; the static launch method opens it from a given context.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.view.fragment.FinancialDetailsTabFragment;
import com.umeng.analytics.MobclickAgent;

public class FinancialDetailsActivity extends BaseActivity {
    public static void launch(Context context){
        context.startActivity(new Intent(context, FinancialDetailsActivity.class));
    }
    @Override
    public void initView() {
        setContentView(R.layout.activity_myorder);
        // Reuses the myorder layout and replaces whatever fragment is in its ac_myorder_tab
        // container with a new FinancialDetailsTabFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.ac_myorder_tab, new FinancialDetailsTabFragment()).commit();

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each MobclickAgent.onResume here has a matching onPause in onPause.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("财务明细");
    }

    /**
     * Both result callbacks are empty because this screen makes no requests of its own.
     */
    @Override
    public void AcdoError(String tag, Object result) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }



}
