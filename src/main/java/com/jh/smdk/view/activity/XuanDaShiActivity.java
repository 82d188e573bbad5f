/*
 * Hosts a single BottomThreeFragment inside the rel_xuandashi layout and hides part of the title
 * bar through delell. The activity itself requests no data and leaves both network callbacks
 * empty.
 */
package com.jh.smdk.view.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.view.fragment.BottomThreeFragment;

public class XuanDaShiActivity extends BaseActivity{


    @Bind(R.id.rel_xuandashi)
    RelativeLayout relXuandashi;
    BottomThreeFragment findMasterFragment2;

    @Override
    public void initView() {

        setContentView(R.layout.activity_xuandashi);
        // ButterKnife.bind must run after setContentView, so that relXuandashi can be found in the
        // inflated layout.
        ButterKnife.bind(this);

        // The fragment is added only when the container holds none, so a recreated activity keeps
        // the instance restored into the container.
        FragmentManager fragmentManager = getSupportFragmentManager();
        findMasterFragment2 = (BottomThreeFragment) fragmentManager.findFragmentById(R.id.rel_xuandashi);
        if (findMasterFragment2 == null) {
            findMasterFragment2 = new BottomThreeFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.rel_xuandashi, findMasterFragment2);
            // commit is asynchronous, so the fragment is attached after initView returns, not
            // during it.
            transaction.commit();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
            titleBar.delell();
    }

    @Override
    public void AcdoError(String e, Object reqCode) {

    }

    @Override
    public void AcdoStuffWithResult(Object res) {
    }
}
