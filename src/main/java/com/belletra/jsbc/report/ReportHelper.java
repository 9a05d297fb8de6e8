/*
 * Two global flags, false until some code sets them.
 */
package com.belletra.jsbc.report;

public class ReportHelper {
    public static boolean isNewPlayer;
    public static boolean isFirstRace;
}
