/*
 * Shows a single heads-up notification with a custom layout telling the user where to find the app
 * in the notification settings. On Android O and later it first registers a high-importance
 * channel. It then builds the notification on that channel and attaches a full-screen intent that
 * broadcasts a cancel action to RocketAppInstallReceiver.
 */
package com.obvotra.group.rockbooster.notifications.utilites

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.notifications.RocketAppInstallReceiver

const val PUSH_SETTINGS_CH_ID = "PUSH_SETTINGS_CHANNEL_ID"
const val ID_PUSH_SETTINGS = 20220902

//пуш-подсказка, где найти приложение в настройках уведомлений

fun sendAntiSpamHelpPush(context: Context) {
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    //создаю канал, если версия оса выше O
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The channel id doubles as its user-visible name.
        val name: CharSequence = PUSH_SETTINGS_CH_ID
        val id = PUSH_SETTINGS_CH_ID
        val description = "Rock channel for push to settings"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(id, name, importance)
        // Configure the notification channel.
        mChannel.description = description
        notificationManager.createNotificationChannel(mChannel)
    }

    //включаем кастомный пуш с головным уведомлением
    val customPushView = RemoteViews(context.packageName, R.layout.settings_helper_push)

    // The find_and_turn string is formatted with the app name as its argument.
    customPushView.setTextViewText(
        R.id.tvFindUpApp,
        context.getString(R.string.find_and_turn, context.getString(R.string.app_name))
    )

    var builder: NotificationCompat.Builder = NotificationCompat.Builder(
        context,
        PUSH_SETTINGS_CH_ID
    ).setSmallIcon(android.R.color.transparent)
        .setColor(context.getColor(R.color.white))
        .setDefaults(NotificationCompat.DEFAULT_ALL)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setAutoCancel(true)
        .setGroup("Rocket SSPSet")
        .setFullScreenIntent(pendForCancelHelperPush(context), true)
        .setCustomHeadsUpContentView(customPushView)
    // A fixed id means a repeated call replaces the shown notification rather than adding another.
    notificationManager.notify(
        ID_PUSH_SETTINGS, builder.build()
    )
}

/**
 * Builds the broadcast PendingIntent used as the full-screen intent. It names its receiver class
 * explicitly and carries ROCKET_CANCEL_SETTINGS_HELPER_ACTION so the receiver can tell this
 * broadcast apart.
 */
private fun pendForCancelHelperPush(context: Context): PendingIntent {

    val notificationIntent =
        Intent(context, RocketAppInstallReceiver::class.java)

    val action = "ROCKET_CANCEL_SETTINGS_HELPER_ACTION"
    notificationIntent.action = action

    // Request code 0 with the same intent yields an equal PendingIntent on every call, and
    // FLAG_IMMUTABLE keeps senders from filling in extras.
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        0,
        notificationIntent,
        PendingIntent.FLAG_IMMUTABLE
    )
    return pendingIntent
}
