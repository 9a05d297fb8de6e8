/*
 * Runs one race screen. It builds a Race3D in the saved operation mode and registers it with
 * Handler3D, so HUD commands and pausing reach it. On a gold-race map it also adds the gold HUD
 * and starts the gold race, with this activity as listener. Ticks refresh the HUD; the end credits
 * the gold, records it for maps 50 to 52, saves and returns to map selection. Back pauses with a
 * menu.
 */
package com.belletra.jsbc.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.belletra.f3d.race.Race3D;
import com.belletra.jsbc.play.goldrace.GoldRace;
import com.belletra.jsbc.util.Handler3D;
import com.belletra.jsbc.view2d.game.GoldRaceLayout;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectmap.SelectMap;
import com.belletra.jsbc.view2d.util.Util;
import com.socho.speedracingcar.ninegame.R;

/**
 * The race: the 3D surface with the HUD above it (GoldRaceLayout on a gold-race map, which the
 * race's clock drives).
 */
public class RaceActivity extends BaseActivity implements Race3D.GoldRaceListener {
    private Race3D mRace;
    private GoldRaceLayout mGoldRaceLayout;
    private AlertDialog mPauseMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.race);
        mRace = new Race3D(PlayerInfo.OperationMode);
        // Must happen before any HUD button or back press, since Handler3D forwards to whatever
        // pair was set last.
        Handler3D.setRace(this, mRace);
        // mGoldRaceLayout is set only here, on gold-race maps, and both gold-race callbacks use
        // it.
        if (Util.isGoldRace(PlayerInfo.MAP_ID)) {
            mGoldRaceLayout = new GoldRaceLayout(this);
            ((ViewGroup) findViewById(R.id.race_root)).addView(mGoldRaceLayout.getView());
            mRace.startGoldRace(GoldRace.GIVE_BIG_GOLD, this);
        }
    }

    @Override
    protected void onDestroy() {
        mRace.stop();
        super.onDestroy();
    }

    @Override
    public void onGoldRaceTick(long timeLeft, long gold) {
        mGoldRaceLayout.updateGoldTime(timeLeft);
        mGoldRaceLayout.updateGold(gold);
    }

    /**
     * Credits the gold that the HUD has not credited yet, keeps the total as the map's last gold,
     * saves and goes back to the map selection.
     */
    @Override
    public void onGoldRaceEnd(long gold) {
        mGoldRaceLayout.disableButton();
        // Example: the race ends with 1200 gold while the HUD has recorded 300, so 900 is added;
        // the difference is cast to int.
        PlayerInfo.setMoney(PlayerInfo.getMoney() + (int) (gold - mGoldRaceLayout.getRecordGoldNum()));
        switch (PlayerInfo.MAP_ID) {
            case 50:
                PlayerInfo.mLastGetGoldNumRack50 = gold;
                break;
            case 51:
                PlayerInfo.mLastGetGoldNumRack51 = gold;
                break;
            case 52:
                PlayerInfo.mLastGetGoldNumRack52 = gold;
                break;
            default:
                break;
        }
        // Save before leaving, so the new money and last gold survive if the process dies.
        Init.save(this);
        startActivity(new Intent(getApplicationContext(), SelectMap.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        Handler3D.pauseGameWithMenu();
    }

    /** The pause menu: resume, or quit to the map selection. */
    public void showPauseMenu() {
        // Built once and reused; not cancelable, so only RESUME or QUIT closes it.
        if (mPauseMenu == null) {
            mPauseMenu = new AlertDialog.Builder(this).setMessage("Paused")
                    .setCancelable(false)
                    .setPositiveButton("RESUME", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Handler3D.resumeGame();
                        }
                    })
                    .setNegativeButton("QUIT", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // QUIT goes to map selection without onGoldRaceEnd, so no gold is
                            // credited here; onDestroy then stops the race.
                            startActivity(new Intent(getApplicationContext(), SelectMap.class));
                            finish();
                        }
                    }).create();
        }
        mPauseMenu.show();
    }
}
