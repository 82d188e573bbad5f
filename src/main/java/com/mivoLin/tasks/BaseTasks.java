/*
 * Base for AsyncTask requests that stores the request inputs and turns the task lifecycle into
 * TasksCallBack calls: onPreExecute announces the start with the loading message, and
 * onPostExecute routes the result. Subclasses supply only doInBackground.
 */
package com.mivoLin.tasks;

import android.os.AsyncTask;

import com.mivoLin.Model.BaseModel;
import com.mivoLin.Utils.StringUtils;

import java.util.Map;

/**
 * Description : 这里封装一个请求的的父类，这里面封了一些通用的请求信息， 比如请求url，数据， 以及请求数据回调， 出错回调等需要我们去实现的数据
 */
public abstract class BaseTasks<Input, Result> extends AsyncTask<Input, Void, Result> {

	protected String error = "数据错误，请检查网络连接后重试！";

	protected TasksCallBack tasksCallBack = null;

	protected String message = "数据加载中请稍后……";

	protected Map<String, String> datas;

	protected String[] files;

	protected String url;

	protected boolean isshow;

	protected BaseModel model;

	public BaseTasks(String url, String message, Map<String, String> datas, String[] files, BaseModel model,
			TasksCallBack tasksCallBack, boolean isshow) {
		this.datas = datas;
		this.url = url;
		this.files = files;
		this.isshow = isshow;
		this.tasksCallBack = tasksCallBack;
		this.model = model;
		// A null or blank message keeps the default loading text.
		if (StringUtils.isNotBlank(message)) {
			this.message = message;
		}
	};

	@SuppressWarnings("unchecked")
	abstract protected Result doInBackground(Input... params);

	@Override
	protected void onPostExecute(Result output) {
		super.onPostExecute(output);
		// A null result means failure and is reported with the default error text; any non-null
		// result, whatever its content, counts as success.
		if (output != null) {
			if (tasksCallBack != null) {
				tasksCallBack.doStuffWithResult(output);
			}
		} else {
			if (tasksCallBack != null) {
				tasksCallBack.doError(error, output, isshow);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (tasksCallBack != null) {
			tasksCallBack.TaskStart(message, isshow);
		}
	};

}
