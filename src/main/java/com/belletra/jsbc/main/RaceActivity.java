package com.belletra.jsbc.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.belletra.f3d.race.Race3D;
import com.belletra.jsbc.util.Handler3D;
import com.belletra.jsbc.view2d.game.GoldRaceLayout;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectmap.SelectMap;
import com.belletra.jsbc.view2d.util.Util;
import com.socho.speedracingcar.ninegame.R;

/**
 * The race: the 3D surface with the HUD above it (GoldRaceLayout on a gold-race map).
 */
public class RaceActivity extends BaseActivity {
    private Race3D mRace;
    private GoldRaceLayout mGoldRaceLayout;
    private AlertDialog mPauseMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.race);
        mRace = new Race3D(PlayerInfo.OperationMode);
        Handler3D.setRace(this, mRace);
        if (Util.isGoldRace(PlayerInfo.MAP_ID)) {
            mGoldRaceLayout = new GoldRaceLayout(this);
            ((ViewGroup) findViewById(R.id.race_root)).addView(mGoldRaceLayout.getView());
        }
    }

    @Override
    public void onBackPressed() {
        Handler3D.pauseGameWithMenu();
    }

    /** The pause menu: resume, or quit to the map selection. */
    public void showPauseMenu() {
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
                            startActivity(new Intent(getApplicationContext(), SelectMap.class));
                            finish();
                        }
                    }).create();
        }
        mPauseMenu.show();
    }
}
