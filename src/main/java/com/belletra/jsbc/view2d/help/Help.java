/*
 * Shows the help text in the shared text_page layout, after BaseActivity's onCreate has run its
 * process check.
 */
package com.belletra.jsbc.view2d.help;

import android.os.Bundle;
import android.widget.TextView;

import com.belletra.jsbc.main.BaseActivity;
import com.socho.speedracingcar.ninegame.R;

public class Help extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_page);
		((TextView) findViewById(R.id.page_text)).setText(R.string.help_text);
	}
}
