/*
 * Tests the gold race inside RaceActivity: the HUD layout, pausing, the item buttons, the buy
 * dialog, control mode, gold crediting and the end of the timed race. Setup owns map 2, selects
 * gallery position 6 and walks through SelectCar and SelectMap. It then reads the activity's
 * private race and HUD fields by reflection.
 */
package com.belletra.jsbc.main;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.view.*;

import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.race.Race3D;
import com.belletra.jsbc.FlowTest;
import com.belletra.jsbc.view2d.game.*;
import com.belletra.jsbc.view2d.init2d.*;
import com.belletra.jsbc.view2d.selectmap.SelectMap;
import com.belletra.jsbc.view2d.util.Util;
import com.ninegame.payment.sdk.SDKCore;
import com.socho.speedracingcar.ninegame.R;

import org.junit.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class RaceTest extends FlowTest {
	private RaceActivity race;
	private GoldRaceLayout hud;
	private Race3D r;

	@Before
	public void enterGoldRace() {
		Init.addMap(2, 0, 0);
		PlayerInfo.GALLERY_ID = 6;
		SelectMap m = selectMap();
		click(m.findViewById(R.id.select_map_next));
		race = follow(m, RaceActivity.class);
		hud = ReflectionHelpers.getField(race, "mGoldRaceLayout");
		r = ReflectionHelpers.getField(race, "mRace");
	}

	private void tap(int id) {
		click(hud.getView().findViewById(id));
	}

	private String counts() {
		// Digits in the order double, attrace, nitrogen, overtime.
		return "" + PlayerInfo.getDouble() + PlayerInfo.getAttrace() + PlayerInfo.getNitrogen() + PlayerInfo.getOverTime();
	}

	private AlertDialog menu() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(r.isPaused() && d.isShowing());
		return d;
	}

	@Test
	public void raceScreenAndPauseMenu() {
		assertTrue(race.findViewById(R.id.race_surface) instanceof MiTest);
		assertSame(hud.getView(), ((ViewGroup) race.findViewById(R.id.race_root)).getChildAt(1));
		// Entering the race has already stored a wait start for map 50.
		assertTrue(Util.checkIsHasMap(50) > 0);
		race.onBackPressed();
		click(menu().getButton(AlertDialog.BUTTON_POSITIVE));
		assertFalse(r.isPaused());
		tap(R.id.game_pause);
		click(menu().getButton(AlertDialog.BUTTON_NEGATIVE));
		started(race, SelectMap.class);
		assertTrue(race.isFinishing());
	}

	@Test
	public void itemsInStockAreUsed() throws Exception {
		PlayerInfo.setAttrace(1);
		PlayerInfo.setNitrogen(2);
		PlayerInfo.setOverTime(3);
		PlayerInfo.setDouble(4);
		String[] names = { "AutoEatGold", "AddSpeed", "AddTime", "DoublePrize" };
		int[] ids = { R.id.gold_attrace, R.id.gold_nitrogen, R.id.gold_timeadd, R.id.gold_double };
		for (int i = 0; i < 4; i++) {
			tap(ids[i]);
			assertEquals(names[i], r.getItemInUse());
		}
		// Stocks of 4, 1, 2 and 3 each lose one, leaving double 3, attrace 0, nitrogen 1 and
		// overtime 2. The new double count is both saved and drawn.
		assertEquals("3012", counts());
		assertEquals(3, saved().getInt("double"));
		assertEquals("3", num(hud.getView().findViewById(R.id.gold_double_num)));
	}

	@Test
	public void itemAtZeroOpensBuyDialog() {
		tap(R.id.gold_double);
		tap(R.id.gold_double);
		// The second tap opens no second dialog while the first is showing.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		Dialog d = dialog();
		// Back does not close the dialog; the race stays paused until a button is pressed.
		d.onBackPressed();
		assertTrue(d.isShowing() && r.isPaused() && text(d).startsWith("Double Gold"));
		click(d, R.id.dialog_cancel);
		assertFalse(d.isShowing() || r.isPaused());
		tap(R.id.gold_double);
		d = dialog();
		// An unpaid confirm resumes the race with nothing gained. A paid one puts the bought item
		// straight into use, so its count stays 0.
		click(d, R.id.dialog_confirm);
		assertFalse(r.isPaused());
		assertEquals("0000", counts());
		SDKCore.answerPaid(true);
		click(d, R.id.dialog_confirm);
		assertFalse(d.isShowing() || r.isPaused());
		assertEquals("DoublePrize", r.getItemInUse());
		assertEquals("0000", counts());
	}

	@Test
	public void controlSwitchesTiltAndTouch() throws Exception {
		tap(R.id.gold_gravity);
		assertEquals(1, r.getOperationMode());
		assertEquals(1, saved().getInt("operationMode"));
		tap(R.id.gold_gravity);
		assertEquals(0, r.getOperationMode());
		assertEquals(0, saved().getInt("operationMode"));
	}

	@Test
	public void goldCreditedFrom200000AndBuyItem() throws Exception {
		// 199999 is only shown; 200000 is credited and saved; 399999 credits nothing more, leaving
		// 200000.
		hud.updateGold(199_999);
		assertEquals("199999", num(hud.getView().findViewById(R.id.gold_moeny)));
		assertEquals(0, PlayerInfo.getMoney());
		hud.updateGold(200_000);
		assertEquals(200_000, saved().getInt("money"));
		hud.updateGold(399_999);
		assertEquals(200_000, PlayerInfo.getMoney());
		// An unpaid purchase puts nothing in use; a paid one uses the item at once instead of
		// adding it to stock.
		hud.buyItem(GoldRaceLayout.ITEM_TYPE_NITROGEN);
		idle();
		assertNull(r.getItemInUse());
		SDKCore.answerPaid(true);
		hud.buyItem(GoldRaceLayout.ITEM_TYPE_NITROGEN);
		idle();
		assertEquals("AddSpeed", r.getItemInUse());
		assertEquals(0, PlayerInfo.getNitrogen());
	}

	@Test
	public void goldRaceClockRunsToItsEndAndPaysTheGold() throws Exception {
		AudioPlayer.getSingleton().pause(); // as SelectMap's onPause does on a phone
		ShadowLooper clock = shadowOf(Looper.getMainLooper());
		// One second in, the clock reads 00 59 and 301000 gold is already credited. Sixty more
		// seconds end the race, save 360000 both as money and as gold50, and return to SelectMap.
		clock.idleFor(Duration.ofSeconds(1));
		assertEquals("0059", num((View) hud.getView().findViewById(R.id.gold_time_one).getParent()));
		assertEquals("301000", num(hud.getView().findViewById(R.id.gold_moeny)));
		assertEquals(301_000, PlayerInfo.getMoney());
		clock.idleFor(Duration.ofSeconds(60));
		assertEquals(360_000, saved().getInt("money"));
		assertEquals(360_000, saved().getLong("gold50"));
		SelectMap m = follow(race, SelectMap.class);
		assertTrue(race.isFinishing());
		assertEquals("360000", num(m.findViewById(R.id.gold_num)));
	}
}
