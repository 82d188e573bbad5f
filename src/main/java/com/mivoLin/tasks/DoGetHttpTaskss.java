/*
 * Sends a GET with datas as parameters and reports the outcome to a TasksCallBackk, following the
 * same flow as DoGetHttpTasks4. The callback reads the whole body as text, parses it with
 * DoGetHttpTasks.parse into the runtime class of model, and treats result 0 as success. Because
 * the parsed model and any server message are written back to fields, a second request on the same
 * instance parses into the same class and may start with the previous error text.
 */
package com.mivoLin.tasks;

import com.google.gson.Gson;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.Utils.StringUtils;
import com.mivoLin.Utils.TLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DoGetHttpTaskss {

    protected String error = "数据错误，请检查网络连接后重试！";

    protected TasksCallBackk tasksCallBack = null;

    protected String message = "数据加载中请稍后……";

    protected Map<String, String> datas;

    protected String[] files;

    protected String url;

    protected boolean isshow;

    protected BaseModel model;

    public DoGetHttpTaskss(String url, String message, Map<String, String> datas, String[] files, BaseModel model,
                           TasksCallBackk tasksCallBack, boolean isshow) {
        this.datas = datas;
        this.url = url;
        this.files = files;
        this.isshow = isshow;
        this.tasksCallBack = tasksCallBack;
        this.model = model;
        if (StringUtils.isNotBlank(message)) {
            this.message = message;
        }
    }

    public void OkHttpGet() {
        TLog.log(url);
        // The outcome arrives through UserCallback rather than as a return value; the connect
        // timeout is fixed at 20000 ms.
        OkHttpUtils
                .get()
                .url(url)
                .params(datas)
                .build()
                .connTimeOut(20000)
                .execute(new UserCallback() {
                });
    }

    public abstract class UserCallback extends Callback<String> {
        @Override
        public String parseNetworkResponse(Response response) throws IOException {
            // Logs the full reply text before it reaches onResponse.
            String string = response.body().string();
            TLog.log(string);
            return string;
        }

        @Override
        public void onError(Call call, Exception e) {
            TLog.log("onError:" + e.getMessage());
            // Network or I/O failures land here, with the exception's message as the result
            // argument.
            tasksCallBack.doError(error, e.getMessage(), isshow);
        }

        @Override
        public void onResponse(String Response) {
            if (Response != null) {
                Gson gson = new Gson();
                // Example: an empty reply gives null from parse, which is reported as doError with
                // the raw reply.
                BaseModel parsed = DoGetHttpTasks.parse(gson, Response, model);
                if (parsed == null) {
                    if (tasksCallBack != null) {
                        tasksCallBack.doError(error, Response, isshow);
                    }
                    return;
                }
                model = parsed;
                if (model.getResult() == 0) {
                    if (tasksCallBack != null) {
                        tasksCallBack.doStuffWithResult(model);
                    }
                } else {
                    // A nonzero result reaches doError only when the server message is non-blank;
                    // otherwise nothing is reported.
                    if (StringUtils.isNotBlank(model.getMessage())) {
                        error = model.getMessage();
                        if (tasksCallBack != null) {
                            tasksCallBack.doError(error, Response, isshow);
                        }
                    }
                }
            } else {
                if (tasksCallBack != null) {
                    tasksCallBack.doError(error, Response, isshow);
                }
            }
        }
    }
}
