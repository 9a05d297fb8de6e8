/*
 * Stand-in for the TalkingData game analytics SDK: logs each call (android.util.Log, tag
 * "TalkingData"); nothing is sent anywhere.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
    static final String TAG = "TalkingData";

    public static void init(Context context, String appId, String channel) {
        Log.i(TAG, "init " + appId + " " + channel);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String id, Map<String, Object> desc) {
        Log.i(TAG, "onEvent " + id + " " + desc);
    }
}
