/*
 * Receives DoPostHttpTasks4 outcomes: the parsed model on success, or error text plus the raw
 * reply.
 */
package com.mivoLin.tasks;

public interface TasksCallBack4 {

    public void doStuffWithResult(Object response);
    public void doError(String error, Object response, boolean show);
    public void TaskStart(String message, boolean show);
}
