/*
 * Keeps two one-way boolean flags in the app's private preferences file. One records whether the
 * main screen is being entered for the first time, and the other whether the permission rationale
 * has been shown. Each call reads or writes through AppRobust.instance, so the application
 * instance must exist before any call.
 */
package com.obvotra.group.rockbooster.utils

import android.content.Context
import com.obvotra.group.rockbooster.application.AppRobust

object FOHelper {

    private const val PERM_RATIONALE_LABEL_KEY = "PERM_RATIONALE_LABEL_KEY"
    private const val FIRST_ON_MAIN_LABEL_KEY = "FIRST_ON_MAIN_LABEL_KEY"

    /**
     * Defaults to true until setLabelFirstOnMainFrag stores false.
     */
    fun isFirstOnMainFrag(): Boolean = AppRobust.instance
        .getSharedPreferences(
            "APP_ROCKET_PREFERENCES",
            Context.MODE_PRIVATE,
        ).getBoolean(FIRST_ON_MAIN_LABEL_KEY, true)


    fun setLabelFirstOnMainFrag() {
        // Writes only while the flag is still true, so repeat calls make no edit.
        if (isFirstOnMainFrag()) AppRobust.instance
            .getSharedPreferences(
                "APP_ROCKET_PREFERENCES",
                Context.MODE_PRIVATE
            ).edit().putBoolean(
                FIRST_ON_MAIN_LABEL_KEY,
                false
            ).apply()
    }




    /**
     * Defaults to false until setLabelPermRationaleShown stores true.
     */
    fun isPermRationaleShown(): Boolean = AppRobust.instance
        .getSharedPreferences(
            "APP_ROCKET_PREFERENCES",
            Context.MODE_PRIVATE
        ).getBoolean(PERM_RATIONALE_LABEL_KEY, false)

    fun setLabelPermRationaleShown() {
        AppRobust.instance
            .getSharedPreferences(
                "APP_ROCKET_PREFERENCES",
                Context.MODE_PRIVATE
            ).edit().putBoolean(
                PERM_RATIONALE_LABEL_KEY,
                true
            ).apply()
    }

}
