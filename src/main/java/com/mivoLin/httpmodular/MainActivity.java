/*
 * Demo screen that fires one GET on start, asks for the reply to be parsed into BaseModel, and
 * receives the outcome through its TasksCallBack methods; only the success path does anything,
 * logging the parsed model's toString.
 */
package com.mivoLin.httpmodular;

import android.app.Activity;
import android.os.Bundle;

import com.example.httpmodular.R;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.Utils.TLog;
import com.mivoLin.tasks.DoGetHttpTasks;
import com.mivoLin.tasks.TasksCallBack;

public class MainActivity extends Activity implements TasksCallBack {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		String url = "http://www.demo-host.example/appitf/getUpdateVersion/0";
		new DoGetHttpTasks(url, "请求数据……", null, null, new BaseModel(), MainActivity.this, true).OkHttpGet();
	}

	@Override
	public void TaskStart(String toask, boolean isshow) {

	}

	@Override
	public void doStuffWithResult(Object result) {

		TLog.log(result.toString());
	}

	@Override
	public void doError(String error, Object result, boolean isshow) {

	}
}
