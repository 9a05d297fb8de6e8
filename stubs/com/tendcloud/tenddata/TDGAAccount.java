/*
 * Stand-in for the TalkingData game analytics SDK's account: logs the call.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    /**
     * Only logs the account in this stub and returns nothing, while TalkingData's setAccount
     * returns the TDGAAccount used to set further fields of the account.
     */
    public static void setAccount(String account) {
        Log.i(TalkingDataGA.TAG, "setAccount " + account);
    }
}
