/*
 * Drives RocketPushService and its receivers under Robolectric with the notifications package
 * instrumented. Starting MainActivity must start the service. Its foreground panel items open
 * MainActivity with a click code, and it registers receivers for battery, package, power and
 * unlock broadcasts. The other tests start the service directly, send phone broadcasts and check
 * the push code and text. They also cover the resend of an unseen push on the next unlock, the
 * later button and the settings help push. The last test checks the restart alarm left by a
 * destroyed service, which starts it again only once the policy is accepted.
 */
package com.obvotra.group.rockbooster.notifications

import android.app.AlarmManager
import android.content.Intent
import android.net.Uri
import android.view.View
import com.obvotra.group.rockbooster.MainActivity
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.TestApp
import com.obvotra.group.rockbooster.functions.installApp
import com.obvotra.group.rockbooster.notifications.RocketPushService.Companion.PUSH_CLICKED_KEY
import com.obvotra.group.rockbooster.notifications.utilites.ID_PUSH_SETTINGS
import com.obvotra.group.rockbooster.notifications.utilites.sendAntiSpamHelpPush
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** The notification jobs as the phone drives them: the service the splash starts, its receivers and pushes. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [PhoneTest.NOTIFICATIONS])
class NotificationsTest : PhoneTest() {

    /**
     * Built without an intent and only created; the tests drive it through broadcasts from there.
     */
    private fun startService(): RocketPushService =
        Robolectric.buildService(RocketPushService::class.java).create().get()

    /** Taps [id] in the notification's view and returns the activity it opens. */
    private fun tap(view: View, id: Int): Intent {
        // The click fires the PendingIntent in the notification's view; idling runs it, and
        // nextStartedActivity pops what it started.
        view.findViewById<View>(id).performClick()
        TestApp.idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun splashStartsServiceWhosePanelOpensMainActivityAndWhichListensToThePhone() {
        TestApp.startMain()
        val started = shadowOf(app).nextStartedService
        assertEquals(RocketPushService::class.java.name, started.component?.className)
        // The service is built from the intent the splash sent, so it is created as the app would
        // create it.
        val service = Robolectric.buildService(RocketPushService::class.java, started).create().get()

        assertEquals(RocketPushService.ID_FOREGROUND, shadowOf(service).lastForegroundNotificationId)
        val panel = shadowOf(service).lastForegroundNotification
        assertNotNull(nm.getNotificationChannel(panel.channelId))
        assertEquals(R.layout.notification_panel, panel.contentView.layoutId)
        val view = shownView(panel)
        // Each panel item must carry its own code in PUSH_CLICKED_KEY.
        for ((item, code) in listOf(R.id.item1 to 1111, R.id.item4 to 4444)) {
            val opened = tap(view, item)
            assertEquals(MainActivity::class.java.name, opened.component?.className)
            assertEquals(code, opened.getIntExtra(PUSH_CLICKED_KEY, -1))
        }

        val receivers = shadowOf(app).registeredReceivers
        // Each action must match a registration by receiver class and filter; the action string is
        // the failure message, naming the missing one.
        for ((action, receiver) in listOf(
            Intent.ACTION_BATTERY_CHANGED to RocketBatteryReceiver::class.java,
            Intent.ACTION_PACKAGE_ADDED to RocketAppInstallReceiver::class.java,
            Intent.ACTION_PACKAGE_FULLY_REMOVED to RocketAppInstallReceiver::class.java,
            Intent.ACTION_POWER_CONNECTED to PowerConnectingReceiver::class.java,
            Intent.ACTION_POWER_DISCONNECTED to PowerConnectingReceiver::class.java,
            Intent.ACTION_USER_PRESENT to UnlReceiver::class.java,
        )) assertTrue(action, receivers.any { it.broadcastReceiver.javaClass == receiver && it.intentFilter.hasAction(action) })
    }

    @Test
    fun unlockShowsRegularPushWhoseButtonOpensMainActivityWithItsCode() {
        startService()
        unlock()
        val push = shownPush()!!
        assertEquals(R.layout.very_big_push, push.contentView.layoutId)
        val code = pushCode()!!
        // Which of the four regular codes is chosen is not fixed here, so the text is checked
        // against getMessage for the code actually shown.
        assertTrue("$code", code in 0..3)
        assertEquals(getMessage(app, code), pushText(push))
        val opened = tap(shownView(push), R.id.btnOptimizePush)
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals(code, opened.getIntExtra(PUSH_CLICKED_KEY, -1))
    }

    @Test
    fun batteryFallingFrom30To29ShowsPush102() {
        startService()
        battery(31)
        // 31 and 30 show nothing: the push appears only when the level goes below 30.
        battery(30)
        assertNull(shownPush())
        battery(29)
        assertEquals(102, pushCode())
        assertEquals(getMessage(app, 102), pushText(shownPush()!!))
    }

    @Test
    fun chargingStartedAndStoppedShowPushes101And103() {
        startService()
        send(Intent(Intent.ACTION_POWER_CONNECTED))
        assertEquals(101, takePush())
        TestApp.idle(5 * MINUTE)
        send(Intent(Intent.ACTION_POWER_DISCONNECTED))
        assertEquals(103, takePush())
    }

    @Test
    fun installedAndRemovedAppsArePushedByName() {
        installApp("com.example.coolgame", "Cool Game")
        startService()
        // The added app is installed, so its label appears in the message.
        send(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.coolgame")))
        assertEquals(401, pushCode())
        assertEquals(getMessage(app, 401, "Cool Game"), pushText(shownPush()!!))

        TestApp.idle(5 * MINUTE)
        // The removed package was never installed, so the message carries the package name itself.
        send(Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:com.example.oldapp")))
        assertEquals(402, pushCode())
        assertEquals(getMessage(app, 402, "com.example.oldapp"), pushText(shownPush()!!))
    }

    @Test
    fun unseenPushIsSentAgainOnTheNextUnlockOnly() {
        startService()
        send(Intent(Intent.ACTION_POWER_CONNECTED))
        // Sending the full-screen intent and then cancelling leaves the push unseen, and
        // UnlReceiver records its code for a resend.
        shownPush()!!.fullScreenIntent.send()
        TestApp.idle()
        assertEquals(101, UnlReceiver.needToResendGhostItem)
        nm.cancel(RocketPushService.ID_PUSH)

        unlock()
        assertEquals(101, takePush())
        // The resend clears the stored code to -1, so the second unlock shows nothing.
        assertEquals(-1, UnlReceiver.needToResendGhostItem)
        unlock()
        assertNull(takePush())
    }

    @Test
    fun laterButtonRemovesThePush() {
        startService()
        send(Intent(Intent.ACTION_POWER_CONNECTED))
        shownView(shownPush()!!).findViewById<View>(R.id.btnLater).performClick()
        TestApp.idle()
        assertNull(shownPush())
    }

    @Test
    fun settingsHelpPushRemovesItselfThroughItsFullScreenIntent() {
        sendAntiSpamHelpPush(app)
        val help = shadowOf(nm).getNotification(ID_PUSH_SETTINGS)!!
        help.fullScreenIntent.send()
        TestApp.idle()
        assertNull(shadowOf(nm).getNotification(ID_PUSH_SETTINGS))
    }

    @Test
    fun killedServiceIsRestartedByAlarmOrBootOnlyOnceThePolicyIsAccepted() {
        // Lets the destroyed service schedule an exact alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        Robolectric.buildService(RocketPushService::class.java).create().destroy()
        val alarmManager = app.getSystemService(AlarmManager::class.java)
        val alarm = shadowOf(alarmManager).nextScheduledAlarm!!
        val restart = alarm.operation!!
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // The alarm uses wall-clock time, so the trigger is compared against now() plus the delay.
        assertEquals(now() + 5100, alarm.triggerAtTime)

        fun restarted(): Boolean =
            shadowOf(app).nextStartedService?.component?.className == RocketPushService::class.java.name

        restart.send()
        TestApp.idle()
        // Before the policy is accepted, the alarm fires but starts nothing.
        assertFalse(restarted())

        TestApp.acceptPolicy()
        restart.send()
        TestApp.idle()
        assertTrue(restarted())
        send(Intent(Intent.ACTION_BOOT_COMPLETED))
        // restarted() pops the next started service, so this check sees only the start caused by
        // the boot broadcast, not the earlier one from the alarm.
        assertTrue(restarted())
        send(Intent(app, BootCompletedReceiver::class.java).setAction(Intent.ACTION_MY_PACKAGE_REPLACED))
        // MY_PACKAGE_REPLACED sent to the boot receiver starts no service.
        assertFalse(restarted())
    }
}
