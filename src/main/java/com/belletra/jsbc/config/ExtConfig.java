/*
 * A missing or unreadable file only prints its stack trace and leaves the properties empty, so the
 * defaults apply.
 */
package com.belletra.jsbc.config;

import android.content.Context;

import com.belletra.jsbc.view2d.util.Util;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the outside settings file (assets/ext_config.properties).
 */
public class ExtConfig {
    public static void init(Context context) {
        Properties properties = new Properties();
        try {
            InputStream in = context.getAssets().open("ext_config.properties");
            properties.load(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // unlock_all is false unless its value is true in any letter case, e.g. TRUE.
        Util.unLockAll = Boolean.parseBoolean(properties.getProperty("unlock_all", "false"));
    }
}
