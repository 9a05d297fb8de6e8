/*
 * A global flag read on every WLog call; false drops all messages.
 */
package com.belletra.f3d.config;

public class Config3D {
    /** switch for the debug log (WLog) */
    public static boolean debug = false;
}
