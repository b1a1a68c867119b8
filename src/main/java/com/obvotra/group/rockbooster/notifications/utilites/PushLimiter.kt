/*
 * Gates notifications by time and device state. A timestamp under FREQ_PUSH in
 * APP_ROCKET_PREFERENCES spaces out frequent pushes: callers check isFreqPushReady, then record a
 * send with frequentPushGone. isLimited blocks any push outside the allowed hours, while the
 * screen is off, behind a keyguard, or while this app's own process is in the foreground.
 */
package com.obvotra.group.rockbooster.notifications.utilites

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager
import com.obvotra.group.rockbooster.notifications.RocketPushService
import java.util.Calendar

object PushLimiter {

    private const val FREQ_PUSH = "FREQ_PUSH"

    fun isFreqPushReady(context: Context): Boolean { //прошло ли 5 минут с последнего частого пуша
        val shPref = context.getSharedPreferences("APP_ROCKET_PREFERENCES", Context.MODE_PRIVATE)
        // A missing stamp reads as 0, so the first check returns true.
        return System.currentTimeMillis() - shPref.getLong(FREQ_PUSH, 0) >= RocketPushService.TIME_BETWEEN_FREQ_PUSHES
    }


    fun frequentPushGone(context: Context) {//Отбиваюсь от частых пушей
        val shPref = context.getSharedPreferences("APP_ROCKET_PREFERENCES", Context.MODE_PRIVATE)
        shPref.edit().putLong(FREQ_PUSH, System.currentTimeMillis()).apply()
    }


    fun isLimited(context: Context): Boolean {

        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Each check returns true as soon as it fails, so later system services are not queried.
        if (!(currentHour in RocketPushService.ALLOWED_H)) return true

        val screenOn =
            (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isScreenOn
        if (!screenOn) return true

        val km = (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
        if (km.isKeyguardLocked) return true

        val isOtherAppOnTheTop = isInForeground(context)
        if (isOtherAppOnTheTop) return true

        return false
    }


    /**
     * Despite the caller's variable name, this tests only the calling process. The loop just
     * confirms that the package's process is listed, then getMyMemoryState reports its importance.
     * A null process list counts as not foreground.
     */
    private fun isInForeground(context: Context): Boolean {
        var isInForeground = false
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningTaskInfo = manager.runningAppProcesses

        if (runningTaskInfo != null) {
            for (info in runningTaskInfo) {
                if (info.processName == context.packageName) {
                    val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
                    ActivityManager.getMyMemoryState(runningAppProcessInfo)
                    isInForeground =
                        runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            if (isInForeground) break
                }
            }
        }else return false

        return isInForeground
    }
}
