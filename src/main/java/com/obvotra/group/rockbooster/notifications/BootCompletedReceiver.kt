/*
 * Restarts the push foreground service when the boot broadcast or the app's own restart action
 * arrives. It does so only once the stored policy flag is true and the service is not already
 * running. It holds a partial wake lock meanwhile, then clears any stale service reference before
 * starting the service again.
 */
package com.obvotra.group.rockbooster.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.util.Log
import com.obvotra.group.rockbooster.functions.SaveLoadData

class BootCompletedReceiver : BroadcastReceiver() {

    private val tag = "myapp:robust"
    /**
     * Wake lock timeout in milliseconds; acquire(timeout) lets the system release the lock by
     * itself once it expires.
     */
    private val timeout: Long = 60300L

    override fun onReceive(context: Context, intent: Intent) {

        if (intent.action !in listOf(ROCKET_ACTION_RESTART_FOREGROUND_SERVICE, Intent.ACTION_BOOT_COMPLETED)) return

        val isAccepted = SaveLoadData(context).loadBoolean("POLICY_ACCEPTED_PREF_KEY")
        if (!isAccepted) {
            Log.d("serv", "preventing of reloading")
            return
        }

        if (RocketPushService.isFSRunning(context)) return

        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag)
        wl.acquire(timeout)

        Log.d("serv", "try to restart serv")

        RocketPushService.stopAndClearFS(context)
        RocketPushService.startFS(context)
    }

    companion object {
        const val ROCKET_ACTION_RESTART_FOREGROUND_SERVICE: String =
                "ROCKET_ACTION_RESTART_FOREGROUND_SERVICE"
    }
}
