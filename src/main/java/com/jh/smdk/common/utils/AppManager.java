/*
 * Keeps a process-wide stack of activities behind a lazily created singleton; each add first
 * prunes entries that are null or finishing.
 */
package com.jh.smdk.common.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity管理类：保存打开过的Activity
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
            // The stack is created together with the instance, so addActivity must be reached
            // through getAppManager.
            activityStack = new Stack<Activity>();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        // Walks from the top down, so removing index i does not shift entries that have not been
        // checked yet.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity old = activityStack.get(i);
            if (old == null || old.isFinishing()) {
                activityStack.remove(i);
            }
        }
        activityStack.add(activity);
    }
}
