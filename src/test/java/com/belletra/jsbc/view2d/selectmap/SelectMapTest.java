/*
 * Robolectric flow tests for the map-selection screen. Each test picks a cover-flow item by
 * selection or by touch, then presses next, store or back. It then reads the panel views, the
 * dialog shown, the activity started and the static game state in PlayerInfo, Util and GoldRace.
 * The screen is built through FlowTest helpers only after the static state a test needs is set,
 * because the panel is filled from that state. The helpers keep m pointed at the latest screen, so
 * v, vis, n and bg always read the current one.
 */
package com.belletra.jsbc.view2d.selectmap;

import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static android.view.View.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.*;
import android.widget.ImageView;

import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.jsbc.FlowTest;
import com.belletra.jsbc.main.*;
import com.belletra.jsbc.play.goldrace.GoldRace;
import com.belletra.jsbc.view2d.init2d.*;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.store.Store;
import com.belletra.jsbc.view2d.util.Util;
import com.ninegame.payment.sdk.SDKCore;
import com.socho.speedracingcar.ninegame.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

public class SelectMapTest extends FlowTest {
	private SelectMap m;

	/**
	 * Sets the gallery position before selectMap() builds the screen, so the screen opens on that
	 * item: open(1) lands on map 2 and open(6) on the gold race, map 50.
	 */
	private void open(int galleryId) {
		PlayerInfo.GALLERY_ID = galleryId;
		m = selectMap();
	}

	/**
	 * Builds the screen from an explicit intent, so a test can pass a "state" extra, or null for a
	 * plain launch. It replaces m so that later helpers read the new screen.
	 */
	private void start(Intent i) {
		m = Robolectric.buildActivity(SelectMap.class, i).setup().get();
	}

	/**
	 * Idles after setSelection so the selection work (sound, map id, panel refresh) has run before
	 * the test asserts.
	 */
	private void select(int pos) {
		((CoverFlow) v(R.id.coverflow)).setSelection(pos);
		idle();
	}

	/**
	 * A one-pointer event at x 400, y 80 with equal down and event times, sent to the cover flow
	 * itself; idling lets the posted work finish.
	 */
	private void touch(int action) {
		long t = SystemClock.uptimeMillis();
		v(R.id.coverflow).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 400, 80, 0));
		idle();
	}

	private void tap() {
		touch(ACTION_DOWN);
		touch(ACTION_UP);
	}

	private void next() {
		click(v(R.id.select_map_next));
	}

	private View v(int id) {
		return m.findViewById(id);
	}

	private int vis(int id) {
		return v(id).getVisibility();
	}

	/**
	 * Concatenates each view's number in order, so four one-digit time views give a string such as
	 * "0123" and three money views give "400025001200".
	 */
	private String n(int... ids) {
		String s = "";
		for (int id : ids) {
			s += num(v(id));
		}
		return s;
	}

	/**
	 * Robolectric records which resource a drawable was created from, which tells the ranking or
	 * gold-text state without comparing images.
	 */
	private int bg(int id) {
		return shadowOf(v(id).getBackground()).getCreatedFromResId();
	}

	/**
	 * Stamps map 50's time as ago milliseconds before now. In goldRacePanel, 1_830_500 ms ago
	 * shows a countdown of "29", and 3_600_001 ms, just over an hour, makes map 50 owned again.
	 */
	private static void waitStarted(long ago) {
		Util.updateMapTime(50, System.currentTimeMillis() - ago);
	}

	@Test
	public void selectCarThenOwnedMapEntersRace() {
		// The first child of the car screen's content is the car image. The store and back buttons
		// each start an activity, and back also finishes the screen, so a new car screen is built
		// before next is pressed.
		SelectCar c = selectCar();
		ImageView car = (ImageView) ((ViewGroup) shadowOf(c).getContentView()).getChildAt(0);
		assertEquals(R.drawable.car, shadowOf(car.getDrawable()).getCreatedFromResId());
		click(c.findViewById(R.id.select_car_store));
		started(c, Store.class);
		click(c.findViewById(R.id.select_car_back));
		started(c, MainActivity.class);
		assertTrue(c.isFinishing());
		c = selectCar();
		click(c.findViewById(R.id.select_car_next));
		// follow builds the SelectMap activity that next started, so the following next() presses
		// the map screen's own button; that map needs no unlock and goes straight into the race.
		m = follow(c, SelectMap.class);
		assertTrue(c.isFinishing());
		next();
		started(m, RaceActivity.class);
		assertTrue(m.isFinishing());
	}

	@Test
	public void normalMapPanelAndTouch() {
		// Gives map 2 a record before opening, which the panel turns into its time digits, rewards
		// and ranking background.
		Init.addMap(2, 83000, 2);
		open(1);
		assertEquals(2, PlayerInfo.MAP_ID);
		assertEquals("0123", n(R.id.select_map_map_time_1, R.id.select_map_map_time_2, R.id.select_map_map_time_3,
				R.id.select_map_map_time_4));
		assertEquals("400025001200", n(R.id.select_map_one_money, R.id.select_map_two_money, R.id.select_map_three_money));
		assertEquals(R.drawable.select_map_ranking_second, bg(R.id.select_map_ranking));
		assertEquals(GONE, vis(R.id.select_map_map_lock));
		// A finger down on the cover flow hides the ranking panel and lifting it shows the panel
		// again; a touch alone opens no dialog.
		touch(ACTION_DOWN);
		assertEquals(GONE, vis(R.id.select_map_ranking));
		touch(ACTION_UP);
		assertEquals(VISIBLE, vis(R.id.select_map_ranking));
		assertNull(dialog());
		// The sound pool is private in SoundPlayer, so it is read by reflection to reach its
		// shadow. Clearing it first keeps the sounds played while opening from counting.
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(SoundPlayer.getSingleton(), "mPool"));
		pool.clearPlayed();
		// Item 2 is map 3, which has no record, so the lock shows and the ranking hides.
		select(2);
		assertTrue(pool.wasResourcePlayed(R.raw.scroller_2d));
		assertEquals(2, PlayerInfo.GALLERY_ID);
		assertEquals(3, PlayerInfo.MAP_ID);
		assertEquals(VISIBLE, vis(R.id.select_map_map_lock));
		assertEquals(GONE, vis(R.id.select_map_ranking));
	}

	@Test
	public void goldRacePanel() {
		// Without a record the gold race shows the question mark and hides the normal-map centre
		// panel.
		open(6);
		assertEquals(50, PlayerInfo.MAP_ID);
		assertEquals(VISIBLE, vis(R.id.select_map_gold_wenhao));
		assertEquals(GONE, vis(R.id.normal_center));
		Init.addMap(2, 0, 0);
		PlayerInfo.mLastGetGoldNumRack50 = 1234;
		waitStarted(1_830_500);
		// Selecting 7 and then 6 makes the screen handle a fresh selection of the gold race, so
		// the panel is refilled from the new record, gold count and time stamp.
		select(7);
		select(6);
		assertEquals(GONE, vis(R.id.select_map_gold_wenhao));
		assertEquals("1234", n(R.id.gold_num));
		assertEquals(R.drawable.select_map_gold_counddown_text, bg(R.id.select_map_gold_text));
		assertEquals("29", n(R.id.select_map_gold_time_1, R.id.select_map_gold_time_2));
		assertEquals(VISIBLE, vis(R.id.show_gold_time));
		waitStarted(3_600_001);
		select(7);
		select(6);
		assertEquals(0, Util.checkIsHasMap(50));
		assertEquals(R.drawable.select_map_can_gold_text, bg(R.id.select_map_gold_text));
		select(7);
		assertEquals(GONE, vis(R.id.show_gold_time));
	}

	@Test
	public void nextOnGoldRaceClosedThenWaiting() {
		// With no record, next on the gold race gives the closed notice. After a record is added
		// and the stamp is 1 s old, next asks for tickets instead. Confirming starts nothing until
		// SDKCore.answerPaid(true), after which the same confirm enters a race with big gold.
		open(6);
		next();
		AlertDialog notice = (AlertDialog) dialog();
		assertEquals(m.getString(R.string.gold_race_closed), shadowOf(notice).getMessage());
		click(notice.getButton(AlertDialog.BUTTON_NEGATIVE));
		Init.addMap(2, 0, 0);
		waitStarted(1000);
		next();
		assertTrue(text(dialog()).contains("tickets"));
		click(dialog(), R.id.dialog_confirm);
		assertNull(shadowOf(m).getNextStartedActivity());
		SDKCore.answerPaid(true);
		next();
		click(dialog(), R.id.dialog_confirm);
		started(m, RaceActivity.class);
		assertTrue(GoldRace.GIVE_BIG_GOLD);
	}

	@Test
	public void nextEntersOpenGoldRace() {
		// With the gold race open, next enters it directly. Clearing PlayerInfo.mGoldGuide before
		// a second launch makes the same path start without big gold.
		Init.addMap(2, 0, 0);
		open(6);
		next();
		started(m, RaceActivity.class);
		assertTrue(GoldRace.GIVE_BIG_GOLD);
		PlayerInfo.mGoldGuide = false;
		start(null);
		next();
		started(m, RaceActivity.class);
		assertFalse(GoldRace.GIVE_BIG_GOLD);
	}

	@Test
	public void unlockWithGold() {
		// Item 2, map 3, costs 40000: 50000 minus 40000 leaves 10000, the dialog closes and the
		// lock disappears at once.
		PlayerInfo.setMoney(50000);
		open(2);
		next();
		Dialog d = dialog();
		assertTrue(text(d).contains("40000"));
		click(d, R.id.dialog_confirm);
		assertFalse(d.isShowing());
		assertEquals(10000, PlayerInfo.getMoney());
		assertEquals(0, Util.checkIsHasMap(3));
		assertEquals(GONE, vis(R.id.select_map_map_lock));
	}

	@Test
	public void unlockWithoutGoldBuysGoldPack() throws Exception {
		// With 0 gold the first confirm spends nothing. Once the payment is answered as paid,
		// confirm buys the gold pack instead: 6_000_000 is saved under "money" and a toast shows,
		// but map 3 stays locked.
		open(2);
		next();
		click(dialog(), R.id.dialog_confirm);
		assertEquals(0, PlayerInfo.getMoney());
		SDKCore.answerPaid(true);
		next();
		click(dialog(), R.id.dialog_confirm);
		assertEquals(6_000_000, saved().getInt("money"));
		assertEquals("Pay success", ShadowToast.getTextOfLatestToast());
		assertEquals(-1, Util.checkIsHasMap(3));
	}

	@Test
	public void tapOnCentredMapAndButtons() {
		// A tap on the centred item acts like next. The locked map asks to unlock, the closed gold
		// race shows an alert, and the waiting gold race asks for tickets.
		open(2);
		tap();
		assertTrue(text(dialog()).contains("unlock"));
		dialog().dismiss();
		select(6);
		tap();
		assertTrue(dialog() instanceof AlertDialog);
		dialog().dismiss();
		Init.addMap(2, 0, 0);
		waitStarted(1000);
		tap();
		assertTrue(text(dialog()).contains("tickets"));
		click(v(R.id.select_map_store));
		started(m, Store.class);
		click(v(R.id.select_map_back));
		started(m, SelectCar.class);
		assertTrue(m.isFinishing());
	}

	@Test
	public void stateExtraAndUnlockAll() {
		// The "state" extra picks the dialog shown at launch: 1 gives the unlock dialog, -1 the
		// closed alert and -2 the tickets dialog.
		start(new Intent().putExtra("state", 1));
		assertTrue(text(dialog()).contains("unlock"));
		start(new Intent().putExtra("state", -1));
		assertTrue(dialog() instanceof AlertDialog);
		start(new Intent().putExtra("state", -2));
		assertTrue(text(dialog()).contains("tickets"));
		Util.unLockAll = true;
		start(null);
		assertFalse(Util.unLockAllMap());
	}

	@Test
	public void mapRulesUnknownMapAndPrice() {
		// Reads the map table from main first. Map 99 is not in it, so its reward is -1 and it is
		// neither a gold race nor passed. The unlock check for argument 2 passes from 20_000 gold
		// up.
		Init.ReadMap(main);
		assertEquals(-1, Util.getMapReward(99, 1));
		assertFalse(Util.isGoldRace(99) || Util.checkIsSuccess(99));
		PlayerInfo.setMoney(19_999);
		assertFalse(Util.hasEnoughGoldToUnlockMap(2));
		PlayerInfo.setMoney(20_000);
		assertTrue(Util.hasEnoughGoldToUnlockMap(2));
	}
}
