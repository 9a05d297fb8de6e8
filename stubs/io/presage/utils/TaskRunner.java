/*
 * Stand-in for the ad SDK's task runner: runs tasks later on the main thread.
 */
package io.presage.utils;

import android.os.Handler;
import android.os.Looper;

public final class TaskRunner {

    private TaskRunner() {
    }

    public static void post(final Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

}
