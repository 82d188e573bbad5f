/*
 * Shows the activity_register1 layout with the soft keyboard hidden on entry. Every other
 * BaseActivity3wu hook is left empty, so this screen sends no requests and handles no results.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity3wu;

public class RegisterActivityy extends BaseActivity3wu {

    /**
     * 启动
     */
    public static void launch(Context context) {
        // Started with no extras, since initView reads none.
        context.startActivity(new Intent(context, RegisterActivityy.class));
    }


    @Override
    public void initView() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_register1);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void AcdoError(String opm, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }

}
