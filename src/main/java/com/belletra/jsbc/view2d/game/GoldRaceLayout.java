/*
 * Builds and runs the 2D overlay for a gold race. It inflates one layout, wires the pause,
 * control-mode and four item buttons, and shows the gold, time and item counts that callers push
 * in. Item counts live in PlayerInfo and are saved through Init.save after each change. Tapping an
 * item with a positive count tells Handler3D to use it and lowers the count; with none left, it
 * pauses the game and opens a purchase dialog. A successful payment adds one item and re-runs the
 * same click path on the UI thread, so the bought item is used at once.
 */
package com.belletra.jsbc.view2d.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.jsbc.main.MainActivity;
import com.belletra.jsbc.thridparty.Fee;
import com.belletra.jsbc.thridparty.PayResult;
import com.belletra.jsbc.util.Handler3D;
import com.belletra.jsbc.view2d.dialog.MyDialogCar;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.util.Util;
import com.socho.speedracingcar.ninegame.R;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import java.lang.reflect.Field;
import java.util.Date;

public class GoldRaceLayout {
	private View pause;
	private View control;
	private View mView;
	private Activity mActivity;
	private View mDouble;
	private View mAttrace;
	private View mNitrogen;
	private View mOverTime;
	/**
	 * Gold total already credited to the player's money; saveMoney credits only the part above
	 * this value.
	 */
	private long mRecordGoldNum;
	/**
	 * The current purchase dialog, kept so that a second tap cannot open another one while it is
	 * showing.
	 */
	private Dialog mBuyItemDialog;

	/**
	 * init must run first, because every other method reads views found in the inflated mView.
	 */
	public GoldRaceLayout(Activity activity) {
		mActivity = activity;
		init(activity);
		mRecordGoldNum = 0;
	}

	public long getRecordGoldNum() {
		return mRecordGoldNum;
	}

	private void init(Activity activity) {
		LayoutInflater layoutInflater = (LayoutInflater) (mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		// Inflated with no parent, so the caller must attach getView() to its own hierarchy.
		mView = layoutInflater.inflate(R.layout.game_view_2d_gold, null);
		initItem();
		initGravity();
		initPause();
		recordGoldTime();

	}

	// 记录第一次进入关卡时间
	private void recordGoldTime() {
		// A zero result is taken to mean no time is recorded for this map, so the current time in
		// milliseconds is stored and saved only on the first entry.
		if (Util.checkIsHasMap(PlayerInfo.MAP_ID) == 0L) {
			Date date = new Date();
			Util.updateMapTime(PlayerInfo.MAP_ID, date.getTime());
			Log.i("goldrace_time", "recordGoldTime = "+date.getTime());
			Init.save(mActivity);
		}

	}

	private void initPause() {
		pause = mView.findViewById(R.id.game_pause);
		pause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Handler3D.pauseGameWithMenu();
			}
		});
	}

	private void initItem() {
		mDouble = mView.findViewById(R.id.gold_double);
		mAttrace = mView.findViewById(R.id.gold_attrace);
		mNitrogen = mView.findViewById(R.id.gold_nitrogen);
		mOverTime = mView.findViewById(R.id.gold_timeadd);

		mDouble.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickItemDouble();

			}
		});
		mAttrace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickItemAttrace();
			}
		});
		mNitrogen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickItemNitrogen();
			}
		});
		mOverTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickItemOvertime();

			}

		});
		updateItem(ITEM_TYPE_ALL);
	}

	private void initGravity() {
		control = mView.findViewById(R.id.gold_gravity);
		// Mode 0 shows the tilt icon and any other mode shows the touch icon. The click handler
		// below flips between modes 0 and 1, tells the 3D side, and saves the choice.
		if (PlayerInfo.OperationMode == 0) {
			control.setBackgroundResource(R.drawable.game_gravity);
		} else {
			control.setBackgroundResource(R.drawable.game_touch);
		}
		control.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PlayerInfo.OperationMode == 0) {
					control.setBackgroundResource(R.drawable.game_touch);
					Toast.makeText(mActivity,
							"Click on either side of the screen to control the car.",
							Toast.LENGTH_SHORT).show();
					PlayerInfo.OperationMode = 1;
					Handler3D
							.switchOperationMode(PlayerInfo.OperationMode);
					PlayerInfo.OperationMode = 1;
					Init.save(mActivity);
				} else {
					control.setBackgroundResource(R.drawable.game_gravity);
					Toast.makeText(mActivity,
							"Tilt the phone to control the car.",
							Toast.LENGTH_SHORT).show();
					PlayerInfo.OperationMode = 0;
					Handler3D
							.switchOperationMode(PlayerInfo.OperationMode);
					PlayerInfo.OperationMode = 0;
					Init.save(mActivity);
				}
			}
		});
	}

	public View getView() {
		return mView;
	}

	/**
	 * saveMoney treats num as the race's running gold total, not as the amount just picked up.
	 */
	public void updateGold(long num) {
		SoundPlayer.getSingleton().playSound(R.raw.eat_small_gold);
		ViewGroup gold_moeny = (ViewGroup) mView
				.findViewById(R.id.gold_moeny);
		gold_moeny.setVisibility(View.VISIBLE);
		Util.showNum(gold_moeny, mActivity, num, 50);
		saveMoney(num);
	}

	/**
	 * 吃金币记录金币情况，当一次性吃的金币达到20w才记入账户
	 * 
	 * @param money
	 *            现有金币数量
	 */
	private void saveMoney(long money) {
		// Example: with 0 recorded, a total of 150000 credits nothing. A total of 230000 credits
		// 230000 and records it. A later total of 400000 credits nothing until the total reaches
		// 430000.
		if (money - mRecordGoldNum >= 200000) {
			PlayerInfo.setMoney(PlayerInfo.getMoney()
					+ (int) (money - mRecordGoldNum));
			mRecordGoldNum = money;
			Init.save(mActivity);
		}
	}

	/**
	 * Blocks all overlay input; enableButton turns the same six views back on.
	 */
	public void disableButton() {
		mDouble.setEnabled(false);
		mAttrace.setEnabled(false);
		mNitrogen.setEnabled(false);
		mOverTime.setEnabled(false);
		pause.setEnabled(false);
		control.setEnabled(false);
	}

	public void enableButton() {
		mDouble.setEnabled(true);
		mAttrace.setEnabled(true);
		mNitrogen.setEnabled(true);
		mOverTime.setEnabled(true);
		pause.setEnabled(true);
		control.setEnabled(true);
	}

	/**
	 * Looks up the four digit images again on every call, so no view references are cached between
	 * calls.
	 */
	public void updateGoldTime(long time) {
		ImageView mImgTimeOne = (ImageView) mView
				.findViewById(R.id.gold_time_one);
		ImageView mImgTimeTwo = (ImageView) mView
				.findViewById(R.id.gold_time_two);
		ImageView mImgTimeThree = (ImageView) mView
				.findViewById(R.id.gold_time_three);
		ImageView mImgTimeFour = (ImageView) mView
				.findViewById(R.id.gold_time_four);
		Util.showTime(mImgTimeOne, mImgTimeTwo, mImgTimeThree, mImgTimeFour,
				time, 0);
	}

	private void updateItem(int itemType) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = -5;
		// ITEM_TYPE_ALL recurses once for each of the four items; any value outside 0 to 4 throws.
		switch (itemType) {
		case ITEM_TYPE_ALL:
			updateItem(ITEM_TYPE_DOUBLE);
			updateItem(ITEM_TYPE_ATTRACE);
			updateItem(ITEM_TYPE_NITROGEN);
			updateItem(ITEM_TYPE_OVERTIME);
			break;

		case ITEM_TYPE_OVERTIME:
			LinearLayout mover = (LinearLayout) mView
					.findViewById(R.id.gold_time_num);
			int num_prop4 = PlayerInfo.getOverTime();
			Util.showNum(mover, mActivity, num_prop4, 0);
			break;

		case ITEM_TYPE_DOUBLE:
			LinearLayout mdou = (LinearLayout) mView
					.findViewById(R.id.gold_double_num);
			int num_prop1 = PlayerInfo.getDouble();
			Util.showNum(mdou, mActivity, num_prop1, 0);
			break;

		case ITEM_TYPE_ATTRACE:
			LinearLayout mattr = (LinearLayout) mView
					.findViewById(R.id.gold_attrace_num);
			int num_prop2 = PlayerInfo.getAttrace();
			Util.showNum(mattr, mActivity, num_prop2, 0);
			break;

		case ITEM_TYPE_NITROGEN:

			LinearLayout mnitr = (LinearLayout) mView
					.findViewById(R.id.gold_nitrogen_num);
			int num_prop3 = PlayerInfo.getNitrogen();
			Util.showNum(mnitr, mActivity, num_prop3, 0);
			break;

		default:
			throw new RuntimeException("道具id错误");
		}
	}

	/**
	 * Item type codes shared by the click handlers, addItem, getItemName and updateItem. The value
	 * 0 only means "refresh all", and the methods that act on a single item reject it.
	 */
	public static final int ITEM_TYPE_ALL = 0;
	public static final int ITEM_TYPE_OVERTIME = 1;
	public static final int ITEM_TYPE_DOUBLE = 2;
	public static final int ITEM_TYPE_ATTRACE = 3;
	public static final int ITEM_TYPE_NITROGEN = 4;

	/**
	 * The three handlers below follow the same pattern: use the item if one is owned, otherwise
	 * pause without the menu and offer a purchase. The name passed to Handler3D matches the
	 * billing name in getItemName.
	 */
	private void clickItemDouble() {
		int type = ITEM_TYPE_DOUBLE;
		if (PlayerInfo.getDouble() > 0) {
			Handler3D.useItem("DoublePrize", null);
			useItem(type);
		} else {
			Handler3D.pauseGameWithoutMenu();
			String des = "Double Gold!!! you can double your gold in\n racing,do you want to cost 5INR to buy it?";
			showBuyItemDialog(type, des);
		}
	}

	private void clickItemAttrace() {
		int type = ITEM_TYPE_ATTRACE;
		if (PlayerInfo.getAttrace() > 0) {
			Handler3D.useItem("AutoEatGold", null);
			useItem(type);
		} else {
			Handler3D.pauseGameWithoutMenu();
			String des = "Strong Magnet!!!Auto get all gold  in \nracing,do you want to cost 5INR to buy it?";
			showBuyItemDialog(type, des);
		}
	}

	private void clickItemNitrogen() {
		int type = ITEM_TYPE_NITROGEN;
		if (PlayerInfo.getNitrogen() > 0) {
			Handler3D.useItem("AddSpeed", null);
			useItem(type);
		} else {
			Handler3D.pauseGameWithoutMenu();
			String des = "Nitrogen!!! Rapidly speeding race fast\nand get more gold when use it,\ndo you want to cost 5INR to buy it?";
			showBuyItemDialog(type, des);
		}
	}

	private void clickItemOvertime() {
		int type = ITEM_TYPE_OVERTIME;
		if (PlayerInfo.getOverTime() > 0) {
			Handler3D.useItem("AddTime", null);
			useItem(type);
		} else {
			Handler3D.pauseGameWithoutMenu();
			String des = "Double Time!!!Double your time,and get more\n gold!do you want to cost 5INR to buy it?";
			showBuyItemDialog(type, des);
		}
	}

	/**
	 * 使用道具
	 * 
	 * @param type
	 */
	private void useItem(int type) {
		// Lowers the count, redraws that item's count, then saves. Callers reach this only after
		// checking that the count is above zero.
		addItem(type, -1);
		updateItem(type);
		Init.save(mActivity);
	}

	/**
	 * Re-enters the click handler for a type right after a purchase has added one item. The count
	 * check then passes, and the item is used immediately.
	 */
	private void useItem3D(int type) {
		Log.i("msg", "useItem2D()");
		switch (type) {
		case ITEM_TYPE_DOUBLE:
			clickItemDouble();
			break;
		case ITEM_TYPE_ATTRACE:
			clickItemAttrace();
			break;
		case ITEM_TYPE_NITROGEN:
			clickItemNitrogen();
			break;
		case ITEM_TYPE_OVERTIME:
			clickItemOvertime();
			break;
		default:
			throw new RuntimeException("错误的道具类型：" + type);
		}
	}

	/**
	 * 
	 * @param type
	 *            道具type
	 * @param num
	 *            增加个数
	 */
	public static void addItem(int type, int num) {
		// num may be negative, as useItem passes -1; no lower bound is applied here.
		switch (type) {
		case ITEM_TYPE_DOUBLE:
			PlayerInfo.setDouble(PlayerInfo.getDouble() + num);
			break;
		case ITEM_TYPE_ATTRACE:
			PlayerInfo.setAttrace(PlayerInfo.getAttrace() + num);
			break;
		case ITEM_TYPE_NITROGEN:
			PlayerInfo.setNitrogen(PlayerInfo.getNitrogen() + num);
			break;
		case ITEM_TYPE_OVERTIME:
			PlayerInfo.setOverTime(PlayerInfo.getOverTime() + num);
			break;
		default:
			throw new RuntimeException("错误的道具类型：" + type);
		}
	}

	/**
	 * 道具购买
	 * 
	 * @param type
	 */
	public void buyItem(final int type) {
		// Silent payment path. Unlike showBuyItemDialog, it shows no dialog and does not resume
		// the game, and a failed payment changes nothing.
		String name = getItemName(type);
		Fee fee = Fee.getSingleton();
		fee.paySilence(name, new PayResult() {
			@Override
			public void paySuccess() {
				addItem(type, 1);
				// Posting to the decor view runs useItem3D on the UI thread, where its view
				// updates happen.
				mActivity.getWindow().getDecorView().post(new Runnable() {
					@Override
					public void run() {
						useItem3D(type);
					}
				});
			}

			@Override
			public void payfail() {

			}
		});

	}

	/**
	 * 根据道具类型返回计费点名称
	 * 
	 * @param type
	 *            道具类型
	 * @return
	 */
	private String getItemName(int type) {
		String itemName;
		switch (type) {
		case ITEM_TYPE_DOUBLE:
			itemName = "DoublePrize";
			break;
		case ITEM_TYPE_ATTRACE:
			itemName = "AutoEatGold";
			break;
		case ITEM_TYPE_NITROGEN:
			itemName = "AddSpeed";
			break;
		case ITEM_TYPE_OVERTIME:
			itemName = "AddTime";
			break;
		default:
			throw new RuntimeException("错误的黄金赛道道具类型： " + type);
		}
		return itemName;
	}

	/**
	 * Paired with allowDialogClose. The positive button clears the flag before paying, and
	 * paySuccess or the negative button sets it back before dismissing.
	 */
	private void keepDialogOpen(Dialog dialog) {
		try {
			// Reads the private mShowing field declared on the superclass of the dialog's runtime
			// class. Any reflection failure is only printed, and the dialog's close behaviour is
			// left unchanged.
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为false，表示对话框已关闭
			field.set(dialog, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void allowDialogClose(Dialog dialog) {
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为true，表示对话框已显示
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showBuyItemDialog(final int type, String text) {
		// Opens a dialog only when none exists yet or the previous one is no longer showing.
		if (mBuyItemDialog == null || !mBuyItemDialog.isShowing()) {

			MyDialogCar.Builder builder = new MyDialogCar.Builder(mActivity);
			builder.setPositiveButton(new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int arg1) {
					keepDialogOpen(mBuyItemDialog);
					// The dialog stays up while payment runs; only a successful payment closes it.
					MainActivity.MainActitvity.Pay(type, new PayResult() {

						@Override
						public void paySuccess() {
							allowDialogClose(mBuyItemDialog);
							mBuyItemDialog.dismiss();
							addItem(type, 1);
							// Reports the purchase through TDGAVirtualCurrency with the amount
							// "5".
							TDGAVirtualCurrency.onChargeSuccess("5");
							// The game is resumed before the posted useItem3D runs, so the item is
							// applied to a running race.
							Handler3D.resumeGame();
							mActivity.getWindow().getDecorView().post(new Runnable() {
								@Override
								public void run() {
									useItem3D(type);
								}
							});
						}

						@Override
						public void payfail() {
							Handler3D.resumeGame();
						}
					});
				}
			});
			builder.setNegativeButton(new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					allowDialogClose(mBuyItemDialog);
					dialog.dismiss();
					Handler3D.resumeGame();
				}
			});
			mBuyItemDialog = builder.create(1);
			mBuyItemDialog.show();
			// Text and font are applied to the dialog's content view after it is shown; the font
			// is loaded from assets each time a dialog opens.
			TextView des = (TextView) mBuyItemDialog
					.findViewById(R.id.contant_text);
			Typeface mTypeface = Typeface.createFromAsset(
					mActivity.getAssets(), "fonts/ENTSANI.TTF");
			des.setTypeface(mTypeface);
			des.setText(text);
			// Redraws all four item counts shown in the overlay.
			updateItem(ITEM_TYPE_ALL);
		}
	}

}
