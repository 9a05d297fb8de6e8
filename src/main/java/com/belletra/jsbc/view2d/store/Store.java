/*
 * One click handler serves every buy button: it maps the button id to a product name for Fee and
 * to an item type. Only the paySuccess callback changes counts, and then it saves and redraws.
 */
package com.belletra.jsbc.view2d.store;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.thridparty.Fee;
import com.belletra.jsbc.thridparty.PayResult;
import com.belletra.jsbc.view2d.game.GoldRaceLayout;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.util.Util;
import com.socho.speedracingcar.ninegame.R;

/**
 * Shows the gold and the four gold-race items, and buys them (and the gold pack) through Fee.
 */
public class Store extends BaseActivity {
	/**
	 * Gold added for each paid pack: one purchase takes 0 gold to 6000000, as BillingTest expects.
	 */
	private static final int GOLD_PACK = 6000000;
	// the gold pack is no gold-race item
	private static final int GOLD_PACK_TYPE = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store);
		show();
	}

	public void buy(View view) {
		// final so the callback below can read it. Any view other than the four item buttons buys
		// the gold pack.
		final int type;
		String name;
		if (view.getId() == R.id.store_double) {
			type = GoldRaceLayout.ITEM_TYPE_DOUBLE;
			name = "DoublePrize";
		} else if (view.getId() == R.id.store_attrace) {
			type = GoldRaceLayout.ITEM_TYPE_ATTRACE;
			name = "AutoEatGold";
		} else if (view.getId() == R.id.store_nitrogen) {
			type = GoldRaceLayout.ITEM_TYPE_NITROGEN;
			name = "AddSpeed";
		} else if (view.getId() == R.id.store_overtime) {
			type = GoldRaceLayout.ITEM_TYPE_OVERTIME;
			name = "AddTime";
		} else {
			type = GOLD_PACK_TYPE;
			name = "GoldPack";
		}
		Fee.getSingleton().pay(name, new PayResult() {
			@Override
			public void paySuccess() {
				if (type == GOLD_PACK_TYPE) {
					// Example: 1500 gold plus one pack gives 6001500.
					PlayerInfo.setMoney(PlayerInfo.getMoney() + GOLD_PACK);
				} else {
					GoldRaceLayout.addItem(type, 1);
				}
				// Saved through the application context, which stays valid even if this screen has
				// closed before payment answers.
				Init.save(getApplicationContext());
				show();
			}

			@Override
			public void payfail() {
			}
		});
	}

	private void show() {
		// Redrawn after every successful purchase: gold as digit images, the four item counts as
		// one line of text.
		Util.showNum((ViewGroup) findViewById(R.id.store_money), this, PlayerInfo.getMoney(), 1);
		((TextView) findViewById(R.id.store_items)).setText("Double Gold x" + PlayerInfo.getDouble()
				+ "   Strong Magnet x" + PlayerInfo.getAttrace() + "   Nitrogen x"
				+ PlayerInfo.getNitrogen() + "   Double Time x" + PlayerInfo.getOverTime());
	}
}
