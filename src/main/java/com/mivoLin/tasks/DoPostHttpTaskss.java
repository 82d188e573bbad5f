/*
 * Sends a plain form POST without any file upload through OkHttpUtils and passes the reply to a
 * TasksCallBackk. OkHttpPost fires the request with a 30000 ms connection timeout. UserCallback
 * reads the body, parses it with DoGetHttpTasks.parse against the stored model, and branches on
 * the result code. The callback rewrites the shared model and error fields.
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

//无userid
public class DoPostHttpTaskss {

    protected  Map<String, String> datas;

    protected String url;
    protected String error="数据错误，请检查网络连接后重试！";

    protected String files[];
    protected boolean isshow;
    protected TasksCallBackk tasksCallBack
            =null;

    protected BaseModel model;
    protected String message="数据加载中请稍后……";

    public DoPostHttpTaskss(String url, String message, Map<String,String> datas, String[] files, BaseModel model, TasksCallBackk tasksCallBack, boolean isshow){
        this.datas=datas;
        this.url = url;
        this.files=files;
        this.isshow=isshow;
        this.tasksCallBack=tasksCallBack;
        this.model=model;
        // A blank or null message keeps the default loading text.
        if(StringUtils.isNotBlank(message)){
            this.message=message;
        }
    }
    public void OkHttpPost(){
            TLog.log(url);
            OkHttpUtils.post()
                    .url(url)
                    .params(datas)
                    .build()
                    .connTimeOut(30000)
                    .execute(new UserCallback() {} );

    }



    //通过OKhttp回调获取数据结果。
    public abstract class UserCallback extends Callback<String> {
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
            TLog.error("xxxxshibai2");
        }
        @Override
        public void onResponse (String Response){
           TLog.error("xxxxshibai");
            if (Response != null) {
                Gson gson = new Gson();
                // If parsing returns null, the raw reply goes to doError and the previous model is
                // kept.
                BaseModel parsed = DoGetHttpTasks.parse(gson, Response, model);
                if (parsed == null) {
                    if (tasksCallBack != null) {
                        tasksCallBack.doError(error, Response, isshow);
                    }
                    return;
                }
                model = parsed;
                // Only result 0 counts as success here, unlike the 0, 2 and 3 accepted by
                // DoPostHttpTasks4. For example, result 2 goes to the message check.
                if (model.getResult() == 0) {
                    if (tasksCallBack != null) {
                        tasksCallBack.doStuffWithResult(model);

                    }
                } else {
                        // A failing code with a blank message reports nothing. A nonblank one
                        // overwrites error, and that text is also used for later replies.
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
