/*
 * Maps the two charging broadcasts to push numbers for sendFrequentPush, which skips the push
 * unless PushLimiter allows it. Any other action is ignored.
 */
package com.obvotra.group.rockbooster.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Pushes when charging starts (101) or stops (103).
 */
class PowerConnectingReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> sendFrequentPush(context, 101)
            Intent.ACTION_POWER_DISCONNECTED -> sendFrequentPush(context, 103)
        }
    }
}
