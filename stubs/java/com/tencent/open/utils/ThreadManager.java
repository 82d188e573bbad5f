// Stand-in for the QQ SDK, which no registry serves: its handler on the main thread.
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadManager {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadManager() {
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
