/*
 * Stand-in for the TalkingData game analytics SDK's virtual currency reports: logs each call.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
    public static void onChargeSuccess(String orderId) {
        Log.i(TalkingDataGA.TAG, "onChargeSuccess " + orderId);
    }

    public static void onReward(double amount, String reason) {
        Log.i(TalkingDataGA.TAG, "onReward " + amount + " " + reason);
    }
}
