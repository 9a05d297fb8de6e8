/*
 * Opens a list dialog of four items. Tapping one checks the player's gold, takes PRICE, adds one
 * of that item to the gold-race stock and saves the player at once.
 */
package com.belletra.jsbc.exchange;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.belletra.jsbc.view2d.game.GoldRaceLayout;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;

/**
 * Exchanges gold for one gold-race item at a time, all at one price.
 */
public class Exchange {
    public static final int PRICE = 10000;
    // in the order of the dialog's items
    private static final int[] ITEM_TYPES = { GoldRaceLayout.ITEM_TYPE_DOUBLE,
            GoldRaceLayout.ITEM_TYPE_ATTRACE, GoldRaceLayout.ITEM_TYPE_NITROGEN,
            GoldRaceLayout.ITEM_TYPE_OVERTIME };

    private Activity mActivity;

    public Exchange(Activity activity) {
        mActivity = activity;
    }

    public void show() {
        String[] items = { "Double Gold", "Strong Magnet", "Nitrogen", "Double Time" };
        new AlertDialog.Builder(mActivity)
                .setTitle("Exchange " + PRICE + " gold for")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index, 0 to 3, used directly to pick from
                        // ITEM_TYPES, so the two arrays must keep the same order and length.
                        exchange(which);
                    }
                })
                .create().show();
    }

    private void exchange(int which) {
        if (PlayerInfo.getMoney() < PRICE) {
            Toast.makeText(mActivity, "Not enough gold", Toast.LENGTH_SHORT).show();
            return;
        }
        // Take the gold, add the item, then save, so both changes reach the file together; with
        // 25000 gold the player keeps 15000.
        PlayerInfo.setMoney(PlayerInfo.getMoney() - PRICE);
        GoldRaceLayout.addItem(ITEM_TYPES[which], 1);
        Init.save(mActivity);
        Toast.makeText(mActivity, "Exchange Success", Toast.LENGTH_SHORT).show();
    }
}
