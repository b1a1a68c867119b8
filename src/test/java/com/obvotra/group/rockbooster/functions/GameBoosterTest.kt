/*
 * Tests the game booster screen under Robolectric. Opened from the hub, it shows the rocket and
 * the optimizing text and ignores back while boosting. It then marks its key, switches to the done
 * views and closes itself to the hub. Opened from the result screen, it closes back to that screen
 * instead, with the key marked.
 */
package com.obvotra.group.rockbooster.functions

import com.obvotra.group.rockbooster.TestApp.waitFor
import android.view.View
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.ResultFrag
import com.obvotra.group.rockbooster.TestApp.idle
import com.obvotra.group.rockbooster.TestApp.screen
import com.obvotra.group.rockbooster.functions.gameBooster.GameBoosterFrag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameBoosterTest {

    @After
    fun resetFlag() {
        GameBoosterFrag.bNavigateBackToResult = false
    }

    @Test
    fun boostShowsRocketThenDoneMarksGameAndLeavesByItselfToHub() {
        val main = startOn(FunsFrag())
        main.click(R.id.btnGameBooster)
        fun vis(id: Int) = main.findViewById<View>(id).visibility

        assertEquals(View.VISIBLE, vis(R.id.rocketAnim))
        assertEquals(View.VISIBLE, vis(R.id.tvYourPhoneInOptimizing))
        assertEquals(View.GONE, vis(R.id.tvYourPhoneBoosted))
        assertFalse(optimized("DOP_1_OPT_KEY_GAME"))

        // The boost runs on real time (a delay inside launchWhenResumed); back does nothing meanwhile.
        main.onBackPressed()
        // idle only drains the looper; the boost is still waiting on real time, so the screen is
        // unchanged.
        idle()
        assertTrue(screen(main) is GameBoosterFrag)

        // waitFor polls until the key is set, since the boost delay does not follow the looper
        // clock.
        waitFor { optimized("DOP_1_OPT_KEY_GAME") }
        assertEquals(View.GONE, vis(R.id.rocketAnim))
        assertEquals(View.GONE, vis(R.id.tvYourPhoneInOptimizing))
        assertEquals(View.VISIBLE, vis(R.id.completeAnim))
        assertEquals(View.VISIBLE, vis(R.id.tvYourPhoneBoosted))
        assertTrue(screen(main) is GameBoosterFrag)

        waitFor { screen(main) !is GameBoosterFrag }
        assertTrue(screen(main) is FunsFrag)
    }

    @Test
    fun boostOpenedFromResultGoesBackToResult() {
        val main = startOnResult()
        main.click(R.id.btnDop1GameBooster)
        assertTrue(screen(main) is GameBoosterFrag)

        // Same real-time wait; where it lands depends on the screen the tool was opened from.
        waitFor { screen(main) !is GameBoosterFrag }
        assertTrue(screen(main) is ResultFrag)
        assertTrue(optimized("DOP_1_OPT_KEY_GAME"))
    }
}
