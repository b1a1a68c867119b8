/*
 * Sends the 30% battery push when the charge drops from exactly 30 to 29 inside ALLOWED_H, at most
 * three times until an hour outside that range resets the count.
 */
package com.obvotra.group.rockbooster.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.obvotra.group.rockbooster.notifications.utilites.PushLimiter
import java.util.Calendar

class RocketBatteryReceiver : BroadcastReceiver() {
    /**
     * Both counters belong to this receiver instance, which the service creates, so they start
     * over with each new instance.
     */
    private var percentPrevious = 0
    private var percent30reachedTimes = 0

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        if (context == null) return
        var percent30Reached = false
        val currentH = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        if (currentH !in RocketPushService.ALLOWED_H) {
            percent30reachedTimes = 0
            return
        }

        val scale = intent.getIntExtra("scale", 4000)
        // Whole percent, e.g. level 29 of scale 100 gives 29; with both extras missing the
        // defaults give 3000*100/4000 = 75.
        val level = intent.getIntExtra("level", 3000) * 100 / scale

        if (percentPrevious == 30 && level == 29) {
            percent30Reached = true
        }

        if (percent30Reached) percent30reachedTimes++
        percentPrevious = level


        if (percent30Reached)
            if (percent30reachedTimes <= 3){
                // 102: 30% battery push
                pushItFun(
                    context,
                    102
                )
                PushLimiter.frequentPushGone(context)
            }

    }
}
