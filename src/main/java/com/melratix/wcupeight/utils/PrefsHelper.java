/*
 * Static helpers that read and write string values in one private shared preferences file.
 */
package com.melratix.wcupeight.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one shared preferences file.
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "wcupeight_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String readString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        // apply makes the value readable in memory at once and writes it to disk in the
        // background, without reporting failures.
        prefs(context).edit().putString(key, value).apply();
    }
}
