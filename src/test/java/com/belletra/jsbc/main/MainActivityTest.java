/*
 * Tests the main menu from the launcher onward: the new-player gift page, the hourly login gift,
 * the menu buttons, exit, the sound switch, the gold exchange, the About and Help pages, and
 * saving. Several tests restart MainActivity or reload the file. This proves that what was shown
 * was also written to playerData, not only kept in PlayerInfo.
 */
package com.belletra.jsbc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.jsbc.GameTest;
import com.belletra.jsbc.view2d.about.About;
import com.belletra.jsbc.view2d.help.Help;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.set.Set;
import com.belletra.jsbc.view2d.store.Store;
import com.socho.speedracingcar.ninegame.R;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends GameTest {

    private void restart() {
        // Only the init flag is cleared, not the file, so the restarted activity reads the state
        // the previous one saved.
        ReflectionHelpers.setStaticField(MainActivity.class, "mHasInited", false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void startShowsGiftPageOfANewPlayerWithMusicAndAnimations() {
        // A fresh player sees the gift page instead of the begin page, and startup has already
        // written playerData and a login time.
        assertEquals(View.VISIBLE, main.findViewById(R.id.new_player_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.begin_page).getVisibility());
        assertTrue(AudioPlayer.getSingleton().isPlaying());
        assertNotNull(main.findViewById(R.id.main_begin_left_inter).getAnimation());
        assertTrue(PlayerInfo.mLastLoginDate > 0);
        assertTrue(main.getFileStreamPath("playerData").exists());
    }

    @Test
    public void newPlayerGiftIsReceivedOnceAndSaved() {
        click(R.id.new_player_get);
        assertEquals("Receive Success", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.begin_page).getVisibility());
        restart();
        assertEquals(View.GONE, main.findViewById(R.id.new_player_layout).getVisibility());
        assertEquals(20000, PlayerInfo.getMoney());
        // The product checks the four counts together; with one of each it is 1.
        assertEquals(1, PlayerInfo.getDouble() * PlayerInfo.getAttrace() * PlayerInfo.getNitrogen() * PlayerInfo.getOverTime());
    }

    @Test
    public void hourlyGiftAddsItemsAndRecordsTheLogin() {
        // One hour back is enough for the restart to offer the hourly gift. The speed-up items are
        // granted before the button is pressed.
        long hourAgo = System.currentTimeMillis() - 3600000;
        PlayerInfo.mLastLoginDate = hourAgo;
        Init.save(main);
        restart();
        AlertDialog gift = latestAlert();
        assertTrue(gift.isShowing());
        assertTrue(PlayerInfo.getItemSpeedUp() > 0);
        gift.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Receive Success", ShadowToast.getTextOfLatestToast());
        assertFalse(gift.isShowing());
        // Zeroed before load, so the check below passes only if load read a newer login time from
        // the file.
        PlayerInfo.mLastLoginDate = 0;
        Init.load(main);
        assertTrue(PlayerInfo.mLastLoginDate > hourAgo);
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        int[] buttons = { R.id.about, R.id.help, R.id.set, R.id.store };
        Class<?>[] screens = { About.class, Help.class, Set.class, Store.class };
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            // These screens open on top of the menu; only begin, checked below, also finishes it.
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(R.id.exchange);
        assertTrue(latestAlert().isShowing());
        click(R.id.begin);
        assertEquals(SelectCar.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitAsksThenSavesAndExits() {
        main.onBackPressed();
        idle();
        AlertDialog confirm = latestAlert();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(confirm.isShowing());
        click(R.id.exit);
        // The neutral button of the exit dialog leads to a notice that mentions minutes, shown
        // before the real exit.
        latestAlert().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        AlertDialog notice = latestAlert();
        assertTrue(shadowOf(notice).getMessage().toString().contains("minutes"));
        // Set just before exiting, so the reload at the end shows that the exit path saved it.
        PlayerInfo.setMoney(7);
        // Turns System.exit into a SecurityException so the test JVM keeps running.
        // checkPermission is left empty so that installing and removing this manager is allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        } catch (SecurityException expected) {
        } finally {
            // Removed in finally so later code can exit normally.
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
        assertFalse(AudioPlayer.getSingleton().isPlaying());
        PlayerInfo.setMoney(0);
        Init.load(main);
        assertEquals(7, PlayerInfo.getMoney());
    }

    @Test
    public void setSwitchesSoundOffAndOnAndSaves() {
        Set set = Robolectric.buildActivity(Set.class).setup().get();
        // The first click turns sound off; loading the file then shows that the off state was
        // saved.
        set.findViewById(R.id.set_sound).performClick();
        assertFalse(AudioPlayer.getSingleton().isPlaying());
        Init.load(main);
        assertFalse(PlayerInfo.isVoiceEnable);
        set.findViewById(R.id.set_sound).performClick();
        assertTrue(AudioPlayer.getSingleton().isPlaying());
        assertTrue(PlayerInfo.isVoiceEnable);
    }

    @Test
    public void exchangeSpendsGoldOnlyWhenThereIsEnough() {
        click(R.id.exchange);
        ListView items = latestAlert().getListView();
        // Item 0 costs 10000 gold. With 0 gold only a toast appears. With exactly 10000, gold
        // drops to 0 and one Double Gold is added.
        shadowOf(items).performItemClick(0);
        assertEquals("Not enough gold", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PlayerInfo.getDouble());
        PlayerInfo.setMoney(10000);
        click(R.id.exchange);
        shadowOf(latestAlert().getListView()).performItemClick(0);
        assertEquals(0, PlayerInfo.getMoney());
        assertEquals(1, PlayerInfo.getDouble());
    }

    @Test
    public void aboutAndHelpShowTextAndGoBack() {
        for (Class<? extends Activity> page : new Class[] { About.class, Help.class }) {
            Activity activity = Robolectric.buildActivity(page).setup().get();
            assertTrue(((android.widget.TextView) activity.findViewById(R.id.page_text)).length() > 0);
            activity.findViewById(R.id.page_back).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void saveAndLoadRoundTrip() {
        PlayerInfo.setMoney(123);
        PlayerInfo.setNitrogen(4);
        PlayerInfo.OperationMode = 1;
        PlayerInfo.mGoldGuide = false;
        Init.addMap(3, 4567, 2);
        Init.save(main);
        PlayerInfo.setMoney(0);
        PlayerInfo.setNitrogen(0);
        PlayerInfo.OperationMode = 0;
        PlayerInfo.mGoldGuide = true;
        PlayerInfo.map.clear();
        Init.load(main);
        assertEquals(123, PlayerInfo.getMoney());
        assertEquals(4, PlayerInfo.getNitrogen());
        assertEquals(1, PlayerInfo.OperationMode);
        assertFalse(PlayerInfo.mGoldGuide);
        // The five saved entries include the added map 3, stored last with its time of 4567.
        assertEquals(5, PlayerInfo.map.size());
        assertEquals(4567L, ((Number) PlayerInfo.map.get(4).get("time")).longValue());
    }
}
