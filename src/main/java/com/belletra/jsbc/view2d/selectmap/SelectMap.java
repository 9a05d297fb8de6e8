/*
 * Runs the map-selection screen. A cover-flow carousel writes the chosen position to the shared
 * PlayerInfo.GALLERY_ID and MAP_ID, and update() then redraws either the gold-race panel or the
 * normal-race panel (best time, three rewards, lock, ranking). Most branches read
 * Util.checkIsHasMap: -1 means the map is not owned, and for gold maps 0 allows entry while a
 * positive value blocks it. The next button either starts RaceActivity or opens a buy, not-yet-won
 * or pay-for-ticket dialog. A background UpdateGoldTimeThread follows the current map and is
 * destroyed before the screen leaves.
 */
package com.belletra.jsbc.view2d.selectmap;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.main.MainActivity;
import com.belletra.jsbc.main.RaceActivity;
import com.belletra.jsbc.play.goldrace.GoldRace;
import com.belletra.jsbc.thridparty.Fee;
import com.belletra.jsbc.thridparty.PayResult;
import com.belletra.jsbc.thridparty.report.Report;
import com.belletra.jsbc.view2d.dialog.MyDialogCar;
import com.belletra.jsbc.view2d.dialog.MyDialogMapGoldDisEntryNotive;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.store.Store;
import com.belletra.jsbc.view2d.util.Util;
import com.socho.speedracingcar.ninegame.R;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import java.util.HashMap;

public class SelectMap extends BaseActivity implements OnListener {
	/**
	 * Gold that openMap adds after a paid map purchase; buyMap also reports this amount as the
	 * purchase reward.
	 */
	private static final int GIVING_GOLD_WHEN_BUY_MAP = 1500000;
	private CoverFlow mCoverFlow;
	/**
	 * Shared by both gold-race notice dialogs, so while one is showing neither can be opened a
	 * second time.
	 */
	private Dialog mDialog;
	private UpdateGoldTimeThread mUpdateGoldTimeThread;
	/**
	 * Set by back, entryGame and onDestroy so that late carousel selections stop touching shared
	 * state and the stopped thread.
	 */
	private boolean mHasDestroyed;
	private Dialog mBuyMapDialog;
	/**
	 * The overlay that setOnMonitor hides or shows. updateLock, updateRanking and updateGoldRace
	 * set it, and a null value means there is nothing to toggle.
	 */
	private View mNowShowView;

	@Override
	public void back(View v) {
		back();
	}

	/**
	 * For an owned gold map that has been won, a value of 0 enters the race and copies mGoldGuide
	 * into GIVE_BIG_GOLD. A positive value such as 3 opens the pay-for-ticket dialog instead. An
	 * unwon gold map shows the notice, an owned normal map enters at once, and an unowned map
	 * opens the buy dialog.
	 */
	@Override
	public void next(View v) {
		if (Util.checkIsHasMap(PlayerInfo.MAP_ID) != -1) {
			if (Util.isGoldRace(PlayerInfo.MAP_ID)) {
				if (Util.checkIsSuccess(PlayerInfo.MAP_ID)) {
					if (Util.checkIsHasMap(PlayerInfo.MAP_ID) != 0) {
						noticeDialogGoldTimeDisEntry();
					} else {
						if (PlayerInfo.mGoldGuide) {
							GoldRace.GIVE_BIG_GOLD = true;
						} else {
							GoldRace.GIVE_BIG_GOLD = false;
						}
						entryGame();
					}
				} else {
					noticeDialogGoldDisEntryNotive();
				}
			} else {
				entryGame();
			}
		} else {
			noticeDialogBuyMap(PlayerInfo.MAP_ID);
		}
	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Init.ReadMap(getApplicationContext());
		Fee.PayItem payItem = Fee.getSingleton().getPayItem("Map");
		if (payItem == null || payItem.priceRmb <= 0) {
			Util.unLockAllMap();
		}
		if (Util.unLockAll) {
			Util.unLockAllMap();
		}
		screenInit();
		mCoverFlow.setFadingEdgeLength(0);
		mCoverFlow.setHorizontalFadingEdgeEnabled(false);
		mCoverFlow.setHorizontalScrollBarEnabled(false);
		mCoverFlow.setAdapter(new ImageAdapter(this));
		ImageAdapter coinImageAdapter = new ImageAdapter(this);
		mCoverFlow.setAdapter(coinImageAdapter);
		// Restores the carousel to the position last stored in PlayerInfo, so returning to this
		// screen shows the same map.
		mCoverFlow.setSelection(PlayerInfo.GALLERY_ID);
		mCoverFlow.setAnimationDuration(100);
		// May open a dialog at once, chosen by the "state" extra of the launching intent.
		showWinDow();
		mCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (!mHasDestroyed) {
					SoundPlayer.getSingleton().playSound(R.raw.scroller_2d);
					PlayerInfo.GALLERY_ID = position;
					PlayerInfo.MAP_ID = Util.galleryID2MapID(position);
					mUpdateGoldTimeThread.setCurrentMapId(PlayerInfo.MAP_ID);
					update();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		mCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Only a click on the item that is already selected opens its dialog; clicks on
				// any other position do nothing here.
				if (PlayerInfo.GALLERY_ID == position) {
					showDialogMapClick();
				}
			}
		});
		showMoney();
		// Touch-state changes from the carousel come back through setOnMonitor.
		mCoverFlow.setOnTouchStateListener(this);
		mUpdateGoldTimeThread = new UpdateGoldTimeThread(this);
		mUpdateGoldTimeThread.start();
	}

	@Override
	public void setOnMonitor(int iret) {

		if (mNowShowView != null) {
			if (iret == 2) {
				mNowShowView.setVisibility(View.GONE);
			}
			if (iret == 1) {
				mNowShowView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mUpdateGoldTimeThread.destroy();
		mHasDestroyed = true;
	}

	@Override
	protected void onPause() {
		if (!Init.Voice) {
			AudioPlayer.getSingleton().pause();
		}
		Init.Voice = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (!AudioPlayer.getSingleton().isPlaying()) {
			AudioPlayer.getSingleton().play(R.raw.game_2d, true);
			AudioPlayer.getSingleton().start();
		}
		super.onResume();
	}

	protected void update() {
		if (Util.isGoldRace(PlayerInfo.MAP_ID)) {
			updateGoldRace();
		} else {
			updateNormalRace();
		}
	}

	/**
	 * Stops the time thread before leaving for SelectCar, and sets Voice so that onPause leaves
	 * the music running.
	 */
	private void back() {
		mHasDestroyed = true;
		mUpdateGoldTimeThread.destroy();
		Intent intent = new Intent(getApplicationContext(), SelectCar.class);
		startActivity(intent);
		Init.Voice = true;
		finish();
	}

	private void buyGoldRaceTicket() {
		// Once the ticket is paid, the race starts with the big-gold reward enabled; a failed
		// payment keeps the player on this screen.
		Fee.getSingleton().pay("GoldRaceTicket", new PayResult() {
			@Override
			public void paySuccess() {
				GoldRace.GIVE_BIG_GOLD = true;
				entryGame();
			}

			@Override
			public void payfail() {

			}
		});
	}

	/**
	 * The purchase is reported as a mission. A failure with code 4 is recorded as a cancel and any
	 * other code as a billing failure. On success, openMap runs first and the gift of gold is
	 * reported after it.
	 */
	private void buyMap(final int mapIndex) {
		String itemName = "Map";
		Report.mission.onBegin("购买地图");
		Fee.getSingleton().pay(itemName, new PayResult() {
			@Override
			public void payFail(Context context, int code) {
				super.payFail(context, code);
				if (code == 4) {
					Report.mission.onFailed("购买地图", "取消购买");
				} else {
					Report.mission.onFailed("购买地图", "计费失败");
				}
			}

			@Override
			public void paySuccess() {
				Report.mission.onCompleted("购买地图");
				openMap(mapIndex);
				Report.pay.onReward(GIVING_GOLD_WHEN_BUY_MAP, "购买地图赠送");
			}

			@Override
			public void payfail() {

			}
		});
	}

	/**
	 * For a won gold map, the pay-for-ticket dialog opens only when the value is positive; a value
	 * of 0 opens nothing. A gold map that has not been won gets the notice instead.
	 */
	private void dialogClickGoldRack() {
		if (Util.checkIsSuccess(PlayerInfo.MAP_ID)) {
			if (Util.checkIsHasMap(PlayerInfo.MAP_ID) > 0) {
				noticeDialogGoldTimeDisEntry();
			}
		} else {
			noticeDialogGoldDisEntryNotive();
		}
	}

	/**
	 * Clicking a normal map offers a purchase only when it is unowned; owned maps open no dialog.
	 */
	private void dialogClickNromalRack() {
		if (Util.checkIsHasMap(PlayerInfo.MAP_ID) == -1) {
			noticeDialogBuyMap(PlayerInfo.MAP_ID);
		}
	}

	/**
	 * CLEAR_TOP removes any activities above an existing RaceActivity, and finish() takes this
	 * screen off the back stack.
	 */
	private void entryGame() {
		mHasDestroyed = true;
		mUpdateGoldTimeThread.destroy();
		Intent intent = new Intent(getApplicationContext(), RaceActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Does nothing if the buy dialog is already showing. With enough gold, confirming unlocks the
	 * map. Otherwise it runs payment item 5, which adds 6,000,000 gold and saves, but does not
	 * unlock the map, so the player must confirm again.
	 */
	private void noticeDialogBuyMap(final int mapIndex) {
		if (mBuyMapDialog == null || !mBuyMapDialog.isShowing()) {
			MyDialogCar.Builder customBuilder = new MyDialogCar.Builder(this);
			customBuilder.setPositiveButton(new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (Util.hasEnoughGoldToUnlockMap(mapIndex)) {
						UnlockMapSuccess(mapIndex);
						dialog.dismiss();
					} else {
						dialog.dismiss();
						MainActivity.MainActitvity.Pay(5, new PayResult() {

							@Override
							public void paySuccess() {
								PlayerInfo.setMoney(PlayerInfo.getMoney() + 6000000);
								Init.save(getApplicationContext());
								updateMoney();
								TDGAVirtualCurrency.onChargeSuccess("10");
								Toast.makeText(SelectMap.this, "Pay success", Toast.LENGTH_SHORT).show();
							}

							@Override
							public void payfail() {

							}
						});
					}
				}

			});
			customBuilder.setNegativeButton(new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			mBuyMapDialog = customBuilder.create(1);
			mBuyMapDialog.show();
			TextView tip = (TextView) mBuyMapDialog.findViewById(R.id.contant_text);
			Typeface face = Typeface.createFromAsset(getAssets(), "fonts/ENTSANI.TTF");
			tip.setTypeface(face);
			tip.setText("Get No.1 at previous level to unlock this\n level or cost "
					+ Util.getUnlockPrice(mapIndex) + " gold to unlock it directly");
		}
	}

	/**
	 * mapIndex is one-based into Init.ALL_MAP; for example, map 3 stores the id of ALL_MAP.get(2).
	 * The new record starts with time 0 and ranking 0, the unlock price is then taken from the
	 * player's gold, and the progress is saved.
	 */
	private void UnlockMapSuccess(int mapIndex) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", Init.ALL_MAP.get(mapIndex - 1).getId());
		map.put("time", 0);
		map.put("ranking", 0);
		PlayerInfo.map.add(map);
		updateLock();
		int money = Util.getUnlockPrice(mapIndex);
		PlayerInfo.setMoney(PlayerInfo.getMoney() - money);
		updateMoney();
		Init.save(getApplicationContext());
	}

	/**
	 * Redraws the gold counter from PlayerInfo after any change to the balance.
	 */
	private void updateMoney() {
		LinearLayout moneyLayout = (LinearLayout) findViewById(R.id.money);
		long money = PlayerInfo.getMoney();
		Util.showNum(moneyLayout, getApplicationContext(), money, 1);
	}

	@Override
	public void store(View v) {
		Intent intent = new Intent(getApplicationContext(), Store.class);
		startActivity(intent);
	}

	private void goToStore() {
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), Store.class);
		startActivity(intent);
	}

	private void noticeDialogGoldDisEntryNotive() {
		if (mDialog == null || !mDialog.isShowing()) {
			MyDialogMapGoldDisEntryNotive.Builder customBuilder = new MyDialogMapGoldDisEntryNotive.Builder(this);
			customBuilder.setNegativeButton(new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			mDialog = customBuilder.create();
			mDialog.show();
		}
	}

	/**
	 * Confirming starts payment item 0 and closes the dialog at once, without waiting for the
	 * result. A successful payment enables big gold and enters the race.
	 */
	private void noticeDialogGoldTimeDisEntry() {

		if (mDialog == null || !mDialog.isShowing()) {
			MyDialogCar.Builder customBuilder = new MyDialogCar.Builder(this);
			customBuilder.setPositiveButton(new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					MainActivity.MainActitvity.Pay(0, new PayResult() {

						@Override
						public void paySuccess() {
							GoldRace.GIVE_BIG_GOLD = true;
							TDGAVirtualCurrency.onChargeSuccess("5");
							entryGame();
						}

						@Override
						public void payfail() {

						}
					});
					dialog.dismiss();
				}
			});
			customBuilder.setNegativeButton(new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			mDialog = customBuilder.create(1);
			mDialog.show();
			TextView tip = (TextView) mDialog.findViewById(R.id.contant_text);
			Typeface face = Typeface.createFromAsset(getAssets(), "fonts/ENTSANI.TTF");
			tip.setTypeface(face);
			tip.setText("Time has not up ,do you want to\n cost 3 INR to buy tickets ?");
		}
	}

	/**
	 * Gold is added and saved only when Util.unLockAllMap returns true; the mapId argument is not
	 * read. The lock refresh is posted to the decor view so that it runs later on the UI thread.
	 */
	private void openMap(int mapId) {
		if (Util.unLockAllMap()) {
			PlayerInfo.setMoney(PlayerInfo.getMoney() + GIVING_GOLD_WHEN_BUY_MAP);
			Init.save(getApplicationContext());// 购买地图，存档
			getWindow().getDecorView().post(new Runnable() {

				@Override
				public void run() {
					updateLock();
				}
			});
		}

	}

	/**
	 * Sets the spacing between carousel items to 150.
	 */
	private void screenInit() {
		setContentView(R.layout.select_map);
		mCoverFlow = (CoverFlow) findViewById(R.id.coverflow);
		mCoverFlow.setSpacing(150);
	}

	private void showDialogMapClick() {
		if (!Util.isGoldRace(PlayerInfo.MAP_ID)) {
			dialogClickNromalRack();
		} else {
			dialogClickGoldRack();
		}
	}

	/**
	 * Hides the normal-race ranking, panel and lock. An unwon gold map shows the alternate
	 * background with no gold count, while a won map shows the gold it last paid out.
	 */
	private void showGoldShouldView() {
		View gold_view = findViewById(R.id.gold_center);
		ViewGroup normal_view = (ViewGroup) findViewById(R.id.normal_center);
		View ranking = findViewById(R.id.select_map_ranking);
		ranking.setVisibility(View.GONE);
		normal_view.setVisibility(View.GONE);
		View lock = findViewById(R.id.select_map_map_lock);
		lock.setVisibility(View.GONE);
		if (!Util.checkIsSuccess(PlayerInfo.MAP_ID)) {
			gold_view.setBackgroundResource(R.drawable.gold_center_text_2);
			findViewById(R.id.gold_num).setVisibility(View.GONE);
		} else {
			updateLastGetGold();
			gold_view.setBackgroundResource(R.drawable.select_map_gold_center);
			findViewById(R.id.gold_num).setVisibility(View.VISIBLE);
		}
		gold_view.setVisibility(View.VISIBLE);
	}

	private void showMoney() {
		ViewGroup layout_money = (ViewGroup) findViewById(R.id.money);
		long money = PlayerInfo.getMoney();
		Util.showNum(layout_money, getApplicationContext(), money, 1);
	}

	/**
	 * Hides every gold-race widget, including the question-mark view and the timer, so that only
	 * the normal panel stays visible.
	 */
	private void showNormalShouldView() {
		View gold_notive = findViewById(R.id.gold_center);
		ViewGroup normal_notive = (ViewGroup) findViewById(R.id.normal_center);
		View wenhao = findViewById(R.id.select_map_gold_wenhao);
		View gold_time = findViewById(R.id.show_gold_time);
		View gold_img = findViewById(R.id.gold_num);
		gold_img.setVisibility(View.GONE);
		gold_time.setVisibility(View.GONE);
		gold_notive.setVisibility(View.GONE);
		wenhao.setVisibility(View.GONE);
		normal_notive.setVisibility(View.VISIBLE);
	}

	/**
	 * State 1 opens the buy dialog, -1 the not-won notice and -2 the pay-for-ticket dialog. Any
	 * other value throws. A bundle without a "state" key reads 0 and therefore also throws.
	 */
	private void showWinDow() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			int state = bundle.getInt("state");
			switch (state) {
			case 1:
				noticeDialogBuyMap(PlayerInfo.MAP_ID);
				break;
			case -1:
				noticeDialogGoldDisEntryNotive();
				break;
			case -2:
				noticeDialogGoldTimeDisEntry();
				break;
			default:
				throw new RuntimeException("编号错误====" + state);
			}
		}
	}

	@SuppressLint("UseValueOf")
	private void updateBestResult() {
		long time = Util.checkIsHasMap(PlayerInfo.MAP_ID);
		ImageView iv1 = (ImageView) findViewById(R.id.select_map_map_time_1);
		ImageView iv2 = (ImageView) findViewById(R.id.select_map_map_time_2);
		ImageView iv3 = (ImageView) findViewById(R.id.select_map_map_time_3);
		ImageView iv4 = (ImageView) findViewById(R.id.select_map_map_time_4);
		if (time != -1) {
			Util.showTime(iv1, iv2, iv3, iv4, time, 2);
		} else {
			Util.showTime(iv1, iv2, iv3, iv4, 0, 2);
		}
	}

	/**
	 * The first-place reward is expected to be non-negative; a negative result is treated as an
	 * invalid map index and throws.
	 */
	private void updateFirstReward() {
		ViewGroup reward_one = (ViewGroup) findViewById(R.id.select_map_one_money);
		int money = Util.getMapReward(PlayerInfo.MAP_ID, 1);
		if (money < 0) {
			throw new RuntimeException("地图索引错误！");
		}
		Util.showNum(reward_one, getApplicationContext(), money, 1);
	}

	/**
	 * An unwon gold map shows the question mark and hides the timer. A won map picks its caption
	 * by state: 0 means the gold can be collected now, any other value shows the countdown. The
	 * thread is then asked to refresh that map's time.
	 */
	private void updateGoldRace() {
		View wenhao = findViewById(R.id.select_map_gold_wenhao);
		if (!Util.checkIsSuccess(PlayerInfo.MAP_ID)) {
			wenhao.setVisibility(View.VISIBLE);
			mNowShowView = wenhao;
			findViewById(R.id.show_gold_time).setVisibility(View.GONE);
		} else {
			wenhao.setVisibility(View.GONE);
			View view = findViewById(R.id.select_map_gold_text);
			if (Util.checkIsHasMap(PlayerInfo.MAP_ID) == 0) {
				view.setBackgroundResource(R.drawable.select_map_can_gold_text);
			} else {
				view.setBackgroundResource(R.drawable.select_map_gold_counddown_text);
			}
			View gold_all_time = findViewById(R.id.show_gold_time);
			gold_all_time.setVisibility(View.VISIBLE);
			mNowShowView = gold_all_time;
			mUpdateGoldTimeThread.updateGoldTime(PlayerInfo.MAP_ID);
		}
		showGoldShouldView();
	}

	/**
	 * Only maps 50, 51 and 52 keep a last-collected amount; any other map shows 0.
	 */
	private void updateLastGetGold() {
		ViewGroup gold = (ViewGroup) findViewById(R.id.gold_num);
		long num = 0;
		switch (PlayerInfo.MAP_ID) {
		case 50:
			num = PlayerInfo.mLastGetGoldNumRack50;
			break;
		case 51:
			num = PlayerInfo.mLastGetGoldNumRack51;
			break;
		case 52:
			num = PlayerInfo.mLastGetGoldNumRack52;
			break;
		default:
			break;
		}
		Util.showNum(gold, getApplicationContext(), num, 1);
	}

	/**
	 * The lock becomes the toggled overlay only while the map is unowned.
	 */
	private void updateLock() {
		View lock = findViewById(R.id.select_map_map_lock);
		if (Util.checkIsHasMap(PlayerInfo.MAP_ID) == -1) {
			lock.setVisibility(View.VISIBLE);
			mNowShowView = lock;
		} else {
			lock.setVisibility(View.GONE);
			mNowShowView = null;
		}
	}

	/**
	 * updateRanking runs after updateLock and overwrites mNowShowView. If no ranking badge shows,
	 * it ends as null even when the lock is visible.
	 */
	private void updateNormalRace() {
		updateBestResult();
		updateFirstReward();
		updateSecondReward();
		updateThirdReward();
		updateLock();
		updateRanking();
		showNormalShouldView();
	}

	/**
	 * Unowned maps keep a ranking of 0 and hide the badge. Only rankings 1 to 3 have artwork, and
	 * any other value also hides it.
	 */
	private void updateRanking() {
		int ranking = 0;
		if (Util.checkIsHasMap(PlayerInfo.MAP_ID) != -1) {
			ranking = Util.returnMapRanking(PlayerInfo.MAP_ID);
		}
		View iv = findViewById(R.id.select_map_ranking);
		mNowShowView = iv;
		switch (ranking) {
		case 1:
			iv.setBackgroundResource(R.drawable.select_map_ranking_first);
			iv.setVisibility(View.VISIBLE);
			break;
		case 2:
			iv.setBackgroundResource(R.drawable.select_map_ranking_second);
			iv.setVisibility(View.VISIBLE);
			break;
		case 3:
			iv.setBackgroundResource(R.drawable.select_map_ranking_third);
			iv.setVisibility(View.VISIBLE);
			break;
		default:
			iv.setVisibility(View.GONE);
			mNowShowView = null;
			break;
		}
	}

	/**
	 * Works like updateFirstReward, for the reward of second place.
	 */
	private void updateSecondReward() {
		ViewGroup reward_two = (ViewGroup) findViewById(R.id.select_map_two_money);
		int money = Util.getMapReward(PlayerInfo.MAP_ID, 2);
		if (money < 0) {
			throw new RuntimeException("地图索引错误！");
		}
		Util.showNum(reward_two, getApplicationContext(), money, 1);
	}

	/**
	 * Works like updateFirstReward, for the reward of third place.
	 */
	private void updateThirdReward() {
		ViewGroup reward_three = (ViewGroup) findViewById(R.id.select_map_three_money);
		int money = Util.getMapReward(PlayerInfo.MAP_ID, 3);
		if (money < 0) {
			throw new RuntimeException("地图索引错误！");
		}
		Util.showNum(reward_three, getApplicationContext(), money, 1);
	}
}
