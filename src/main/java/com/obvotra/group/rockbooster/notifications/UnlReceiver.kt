/*
 * Decides on each device unlock whether to show a notification. A ghost item left pending in the
 * companion object is sent first. Otherwise the wait is chosen from the time since the user's last
 * optimization and the policy flag, and a random regular push goes out once that wait has passed
 * since the last one. Both paths stamp LAST_REGULAR_PUSH_SENT_KEY, which paces the next push.
 */
package com.obvotra.group.rockbooster.notifications

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.obvotra.group.rockbooster.functions.SaveLoadData
import java.util.Calendar
import kotlin.random.Random

class UnlReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_USER_PRESENT) {
            val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // USER_PRESENT can arrive while a keyguard still shows; nothing is sent then.
            if (km.isKeyguardLocked) return
            val sharPref = context.getSharedPreferences("APP_ROCKET_PREFERENCES", Context.MODE_PRIVATE)

            // This path skips the hour and timing checks, and resetting to -1 makes the item go
            // out only once.
            if (needToResendGhostItem != -1) {
                pushItFun(context, needToResendGhostItem)
                needToResendGhostItem = -1
                sharPref.edit().putLong(LAST_REGULAR_PUSH_SENT_KEY, System.currentTimeMillis())
                    .apply()
                return
            }

            val policyAccepted =
                SaveLoadData(context).loadBoolean("POLICY_ACCEPTED_PREF_KEY") == true

            //Определяем время лимита
            //Получаю время последней оптимизации пользователем
            val lastOptimizationUserDate =
                sharPref.getLong("USER_DO_OPTIMIZATION_LAST_KEY", 0L)
            //Разница между текущим моментом и последней оптимизацией пользователя
            val timeSinceLastOpt = System.currentTimeMillis() - lastOptimizationUserDate

            //На каждый промежуток времени своё время ожидания,
            //без принятой политики оно в 4 раза дольше
            val awaitingTime =
                if (timeSinceLastOpt <= 2.getHours() && 1.getSecs() <= timeSinceLastOpt)
                    // Example: an optimization 3 hours ago gives 210 minutes with the policy
                    // accepted and 840 without. A stored 0, or a gap under one second, falls to
                    // the one-hour branch.
                    if (policyAccepted) 270 * 60 * 1000L else 4 * 270 * 60 * 1000L
                else if (2.getHours() < timeSinceLastOpt && timeSinceLastOpt <= 6.getHours())
                    if (policyAccepted) 210 * 60 * 1000L else 4 * 210 * 60 * 1000L
                else if (6.getHours() < timeSinceLastOpt && timeSinceLastOpt <= 12.getHours())
                    if (policyAccepted) 150 * 60 * 1000L else 4 * 150 * 60 * 1000L
                else if (policyAccepted) 1.getHours() else 4 * 1.getHours()

            //Если с последнего регулярного пуша прошло больше времени ожидания, то пушим
            if (System.currentTimeMillis() -
                sharPref.getLong(LAST_REGULAR_PUSH_SENT_KEY, 0) > awaitingTime
            ) {
                // With no stamp yet the stored value reads as 0, so the first unlock passes this
                // check and the push then depends only on the allowed hours.
                sendRegularNotification(context, sharPref)
            }
        }
    }



    companion object {

        /**
         * Held only in process memory, so a pending value is lost if the process dies.
         */
        var needToResendGhostItem: Int =
            -1 //номер призрака, который нужно отправить повторно при разблокировке

        const val LAST_REGULAR_PUSH_SENT_KEY: String = "LAST_REGULAR_PUSH_SENT_KEY"

    }
}

fun Int.getMin() = 60 * this.getSecs()

fun Int.getSecs() = this * 1000L

/**
 * Returns Long milliseconds: 2.getHours() = 2*60*60*1000 = 7,200,000.
 */
fun Int.getHours() = 60 * this.getMin()

fun sendRegularNotification(context: Context, prefs: SharedPreferences) {
    val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    if (!(currentHour in RocketPushService.ALLOWED_H))
        return
    prefs.edit().putLong(UnlReceiver.LAST_REGULAR_PUSH_SENT_KEY, System.currentTimeMillis())
        .apply()

    // The upper bound of nextInt is exclusive, so the item is 0 to 3.
    pushItFun(context, Random.nextInt(0, 4))
}
