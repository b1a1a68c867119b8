// Stand-in for the Tenjin attribution SDK: it is not served and its server is not reachable, so it only
// keeps the consent choice (in the SharedPreferences file "tenjin") and records when a connect happens.
package com.tenjin.android;

import android.content.Context;
import android.content.SharedPreferences;

public final class TenjinSDK {

    private static final String PREFS = "tenjin";
    private static final String KEY_OPT_IN = "opt_in";
    private static final String KEY_LAST_CONNECT = "last_connect";

    private static TenjinSDK instance;

    private final Context appContext;
    private final SharedPreferences prefs;

    private TenjinSDK(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * One instance per process (per application object, which a process has one of); the API key is
     * not used, as no server is reachable.
     */
    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new TenjinSDK(appContext);
        }
        return instance;
    }

    public void optIn() {
        prefs.edit().putBoolean(KEY_OPT_IN, true).apply();
    }

    public void optOut() {
        prefs.edit().putBoolean(KEY_OPT_IN, false).apply();
    }

    /** Records the time of the connect, only when the user opted in. */
    public void connect() {
        if (prefs.getBoolean(KEY_OPT_IN, false)) {
            prefs.edit().putLong(KEY_LAST_CONNECT, System.currentTimeMillis()).apply();
        }
    }
}
