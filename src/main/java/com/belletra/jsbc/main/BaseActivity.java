/*
 * Every screen checks in onCreate whether MainActivity's static process flag is still set; if not,
 * it restarts at MainActivity and finishes itself. Subclasses must call super.onCreate first.
 */
package com.belletra.jsbc.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belletra.jsbc.view2d.store.Store;

/**
 * Base of every screen. back / next / store are the layouts' android:onClick targets.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasAppProcessDie()) {
            // the static game state died with the process: start again at the menu
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // If a MainActivity is already in the task, the screens above it are closed rather
            // than stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    protected boolean hasAppProcessDie() {
        return !MainActivity.mProcessLive;
    }

    public void back(View view) {
        finish();
    }

    /**
     * Does nothing here; screens with a next button override it.
     */
    public void next(View view) {
    }

    public void store(View view) {
        Intent intent = new Intent(getApplicationContext(), Store.class);
        startActivity(intent);
    }
}
