/*
 * One global flag, read when RaceActivity starts each gold race.
 */
package com.belletra.jsbc.play.goldrace;

public class GoldRace {
    /** the gold race pays big gold (entered with a ticket, or free while mGoldGuide) */
    public static boolean GIVE_BIG_GOLD = false;
}
