/*
 * Helpers that move through activities as a player would: click a view, drain the main looper, and
 * build the activity the click asked for from its recorded intent. Other helpers read back the
 * saved JSON file and the digits that Util.showNum drew as images.
 */
package com.belletra.jsbc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.*;
import android.widget.*;

import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.selectmap.SelectMap;
import com.socho.speedracingcar.ninegame.R;

import java.nio.file.Files;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Walks the screens as a player does. */
public abstract class FlowTest extends GameTest {
	protected static void started(Activity from, Class<?> c) {
		// getNextStartedActivity removes the intent it returns, so each started intent can be
		// checked only once.
		assertEquals(c.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	protected static <T extends Activity> T follow(Activity from, Class<T> c) {
		// Peeked rather than taken, so the started call below can still find and check the same
		// intent.
		T a = Robolectric.buildActivity(c, shadowOf(from).peekNextStartedActivity()).setup().get();
		started(from, c);
		idle();
		return a;
	}

	protected static void click(View v) {
		v.performClick();
		idle();
	}

	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	protected static void click(Dialog d, int id) {
		click(d.findViewById(id));
	}

	protected static String text(Dialog d) {
		return ((TextView) d.findViewById(R.id.contant_text)).getText().toString();
	}

	/** the digits shown as images in v or its children */
	protected static String num(View v) {
		if (v instanceof ImageView) {
			// Relies on num_0 to num_9 having consecutive resource ids, so an image made from
			// num_7 reads as 7. A group reads its children in order.
			return "" + (shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() - R.drawable.num_0);
		}
		String s = "";
		for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			s += num(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	protected JSONObject saved() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(main.getFileStreamPath("playerData").toPath())));
	}

	protected SelectCar selectCar() {
		click(main.findViewById(R.id.begin));
		return follow(main, SelectCar.class);
	}

	protected SelectMap selectMap() {
		SelectCar c = selectCar();
		click(c.findViewById(R.id.select_car_next));
		return follow(c, SelectMap.class);
	}
}
