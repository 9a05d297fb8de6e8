/*
 * Writes debug messages to Logcat under one tag, only while Config3D.debug is true.
 */
package com.belletra.f3d.debug;

import android.util.Log;

import com.belletra.f3d.config.Config3D;

public class WLog {
    private static final String TAG = "WLog";

    public static void d(String msg) {
        if (Config3D.debug) {
            Log.d(TAG, msg);
        }
    }
}
