/*
 * Tracks how many times the user denied a system permission, stored under
 * PERM_DENIED_TIMES_PREF_KEY in Helper's preferences file.
 */
package com.obvotra.group.rockbooster.utils;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PermHelper {
    public static final String PERM_DENIED_TIMES_PREF_KEY = "PERM_DENIED_TIMES_PREF_KEY";

    public static int getSysPermissUserDeniedTimes(final Context context){
        SharedPreferences preferences = context.getSharedPreferences(Helper.APP_PREFS_KEY, MODE_PRIVATE);
        return preferences.getInt(PERM_DENIED_TIMES_PREF_KEY, 0);
    }

    public static void increaseSysPermissUserDeniedTimes(final Context context){
        // Reads the current count, 0 if never set, then stores and logs that count plus one, so
        // the first denial saves 1.
        int c = getSysPermissUserDeniedTimes(context);
        SharedPreferences preferences = context.getSharedPreferences(Helper.APP_PREFS_KEY, MODE_PRIVATE);
        preferences.edit().putInt(PERM_DENIED_TIMES_PREF_KEY, c+1).apply();
        Log.d("lol", "PERMISSION_DENIED: " + (c+1));
    }
}
