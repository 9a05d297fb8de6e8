/*
 * init stores the display size in landscape terms, the longer side as width and the shorter as
 * height; a 480x800 portrait display gives 800 and 480.
 */
package com.belletra.jsbc.constant;

import android.content.Context;
import android.util.DisplayMetrics;

public class Constant {
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH = Math.max(dm.widthPixels, dm.heightPixels);
        SCREEN_HEIGHT = Math.min(dm.widthPixels, dm.heightPixels);
    }
}
