/*
 * Static holder of the current RaceActivity and its Race3D, set by setRace from
 * RaceActivity.onCreate and replaced by each later race. Every command forwards to that race, and
 * pauseGameWithMenu also asks the activity for its pause menu. Before setRace both fields are
 * null.
 */
package com.belletra.jsbc.util;

import com.belletra.f3d.race.Race3D;
import com.belletra.jsbc.main.RaceActivity;

/**
 * Hands the HUD's commands to the running race, which RaceActivity sets.
 */
public class Handler3D {
    private static RaceActivity sActivity;
    private static Race3D sRace;

    public static void setRace(RaceActivity activity, Race3D race) {
        sActivity = activity;
        sRace = race;
    }

    public static void pauseGameWithMenu() {
        sRace.pause();
        sActivity.showPauseMenu();
    }

    public static void pauseGameWithoutMenu() {
        sRace.pause();
    }

    public static void resumeGame() {
        sRace.resume();
    }

    public static void switchOperationMode(int mode) {
        sRace.setOperationMode(mode);
    }

    public static void useItem(String name, Object param) {
        sRace.useItem(name, param);
    }
}
