/*
 * Contract for reporting a task's start, its parsed result, and errors with a display flag.
 */
package com.mivoLin.tasks;

public interface TasksCallBack {

    public void doStuffWithResult(Object response);
    public void doError(String error, Object response, boolean show);
    public void TaskStart(String message, boolean show);
}
