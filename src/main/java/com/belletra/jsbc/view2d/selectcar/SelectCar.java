/*
 * Car screen that only navigates: next goes on to SelectMap and back returns to MainActivity. Each
 * path sets Init.Voice to true and finishes this screen, so it does not stay on the back stack.
 */
package com.belletra.jsbc.view2d.selectcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.main.MainActivity;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.selectmap.SelectMap;
import com.socho.speedracingcar.ninegame.R;

public class SelectCar extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_car);
	}

	@Override
	public void next(View view) {
		Init.Voice = true;
		startActivity(new Intent(getApplicationContext(), SelectMap.class));
		finish();
	}

	@Override
	public void back(View view) {
		Init.Voice = true;
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		finish();
	}

	@Override
	public void onBackPressed() {
		// The back key takes the same path as the back button; the null view is harmless because
		// back never reads it.
		back(null);
	}
}
