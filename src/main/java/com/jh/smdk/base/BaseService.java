/*
 * Serves as the base for a background Service that sends HTTP GET and POST requests and hands
 * their outcomes to subclasses. Each helper builds a task with this service as its TasksCallBack
 * and starts it at once. Results go straight to AcdoStuffWithResult and errors go to AcdoError.
 * TaskStart is empty, so no progress UI appears whatever dialog flag a helper passes.
 */
package com.jh.smdk.base;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mivoLin.Model.BaseModel;
import com.mivoLin.tasks.DoGetHttpTasks;
import com.mivoLin.tasks.DoPostHttpTasks;
import com.mivoLin.tasks.TasksCallBack;

import java.util.Map;

public abstract class BaseService extends Service implements TasksCallBack {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private ProgressDialog mProgressDialog;

	/**
	 * Receives each successful task result unchanged.
	 */
	public abstract void AcdoStuffWithResult(Object obj);

	/**
	 * Receives the text and object of each failed task; the flag given to doError is dropped.
	 */
	public abstract void AcdoError(String TaskAcount, Object obj);

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private int NetworkConnectionNumber = 0;

	/**
	 * The helpers default unused dialog text, map and files to null and the dialog flag to true,
	 * then start the task right away.
	 */
	public void getNetPostData(String url, BaseModel Model,
			boolean Isshow_Dialog) {
		DoPostHttpTasks task = new DoPostHttpTasks(url, null, null, null,
				Model, this, Isshow_Dialog);
		task.OkHttpPost();
	}

	/**
	 * This is the one overload that sends files without a parameter map. Its dialog flag of true
	 * has no visible effect here because TaskStart is empty.
	 */
	public void getNetPostData(String url, BaseModel Model, String[] files) {
		DoPostHttpTasks task = new DoPostHttpTasks(url, null, null, files,
				Model, this, true);
		task.OkHttpPost();
	}

	public void getNetPostData(String url, BaseModel Model,
			Map<String, String> map) {
		DoPostHttpTasks task = new DoPostHttpTasks(url, null, map, null, Model,
				this, true);
		task.OkHttpPost();
	}

	public void getNetPostData(String url, String dislogtoask, BaseModel Model,
			Map<String, String> map) {
		DoPostHttpTasks task = new DoPostHttpTasks(url, dislogtoask, map, null,
				Model, this, true);
		task.OkHttpPost();
	}

	public void getNetPostData(String url, BaseModel Model,
			Map<String, String> map, boolean Isshow_Dialog) {
		DoPostHttpTasks task = new DoPostHttpTasks(url, null, map, null, Model,
				this, Isshow_Dialog);
		task.OkHttpPost();
	}

	public void getNetPostData(String url, BaseModel Model,
			Map<String, String> map, String[] files) {
		DoPostHttpTasks task = new DoPostHttpTasks(url, null, map, files,
				Model, this, true);
		task.OkHttpPost();
	}

	public void getNetPostData(String url, BaseModel Model,
			Map<String, String> map, String[] files, boolean Isshow_Dialog) {
		DoPostHttpTasks task = new DoPostHttpTasks(url, null, map, files,
				Model, this, Isshow_Dialog);
		task.OkHttpPost();
	}

	public void getNetGetData(String url, BaseModel Model,
			boolean Isshow_Dialog) {
		DoGetHttpTasks task = new DoGetHttpTasks(url, null, null, null, Model,
				this, Isshow_Dialog);
		task.OkHttpGet();
	}

	public void getNetGetData(String url, BaseModel Model,
			Map<String, String> map) {
		DoGetHttpTasks task = new DoGetHttpTasks(url, null, map, null, Model,
				this, true);
		task.OkHttpGet();
	}

	public void getNetGetData(String url, String dislogtoask, BaseModel Model,
			Map<String, String> map) {
		DoGetHttpTasks task = new DoGetHttpTasks(url, dislogtoask, map, null,
				Model, this, true);
		task.OkHttpGet();
	}

	public void getNetGetData(String url, BaseModel Model,
			Map<String, String> map, boolean Isshow_Dialog) {
		DoGetHttpTasks task = new DoGetHttpTasks(url, null, map, null, Model,
				this, Isshow_Dialog);
		task.OkHttpGet();
	}

	public void getNetGetData(String url, BaseModel Model,
			Map<String, String> map, String[] files) {
		DoGetHttpTasks task = new DoGetHttpTasks(url, null, map, files, Model,
				this, true);
		task.OkHttpGet();
	}

	public void getNetGetData(String url, BaseModel Model,
			Map<String, String> map, String[] files, boolean Isshow_Dialog) {
		DoGetHttpTasks task = new DoGetHttpTasks(url, null, map, files, Model,
				this, Isshow_Dialog);
		task.OkHttpGet();
	}


	/**
	 * A Service has no window, and this method is left empty, so no dialog appears and no request
	 * count is kept.
	 */
	@Override
	public void TaskStart(String dislogtoask, boolean Isshowdialog) {
	}

	@Override
	public void doStuffWithResult(Object obj) {
		AcdoStuffWithResult(obj);
	}


	/**
	 * The toast flag is ignored, and only the subclass hook runs.
	 */
	@Override
	public void doError(String TaskCount, Object obj, boolean Isshow_Dialog) {

		AcdoError(TaskCount, obj);

	}

}
