/*
 * Compile-time choices: the payment SDK kind and whether the debug window is on.
 */
package com.belletra.jsbc.config;

import com.belletra.jsbc.thridparty.Fee;

public class AppConfig {
    public static final Fee.PaySdkType FEE_SDK = Fee.PaySdkType.GAME_BASE;
    public static final boolean ENABLE_DEBUG_WINDOW = false;
}
