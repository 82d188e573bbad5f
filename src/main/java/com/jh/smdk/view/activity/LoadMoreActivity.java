/*
 * Shows one container whose content switches, through two title-bar toggle buttons, between an
 * information fragment and a video fragment. initView has to run before initTitleBar, because the
 * swaps triggered there use the fragment manager it sets up. Each toggle first writes the shared
 * MasterApplication.TabType (1 for information, 3 for video), then passes the current fragment and
 * a new one to replaceFragment. mFragment records whichever fragment was placed last, so that it
 * becomes the outgoing fragment of the next swap.
 */
package com.jh.smdk.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.view.fragment.InformationFragment;
import com.jh.smdk.view.fragment.WebVdieoFragment;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LoadMoreActivity extends BaseActivity {
    /**
     * Null until the first swap; replaceFragment updates it, and the toggles pass it back in as
     * the outgoing fragment.
     */
    private Fragment mFragment = null;
    private FragmentManager fragmentManager;
    /**
     * Set by either toggle after it swaps; initTitleBar reads it to decide whether to load the
     * default fragment.
     */
    private boolean is;

    @ViewInject(R.id.rel_loadmore)
    RelativeLayout relLoadmore;

    @Override
    public void initView() {
        setContentView(R.layout.activity_loadmore);
        // replaceFragment builds its transactions from this manager, so it must be set before any
        // swap.
        fragmentManager = getSupportFragmentManager();

    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        getTitleBar().deleAddress();
        getTitleBar().setRadioGroup();
        getTitleBar().setConsultationButton("资讯", new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // TabType is global state in MasterApplication, and it is written before the
                    // new fragment is created.
                    MasterApplication.TabType = 1;
                    LoadMoreActivity.this.replaceFragment(mFragment,  new InformationFragment());
                    is=true;
                }
            }
        });

        getTitleBar().setChoiceButton("视频", new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MasterApplication.TabType = 3;
                    // A new instance is created on each check, so the reference comparison in
                    // replaceFragment never treats it as already shown.
                    LoadMoreActivity.this.replaceFragment(mFragment,  new WebVdieoFragment());
                    is=true;
                }
            }
        });
        // If no toggle has swapped yet, the information tab is the default; at that point
        // mFragment is null, so the first-placement branch is taken.
        if (!is) {
            MasterApplication.TabType = 1;
            replaceFragment(mFragment, new InformationFragment());
        }
    }

    /**
     * 替换fragment
     */
    public void replaceFragment(Fragment from, Fragment to) {
        try {
            // Compares references, not classes, so a new instance of the same fragment type still
            // gets swapped in.
            if (mFragment != to) {
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                if (from != null) {
                    // Outgoing fragments with one of these six simple class names are removed; any
                    // other type is only hidden, so it stays in the manager. Example: going from
                    // an InformationFragment to a new WebVdieoFragment removes the first and adds
                    // the second to rel_loadmore.
                    if (from.getClass()
                            .getSimpleName()
                            .equals("MessageBarFragment")
                            || from.getClass()
                            .getSimpleName()
                            .equals("WebVdieoFragment")
                            || from.getClass()
                            .getSimpleName()
                            .equals("InformationFragment")
                            || from.getClass()
                            .getSimpleName()
                            .equals("FreeConsultationFragment")
                            || from.getClass()
                            .getSimpleName()
                            .equals("MasterZoneListFragment")
                            || from.getClass()
                            .getSimpleName()
                            .equals("UserFragment")) {
                        // 移除当前的fragment，显示或add下一个到Activity中
                        if (to.isAdded()) {

                            fragmentTransaction.remove(from)
                                    .show(to).commit();

                        } else {
                            fragmentTransaction.remove(from)
                                    .add(R.id.rel_loadmore, to).commit();

                        }
                        // Only a hint to the runtime to collect the removed fragment.
                        System.gc();
                    } else {

                        // A hidden outgoing fragment pairs with either showing an already visible
                        // target or adding it to the same container.
                        if (to.isVisible()) {
                            fragmentTransaction.hide(from).show(to).commit();

                        } else {
                            fragmentTransaction.hide(from)
                                    .add(R.id.rel_loadmore, to).commit();

                        }
                    }

                } else {
                    // First placement: with nothing outgoing, a hidden target is shown, and
                    // otherwise it is added.
                    if (to.isHidden()) {
                        fragmentTransaction.show(to).commit();
                    } else {
                        fragmentTransaction.add(R.id.rel_loadmore, to).commit();
                    }
                }
                // Recorded as the current fragment, whichever branch ran above.
                mFragment = to;
                fragmentTransaction.commit();
            }
        } catch (Exception e)

        {
        }
    }


    /**
     * Callback required by BaseActivity; this screen takes no action on errors or results.
     */
    @Override
    public void AcdoError(String reason, Object object) {

    }

    @Override
    public void AcdoStuffWithResult(Object object) {

    }
}
