/*
 * Keeps a first-open flag and a result-visit count in shared preferences.
 * logResultVisitEventToFire reports the count through Helper.logToFire under a first-open key or a
 * per-session key, then resets the count to zero.
 */
package com.obvotra.group.rockbooster.utils

import android.content.Context.MODE_PRIVATE
import android.util.Log
import com.obvotra.group.rockbooster.application.AppRobust

object SessionLogger {

    private const val INITIAL_OPEN_APP_KEY = "FIRST_OPEN_APP_KEY"

    const val RESULT_ACTIVITY_PER_SESSION_KEY = "RESULT_ACTIVITY_PER_SESSION_KEY"

    fun markInitialOpen() {
        AppRobust.instance.getSharedPreferences("APP_ROCKET_PREFERENCES", MODE_PRIVATE)
            .apply {
                if (isInitialOpen()) edit().putBoolean(INITIAL_OPEN_APP_KEY, true).apply()
            }
    }

    fun logResultVisitEventToFire() {
        val prefs =
            AppRobust.instance.getSharedPreferences("APP_ROCKET_PREFERENCES", MODE_PRIVATE)

        with(prefs) {
            val seeResultObsTimes = getInt(RESULT_ACTIVITY_PER_SESSION_KEY, 0)
            // A zero count logs nothing and leaves the first-open flag untouched.
            if (seeResultObsTimes == 0) return

            // Only the first report while the flag is still true uses the init-open key, because
            // clearing the flag sends later reports to the per-session key, e.g. a count of 3
            // gives USER_SEE_RESULT_3_PER_SESSION.
            if (isInitialOpen()) {
                val key = "USER_SEE_RESULT_INIT_OPEN_" + seeResultObsTimes
                Log.d("lol", key)
                Helper.logToFire(key)
                edit().putBoolean(INITIAL_OPEN_APP_KEY, false).apply()
            } else {
                Helper.logToFire("USER_SEE_RESULT_${seeResultObsTimes}_PER_SESSION")
            }
            // Reset after logging, so the next report counts only visits recorded since then.
            edit().putInt(RESULT_ACTIVITY_PER_SESSION_KEY, 0).apply()
        }
    }

    private fun isInitialOpen(): Boolean =
        AppRobust.instance.getSharedPreferences("APP_ROCKET_PREFERENCES", MODE_PRIVATE)
            .getBoolean(INITIAL_OPEN_APP_KEY, true)
}
