@file:JvmName("UnlReceiverKt")

package com.obvotra.group.rockbooster.notifications

import android.content.Context
import android.content.SharedPreferences
import java.util.Calendar
import kotlin.random.Random

fun Int.getMin() = 60 * this.getSecs()

/**
 * Results are Long milliseconds, so 12.getHours() is 43,200,000 with no Int overflow.
 */
fun Int.getSecs() = this * 1000L

fun Int.getHours() = 60 * this.getMin()

fun sendRegularNotification(context: Context, prefs: SharedPreferences) {
    val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    // Returns before the time is stamped, so a later unlock can try again.
    if (!(currentHour in RocketPushService.ALLOWED_H))
        return
    prefs.edit().putLong(UnlReceiver.LAST_REGULAR_PUSH_SENT_KEY, System.currentTimeMillis())
        .apply()

    // The index is 0 to 3, because the upper bound is exclusive.
    pushItFun(context, Random.nextInt(0, 4))
}
