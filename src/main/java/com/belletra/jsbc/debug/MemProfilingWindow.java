/*
 * Shows a long toast with the owner's simple name and heap use in whole megabytes, allocated minus
 * free against the maximum. Integer division drops fractions, so 12.9 MB shows as 12.
 */
package com.belletra.jsbc.debug;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the heap in use against the heap limit.
 */
public class MemProfilingWindow {
    public static void enable(Context context, Class<?> owner) {
        Runtime runtime = Runtime.getRuntime();
        long used = (runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024;
        long max = runtime.maxMemory() / 1024 / 1024;
        Toast.makeText(context, owner.getSimpleName() + ": " + used + " / " + max + " MB",
                Toast.LENGTH_LONG).show();
    }
}
