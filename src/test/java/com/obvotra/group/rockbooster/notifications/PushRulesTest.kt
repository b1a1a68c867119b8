/*
 * Drives RocketPushService through the PhoneTest helpers: a broadcast goes out with send, the main
 * looper is idled, and takePush reads the code of the push on show and cancels it, so each check
 * sees only what the latest broadcasts produced. Time moves with TestApp.idle, which the
 * notification classes see as the current time, and the local hour moves with setHour. By what the
 * tests expect, charging gives 101, a battery drop gives 102, an added app gives 401, and an
 * unlock gives a code from 0 to 3.
 */
package com.obvotra.group.rockbooster.notifications

import android.app.KeyguardManager
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import com.obvotra.group.rockbooster.TestApp
import com.obvotra.group.rockbooster.functions.installApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules the pushes rest on: allowed hours, PushLimiter's checks, the frequent-push gap, the unlock waits. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [PhoneTest.NOTIFICATIONS])
class PushRulesTest : PhoneTest() {

    @Before
    fun startService() {
        // JUnit 4 runs PhoneTest's @Before first, so the service is created a day into uptime, at
        // 12:30 local time, with the app in the background.
        Robolectric.buildService(RocketPushService::class.java).create()
    }

    private fun charge() = send(Intent(Intent.ACTION_POWER_CONNECTED))

    private fun appAdded() = send(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.coolgame")))

    @Test
    fun pushesOnlyFrom9To21AndAnUnlockAtNightDoesNotUseUpTheRegularPush() {
        for ((hour, shown) in listOf(8 to false, 9 to true, 21 to true, 22 to false)) {
            setHour(hour)
            charge()
            // 8:30 and 22:30 give nothing, while 9:30 and 21:30 both give the charging push.
            assertEquals("at $hour:30", if (shown) 101 else null, takePush())
            // Keeps the next charging push out of the five-minute gap that
            // appAndChargingPushesKeepFiveMinutesApartFromAnyFrequentPush checks.
            TestApp.idle(5 * MINUTE)
        }

        setHour(22)
        unlock()
        assertNull(takePush())
        setHour(9)
        unlock()
        // The unlock at 22:30 showed nothing, yet the one at 9:30 still shows an unlock push.
        assertTrue(takePush() in 0..3)
    }

    @Test
    fun batteryPushComesThreeTimesUntilABroadcastOutsideTheHoursResetsTheCount() {
        repeat(3) {
            // Each round starts at 30, so every round is a new drop from 30 to 29.
            battery(30); battery(29)
            assertEquals(102, takePush())
        }
        battery(30); battery(29)
        // A fourth drop within the same hours shows nothing.
        assertNull(takePush())

        setHour(3)
        // A battery broadcast at 3:30, outside the hours, resets the count, so the next drop at
        // 12:30 shows the push again.
        battery(50)
        setHour(12)
        battery(30); battery(29)
        assertEquals(102, takePush())
    }

    @Test
    fun screenOffKeyguardLockedOrAppInFrontEachBlockThePush() {
        val power = shadowOf(app.getSystemService(PowerManager::class.java))
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        val blockers = listOf(
            "screen off" to { off: Boolean -> power.setIsInteractive(!off) },
            "keyguard locked" to { on: Boolean -> keyguard.setKeyguardLocked(on) },
            "app in front" to { on: Boolean -> appInFront(on) },
        )
        for ((name, set) in blockers) {
            set(true)
            // Only one blocker is on at a time, and the charge made while it holds must show
            // nothing.
            charge()
            assertNull(name, takePush())
            set(false)
            // Waiting five minutes after clearing the blocker keeps the final charge out of the
            // five-minute gap of any earlier charge.
            TestApp.idle(5 * MINUTE)
        }
        // With all three blockers cleared, the same charge shows 101, so each blocker alone
        // stopped the push.
        charge()
        assertEquals(101, takePush())
    }

    @Test
    fun appAndChargingPushesKeepFiveMinutesApartFromAnyFrequentPush() {
        // Installs the package that appAdded then announces.
        installApp("com.example.coolgame", "Cool Game")
        appAdded()
        assertEquals(401, takePush())
        TestApp.idle(MINUTE)
        charge()
        assertNull(takePush())
        // The app push at t shows; a charge at t+1 min and an app push at t+5 min-1 s show
        // nothing; the one at exactly t+5 min shows, so the gap is five minutes with its end
        // included.
        TestApp.idle(4 * MINUTE - 1000)
        appAdded()
        assertNull(takePush())
        TestApp.idle(1000)
        appAdded()
        assertEquals(401, takePush())

        // The battery push ignores the gap but starts it again.
        battery(30); battery(29)
        assertEquals(102, takePush())
        appAdded()
        assertNull(takePush())
    }

    /** Unlocks with the last optimization [optimizedAgo] ms ago (null: never) and the last regular push [pushedAgo] ms ago. */
    private fun unlockPushes(optimizedAgo: Long?, pushedAgo: Long): Boolean {
        // commit() writes synchronously, so the unlock broadcast reads both times; both are set
        // against now(), the clock the notification classes read.
        prefs().edit().apply {
            if (optimizedAgo == null) remove("USER_DO_OPTIMIZATION_LAST_KEY")
            else putLong("USER_DO_OPTIMIZATION_LAST_KEY", now() - optimizedAgo)
            putLong(UnlReceiver.LAST_REGULAR_PUSH_SENT_KEY, now() - pushedAgo)
        }.commit()
        unlock()
        return takePush() != null
    }

    @Test
    fun unlockWaitsLongerTheSoonerTheUserOptimizedAndFourTimesLongerWithoutPolicy() {
        // Without the policy: 4 x 270 min after an optimization an hour ago.
        assertFalse(unlockPushes(HOUR, 1079 * MINUTE))
        // 1079 min shows nothing and 1081 min shows the push, so the wait is 1080 min, four times
        // 270.
        assertTrue(unlockPushes(HOUR, 1081 * MINUTE))

        // From here the policy is accepted, and each pair below brackets its wait by a few
        // minutes: 240 and 276 around 270, 204 and 216 around 210, 144 and 156 around 150, 54 and
        // 66 around 60.
        TestApp.acceptPolicy()
        // Optimized up to 2 h ago: 270 min.
        assertFalse(unlockPushes(HOUR, 4 * HOUR))
        assertTrue(unlockPushes(HOUR, 276 * MINUTE))
        // 2 to 6 h ago: 210 min.
        assertFalse(unlockPushes(3 * HOUR, 204 * MINUTE))
        assertTrue(unlockPushes(3 * HOUR, 216 * MINUTE))
        // 6 to 12 h ago: 150 min.
        assertFalse(unlockPushes(8 * HOUR, 144 * MINUTE))
        assertTrue(unlockPushes(8 * HOUR, 156 * MINUTE))
        // Never: 1 h.
        assertFalse(unlockPushes(null, 54 * MINUTE))
        assertTrue(unlockPushes(null, 66 * MINUTE))
    }
}
