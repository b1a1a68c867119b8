/*
 * Wraps the Facebook app-events logger. connect must run first, because sendEvent and sendLevel do
 * nothing while the logger is still null.
 */
package com.obvotra.group.rockbooster

import android.content.Context
import androidx.core.os.bundleOf
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

class FacebookLogger {


    private var logger: AppEventsLogger? = null

    fun connect(context: Context) {
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        FacebookSdk.sdkInitialize(context)
        logger = AppEventsLogger.newLogger(context)
    }

    fun sendEvent(event: String) {
        logger?.logEvent(event)
    }
    fun sendLevel(event: String) {
        // Reports the level as the SDK's standard level-achieved event, passing the given string
        // as its level parameter.
        logger?.logEvent(
            "fb_mobile_level_achieved",
            bundleOf("fb_level" to event)
        )
    }


}
