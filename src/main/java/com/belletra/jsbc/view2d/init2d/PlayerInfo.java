/*
 * Holds the player's whole saved state as static fields, so every screen reads and writes one
 * shared copy for the life of the process. Gold and item counts sit behind plain getters and
 * setters with no range checks. Callers such as Store and the race screens do the arithmetic
 * themselves and then call Init.save to persist it.
 */
package com.belletra.jsbc.view2d.init2d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The saved player: flags, dates, the maps owned ("id", "time", "ranking") and the counts of
 * gold and items. Init.save / Init.load write and read all of it.
 */
public class PlayerInfo {
	public static boolean mNewPlayerGift;
	public static boolean isVoiceEnable;
	public static boolean Guide;
	public static boolean mGoldGuide;
	public static long mLastLoginDate;
	public static long mLastGetGoldNumRack50;
	public static long mLastGetGoldNumRack51;
	public static long mLastGetGoldNumRack52;
	// 0 tilt, 1 touch
	public static int OperationMode;
	public static int MAP_ID = 1;
	public static int GALLERY_ID;
	/**
	 * Each entry needs an "id" key, because Util.findOwnedMap reads it from every entry it passes.
	 * "time" and "ranking" are read through Number, so Integer or Long values both work. Entries
	 * are matched in list order, so an earlier entry hides a later one with the same id.
	 */
	public static List<HashMap<String, Object>> map = new ArrayList<HashMap<String, Object>>();

	private static int money;
	private static int itemSpeedUp;
	private static int itemMissile;
	private static int itemMine;
	private static int itemDouble;
	private static int itemAttrace;
	private static int itemNitrogen;
	private static int itemOverTime;

	public static int getMoney() {
		return money;
	}

	public static void setMoney(int money) {
		PlayerInfo.money = money;
	}

	public static int getItemSpeedUp() {
		return itemSpeedUp;
	}

	public static void setItemSpeedUp(int num) {
		itemSpeedUp = num;
	}

	public static int getItemMissile() {
		return itemMissile;
	}

	public static void setItemMissile(int num) {
		itemMissile = num;
	}

	public static int getItemMine() {
		return itemMine;
	}

	public static void setItemMine(int num) {
		itemMine = num;
	}

	public static int getDouble() {
		return itemDouble;
	}

	public static void setDouble(int num) {
		itemDouble = num;
	}

	public static int getAttrace() {
		return itemAttrace;
	}

	public static void setAttrace(int num) {
		itemAttrace = num;
	}

	public static int getNitrogen() {
		return itemNitrogen;
	}

	public static void setNitrogen(int num) {
		itemNitrogen = num;
	}

	public static int getOverTime() {
		return itemOverTime;
	}

	public static void setOverTime(int num) {
		itemOverTime = num;
	}
}
