package io.presage.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's task runner: runs tasks later on the main thread.
 */
public final class TaskRunner {

    private TaskRunner() {
    }

    public static void post(final Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

}
