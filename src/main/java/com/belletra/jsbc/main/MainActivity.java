/*
 * Main menu screen of the racing game. On creation it loads saved player data once per process,
 * starts the menu music, and sets up the payment and analytics SDKs. It then decides whether to
 * show the new-player package or the normal menu, and grants a random item gift once an hour has
 * passed since the stored login time. Purchases go through Pay, and the SDK callbacks below report
 * back to the caller's PayResult. Gold is credited on the main thread through the static handler.
 * Exiting runs two dialogs that save progress and then kill the process.
 */
package com.belletra.jsbc.main;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.sdkpresagesrc.start;
import com.ninegame.payment.sdk.Response;
import com.ninegame.payment.sdk.SDKCallbackListener;
import com.ninegame.payment.sdk.SDKCore;
import com.ninegame.payment.sdk.SDKError;
import com.belletra.android.AndroidUtils;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.f3d.config.Config3D;
import com.belletra.f3d.debug.Debug;
import com.belletra.f3d.debug.WLog;
import com.belletra.jsbc.config.AppConfig;
import com.belletra.jsbc.config.ExtConfig;
import com.belletra.jsbc.constant.Constant;
import com.belletra.jsbc.debug.DebugMenu;
import com.belletra.jsbc.debug.MemProfilingWindow;
import com.belletra.jsbc.exchange.Exchange;
import com.belletra.jsbc.report.ReportHelper;
import com.belletra.jsbc.thridparty.Fee;
import com.belletra.jsbc.thridparty.PayResult;
import com.belletra.jsbc.thridparty.report.Event;
import com.belletra.jsbc.thridparty.report.Report;
import com.belletra.jsbc.view2d.about.About;
import com.belletra.jsbc.view2d.dialog.MyDialogGiftNotice;
import com.belletra.jsbc.view2d.game.GoldRaceLayout;
import com.belletra.jsbc.view2d.help.Help;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.set.Set;
import com.belletra.jsbc.view2d.store.Store;
import com.belletra.jsbc.view2d.util.Util;
import com.socho.speedracingcar.ninegame.R;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements
        SDKCallbackListener {
    /**
     * Set to true on every onCreate and never cleared in this class; it is public so that other
     * code can read it.
     */
    public static boolean mProcessLive = false;
    /**
     * Static, so it survives activity recreation and is reset only when the process dies, for
     * example after doExit's System.exit.
     */
    private static boolean mHasInited = false;
    public static final int HANDLER_LOADING_STEP = 18;
    public static final int HANDLER_HIDE_LOADING = 19;

    private static final int HANDLER_SHOW_ERRORDIALOG = 2;

    private static final int HANDLER_FINISH_GAME = 12;
    /**
     * Milliseconds in one hour (3,600,000), compared against the time since mLastLoginDate in
     * showNromalGift.
     */
    private static final long TIME_FOR_GIVING_GIFT = 3600000;// 1 hour
    private static final int NOVICE_GOLD = 20000;
    /**
     * Filled by giveGift and always given all three keys, item1 to item3, so the gift dialog sees
     * zero for item types it did not receive.
     */
    HashMap<String, Integer> randomGiftHashMap = new HashMap<String, Integer>();

    // （第三方SDK）
    public static final int HANDLER_SDK_CALLBACK = 14;
    /**
     * Created in initHandler on the UI thread, so with the default constructor its messages are
     * handled on the main looper.
     */
    private static Handler handler;

    /**
     * Static pointer to the latest instance, used by the exit dialog's SDK call.
     */
    public static MainActivity MainActitvity;

    private Exchange mExchange = null;

    /**
     * Only one pending payment is tracked: each Pay call replaces the listener that onSuccessful
     * and onErrorResponse report to.
     */
    private static PayResult PayHandler;

    // debug
    private DebugMenu mDebugMenu;

    /**
     * Rounds to the nearest integer by adding 0.5 before truncating. For example, 31px at scale
     * 1.5 gives 20.67 + 0.5, which truncates to 21.
     */
    public static int px2dip(float pxValue, float scale) {
        return (int) (pxValue / scale + 0.5F);
    }

    /**
     * Init.Voice is set before leaving so that onPause keeps the background music playing while
     * another game screen is open.
     */
    public void about(View MainPage) {
        Init.Voice = true;
        Intent intent = new Intent(getApplicationContext(), About.class);
        startActivity(intent);
    }

    public void begin(View MainPageSelectCar) {
        // The button is disabled during the launch and re-enabled after finish() has been called
        // on this menu.
        MainPageSelectCar.setEnabled(false);
        Init.Voice = true;
        Intent intent = new Intent(getApplicationContext(), SelectCar.class);
        startActivity(intent);
        finish();
        MainPageSelectCar.setEnabled(true);
    }

    public void exchange(View MainPageSelectCar) {
        // Created lazily on first use and then reused for later taps.
        if (mExchange == null) {
            mExchange = new Exchange(this);
        }
        mExchange.show();
    }

    @Override
    public void back(View view) {

    }

    public void exit(View view) {
        exit();
    }

    public void help(View MainPage) {
        Init.Voice = true;
        Intent intent = new Intent(getApplicationContext(), Help.class);
        startActivity(intent);
    }

    public void newPlayer(View view) {
        // mNewPlayerGift works as a one-shot flag: it is cleared before the reward is granted and
        // saved, so the package cannot be claimed twice.
        if (PlayerInfo.mNewPlayerGift == true) {
            PlayerInfo.mNewPlayerGift = false;
            Toast.makeText(this, "Receive Success", Toast.LENGTH_SHORT).show();
            findViewById(R.id.begin_page).setVisibility(View.VISIBLE);
            findViewById(R.id.new_player_layout).setVisibility(View.GONE);
            // The novice package: gold for map 2, which opens the first gold race, and one of
            // each gold-race item.
            PlayerInfo.setMoney(PlayerInfo.getMoney() + NOVICE_GOLD);
            // This relies on the item type constants being consecutive integers from
            // ITEM_TYPE_OVERTIME to ITEM_TYPE_NITROGEN.
            for (int type = GoldRaceLayout.ITEM_TYPE_OVERTIME; type <= GoldRaceLayout.ITEM_TYPE_NITROGEN; type++) {
                GoldRaceLayout.addItem(type, 1);
            }
            // Persists the cleared flag, the gold and the items together.
            Init.save(this);
            Report.mission.onBegin("Pick up novice Package");
            Report.mission.onCompleted("Pick up novice Package");
        }
    }

    @Override
    public void next(View view) {

    }

    @Override
    public void onBackPressed() {
        exit();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mDebugMenu.onOptionsItemSelected(item, this);
    }

    private void goToStore() {
        Init.Voice = true;
        Intent intent = new Intent(getApplicationContext(), Store.class);
        startActivity(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {// ondraw之后
        // Regaining focus means this screen is in front again, so the music is resumed and the
        // navigation flag is reset, which lets onPause pause the music the next time the app is
        // left.
        if (hasFocus) {
            if (PlayerInfo.isVoiceEnable) {
                if (!AudioPlayer.getSingleton().isPlaying()) {
                    AudioPlayer.getSingleton().start();
                }
                Init.Voice = false;
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public void set(View MainPageSet) {
        Init.Voice = true;
        Intent intent = new Intent(getApplicationContext(), Set.class);
        startActivity(intent);
    }

    @Override
    public void store(View MainPageStore) {
        Init.Voice = true;
        Intent intent = new Intent(getApplicationContext(), Store.class);
        startActivity(intent);
    }

    @Override
    protected boolean hasAppProcessDie() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Only request code 1 is handled, and it ends the whole process.
        switch (requestCode) {
            case 1:
                doExit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Config3D.debug = true;
        Debug.startProfiling("MainActivity onCreate");
        mProcessLive = true;
        // Everything above runs before BaseActivity's own onCreate.
        super.onCreate(savedInstanceState);
        // initOnlyOnce loads the player data that initMusic, showNewPlayerGift and showNromalGift
        // read, so it has to run first.
        if (mHasInited == false) {
            initOnlyOnce();
            mHasInited = true;

        }
        mDebugMenu = new DebugMenu();
        initMusic();

        TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID",
                "uc");
        TDGAAccount.setAccount("player01");
        // 设置屏幕保持唤醒（防止自动息屏）
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout must be set before the gift and animation methods below, because they look up
        // views by id.
        setContentView(R.layout.main_activity);

        // The handler must exist before the SDK is initialised, because onSuccessful posts to it.
        initHandler();

        MainActitvity = this;
        
        start.Instance().onCreate(getApplicationContext());

        Intent initIntent = new Intent();
        initIntent.putExtra("app_id", "YOUR_APP_ID");
        try {
            // If initialisation fails here, the exception is only printed; SDK errors reported
            // asynchronously go to onErrorResponse instead.
            SDKCore.initSDK(this, initIntent, this);
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }
        
        // Shows either the novice package or the start page, then the hourly gift check may open
        // its dialog over it.
        showNewPlayerGift();
        showNromalGift();
        playAnimationOfStoreButton();
        playAnimationOfStartGameButton();
        initReportParams();
        Debug.endProfiling("MainActivity onCreate");
    }

    public void Pay(int id, PayResult handler) {
        // id is an index into the SDK's product list, not a product id, and a list lookup throws
        // if the index is out of range.
        String IDstr = SDKCore.getProductList().get(id).getId();
        Intent initIntent = new Intent();
        initIntent.putExtra("app_name", "Speed Racing Car 3D");
        initIntent.putExtra("product_id", IDstr);
        // The listener is stored before pay is called, so a callback that arrives straight away
        // still finds it.
        PayHandler = handler;
        try {
            SDKCore.pay(this, initIntent, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLER_SDK_CALLBACK:
                        try {
                            // msg.obj holds the response data from onSuccessful, and its text is
                            // expected to be a JSON object with a PRO_ID field.
                            String jsonString = msg.obj.toString();
                            JSONObject json = new JSONObject(jsonString);
                            String productType = json.getString("PRO_ID");

                            // Only this product id credits 1000 gold, and the new balance is saved
                            // at once.
                            if (("15c8b3e357ef4c9ca930e18b1f69a068")
                                    .equalsIgnoreCase(productType)) {
                                PlayerInfo.setMoney(PlayerInfo.getMoney() + 1000);
                                Init.save(getApplicationContext());
                            }
                            if (("2").equalsIgnoreCase(productType)) {

                            }
                        } catch (Exception e) {
                            // Malformed JSON or a missing PRO_ID is dropped without crediting
                            // anything.
                            break;
                        }

                        break;

                }
            }
        };
    }

    @Override
    public void onSuccessful(int status, Response response) {
        // Only responses of type 101 are treated as a completed purchase; other successful
        // responses are ignored.
        if (response.getType() == 101) {
            response.setMessage("00");
            // The gold is credited later on the main thread through the handler, while paySuccess
            // is called right away on the current thread.
            handler.obtainMessage(HANDLER_SDK_CALLBACK, response.getData()).sendToTarget();
            PayHandler.paySuccess();
        }
    }

    @Override
    public void onErrorResponse(SDKError error) {
        // errors can arrive before any payment was started (e.g. from initSDK)
        if (PayHandler != null) {
            PayHandler.payfail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Init.Voice is true while the player is moving to another in-game screen, so the music is
        // paused only when the app itself is left.
        if (!Init.Voice) {
            AudioPlayer.getSingleton().pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device memory class, in megabytes, is reported on every resume for as long as the
        // novice package is still unclaimed.
        if(PlayerInfo.mNewPlayerGift){
            reportMemoryLimit();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void addShortcutToDesktop() {
        AndroidUtils.addShortcutToDesktop(this, com.example.sdkpresagesrc.R.string.app_name,
                com.example.sdkpresagesrc.R.drawable.ic_launcher);
    }

    private void doExit() {
        // System.exit ends the process, so every static field here, including mHasInited, starts
        // over on the next launch.
        finish();
        System.exit(0);
    }

    private void exit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Both the back button and the exit button lead here; NO simply closes the dialog.
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {// 绑定Negative的监听事件，目的是不退出程序

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setMessage("Exit Game?");
        builder.setNeutralButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The SDK is told about the exit before the final notice dialog is shown.
                SDKCore.exitSDK(MainActitvity);
                exitNotice();// 调用中间弹框消息
            }
        });

        builder.create().show();
    }

    private void exitNotice() {
        long lastLoginDate = PlayerInfo.mLastLoginDate;
        long nowDate = new Date().getTime();
        // Minutes since the stored login time. For example, a login 25 minutes ago gives iret 25,
        // and the message then shows 60 - 25 = 35 minutes.
        long iret = (nowDate - lastLoginDate) / 1000 / 60;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("you will get a mystery gift when you come back after "
                + Math.max(0, 60 - iret) + " minutes ?");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Audio is released and progress is saved before the process is killed.
                AudioPlayer.getSingleton().destory();
                dialog.dismiss();
                Report.base.onPause(MainActivity.this);
                Init.save(getApplicationContext());
                if (AppConfig.FEE_SDK == Fee.PaySdkType.GAME_BASE) {
                    doExit();
                }
                else{
                	 doExit();
                }
            }

        });

        Dialog d = builder.create();
        // Not cancelable, so the back key cannot dismiss it; OK is the only way out, and it always
        // ends the process.
        d.setCancelable(false);
        d.show();
    }

    private void giveGift() {

        Random random = new Random();
        // Picks 1, 2 or 3 item types with equal chance.
        int choiceNum = random.nextInt(3) + 1;

        switch (choiceNum) { // choicenum【1,3】
            case 1:// 只有item1
                // Case 1 grants 1 to 5 speed-up items only.
                int nume_1 = random.nextInt(5) + 1;
                PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + nume_1);
                randomGiftHashMap.put("item1", nume_1);
                randomGiftHashMap.put("item2", 0);
                randomGiftHashMap.put("item3", 0);
                break;
            case 2: // item1、2均有,item3==0

                int nume_11 = random.nextInt(5) + 1;
                // The missile count shrinks as the speed-up count grows. For example, 2 speed-ups
                // gives nextInt(3)+1, which is 1 to 3 missiles; 4 or 5 speed-ups leave exactly 1
                // missile because of the max(1, ...).
                int nume_22 = random
                        .nextInt(Math.max(1, 5 - nume_11)) + 1;
                PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + nume_11);
                PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + nume_22);
                randomGiftHashMap.put("item1", nume_11);
                randomGiftHashMap.put("item2", nume_22);
                randomGiftHashMap.put("item3", 0);
                Log.i("msg", "get item1, nume==" + nume_11);
                Log.i("msg", "get item2, nume==" + nume_22);

                break;
            case 3: // item1、2、3均有，加起来最多为5；
                int nume_111 = random.nextInt(3) + 1; // 范围（1、3）
                // The bounds keep the three counts at a total of 3 to 5. For example, 1 speed-up
                // allows 1 to 3 missiles; with 1 missile, up to 3 mines are possible, for a total
                // of 5; 3 speed-ups force 1 missile and 1 mine.
                int nume_222 = random.nextInt(5 - nume_111 - 1) + 1;
                int nume_333 = random.nextInt(5 - nume_222 - nume_111) + 1;
                PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + nume_111);
                PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + nume_222);
                PlayerInfo.setItemMine(PlayerInfo.getItemMine() + nume_333);
                randomGiftHashMap.put("item1", nume_111);
                randomGiftHashMap.put("item2", nume_222);
                randomGiftHashMap.put("item3", nume_333);
                break;
            default:
                throw new RuntimeException("随机数错误！");

        }

    }

    private void initMusic() {
        // 初始化音频单例
        AudioPlayer.createSingleton(getApplicationContext());
        SoundPlayer.createSingleton(getApplicationContext()); // 音效，点击
        // The check stops the click sound from being loaded a second time when the menu is created
        // again within the same process.
        if (!SoundPlayer.getSingleton().hasSound(R.raw.scroller_2d)) {
            SoundPlayer.getSingleton().addSound(R.raw.scroller_2d);
        }
        if (PlayerInfo.isVoiceEnable) {
            // If the music is already playing, for example when returning from another screen, it
            // is left alone instead of being restarted.
            if (!AudioPlayer.getSingleton().isPlaying()) {
                // 播放背景音乐
                AudioPlayer.getSingleton().play(R.raw.game_2d, true);
            }
        } else {
            // When voice is turned off, both the music and the effect singletons are disabled.
            AudioPlayer.getSingleton().disable();
            SoundPlayer.getSingleton().disableSound();
        }

    }

    private void initOnlyOnce() {
        WLog.d("init only once");
        // Constants and external config are loaded before Init.load, which reads the saved player
        // data.
        Constant.init(getApplicationContext());
        ExtConfig.init(getApplicationContext());
        // This only logs; it must run before Init.load, which may create the save file.
        if (isNewPlayer()) {
            WLog.d("new player");
        }
        Init.load(this);// 预加载

        if (AppConfig.ENABLE_DEBUG_WINDOW) {
            MemProfilingWindow.enable(this, MemProfilingWindow.class);
        }
    }

    private void initReportParams() {
        // These flags are only ever set to true here, never reset.
        if (PlayerInfo.mNewPlayerGift == true) {
            ReportHelper.isNewPlayer = true;
        }
        if (PlayerInfo.Guide == true) {
            ReportHelper.isFirstRace = true;
        }
    }

    private boolean isNewPlayer() { // 存档文件是否存在
        // A player counts as new when the "playerData" save file does not exist.
        return !Util.isFileExist("playerData", this);// playerData存档文件名称

    }

    private void playAnimationOfStartGameButton() {
        ImageView begin_left_out, begin_left_inter, begin_right_out, begin_right_inter;

        begin_left_out = (ImageView) findViewById(R.id.main_begin_left_out);
        begin_left_inter = (ImageView) findViewById(R.id.main_begin_left_inter);
        begin_right_out = (ImageView) findViewById(R.id.main_begin_right_out);
        begin_right_inter = (ImageView) findViewById(R.id.main_begin_right_inter);
        Animation anim_begin_inter = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.anim_main_begin_inter);
        Animation anim_begin_out = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.anim_main_begin_out);

        // The two Animation objects are shared crosswise: the left pair uses inter and out, the
        // right pair uses out and inter, so the two sides move as mirror images of each other.
        begin_left_inter.startAnimation(anim_begin_inter);
        begin_left_out.setAnimation(anim_begin_out);
        begin_right_inter.startAnimation(anim_begin_out);
        begin_right_out.setAnimation(anim_begin_inter);
    }

    private void playAnimationOfStoreButton() {
    }

    private void recordLoginDate() {
        // Wall-clock milliseconds; changing the device clock moves the gift timer.
        PlayerInfo.mLastLoginDate = new Date().getTime(); // Long
        Init.save(this);
    }

    private void reportMemoryLimit() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // getMemoryClass returns the per-app heap limit in megabytes, which is sent as the event
        // value in text form.
        int limit = am.getMemoryClass();
        String id = "APP内存上限";
        Map<String, Object> desc = Event.create("分布", limit + "");
        Report.event.onEvent(getApplicationContext(), id, desc);
    }

    private void showNewPlayerGift() {
        View begin_page = findViewById(R.id.begin_page);
        View playerGift = findViewById(R.id.new_player_layout);
        // Exactly one of the two panels is visible, and newPlayer later swaps them after the
        // package is claimed.
        if (PlayerInfo.mNewPlayerGift == true) {
            playerGift.setVisibility(View.VISIBLE);
            begin_page.setVisibility(View.GONE);
        } else {
            playerGift.setVisibility(View.GONE);
            begin_page.setVisibility(View.VISIBLE);
        }
    }

    private void showNromalGift() {
        long lastLoginDate = PlayerInfo.mLastLoginDate;
        long nowDate = new Date().getTime();
        // On the first launch there is no stored time, so now is recorded and saved; the
        // difference is then 0, and no gift is given.
        if (lastLoginDate == 0) {
            lastLoginDate = nowDate;
            PlayerInfo.mLastLoginDate = nowDate;
            recordLoginDate();
        }
        // The gap is measured from the last stored time, which only moves forward on the first
        // launch or when a gift is given. For example, a stored time 90 minutes old gives
        // 5,400,000 ms, which is at least 3,600,000 ms, so a gift is given.
        if (nowDate - lastLoginDate < TIME_FOR_GIVING_GIFT) {// 未到时间 不赠送礼物
            return;
        }
        // 到了赠送礼物时间
        giveGift();
        // The timer is restarted before the dialog is shown, and the items are already added to
        // PlayerInfo, so closing the dialog without tapping the button does not lose the gift.
        recordLoginDate();
        MyDialogGiftNotice.Builder builder = new MyDialogGiftNotice.Builder(
                this, randomGiftHashMap);
        builder.setGiftGetButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "Receive Success",
                        Toast.LENGTH_SHORT).show();
            }
        });
        builder.create().show();
    }
}
