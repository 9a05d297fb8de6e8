package com.belletra.jsbc.view2d.store;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.thridparty.Fee;
import com.belletra.jsbc.thridparty.PayResult;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.util.Util;
import com.socho.speedracingcar.ninegame.R;

/**
 * Shows the gold and the four gold-race items, and buys them (and the gold pack) through Fee.
 */
public class Store extends BaseActivity {
	private static final int GOLD_PACK = 6000000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store);
		show();
	}

	public void buy(View view) {
		final int id = view.getId();
		String name;
		if (id == R.id.store_double) {
			name = "DoublePrize";
		} else if (id == R.id.store_attrace) {
			name = "AutoEatGold";
		} else if (id == R.id.store_nitrogen) {
			name = "AddSpeed";
		} else if (id == R.id.store_overtime) {
			name = "AddTime";
		} else {
			name = "GoldPack";
		}
		Fee.getSingleton().pay(name, new PayResult() {
			@Override
			public void paySuccess() {
				if (id == R.id.store_double) {
					PlayerInfo.setDouble(PlayerInfo.getDouble() + 1);
				} else if (id == R.id.store_attrace) {
					PlayerInfo.setAttrace(PlayerInfo.getAttrace() + 1);
				} else if (id == R.id.store_nitrogen) {
					PlayerInfo.setNitrogen(PlayerInfo.getNitrogen() + 1);
				} else if (id == R.id.store_overtime) {
					PlayerInfo.setOverTime(PlayerInfo.getOverTime() + 1);
				} else {
					PlayerInfo.setMoney(PlayerInfo.getMoney() + GOLD_PACK);
				}
				Init.save(getApplicationContext());
				show();
			}

			@Override
			public void payfail() {
			}
		});
	}

	private void show() {
		Util.showNum((ViewGroup) findViewById(R.id.store_money), this, PlayerInfo.getMoney(), 1);
		((TextView) findViewById(R.id.store_items)).setText("Double Gold x" + PlayerInfo.getDouble()
				+ "   Strong Magnet x" + PlayerInfo.getAttrace() + "   Nitrogen x"
				+ PlayerInfo.getNitrogen() + "   Double Time x" + PlayerInfo.getOverTime());
	}
}
