package com.obvotra.group.rockbooster.notifications

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.TestApp
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

const val MINUTE = 60_000L
const val HOUR = 60 * MINUTE

/**
 * A phone in use for the notification tests: screen on, keyguard open, the app in the background
 * (its process holds only the foreground service), 12:30 local time.
 *
 * The notification classes read System.currentTimeMillis(). Robolectric routes that call to its
 * looper clock (SystemClock.uptimeMillis() in PAUSED mode) only in instrumented classes, so the
 * subclasses carry @Config(instrumentedPackages = [NOTIFICATIONS]) and the tests move the app's
 * clock with TestApp.idle(ms). Calendar.getInstance() still reads the real clock, so the hour of
 * day is set through the default TimeZone.
 */
abstract class PhoneTest {

    companion object {
        const val NOTIFICATIONS = "com.obvotra.group.rockbooster.notifications"
    }

    val app get() = TestApp.app
    val nm get() = app.getSystemService(NotificationManager::class.java)!!
    private val zone: TimeZone = TimeZone.getDefault()

    @Before
    fun phoneInUse() {
        UnlReceiver.needToResendGhostItem = -1
        // The app's clock starts near 0 under Robolectric; a phone that has been up for a day.
        TestApp.idle(24 * HOUR)
        setHour(12)
        appInFront(false)
    }

    @After
    fun restore() {
        TimeZone.setDefault(zone)
        UnlReceiver.needToResendGhostItem = -1
    }

    /** What System.currentTimeMillis() returns inside the notification classes. */
    fun now() = SystemClock.uptimeMillis()

    /** Sets the default time zone so that the local time is about [hour]:30 now. */
    fun setHour(hour: Int) {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val utcMinute = utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE)
        val offset = Math.floorMod(hour * 60 + 30 - utcMinute + 12 * 60, 24 * 60) - 12 * 60
        val sign = if (offset < 0) "-" else "+"
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%s%02d:%02d".format(sign, Math.abs(offset) / 60, Math.abs(offset) % 60)))
    }

    fun appInFront(inFront: Boolean) {
        val am = app.getSystemService(ActivityManager::class.java)
        shadowOf(am).setProcesses(listOf(RunningAppProcessInfo(app.packageName, Process.myPid(), null).apply {
            importance = if (inFront) RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            else RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE
        }))
    }

    fun send(intent: Intent) {
        app.sendBroadcast(intent)
        TestApp.idle()
    }

    fun unlock() = send(Intent(Intent.ACTION_USER_PRESENT))

    fun battery(level: Int) =
        send(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100))

    fun shownPush(): Notification? = shadowOf(nm).getNotification(RocketPushService.ID_PUSH)

    /** The code of the push on show, read from its full-screen (ghost) intent; null when none is shown. */
    fun pushCode(): Int? = shownPush()?.let {
        shadowOf(it.fullScreenIntent).savedIntent.getIntExtra(RocketPushService.PUSH_CLICKED_KEY, -1)
    }

    /** The code of the push on show, which is then swiped away. */
    fun takePush(): Int? = pushCode().also { nm.cancel(RocketPushService.ID_PUSH) }

    /** The notification's custom view as the phone shows it. */
    fun shownView(notification: Notification): View =
        notification.contentView.apply(app, FrameLayout(app))

    fun pushText(notification: Notification): String =
        shownView(notification).findViewById<TextView>(R.id.tvMsgBigPush).text.toString()

    fun prefs() = app.getSharedPreferences("APP_ROCKET_PREFERENCES", Context.MODE_PRIVATE)
}
