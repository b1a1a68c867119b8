/*
 * The anti-spam screen is tested both without and with notification access. Without access its
 * button opens the system listener settings, and a help notification is posted once the main
 * looper clock has moved on. With access, a NotifyService created by hand is given active
 * notifications, and SpamFrag lists only those it may clear. Clearing then sends a broadcast that
 * carries the checked keys only, waits in real time, and returns to FunsFrag. The service and the
 * static lists and flags are reset after each test because they outlive a single test.
 */
package com.obvotra.group.rockbooster.functions

import com.obvotra.group.rockbooster.TestApp.waitFor
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.TestApp
import com.obvotra.group.rockbooster.TestApp.idle
import com.obvotra.group.rockbooster.TestApp.screen
import com.obvotra.group.rockbooster.functions.antiSpam.NotifyService
import com.obvotra.group.rockbooster.functions.antiSpam.SpamFrag
import com.obvotra.group.rockbooster.notifications.utilites.ID_PUSH_SETTINGS
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.android.controller.ServiceController

@RunWith(RobolectricTestRunner::class)
class AntiSpamTest {
    /**
     * The manager is used only through its shadow, to switch access and to read what the app
     * posts.
     */
    private val notifications =
        TestApp.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private var service: ServiceController<NotifyService>? = null

    @After
    fun restore() {
        service?.destroy()
        NotifyService.listSBN.clear()
        SpamFrag.notificationList.value = emptyList()
        SpamFrag.bNavigateBackToResult = false
    }

    /**
     * Every notification has the same title; the flags are OR-ed in so that one can be marked
     * ongoing.
     */
    private fun notification(flags: Int = 0) =
        Notification.Builder(TestApp.app, "ch").setContentTitle("Win a prize").build()
            .apply { this.flags = this.flags or flags }

    @Test
    fun withoutListenerAccessItOpensListenerSettingsAndPostsHelpPush() {
        // The shadow's access flag decides which of the two states the screen shows.
        shadowOf(notifications).setNotificationPolicyAccessGranted(false)
        val main = startOn(FunsFrag())
        main.click(R.id.btnAntispam)
        assertTrue(screen(main) is SpamFrag)
        assertEquals("Allow anti-spam", main.findViewById<Button>(R.id.btnSetAntispam).text.toString())

        main.click(R.id.btnSetAntispam)
        assertEquals(
            Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
            shadowOf(main).nextStartedActivity.action
        )
        // Right after the click nothing has been posted; after 227 ms of looper time the help
        // notification is there, so it is posted with a delay.
        assertNull(shadowOf(notifications).getNotification(ID_PUSH_SETTINGS))
        idle(227)
        assertNotNull(shadowOf(notifications).getNotification(ID_PUSH_SETTINGS))
        // Opening the settings alone does not mark the feature as done.
        assertFalse(optimized("DOP_4_OPT_KEY_ANTISPAM"))
    }

    @Test
    fun withAccessItListsOtherAppsClearableNotificationsAndClearsTheCheckedOnes() {
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        installApp("com.spam.shop", "Spam Shop")
        // create runs only onCreate, so the test calls onListenerConnected itself before adding
        // notifications.
        service = Robolectric.buildService(NotifyService::class.java).create()
        val listener = service!!.get()
        listener.onListenerConnected()
        val keep = shadowOf(listener).addActiveNotification("com.spam.shop", 1, notification())
        val clear = shadowOf(listener).addActiveNotification("com.spam.shop", 2, notification())
        // Of the four notifications, the ongoing one and the one from this app's own package are
        // left out, which leaves two.
        shadowOf(listener).addActiveNotification("com.spam.shop", 3, notification(Notification.FLAG_ONGOING_EVENT))
        shadowOf(listener).addActiveNotification(TestApp.app.packageName, 4, notification())

        val main = startOnMain()
        main.click(R.id.btnAntispam)
        assertEquals("Delete spam", main.findViewById<Button>(R.id.btnSetAntispam).text.toString())
        assertEquals(
            "2 notifications found",
            main.findViewById<TextView>(R.id.tvAntispamDescription2).text.toString()
        )
        val list = main.findViewById<RecyclerView>(R.id.recyclerNotifications)
        assertEquals(2, list.adapter!!.itemCount)
        // The list holds the notification keys in the order they were posted.
        assertEquals(listOf(keep, clear), SpamFrag.notificationList.value!!.map { it.bundleId })
        assertTrue(
            list.row(0).findViewById<TextView>(R.id.tvNotificationName).text.toString().endsWith("Spam Shop")
        )

        // Every item starts checked; unchecking the first keeps it.
        list.row(0).findViewById<View>(R.id.cbSelect).performClick()
        main.click(R.id.btnSetAntispam)
        assertTrue(main.findViewById<View>(R.id.pbLoadingAS).isShown)
        assertFalse(optimized("DOP_4_OPT_KEY_ANTISPAM"))

        // About two seconds of scanning, on real time (a delay inside launchWhenResumed).
        waitFor { screen(main) !is SpamFrag }
        idle()
        // Several broadcasts may have been sent, so the last one with the anti-spam action is the
        // one checked.
        val sent = shadowOf(TestApp.app).broadcastIntents.last { it.action == "com.function.antispam.ASS_ACTION" }
        assertEquals(NotifyService.COMMAND_CLEAR, sent.getStringExtra(NotifyService.ASS_COMMAND))
        // The unchecked notification is not in the clear command, and after the return it is the
        // only item left in the list.
        assertArrayEquals(arrayOf(clear), sent.getStringArrayExtra(NotifyService.CLEAR_EXTRA))
        assertTrue(optimized("DOP_4_OPT_KEY_ANTISPAM"))
        assertEquals(listOf(keep), SpamFrag.notificationList.value!!.map { it.bundleId })
        assertTrue(screen(main) is FunsFrag)
    }
}
