/*
 * Stand-in for the ad SDK's permission helper: the permissions the application requests.
 */
package io.presage.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import io.presage.Presage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionHelper {

    private static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public List<String> getPermissions() {
        final Context context = Presage.getInstance().getContext();
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // No package info: no permissions known.
        }
        return new ArrayList<String>();
    }

}
