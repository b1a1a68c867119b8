/*
 * Tests the tools hub under Robolectric. The first test marks two tools optimized, seeds device
 * settings, opens the hub from the main screen and checks which ticks and lock icons show. It then
 * forces the three tools' navigation flags true, opens each tool and expects that tool's flag
 * cleared, returning to the hub by a direct transaction each time. The second test walks the about
 * screen, billing, the hub's back button and system back. The After hook clears every static flag
 * the tests set.
 */
package com.obvotra.group.rockbooster.functions

import android.view.View
import android.widget.TextView
import com.obvotra.group.rockbooster.BoostFrag
import com.obvotra.group.rockbooster.MainActivity
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.TestApp
import com.obvotra.group.rockbooster.TestApp.screen
import com.obvotra.group.rockbooster.billing.BillingContainerFrag
import com.obvotra.group.rockbooster.functions.batteryModes.BatModeFragment
import com.obvotra.group.rockbooster.functions.gameBooster.GameBoosterFrag
import com.obvotra.group.rockbooster.functions.deleteApks.ApkFrag
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.transactionTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FunsFragTest {

    @After
    fun resetFlags() {
        GameBoosterFrag.bNavigateBackToResult = false
        BatModeFragment.bNavigateBackToResult = false
        ApkFrag.bNavigateBackToResult = false
        BillingContainerFrag.bNavigateBackToResult = false
    }

    @Test
    fun hubShowsTicksOnlyForOptimizedToolsAndOpensToolsToComeBackToIt() {
        Helper.setItemOptimized("DOP_2_OPT_KEY_BIG", TestApp.app)
        Helper.setItemOptimized("DOP_6_OPT_KEY_BAT", TestApp.app)
        // The battery mode tool opened in the loop below reads these settings.
        putDeviceSettings(brightness = 102, timeoutMs = 60_000, soundEffects = 1, vibrateWhenRinging = 0)
        val main = startOn(BoostFrag())
        main.click(R.id.btnGoMoreActivity)
        assertTrue(screen(main) is FunsFrag)

        fun vis(id: Int) = main.findViewById<View>(id).visibility
        assertEquals(View.VISIBLE, vis(R.id.ivOptimizedCleanLargeFiles))
        assertEquals(View.VISIBLE, vis(R.id.ivOptimizedBatteryMode))
        listOf(
            R.id.ivOptimizedGameBooster, R.id.ivOptimizedRemoveDoublePhoto,
            R.id.ivOptimizedAntispam, R.id.ivOptimizedDeleteApps
        ).forEach { assertEquals(View.GONE, vis(it)) }
        // The locks are INVISIBLE rather than GONE, so they keep their layout space.
        assertEquals(View.INVISIBLE, vis(R.id.imgDoublePhotoLocked))
        assertEquals(View.INVISIBLE, vis(R.id.imgAntispamLocked))

        // Each tool opened here comes back to the hub, whatever flag a result screen left set.
        val tools = listOf(
            Triple(R.id.btnGameBooster, GameBoosterFrag::class.java) { GameBoosterFrag.bNavigateBackToResult },
            Triple(R.id.btnBatteryMode, BatModeFragment::class.java) { BatModeFragment.bNavigateBackToResult },
            Triple(R.id.btnDeleteApps, ApkFrag::class.java) { ApkFrag.bNavigateBackToResult },
        )
        for ((button, tool, flag) in tools) {
            // All three flags go true before every click, so the check below shows that opening
            // from the hub clears the one for the opened tool.
            GameBoosterFrag.bNavigateBackToResult = true
            BatModeFragment.bNavigateBackToResult = true
            ApkFrag.bNavigateBackToResult = true
            main.click(button)
            assertTrue(tool.isInstance(screen(main)))
            assertFalse(flag())
            // Returning by transaction does not depend on each tool's own exit path.
            transactionToHub(main)
        }
    }

    @Test
    fun hubLeadsToAboutBillingAndBackToMainScreen() {
        val main = startOn(FunsFrag())

        main.click(R.id.morePolicy)
        assertTrue(screen(main) is AboutFrag)
        assertEquals("v 1.0", main.findViewById<TextView>(R.id.tvAppVersion).text.toString())
        main.click(R.id.btnBackAbout)
        assertTrue(screen(main) is FunsFrag)

        BillingContainerFrag.bNavigateBackToResult = true
        main.click(R.id.billing)
        assertTrue(screen(main) is BillingContainerFrag)
        // Billing opened from the hub must clear its flag just as the tools do.
        assertFalse(BillingContainerFrag.bNavigateBackToResult)

        transactionToHub(main)
        main.click(R.id.btnBack)
        assertTrue(screen(main) is BoostFrag)

        transactionToHub(main)
        // The idle runs what back posted before the screen is checked.
        main.onBackPressed()
        TestApp.idle()
        assertTrue(screen(main) is BoostFrag)
    }

    /**
     * Replaces the container with a fresh hub and idles so the transaction has run before the next
     * click.
     */
    private fun transactionToHub(main: MainActivity) {
        main.transactionTo(FunsFrag())
        TestApp.idle()
    }
}
