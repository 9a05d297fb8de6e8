/*
 * Static helpers over PlayerInfo.map (what the player owns) and Init.ALL_MAP (the catalogue), plus
 * drawing numbers with digit images. Lookups scan these lists by map id and return sentinels
 * instead of throwing: -1 for a map not owned or not catalogued, 0 for the ranking of an unowned
 * map. Owned-map helpers change the same HashMap objects that Init.save writes.
 */
package com.belletra.jsbc.view2d.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.MapInfo;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.socho.speedracingcar.ninegame.R;

import java.util.HashMap;

public class Util {
	/** set from the outside settings file (ExtConfig): every map unlocked */
	public static boolean unLockAll = false;

	/**
	 * Indexed by digit value, so NUM_IMAGES[7] is the image for 7.
	 */
	private static final int[] NUM_IMAGES = { R.drawable.num_0, R.drawable.num_1, R.drawable.num_2,
			R.drawable.num_3, R.drawable.num_4, R.drawable.num_5, R.drawable.num_6, R.drawable.num_7,
			R.drawable.num_8, R.drawable.num_9 };

	public static boolean isFileExist(String fileName, Context context) {
		// Looks in the app's private files directory, where Context.openFileOutput files live.
		return context.getFileStreamPath(fileName).exists();
	}

	/**
	 * Shows num as digit images in the group; type is the digit art set (one set serves all).
	 */
	public static void showNum(ViewGroup group, Context context, long num, int type) {
		group.removeAllViews();
		// num must not be negative, because every character, a minus sign too, becomes an index
		// into NUM_IMAGES. For example, 305 gives three views: 3, 0 and 5.
		String digits = String.valueOf(num);
		for (int i = 0; i < digits.length(); i++) {
			ImageView iv = new ImageView(context);
			iv.setImageResource(NUM_IMAGES[digits.charAt(i) - '0']);
			group.addView(iv);
		}
	}

	/**
	 * Shows a time in milliseconds as mm ss in the four image views.
	 */
	public static void showTime(ImageView minTen, ImageView min, ImageView secTen, ImageView sec,
			long time, int type) {
		long seconds = time / 1000;
		// Example: 125000 ms is 125 s, giving 2 minutes and 5 seconds, drawn 0 2 0 5. Minutes are
		// capped at 99 so the tens digit stays a valid index.
		int minutes = (int) Math.min(seconds / 60, 99);
		int rest = (int) (seconds % 60);
		minTen.setImageResource(NUM_IMAGES[minutes / 10]);
		min.setImageResource(NUM_IMAGES[minutes % 10]);
		secTen.setImageResource(NUM_IMAGES[rest / 10]);
		sec.setImageResource(NUM_IMAGES[rest % 10]);
	}

	/**
	 * The owned map's "time" (best time; for a gold race the time its wait began, 0 = none), or -1
	 * when the map is not owned.
	 */
	public static long checkIsHasMap(int mapId) {
		HashMap<String, Object> map = findOwnedMap(mapId);
		if (map == null) {
			return -1;
		}
		// Read through Number so both Integer and Long values work.
		return ((Number) map.get("time")).longValue();
	}

	public static void updateMapTime(int mapId, long time) {
		HashMap<String, Object> map = findOwnedMap(mapId);
		if (map != null) {
			map.put("time", time);
		}
	}

	public static int returnMapRanking(int mapId) {
		HashMap<String, Object> map = findOwnedMap(mapId);
		if (map == null) {
			return 0;
		}
		return ((Number) map.get("ranking")).intValue();
	}

	public static boolean isGoldRace(int mapId) {
		MapInfo info = findMap(mapId);
		return info != null && info.isGold();
	}

	/**
	 * A gold race is open once the normal map that the catalogue names for it is owned.
	 */
	public static boolean checkIsSuccess(int mapId) {
		MapInfo info = findMap(mapId);
		// A source map owned with time 0 still counts, since only -1 means not owned.
		return info != null && checkIsHasMap(info.getOpenedBy()) != -1;
	}

	public static int galleryID2MapID(int galleryId) {
		// galleryId is a position in Init.ALL_MAP, so it must be below the list's size.
		return Init.ALL_MAP.get(galleryId).getId();
	}

	/**
	 * Adds every map of the catalogue not owned yet; true when it added any.
	 */
	public static boolean unLockAllMap() {
		boolean added = false;
		for (MapInfo info : Init.ALL_MAP) {
			if (checkIsHasMap(info.getId()) == -1) {
				// The second argument becomes the map's "time", as the round-trip test shows with
				// 4567. A second call adds nothing and returns false.
				Init.addMap(info.getId(), 0, 0);
				added = true;
			}
		}
		return added;
	}

	public static boolean hasEnoughGoldToUnlockMap(int mapId) {
		// Equal gold is enough: 500 gold against a price of 500 gives true. Expects a catalogue
		// id, as getUnlockPrice does.
		return PlayerInfo.getMoney() >= getUnlockPrice(mapId);
	}

	public static int getUnlockPrice(int mapId) {
		return findMap(mapId).getPrice();
	}

	/**
	 * The catalogue's reward for place 1-3, or -1 for an unknown map.
	 */
	public static int getMapReward(int mapId, int place) {
		MapInfo info = findMap(mapId);
		if (info == null) {
			return -1;
		}
		return info.getReward(place);
	}

	private static MapInfo findMap(int mapId) {
		for (MapInfo info : Init.ALL_MAP) {
			if (info.getId() == mapId) {
				return info;
			}
		}
		return null;
	}

	private static HashMap<String, Object> findOwnedMap(int mapId) {
		for (HashMap<String, Object> map : PlayerInfo.map) {
			if (((Number) map.get("id")).intValue() == mapId) {
				return map;
			}
		}
		return null;
	}
}
