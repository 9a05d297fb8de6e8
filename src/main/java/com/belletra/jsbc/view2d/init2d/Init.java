/*
 * Keeps the player's progress as one JSON object in a private app file. save writes every
 * PlayerInfo field and the owned-map list, and load reads them back or falls back to new-player
 * defaults. addMap builds the owned-map entries that both use. ReadMap separately fills ALL_MAP
 * from the asset catalogue. All state lives in static fields, so PlayerInfo and ALL_MAP hold
 * nothing useful until load and ReadMap have run.
 */
package com.belletra.jsbc.view2d.init2d;

import android.content.Context;

import com.belletra.jsbc.view2d.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Saves and loads the player (private file "playerData"), and reads the map catalogue.
 */
public class Init {
	/** true while a screen is left for another one, so its onPause keeps the music on */
	public static boolean Voice;
	/** the map catalogue, normal maps first: map k is ALL_MAP.get(k - 1) */
	public static List<MapInfo> ALL_MAP = new ArrayList<MapInfo>();

	private static final String FILE_NAME = "playerData";

	/**
	 * Rewrites the whole file each time; any failure only prints its stack trace, so callers never
	 * learn that a save failed.
	 */
	public static void save(Context context) {
		try {
			JSONObject json = new JSONObject();
			json.put("newPlayerGift", PlayerInfo.mNewPlayerGift);
			json.put("voice", PlayerInfo.isVoiceEnable);
			json.put("guide", PlayerInfo.Guide);
			json.put("goldGuide", PlayerInfo.mGoldGuide);
			json.put("lastLoginDate", PlayerInfo.mLastLoginDate);
			json.put("gold50", PlayerInfo.mLastGetGoldNumRack50);
			json.put("gold51", PlayerInfo.mLastGetGoldNumRack51);
			json.put("gold52", PlayerInfo.mLastGetGoldNumRack52);
			json.put("operationMode", PlayerInfo.OperationMode);
			json.put("mapId", PlayerInfo.MAP_ID);
			json.put("galleryId", PlayerInfo.GALLERY_ID);
			json.put("money", PlayerInfo.getMoney());
			json.put("speedUp", PlayerInfo.getItemSpeedUp());
			json.put("missile", PlayerInfo.getItemMissile());
			json.put("mine", PlayerInfo.getItemMine());
			json.put("double", PlayerInfo.getDouble());
			json.put("attrace", PlayerInfo.getAttrace());
			json.put("nitrogen", PlayerInfo.getNitrogen());
			json.put("overTime", PlayerInfo.getOverTime());
			JSONArray maps = new JSONArray();
			// Each owned map becomes an object with id, time and ranking, the keys that load reads
			// back.
			for (HashMap<String, Object> map : PlayerInfo.map) {
				maps.put(new JSONObject(map));
			}
			json.put("map", maps);
			OutputStream out = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
			out.write(json.toString().getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void load(Context context) {
		// No file yet means a first run.
		if (!Util.isFileExist(FILE_NAME, context)) {
			newPlayer();
			return;
		}
		try {
			// Every key is required: a missing or mistyped one throws and sends the load to
			// newPlayer().
			JSONObject json = new JSONObject(read(context.openFileInput(FILE_NAME)));
			PlayerInfo.mNewPlayerGift = json.getBoolean("newPlayerGift");
			PlayerInfo.isVoiceEnable = json.getBoolean("voice");
			PlayerInfo.Guide = json.getBoolean("guide");
			PlayerInfo.mGoldGuide = json.getBoolean("goldGuide");
			PlayerInfo.mLastLoginDate = json.getLong("lastLoginDate");
			PlayerInfo.mLastGetGoldNumRack50 = json.getLong("gold50");
			PlayerInfo.mLastGetGoldNumRack51 = json.getLong("gold51");
			PlayerInfo.mLastGetGoldNumRack52 = json.getLong("gold52");
			PlayerInfo.OperationMode = json.getInt("operationMode");
			PlayerInfo.MAP_ID = json.getInt("mapId");
			PlayerInfo.GALLERY_ID = json.getInt("galleryId");
			PlayerInfo.setMoney(json.getInt("money"));
			PlayerInfo.setItemSpeedUp(json.getInt("speedUp"));
			PlayerInfo.setItemMissile(json.getInt("missile"));
			PlayerInfo.setItemMine(json.getInt("mine"));
			PlayerInfo.setDouble(json.getInt("double"));
			PlayerInfo.setAttrace(json.getInt("attrace"));
			PlayerInfo.setNitrogen(json.getInt("nitrogen"));
			PlayerInfo.setOverTime(json.getInt("overTime"));
			// Cleared first so the saved entries are not added on top of the current list.
			PlayerInfo.map.clear();
			JSONArray maps = json.getJSONArray("map");
			for (int i = 0; i < maps.length(); i++) {
				JSONObject m = maps.getJSONObject(i);
				addMap(m.getInt("id"), m.getLong("time"), m.getInt("ranking"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			newPlayer();
		}
	}

	/**
	 * Loads the map catalogue from assets/maps.json, normal maps first.
	 */
	public static void ReadMap(Context context) {
		try {
			// Expects an array of objects with id, gold, price, a three-number rewards array for
			// places 1 to 3, and an optional openedBy that reads as 0 when absent.
			JSONArray maps = new JSONArray(read(context.getAssets().open("maps.json")));
			List<MapInfo> normal = new ArrayList<MapInfo>();
			List<MapInfo> gold = new ArrayList<MapInfo>();
			for (int i = 0; i < maps.length(); i++) {
				JSONObject m = maps.getJSONObject(i);
				JSONArray r = m.getJSONArray("rewards");
				MapInfo info = new MapInfo(m.getInt("id"), m.getBoolean("gold"),
						new int[] { r.getInt(0), r.getInt(1), r.getInt(2) },
						m.getInt("price"), m.optInt("openedBy"));
				(info.isGold() ? gold : normal).add(info);
			}
			// Normal maps come first, each group in file order: a file listing 50 (gold), 1, 2
			// gives 1, 2, 50.
			normal.addAll(gold);
			ALL_MAP = normal;
		} catch (Exception e) {
			// Unlike save and load, a broken catalogue is rethrown unchecked rather than
			// swallowed; ALL_MAP is replaced only after the whole file has parsed.
			throw new RuntimeException("map catalogue", e);
		}
	}

	/**
	 * Starts on map 1 and owns map 1 and maps 50 to 52, with zero time and ranking, all guides on
	 * and sound enabled.
	 */
	private static void newPlayer() {
		PlayerInfo.mNewPlayerGift = true;
		PlayerInfo.Guide = true;
		PlayerInfo.mGoldGuide = true;
		PlayerInfo.isVoiceEnable = true;
		PlayerInfo.mLastLoginDate = 0;
		PlayerInfo.OperationMode = 0;
		PlayerInfo.MAP_ID = 1;
		PlayerInfo.GALLERY_ID = 0;
		PlayerInfo.map.clear();
		addMap(1, 0, 0);
		addMap(50, 0, 0);
		addMap(51, 0, 0);
		addMap(52, 0, 0);
	}

	/** adds an owned map to PlayerInfo.map */
	public static void addMap(int id, long time, int ranking) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		map.put("time", time);
		map.put("ranking", ranking);
		PlayerInfo.map.add(map);
	}

	/**
	 * Reads in 4096-byte chunks to the end, closes the stream and decodes the bytes as UTF-8, the
	 * encoding save writes.
	 */
	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
