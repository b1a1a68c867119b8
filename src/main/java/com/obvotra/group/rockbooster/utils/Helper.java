/*
 * Static helpers that send named events to analytics services and keep per-item optimization state
 * in the APP_ROCKET_PREFERENCES shared preferences. Setters store a timestamp or an int under a
 * key the caller chooses. isItemOptimized compares that timestamp with RE_CLEAN_DURATION to decide
 * whether an item still counts as optimized.
 */
package com.obvotra.group.rockbooster.utils;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvotra.group.rockbooster.application.AppRobust;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

public class Helper {
    public static final String APP_PREFS_KEY = "APP_ROCKET_PREFERENCES";
    public static final String USER_DO_OPTIMIZATION_LAST_KEY = "USER_DO_OPTIMIZATION_LAST_KEY";
    /**
     * 7,200,000 ms, which is two hours.
     */
    public static final long RE_CLEAN_DURATION = ((1000 * 60) * 60) * 2; //2h

    /**
     * Created once, when Helper is first loaded, from the AppRobust application context.
     */
    private static final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AppRobust.Companion.getInstance().getApplicationContext());

    /**
     * Sends to Firebase and Yandex only; Facebook events go through logOnlyToFacebook.
     */
    public static void logToFire(final String key){
        logToFirebase(key);
        logToYandex(key);
    }

    private static void logToFacebook(final String key){
        // Creates the Facebook logger on first use so sendEvent has a target.
        if(AppRobust.Companion.getInstance().facebookLogger == null) AppRobust.Companion.getInstance().initializeFacebook();
        AppRobust.Companion.getInstance().facebookLogger.sendEvent(key);
    }

    public static void logOnlyToFacebook(final String key){
        logToFacebook(key); // FB only
    }

    public static void logLevelToFacebook(final String lvl){
        if(AppRobust.Companion.getInstance().facebookLogger == null) AppRobust.Companion.getInstance().initializeFacebook();
        AppRobust.Companion.getInstance().facebookLogger.sendLevel(lvl);
    }

    public static void logToFirebase(final String key){
        firebaseAnalytics.logEvent(key, null);
    }

    private static void logToYandex(final String key){
        // Exceptions from the Yandex report are swallowed so they do not reach the caller.
        try{
            YandexMetrica.reportEvent(key);
        }catch (Exception ignored)
        {
        }
    }

    public static boolean isItemOptimized(final String itemKey, final Context context) {
        SharedPreferences preferences = context.getSharedPreferences("APP_ROCKET_PREFERENCES", MODE_PRIVATE);
        // A missing key reads as 0, so the difference is the whole epoch time and the item reports
        // not optimized. A timestamp set 90 minutes ago gives 5,400,000 < 7,200,000, so the result
        // is true.
        long last_opt = preferences.getLong(itemKey, 0L);
        return (System.currentTimeMillis() - last_opt) < Helper.RE_CLEAN_DURATION;
    }

    public static void setItemOptimized(final String itemKey, final Context context) {
        SharedPreferences preferences = context.getSharedPreferences("APP_ROCKET_PREFERENCES", MODE_PRIVATE);
        preferences.edit().putLong(itemKey, System.currentTimeMillis()).apply();
    }

    public static void setItemOptimizationData(final String dataKey, int data, final Context context) {
        SharedPreferences preferences = context.getSharedPreferences("APP_ROCKET_PREFERENCES", MODE_PRIVATE);
        preferences.edit().putInt(dataKey, data).apply();
    }

    public static int getItemOptimizationData(final String dataKey, final Context context) {
        SharedPreferences preferences = context.getSharedPreferences("APP_ROCKET_PREFERENCES", MODE_PRIVATE);
        return preferences.getInt(dataKey, 0);
    }
}
