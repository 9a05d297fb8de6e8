/*
 * Base for the Robolectric tests. Before each test it resets the static state a new process would
 * start with, then launches MainActivity and drains the main looper so startup work has run.
 */
package com.belletra.jsbc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.jsbc.main.MainActivity;
import com.belletra.jsbc.play.goldrace.GoldRace;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.util.Util;
import com.ninegame.payment.sdk.SDKCore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Starts the game at MainActivity as the launcher does, with the statics of a new process. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public abstract class GameTest {
    protected MainActivity main;

    @Before
    public void startGame() {
        // Statics outlive a single test, so these flags and singletons are cleared to make
        // MainActivity and the audio players initialise again.
        ReflectionHelpers.setStaticField(MainActivity.class, "mHasInited", false);
        ReflectionHelpers.setStaticField(MainActivity.class, "PayHandler", null);
        ReflectionHelpers.setStaticField(AudioPlayer.class, "sSingleton", null);
        ReflectionHelpers.setStaticField(SoundPlayer.class, "sSingleton", null);
        // Every media file reports a 100 ms duration and no preparation delay, so music can start
        // inside the test.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Payments answer as unpaid unless a test calls answerPaid(true).
        SDKCore.answerPaid(false);
        Util.unLockAll = false;
        GoldRace.GIVE_BIG_GOLD = false;
        Init.Voice = false;
        PlayerInfo.setMoney(0);
        PlayerInfo.setDouble(0);
        PlayerInfo.setAttrace(0);
        PlayerInfo.setNitrogen(0);
        PlayerInfo.setOverTime(0);
        PlayerInfo.setItemSpeedUp(0);
        PlayerInfo.setItemMissile(0);
        PlayerInfo.setItemMine(0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    protected static void idle() {
        // Runs everything posted to the main looper, including work posted by clicks and dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
