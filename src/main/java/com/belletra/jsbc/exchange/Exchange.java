package com.belletra.jsbc.exchange;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;

/**
 * Exchanges gold for one gold-race item at a time, all at one price.
 */
public class Exchange {
    public static final int PRICE = 10000;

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
        PlayerInfo.setMoney(PlayerInfo.getMoney() - PRICE);
        switch (which) {
            case 0:
                PlayerInfo.setDouble(PlayerInfo.getDouble() + 1);
                break;
            case 1:
                PlayerInfo.setAttrace(PlayerInfo.getAttrace() + 1);
                break;
            case 2:
                PlayerInfo.setNitrogen(PlayerInfo.getNitrogen() + 1);
                break;
            default:
                PlayerInfo.setOverTime(PlayerInfo.getOverTime() + 1);
                break;
        }
        Init.save(mActivity);
        Toast.makeText(mActivity, "Exchange Success", Toast.LENGTH_SHORT).show();
    }
}
