/*
 * Sends a form POST through OkHttpUtils, as multipart when a file is given, and passes the reply
 * to a TasksCallBack4. OkHttpPost builds and fires the request. The inner UserCallback reads the
 * body as a string, hands it to DoGetHttpTasks.parse with the stored model, and dispatches on the
 * parsed result code. The callback rewrites the shared model and error fields, so one instance
 * carries that state from one reply to the next.
 */
package com.mivoLin.tasks;

import com.google.gson.Gson;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.Utils.StringUtils;
import com.mivoLin.Utils.TLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//无userid
public class DoPostHttpTasks4 {

    protected  Map<String, String> datas;

    protected String url;
    /**
     * Default text passed to doError. A nonblank server message replaces it, and the replacement
     * stays for later replies.
     */
    protected String error="数据错误，请检查网络连接后重试！";

    protected String files[];
    protected boolean isshow;
    protected TasksCallBack4 tasksCallBack
            =null;

    protected BaseModel model;
    protected String message="数据加载中请稍后……";

    /**
     * A blank or null message keeps the default loading text; the other arguments are stored as
     * given.
     */
    public DoPostHttpTasks4(String url, String message, Map<String,String> datas, String[] files, BaseModel model, TasksCallBack4 tasksCallBack, boolean isshow){
        this.datas=datas;
        this.url = url;
        this.files=files;
        this.isshow=isshow;
        this.tasksCallBack=tasksCallBack;
        this.model=model;
        if(StringUtils.isNotBlank(message)){
            this.message=message;
        }
    }
    //有文件时以multipart上传第一个文件
    public void OkHttpPost(){
        // Only files[0] is attached, under the form field "file". The 30000 ms connection timeout
        // is set only in the no-file branch.
        if(files!=null){

            TLog.log(url);
            OkHttpUtils.post()
                    .addFile("file", "",new File(files[0]))
                    .url(url)
                    .params(datas)
                    .build()
                    .execute(new UserCallback() );


        }else{
            TLog.log(url);
            OkHttpUtils.post()
                    .url(url)
                    .params(datas)
                    .build()
                    .connTimeOut(30000)
                    .execute(new UserCallback() );
        }

    }



    //通过OKhttp回调获取数据结果。
    public class UserCallback extends Callback<String> {
        @Override
        public String parseNetworkResponse(Response response) throws IOException {
            String        string = response.body().string();
            TLog.log(string);
            return string;
        }
        @Override
        public void onError (Call call, Exception e){
            TLog.log("onError:"+e.getMessage());
            tasksCallBack.doError(error, e.getMessage(), isshow);
        }
        @Override
        public void onResponse (String Response){
            if (Response != null) {
                Gson gson = new Gson();
                // If parsing returns null, the raw reply goes to doError and the model keeps its
                // previous value.
                BaseModel parsed = DoGetHttpTasks.parse(gson, Response, model);
                if (parsed == null) {
                    if (tasksCallBack != null) {
                        tasksCallBack.doError(error, Response, isshow);
                    }
                    return;
                }
                model = parsed;
                // Codes 0, 3 and 2 all count as success and reach doStuffWithResult. For example,
                // result 3 takes this branch, while result 1 falls through to the message check.
                if (model.getResult() == 0 || model.getResult() == 3) {
                    if (tasksCallBack != null) {
                        tasksCallBack.doStuffWithResult(model);

                    }
                } else {
                    if(model.getResult() == 2){
                        if (tasksCallBack != null) {
                            tasksCallBack.doStuffWithResult(model);

                        }
                    }else{
                        // A failing code with a blank server message reports nothing to the
                        // callback.
                        if (StringUtils.isNotBlank(model.getMessage())) {
                            error = model.getMessage();
                            if (tasksCallBack != null) {
                                tasksCallBack.doError(error, Response, isshow);
                            }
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
