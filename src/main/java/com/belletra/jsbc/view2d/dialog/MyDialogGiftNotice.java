/*
 * Builds a plain AlertDialog titled Gift that lists the item1, item2 and item3 counts from the
 * map; a missing key prints null. GET calls the stored listener, and the dialog closes after the
 * tap even with no listener. The caller must show it.
 */
package com.belletra.jsbc.view2d.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;

/**
 * Lists the gift's item counts (item1 speed-up, item2 missile, item3 mine) with a get button.
 */
public class MyDialogGiftNotice {

	public static class Builder {
		private Context mContext;
		private HashMap<String, Integer> mGifts;
		private DialogInterface.OnClickListener mGetListener;

		public Builder(Context context, HashMap<String, Integer> gifts) {
			mContext = context;
			mGifts = gifts;
		}

		public Builder setGiftGetButton(DialogInterface.OnClickListener listener) {
			mGetListener = listener;
			return this;
		}

		public Dialog create() {
			String text = "Speed Up x" + mGifts.get("item1") + "\nMissile x" + mGifts.get("item2")
					+ "\nMine x" + mGifts.get("item3");
			return new AlertDialog.Builder(mContext).setTitle("Gift").setMessage(text)
					.setPositiveButton("GET", mGetListener).create();
		}
	}
}
