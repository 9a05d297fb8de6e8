/*
 * Builds an intent that opens the given activity the way a launcher icon does. It broadcasts that
 * intent to the home screen as an install-shortcut request, with a label and an icon taken from
 * resources.
 */
package com.belletra.android;

import android.app.Activity;
import android.content.Intent;

public class AndroidUtils {
    /**
     * Asks the launcher (INSTALL_SHORTCUT broadcast) for a desktop shortcut to the activity.
     */
    public static void addShortcutToDesktop(Activity activity, int labelRes, int iconRes) {
        Intent launch = new Intent(activity, activity.getClass());
        launch.setAction(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(labelRes));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(activity, iconRes));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        // Asks the launcher not to add a second shortcut with the same name.
        shortcut.putExtra("duplicate", false);
        activity.sendBroadcast(shortcut);
    }
}
