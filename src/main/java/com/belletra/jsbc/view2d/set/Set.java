/*
 * Settings screen with one checkbox bound to PlayerInfo.isVoiceEnable. Every change switches both
 * the music and sound players and saves at once, so the choice survives a restart.
 */
package com.belletra.jsbc.view2d.set;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.socho.speedracingcar.ninegame.R;

/**
 * The sound switch: music and sounds off or on, saved.
 */
public class Set extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set);
		CheckBox sound = (CheckBox) findViewById(R.id.set_sound);
		// Set before the listener is attached, so showing the stored value neither replays music
		// nor saves.
		sound.setChecked(PlayerInfo.isVoiceEnable);
		sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				PlayerInfo.isVoiceEnable = isChecked;
				if (isChecked) {
					AudioPlayer.getSingleton().enable();
					SoundPlayer.getSingleton().enableSound();
					// Enabling alone does not restart the music, so the menu track game_2d is
					// played again; MainActivityTest checks isPlaying after switching sound back
					// on.
					AudioPlayer.getSingleton().play(R.raw.game_2d, true);
				} else {
					AudioPlayer.getSingleton().disable();
					SoundPlayer.getSingleton().disableSound();
				}
				Init.save(Set.this);
			}
		});
	}
}
