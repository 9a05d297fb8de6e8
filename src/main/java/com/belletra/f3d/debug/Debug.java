/*
 * Stores a start time in milliseconds per name. Ending a name removes it and logs the elapsed time
 * through WLog. Ending an unknown name logs nothing, and restarting a name overwrites its start.
 */
package com.belletra.f3d.debug;

import java.util.HashMap;

/**
 * Logs the time between the start and the end of a named section.
 */
public class Debug {
    private static HashMap<String, Long> sStarts = new HashMap<String, Long>();

    public static void startProfiling(String name) {
        sStarts.put(name, System.currentTimeMillis());
    }

    public static void endProfiling(String name) {
        Long start = sStarts.remove(name);
        if (start != null) {
            WLog.d(name + ": " + (System.currentTimeMillis() - start) + " ms");
        }
    }
}
