/*
 * Stand-in for the ad SDK's start-up entry point: hands the SDK the application context and
 * starts it.
 */
package com.example.sdkpresagesrc;

import android.content.Context;

import io.presage.Presage;

public final class start {

    private static final start INSTANCE = new start();

    public static start Instance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK, which asks the ad server for an ad.
     */
    public void onCreate(final Context context) {
        Presage.getInstance().start(context.getApplicationContext());
    }

}
