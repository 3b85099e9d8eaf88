/*
 * Reads and writes single strings in the app's default shared preferences, so a value saved under
 * a key reads back from any Context of the app.
 */
package com.mellatix.pack.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingData {

    public static void savePreferences(Context context, String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        // commit writes before returning, so a value saved just before an activity restart is
        // there when the new activity loads it.
        editor.commit();
    }

    /**
     * A key never saved reads as Constance.NO_DATA.
     */
    public static String loadStringSavedPreferences(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, Constance.NO_DATA);
    }
}
