/*
 * Only inflates activity_registrationandlogin; every other BaseActivity hook is empty, so there is
 * no title, data or network handling.
 */
package com.jh.smdk.view.activity;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;

public class RegistrationAndLoginActivity extends BaseActivity {

	@Override
	public void initView() {
		setContentView(R.layout.activity_registrationandlogin);
		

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
