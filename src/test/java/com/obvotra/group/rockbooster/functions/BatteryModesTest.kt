/*
 * The battery modes are tested by reading the Settings.System values they write. Before each test
 * the settings are set to a fixed baseline. Each mode then writes its own four values, and the
 * default mode puts back the values saved before the first change. Two tests cover the
 * write-settings permission, switched through AppOps, and how pausing and resuming the activity
 * affects saving and restoring. The last test covers BatModeDialog, shown once battery
 * optimization has been marked done.
 */
package com.obvotra.group.rockbooster.functions

import android.app.AppOpsManager
import android.media.AudioManager
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obvotra.group.rockbooster.MainActivity
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.ResultFrag
import com.obvotra.group.rockbooster.TestApp
import com.obvotra.group.rockbooster.TestApp.screen
import com.obvotra.group.rockbooster.functions.batteryModes.BatModeDialog
import com.obvotra.group.rockbooster.functions.batteryModes.BatModeFragment
import com.obvotra.group.rockbooster.functions.batteryModes.BatModePermissionsDialog
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.transactionTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatteryModesTest {
    /**
     * All reads and writes in these tests go through the application's resolver, the same one the
     * app uses under Robolectric.
     */
    private val resolver = TestApp.app.contentResolver

    @Before
    fun phoneSettings() {
        // 40 % brightness, one minute timeout, sound effects on, no vibration when ringing.
        putDeviceSettings(brightness = 102, timeoutMs = 60_000, soundEffects = 1, vibrateWhenRinging = 0)
    }

    @After
    fun resetFlag() {
        // This flag is static and is set by BatModeDialog's Yes, so it is cleared for the next
        // test.
        BatModeFragment.bNavigateBackToResult = false
    }

    private fun setting(name: String) = Settings.System.getInt(resolver, name)

    /** Brightness, timeout, sound effects, vibrate when ringing, as the system holds them. */
    private fun settings() = listOf(
        setting(Settings.System.SCREEN_BRIGHTNESS), setting(Settings.System.SCREEN_OFF_TIMEOUT),
        setting(Settings.System.SOUND_EFFECTS_ENABLED), setting(Settings.System.VIBRATE_WHEN_RINGING)
    )

    /**
     * MODE_ERRORED denies the permission and MODE_ALLOWED grants it, for this app's own uid and
     * package.
     */
    private fun allowWriteSettings(allowed: Boolean) =
        shadowOf(TestApp.app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), TestApp.app.packageName,
            if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
        )

    @Test
    fun modesWriteSystemSettingsAndDefaultRestoresThem() {
        val main = startOn(FunsFrag())
        main.click(R.id.btnBatteryMode)
        assertTrue(screen(main) is BatModeFragment)

        main.click(R.id.rbSmartMode)
        // Each mode writes all four values at once, and the first mode chosen also marks the
        // feature as done.
        assertEquals(listOf(127, 30_000, 0, 1), settings())
        assertTrue(optimized("DOP_6_OPT_KEY_BAT"))

        main.click(R.id.rbHighPerformance)
        assertEquals(listOf(204, 120_000, 1, 1), settings())

        main.click(R.id.rbSleepMode)
        assertEquals(listOf(63, 30_000, 0, 0), settings())

        main.click(R.id.rb_default_mode)
        // The default mode puts back exactly the baseline from @Before.
        assertEquals(listOf(102, 60_000, 1, 0), settings())

        main.click(R.id.btnBackLarge)
        assertTrue(screen(main) is FunsFrag)
    }

    @Test
    fun withoutWritePermissionAModeAsksForItAndTheFirstChangeAfterGrantKeepsASnapshot() {
        allowWriteSettings(false)
        TestApp.acceptPolicy()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.transactionTo(FunsFrag())
        TestApp.idle()
        main.click(R.id.btnBatteryMode)
        val modes = screen(main) as BatModeFragment

        main.click(R.id.rbSmartMode)
        // While the permission is missing, choosing a mode shows only this dialog and changes none
        // of the settings.
        val dialog = modes.childFragmentManager.fragments.single() as BatModePermissionsDialog
        assertEquals(listOf(102, 60_000, 1, 0), settings())
        // loadInt reads -1 here because nothing has been saved yet, so no snapshot is taken while
        // the dialog is open.
        assertEquals(-1, SaveLoadData(main).loadInt("defaultBrightness"))

        dialog.requireView().findViewById<View>(R.id.btnOk).performClick()
        val request = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.action)
        assertEquals("package:" + main.packageName, request.dataString)

        // Back from the system page with the permission: the dialog closes and smart mode applies.
        allowWriteSettings(true)
        // Pausing and resuming stands for coming back from the system page; the dialog closes and
        // the chosen mode is applied on resume.
        controller.pause().resume()
        TestApp.idle()
        assertNull(modes.childFragmentManager.findFragmentByTag("BatModePermissionsDialog show"))
        assertEquals(listOf(127, 30_000, 0, 1), settings())

        main.click(R.id.rb_default_mode)
        // Going back to default restores the baseline, which shows that the snapshot was taken at
        // the first change made after the grant.
        assertEquals(listOf(102, 60_000, 1, 0), settings())
    }

    @Test
    fun defaultModeKeepsTheUsersSettingsOnResumeAndRestoresThemAfterAMode() {
        // Automatic brightness at 100 of 255, 39.2 %.
        putDeviceSettings(brightness = 100, timeoutMs = 60_000, soundEffects = 1, vibrateWhenRinging = 0, brightnessMode = 1)
        val audio = TestApp.app.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        TestApp.acceptPolicy()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.transactionTo(FunsFrag())
        TestApp.idle()
        main.click(R.id.btnBatteryMode)
        // Three resumes in default mode leave every value as the user set it.
        repeat(3) { controller.pause().resume() }
        assertEquals(listOf(100, 60_000, 1, 0), settings())
        assertEquals(1, setting(Settings.System.SCREEN_BRIGHTNESS_MODE))

        // Smart mode sets manual brightness and mutes music; default puts the user's back, the
        // brightness as a whole percent (39 % is 99), which holds however often it is saved again.
        repeat(2) {
            main.click(R.id.rbSmartMode)
            main.click(R.id.rb_default_mode)
            controller.pause().resume()
        }
        // 100 of 255 is 39.2 %, stored as 39 %, and 39 × 255 / 100 = 99.45 is written back as 99.
        // Saving it again gives 99 each time.
        assertEquals(99, setting(Settings.System.SCREEN_BRIGHTNESS))
        assertEquals(1, setting(Settings.System.SCREEN_BRIGHTNESS_MODE))
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun afterBatteryOptimizationYesOpensModesLeavingToResultAndNoGoesToResult() {
        // Battery optimization is marked done first, which is the state in which BatModeDialog is
        // offered.
        Helper.setItemOptimized("BATTERY_OPT_KEY", TestApp.app)
        val main = startOnMain()
        // The dialog is shown on the activity's own fragment manager and cannot be cancelled, so
        // only Yes or No can close it.
        fun showDialog(): DialogFragment = BatModeDialog().also {
            it.isCancelable = false
            it.show(main.supportFragmentManager, "BatModeDialog show")
            TestApp.idle()
        }

        showDialog().requireView().findViewById<View>(R.id.btnYes).performClick()
        TestApp.idle()
        assertTrue(screen(main) is BatModeFragment)
        // Yes sets the flag, so the back button reads continue_optimize and leads to ResultFrag.
        assertTrue(BatModeFragment.bNavigateBackToResult)
        assertEquals(main.getString(R.string.continue_optimize), main.findViewById<TextView>(R.id.btnBackLarge).text.toString())
        main.click(R.id.rbSmartMode)
        main.click(R.id.btnBackLarge)
        assertTrue(screen(main) is ResultFrag)

        // The screen is moved to BoostFrag first, so that a move to ResultFrag after No can
        // actually be seen.
        main.transactionTo(com.obvotra.group.rockbooster.BoostFrag())
        TestApp.idle()
        showDialog().requireView().findViewById<View>(R.id.btnNo).performClick()
        TestApp.idle()
        assertTrue(screen(main) is ResultFrag)
    }
}
