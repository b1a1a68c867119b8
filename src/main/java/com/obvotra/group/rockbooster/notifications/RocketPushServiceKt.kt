package com.obvotra.group.rockbooster.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.obvotra.group.rockbooster.MainActivity
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.application.isAdFree
import com.obvotra.group.rockbooster.events.BEvents
import com.obvotra.group.rockbooster.notifications.utilites.PushLimiter
import com.obvotra.group.rockbooster.utils.Helper

/**
 * The request code is the push id; without it, FLAG_UPDATE_CURRENT would let one push overwrite
 * another's PUSH_CLICKED_KEY extra.
 */
fun createPendingForItem(optNumber: Int, context: Context): PendingIntent = PendingIntent.getActivity(
    context,
    optNumber,
    Intent(context, MainActivity::class.java).apply {
        // CLEAR_TASK with NEW_TASK clears any existing task for MainActivity before launching it.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK

        putExtra(RocketPushService.PUSH_CLICKED_KEY, optNumber)
    },
    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
)

fun pushItFun(context: Context, optNumber: Int, appName: String = "") {
    // An early return here means no notification is shown and no event is logged.
    if (isAdFree()) return
    PushLimiter.run {if (isLimited(context)) return}

    val mNotificationManager: NotificationManager
    val mBuilder: NotificationCompat.Builder
    val importance = NotificationManager.IMPORTANCE_HIGH
    // Built on every call; registering an existing channel id keeps whatever importance the user
    // has already set.
    val mChannel = NotificationChannel(RocketPushService.PUSH_CH_ID, RocketPushService.PUSH_CH_ID, importance).apply {
        description = "Rocket channel 2"
        enableVibration(true)
    }

    val arr_icons: Array<Int> = arrayOf(R.drawable.ic_item_1_booster,
                                        R.drawable.ic_item_2_battery,
                                        R.drawable.ic_item_3_fan,
                                        R.drawable.ic_item_4_junk)

    // Push ids: 0 boost, 1 battery, 2 cpu, 3 junk, 101 charge start, 102 30% battery,
    // 103 charge stop, 401 app added, 402 app deleted
    val rId = when (optNumber) {
        // Ids not listed fall back to the booster icon, as getMessage falls back to push_text_1.
        0 -> arr_icons[0]
        1,
        101,
        102,
        103 -> arr_icons[1]
        2 -> arr_icons[2]
        3,
        401,
        402 -> arr_icons[3]

        else -> arr_icons[0]
    }

    val contentView = RemoteViews(context.packageName, R.layout.very_big_push)
    contentView.apply {
        setTextViewText(R.id.tvMsgBigPush, getMessage(context, optNumber, appName))
        setImageViewResource(R.id.titleImageBigPush, rId)
    }

    val notificationIntent = Intent(context, MainActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pushId: Int = optNumber
        putExtra(RocketPushService.PUSH_CLICKED_KEY, pushId)
    }

    contentView.apply {
        setOnClickPendingIntent(R.id.btnOptimizePush, createPendingForItem(optNumber, context))
        setOnClickPendingIntent(R.id.backgroundBigPush, createPendingForItem(optNumber, context))

        val intentLater = Intent(context, RocketAppInstallReceiver::class.java).apply {
            action = "ROCKET_PUSH_CANCEL_ACTION"
        }

        // All pushes share this Later PendingIntent (request code 0), and FLAG_ONE_SHOT cancels it
        // after its first send.
        setOnClickPendingIntent(
            R.id.btnLater,
            PendingIntent.getBroadcast(
                context,
                0,
                intentLater,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    // The comparison is exact and case-sensitive. The only difference between the branches is the
    // full-screen intent, which this branch leaves out.
    if (Build.MANUFACTURER == "HUAWEI"){

        mBuilder = NotificationCompat.Builder(
            context, RocketPushService.PUSH_CH_ID).apply {
            setSmallIcon(R.drawable.ic_item_1_booster)
            color = context.getColor(R.color.rocket_blue)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            priority = NotificationCompat.PRIORITY_HIGH
            setAutoCancel(true)
            setGroup("Rocket SSP")
            setCustomBigContentView(contentView)
            setCustomHeadsUpContentView(contentView)
            setCustomContentView(contentView)
        }
    }else{
        mBuilder = NotificationCompat.Builder(
            context, RocketPushService.PUSH_CH_ID).apply {
            setSmallIcon(R.drawable.ic_item_1_booster)
            color = context.getColor(R.color.rocket_blue)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            priority = NotificationCompat.PRIORITY_HIGH
            // The full-screen intent is a broadcast to RocketAppInstallReceiver keyed by
            // optNumber, not an activity launch.
            setFullScreenIntent(NotHelper.getPendingToGhost(context,optNumber),true)
            setAutoCancel(true)
            setGroup("Rocket SSP")
            setCustomBigContentView(contentView)
            setCustomHeadsUpContentView(contentView)
            setCustomContentView(contentView)
        }
    }

    mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    mNotificationManager.createNotificationChannel(mChannel)

    // Every push shares ID_PUSH, so a new push replaces the one shown before it instead of
    // stacking.
    mNotificationManager.notify(
        RocketPushService.ID_PUSH,
        mBuilder.build()
    )

    Helper.logToFire(BEvents.B_USER_GET_PUSH.name)
    // Ids without a case here log only the generic B_USER_GET_PUSH event.
    when (optNumber) {
        0 -> Helper.logToFire(BEvents.B_USER_GET_PUSH_BOOST.name)
        1 -> Helper.logToFire(BEvents.B_USER_GET_PUSH_BATTERY.name)
        2 -> Helper.logToFire(BEvents.B_USER_GET_PUSH_CPU.name)
        3 -> Helper.logToFire(BEvents.B_USER_GET_PUSH_JUNK.name)
        401 -> Helper.logToFire(BEvents.B_USER_GET_PUSH_APP_ADD.name)
        402 -> Helper.logToFire(BEvents.B_USER_GET_PUSH_APP_DEL.name)
        101 -> Helper.logToFire(BEvents.B_USER_GET_PUSH_CHARGE.name)
        103 -> Helper.logToFire(BEvents.B_USER_GET_PUSH_CHARGE_STOP.name)
        102 -> Helper.logToFire(BEvents.B_USER_GET_PUSH_30BAT.name)
    }
}

/**
 * appName is used only by the 401 and 402 format strings; for other ids it is ignored.
 */
fun getMessage(context: Context, optNumber: Int, appName: String = ""): String =

    when (optNumber) {
        0 -> {
            context.getString(R.string.push_text_1)
        }

        1 -> {
            context.getString(R.string.push_text_2)
        }

        2 -> {
            context.getString(R.string.push_text_3)
        }

        3 -> {
            context.getString(R.string.push_text_4)
        }

        101 -> {
            context.getString(R.string.push_text_start_charging)
        }

        103 -> {
            context.getString(R.string.push_text_stop_charging)
        }

        102 -> {
            context.getString(R.string.push_text_30_battery)
        }

        401 -> {
            context.getString(R.string.push_text_app_install, appName)
        }

        402 -> {
            context.getString(R.string.push_text_app_deleted, appName)
        }

        else -> context.getString(R.string.push_text_1)
    }
