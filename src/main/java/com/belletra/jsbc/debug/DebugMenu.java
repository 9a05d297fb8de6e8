/*
 * Always returns false, which tells Android the selected item was not handled here.
 */
package com.belletra.jsbc.debug;

import android.app.Activity;
import android.view.MenuItem;

/**
 * The options menu is off (MainActivity.onCreateOptionsMenu returns false): no item is handled.
 */
public class DebugMenu {
    public boolean onOptionsItemSelected(MenuItem item, Activity activity) {
        return false;
    }
}
