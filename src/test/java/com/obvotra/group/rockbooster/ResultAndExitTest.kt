/*
 * Checks the result screen's figures, counts and buttons, and the dialog that asks the user to
 * keep going. Also covers the exit dialog that back opens on the main screen, where back leads
 * from each screen, and how long an optimized mark lasts. Each test sets the marks it needs
 * through Helper before boostScreen builds the main screen, so the screens find them on creation.
 * cleanUp in tearDown takes the screens down and resets the static flags.
 */
package com.obvotra.group.rockbooster

import android.content.Context
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obvotra.group.rockbooster.TestApp.app
import com.obvotra.group.rockbooster.TestApp.idle
import com.obvotra.group.rockbooster.TestApp.screen
import com.obvotra.group.rockbooster.TestApp.waitFor
import com.obvotra.group.rockbooster.billing.BillingContainerFrag
import com.obvotra.group.rockbooster.functions.AboutFrag
import com.obvotra.group.rockbooster.functions.FunsFrag
import com.obvotra.group.rockbooster.functions.gameBooster.GameBoosterFrag
import com.obvotra.group.rockbooster.progress.ProgressFrag
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.transactionTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/**
 * The result screen, the exit dialog and MainActivity's back rules, plus the rules they count by.
 */
@RunWith(RobolectricTestRunner::class)
class ResultAndExitTest {

    @Before
    fun setUp() {
        MainActivity.navigateTo = -1
    }

    @After
    fun tearDown() = cleanUp()

    /**
     * Marks each key as optimized now, which starts its two-hour window.
     */
    private fun optimized(vararg keys: String) = keys.forEach { Helper.setItemOptimized(it, app) }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    private fun visibility(root: View, id: Int) = root.findViewById<View>(id).visibility

    private fun openResult(main: MainActivity) {
        // ResultFrag is placed directly, and 300 ms of clock lets its view come up before the
        // check.
        main.transactionTo(ResultFrag())
        idle(300)
        assertTrue(screen(main) is ResultFrag)
    }

    // ---- 6. Result

    @Test
    fun resultShowsSavedFiguresCountsAndWhatIsLeft() {
        optimized("MEMORY_OPT_KEY", "BATTERY_OPT_KEY", "TEMPERATURE_OPT_KEY")
        Helper.setItemOptimizationData("MEMORY_DATA_NOT_OPT_SAVE_KEY", 3000, app)
        Helper.setItemOptimizationData("MEMORY_DATA_SAVE_KEY", 1800, app)
        val main = boostScreen()
        openResult(main)

        // 1200 MB is the not-optimized figure minus the optimized one: 3000 − 1800.
        assertEquals(main.getString(R.string.result_ram_cleared) + " 1200 MB", text(main, R.id.result_1))
        assertEquals(View.VISIBLE, visibility(main.window.decorView, R.id.result_2))
        assertEquals(View.GONE, visibility(main.window.decorView, R.id.result_4))
        // Three marks are set out of ten counted in all, so seven are left, as the next line
        // shows.
        assertEquals("3 of 10", text(main, R.id.tvOptimizationsCount))
        assertEquals(main.getString(R.string.you_havent_done, "7"), text(main, R.id.tvYouHaveNotDone))
        // Junk is the only basic left: its button goes to the top.
        val top = main.findViewById<ViewGroup>(R.id.topButtonPlaceHolder)
        assertEquals(1, top.childCount)
        assertEquals(R.id.btnBooster4, top.getChildAt(0).id)
        // Three basics done: the extra tools are offered.
        assertEquals(View.VISIBLE, visibility(main.window.decorView, R.id.btnDop2BigFiles))
        // With exactly three done, the keep-going dialog is expected; it comes after a delay,
        // hence the wait.
        waitFor("DialogOnResult") { hasTag(main, "DialogOnResult") }

        // Back from the result goes to BoostFrag, not out of the app.
        main.onBackPressed()
        idle()
        assertTrue(screen(main) is BoostFrag)
    }

    @Test
    fun resultAsksToKeepGoingOnlyAtExactlyThreeDone() {
        val main = boostScreen()
        // Each call opens a fresh result and waits until its delayed check has surely run. It then
        // reports whether the dialog came and dismisses it, so the next call starts without one.
        fun dialogShown(): Boolean {
            openResult(main)
            // The result's check runs after delay(100) under launchWhenResumed, which waits on
            // real time; a probe launched the same way after it tells when it has run.
            var probed = false
            (screen(main) as ResultFrag).lifecycleScope.launchWhenResumed { delay(100); probed = true }
            waitFor("the result's delayed check") { probed }
            idle()
            val dialog = main.supportFragmentManager.findFragmentByTag("DialogOnResult") as DialogFragment?
            dialog?.dismiss()
            idle()
            return dialog != null
        }

        // Only two basics are done, which is below three, so no dialog.
        optimized("MEMORY_OPT_KEY", "BATTERY_OPT_KEY")
        assertFalse(dialogShown())
        // Fewer than three basics: no extra-tool buttons yet.
        assertEquals(View.GONE, visibility(main.window.decorView, R.id.btnDop2BigFiles))

        // An extra counts toward the three: two basics plus DOP_5 make exactly three.
        optimized("DOP_5_OPT_KEY_DEL") // 2 basics + 1 extra
        assertTrue(dialogShown())

        // A fourth mark passes three, and the dialog is not shown again.
        optimized("TEMPERATURE_OPT_KEY")
        assertFalse(dialogShown())
    }

    // ---- 7. Exit dialog

    @Test
    fun backOnMainScreenListsPendingItemsAndTappingOneStartsIt() {
        optimized("MEMORY_OPT_KEY")
        val main = boostScreen()

        // Back on the main screen opens the exit dialog with the items still pending.
        main.onBackPressed()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val list = dialog.findViewById<RecyclerView>(R.id.optimizeRecycleView)
        assertEquals(View.VISIBLE, list.visibility)
        // A phone's dialog theme gives the window most of the screen's width (windowMinWidth);
        // Robolectric leaves it at its content's width, too narrow to lay out the items.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        idle(100)
        val names = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.boostName).text.toString()
        }
        // Phone boost, already done, is missing, and game booster is not listed either; the
        // remaining items keep this order.
        assertEquals(listOf(R.string.battery_saver, R.string.cpu_cooler, R.string.junk_cleaner).map { main.getString(it) }, names)

        // The first row is battery saver; tapping it closes the dialog and starts its
        // optimization.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()

        assertFalse(dialog.isShowing)
        assertTrue(hasTag(main, "ProgressFrag"))
        assertTrue(Helper.isItemOptimized("BATTERY_OPT_KEY", main))
    }

    @Test
    fun exitDialogWithNothingPendingOffersUndoneExtrasAndQuitFinishes() {
        // All four basics and two extras are done, so nothing is pending and only the undone
        // extras should be offered.
        optimized("MEMORY_OPT_KEY", "BATTERY_OPT_KEY", "TEMPERATURE_OPT_KEY", "JUNK_OPT_KEY")
        optimized("DOP_1_OPT_KEY_GAME", "DOP_6_OPT_KEY_BAT")
        val main = boostScreen()

        main.onBackPressed()
        idle()
        var dialog = ShadowDialog.getLatestDialog()
        val root = dialog.window!!.decorView
        // With nothing pending the list hides, and so do the buttons for the two done extras, game
        // booster and battery modes.
        assertEquals(View.GONE, visibility(root, R.id.optimizeRecycleView))
        assertEquals(View.GONE, visibility(root, R.id.btnDop1GameBooster))
        assertEquals(View.VISIBLE, visibility(root, R.id.btnDop2BigFiles))
        assertEquals(View.VISIBLE, visibility(root, R.id.btnDop5DelApps))
        assertEquals(View.GONE, visibility(root, R.id.btnDop6BatteryModes))
        assertEquals(View.VISIBLE, visibility(root, R.id.tvNotOptimized))
        // Cancelled, so the next back builds a new dialog that reads the new marks.
        dialog.cancel()

        // All DOP_BTNS_ON_EXIT_DIALOG extras done: the "not optimized" line goes.
        optimized("DOP_2_OPT_KEY_BIG", "DOP_5_OPT_KEY_DEL")
        main.onBackPressed()
        idle()
        dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, visibility(dialog.window!!.decorView, R.id.tvNotOptimized))

        // No idle is needed: the quit tap finishes the activity at once.
        dialog.findViewById<View>(R.id.quitButton).performClick()
        assertTrue(main.isFinishing)
    }

    // ---- 7. Back rules

    @Test
    fun backIsSwallowedWhileWorkingAndOtherwiseFollowsTheOpener() {
        val main = boostScreen()
        // Places a screen, presses back and returns whatever screen is current afterward.
        fun backFrom(f: Fragment): Fragment? {
            main.transactionTo(f)
            idle()
            main.onBackPressed()
            idle()
            return screen(main)
        }

        // Back is swallowed on ProgressFrag and GameBoosterFrag: the same screen stays and the
        // activity keeps running.
        assertTrue(backFrom(ProgressFrag(60_000, "MEMORY_OPT_KEY")) is ProgressFrag)
        assertTrue(backFrom(GameBoosterFrag()) is GameBoosterFrag)
        assertFalse(main.isFinishing)

        main.transactionTo(BoostFrag())
        idle(100)
        // FunsFrag, opened from the main screen, is expected to return to it on back.
        main.findViewById<View>(R.id.btnGoMoreActivity).performClick()
        idle()
        assertTrue(screen(main) is FunsFrag)
        main.onBackPressed()
        idle()
        assertTrue(screen(main) is BoostFrag)

        // AboutFrag's flag picks its back target: true returns to the result, false to FunsFrag.
        AboutFrag.bNavigateBackToResult = true
        assertTrue(backFrom(AboutFrag()) is ResultFrag)
        AboutFrag.bNavigateBackToResult = false
        assertTrue(backFrom(AboutFrag()) is FunsFrag)
        // With the flag false, back from the billing screen goes to the main screen.
        BillingContainerFrag.bNavigateBackToResult = false
        assertTrue(backFrom(BillingContainerFrag()) is BoostFrag)
    }

    // ---- Rules

    @Test
    fun optimizedMarkLastsTwoHours() {
        val prefs = app.getSharedPreferences(Helper.APP_PREFS_KEY, Context.MODE_PRIVATE)
        val key = "BATTERY_OPT_KEY"
        assertFalse(Helper.isItemOptimized(key, app))

        Helper.setItemOptimized(key, app)
        assertTrue(Helper.isItemOptimized(key, app))

        // The stored value is a time in milliseconds under the key itself; a minute inside two
        // hours still counts as optimized, and a minute past does not.
        val twoHours = TimeUnit.HOURS.toMillis(2)
        prefs.edit().putLong(key, System.currentTimeMillis() - twoHours + 60_000).commit()
        assertTrue(Helper.isItemOptimized(key, app))

        prefs.edit().putLong(key, System.currentTimeMillis() - twoHours - 60_000).commit()
        assertFalse(Helper.isItemOptimized(key, app))
    }
}
