/*
 * A background loop wakes each second and hands the countdown work to the UI thread, where the
 * views and saved state are touched. SelectMap gives it the selected map through setCurrentMapId
 * and must call destroy to stop it.
 */
package com.belletra.jsbc.view2d.selectmap;

import android.widget.ImageView;

import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.util.Util;
import com.socho.speedracingcar.ninegame.R;

/**
 * Once a second, on the UI thread, shows the gold-race wait left for the current map. A wait is one
 * hour from the time GoldRaceLayout stored; once over, the map's time goes back to 0 (can enter).
 */
public class UpdateGoldTimeThread extends Thread {
	private static final long GOLD_WAIT = 3600000;// 1 hour

	private SelectMap mActivity;
	/**
	 * volatile because the activity writes these fields while the worker thread and the UI
	 * runnable read them.
	 */
	private volatile int mCurrentMapId;
	private volatile boolean mDestroyed;

	public UpdateGoldTimeThread(SelectMap activity) {
		mActivity = activity;
		setDaemon(true);
	}

	public void setCurrentMapId(int mapId) {
		mCurrentMapId = mapId;
	}

	@Override
	public void run() {
		while (!mDestroyed) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					int mapId = mCurrentMapId;
					// Checked again here because destroy may run between posting this runnable and
					// running it.
					if (!mDestroyed && Util.isGoldRace(mapId) && Util.checkIsSuccess(mapId)) {
						updateGoldTime(mapId);
					}
				}
			});
		}
	}

	/** UI thread only. */
	public void updateGoldTime(int mapId) {
		long start = Util.checkIsHasMap(mapId);
		// Example: a wait stored 10 minutes ago leaves 3000000 ms, shown as 50 00. An unowned map
		// (-1) or no wait (0) gives 0, shown as 00 00.
		long left = start > 0 ? start + GOLD_WAIT - System.currentTimeMillis() : 0;
		if (start > 0 && left <= 0) {
			Util.updateMapTime(mapId, 0);
			Init.save(mActivity);
			mActivity.update();
			return;
		}
		Util.showTime((ImageView) mActivity.findViewById(R.id.select_map_gold_time_1),
				(ImageView) mActivity.findViewById(R.id.select_map_gold_time_2),
				(ImageView) mActivity.findViewById(R.id.select_map_gold_time_3),
				(ImageView) mActivity.findViewById(R.id.select_map_gold_time_4), left, 1);
	}

	public void destroy() {
		mDestroyed = true;
		// The interrupt wakes the sleep at once, so run returns without waiting out the second.
		interrupt();
	}
}
