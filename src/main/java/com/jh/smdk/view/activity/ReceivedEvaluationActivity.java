/*
 * Defines an activity whose BaseActivity callbacks are all empty, so it sets no layout and ignores
 * every result and error.
 */
package com.jh.smdk.view.activity;

import com.jh.smdk.base.BaseActivity;

public class ReceivedEvaluationActivity extends BaseActivity{

	@Override
	public void initView() {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initTitleBar() {
		
	}

	@Override
	public void AcdoStuffWithResult(Object ob) {
		
	}

	@Override
	public void AcdoError(String arg0,Object ob) {
		
	}	

}
