/*
 * Customer-order screen: it places a CustomerOrderTabFragment in its tab container, sets the title
 * and reports sessions to Umeng analytics.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.view.fragment.CustomerOrderTabFragment;
import com.umeng.analytics.MobclickAgent;

public class CustomerOrderActivity extends BaseActivity {


    public static void launch(Context context) {
         context.startActivity(new Intent(context, CustomerOrderActivity.class));


    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_myorder);
        // replace() swaps out any fragment already in ac_myorder_tab, so the container holds only
        // this tab fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ac_myorder_tab, new CustomerOrderTabFragment())
                .commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("客户订单");
    }

    /**
     * Error and result callbacks are left empty, so any response delivered here is ignored.
     */
    @Override
    public void AcdoError(final String msg, Object ob) {

        }

    @Override
    public void AcdoStuffWithResult(Object ob) {
   
    }
}
