/*
 * Builds an AlertDialog with the gold_race_closed message and one CLOSE button that runs the
 * stored listener. It stays cancelable, so back closes it without calling that listener. The
 * caller must show it.
 */
package com.belletra.jsbc.view2d.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.socho.speedracingcar.ninegame.R;

/**
 * Notice that the gold race is not open yet, with a close button.
 */
public class MyDialogMapGoldDisEntryNotive {

	public static class Builder {
		private Context mContext;
		private DialogInterface.OnClickListener mNegativeListener;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
			mNegativeListener = listener;
			return this;
		}

		public Dialog create() {
			return new AlertDialog.Builder(mContext).setMessage(R.string.gold_race_closed)
					.setNegativeButton("CLOSE", mNegativeListener).create();
		}
	}
}
