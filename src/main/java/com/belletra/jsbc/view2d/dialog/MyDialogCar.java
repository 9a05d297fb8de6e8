/*
 * The builder stores a confirm listener and a cancel listener. create inflates dialog_car without
 * a title bar and wires its two views to them, passing the dialog with BUTTON_POSITIVE or
 * BUTTON_NEGATIVE. The caller shows the dialog, and the buttons do not dismiss it themselves, so
 * each listener must.
 */
package com.belletra.jsbc.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.socho.speedracingcar.ninegame.R;

/**
 * Confirm / cancel dialog with a text (contant_text). A direct subclass of Dialog: GoldRaceLayout
 * reads mShowing on the dialog's superclass.
 */
public class MyDialogCar extends Dialog {

	public MyDialogCar(Context context) {
		super(context);
	}

	public static class Builder {
		private Context mContext;
		private DialogInterface.OnClickListener mPositiveListener;
		private DialogInterface.OnClickListener mNegativeListener;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
			mPositiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
			mNegativeListener = listener;
			return this;
		}

		/**
		 * @param type the dialog kind; 1, this confirm / cancel dialog, is the only one
		 */
		public MyDialogCar create(int type) {
			// The type argument is not read, so every call builds this same dialog; it is final so
			// the click handlers can pass it on.
			final MyDialogCar dialog = new MyDialogCar(mContext);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_car);
			// Back and outside taps cannot close it; only the listeners can.
			dialog.setCancelable(false);
			dialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mNegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
				}
			});
			return dialog;
		}
	}
}
