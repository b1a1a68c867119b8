/*
 * Top-level helpers start MainActivity, read and tap its BoostFrag list as a user would, and
 * MainFlowTest drives the splash, policy pages, optimization, the storage-permission path and push
 * launches through them. Every activity comes from start, which records it in startedActivities.
 * cleanUp runs after each test here and in ResultAndExitTest: it swaps each live activity's main
 * container for an empty Fragment and resets the static navigation flags, because those statics
 * outlive a test. Checks read the current screen, fragment tags, saved preferences and the
 * activity's last permission request.
 */
package com.obvotra.group.rockbooster

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obvotra.group.rockbooster.TestApp.app
import com.obvotra.group.rockbooster.TestApp.idle
import com.obvotra.group.rockbooster.TestApp.screen
import com.obvotra.group.rockbooster.TestApp.waitFor
import com.obvotra.group.rockbooster.billing.BillingContainerFrag
import com.obvotra.group.rockbooster.fragments.BatteryFragment
import com.obvotra.group.rockbooster.fragments.RamFragment
import com.obvotra.group.rockbooster.functions.AboutFrag
import com.obvotra.group.rockbooster.functions.SaveLoadData
import com.obvotra.group.rockbooster.functions.antiSpam.SpamFrag
import com.obvotra.group.rockbooster.functions.batteryModes.BatModeFragment
import com.obvotra.group.rockbooster.functions.deleteApks.ApkFrag
import com.obvotra.group.rockbooster.functions.doublePhotos.DoublePhotosFrag
import com.obvotra.group.rockbooster.functions.gameBooster.GameBoosterFrag
import com.obvotra.group.rockbooster.functions.largeFiles.FilesFrag
import com.obvotra.group.rockbooster.other.DialogPermRationale
import com.obvotra.group.rockbooster.progress.ProgressFrag
import com.obvotra.group.rockbooster.splash.PPFrag
import com.obvotra.group.rockbooster.splash.SplashKT
import com.obvotra.group.rockbooster.splash.TSFrag
import com.obvotra.group.rockbooster.utils.FOHelper
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.PermHelper
import com.obvotra.group.rockbooster.utils.transactionTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** Activities a test started; [cleanUp] takes their screens down so no running screen outlives its test. */
internal val startedActivities = mutableListOf<MainActivity>()

/**
 * The default intent carries no extras, as a launcher start does; push tests pass their own intent
 * with PUSH_CLICKED_KEY.
 */
internal fun start(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity =
    TestApp.startMain(intent).also { startedActivities += it }

/** The main screen as the splash leaves it: policy accepted, BoostFrag in the main container. */
internal fun boostScreen(): MainActivity {
    TestApp.acceptPolicy()
    val main = start()
    // Skips the splash timer by placing BoostFrag directly.
    main.transactionTo(BoostFrag())
    // Lets the pending transaction run before the screen is checked.
    idle(100)
    assertTrue(screen(main) is BoostFrag)
    return main
}

internal fun boostList(main: MainActivity): RecyclerView = main.findViewById(R.id.boost_list_recycler_view)

/** The item fragment BoostFrag shows in its fragmentContainerView. */
internal fun itemScreen(main: MainActivity): Fragment? =
    (screen(main) as BoostFrag).childFragmentManager.findFragmentById(R.id.fragmentContainerView)

internal fun titleText(main: MainActivity): String =
    main.findViewById<TextView>(R.id.titleTextView).text.toString()

/** Names of the main list's items in list order (scrolls to each, as the user would). */
internal fun itemNames(main: MainActivity): List<String> {
    val list = boostList(main)
    // Positions are walked from 0 upward, so the names come back in list order; !! fails at once
    // if the list has no adapter.
    return (0 until list.adapter!!.itemCount).map { pos ->
        list.scrollToPosition(pos)
        idle(50)
        list.findViewHolderForAdapterPosition(pos)!!.itemView
            .findViewById<TextView>(R.id.boostName).text.toString()
    }
}

/** Taps the main list's item with this name. */
internal fun tapItem(main: MainActivity, nameRes: Int) {
    // The names are read fresh, so the right row is found even when optimized items have reordered
    // the list. indexOf gives -1 when no row matches, and the assert then names the missing
    // string.
    val pos = itemNames(main).indexOf(main.getString(nameRes))
    assertTrue("no item ${main.getString(nameRes)}", pos >= 0)
    val list = boostList(main)
    // itemNames left the list scrolled to its last row, so the target is scrolled back into view
    // before its holder is fetched.
    list.scrollToPosition(pos)
    idle(50)
    list.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    idle(50)
}

internal fun hasTag(main: MainActivity, tag: String) =
    main.supportFragmentManager.findFragmentByTag(tag) != null

internal fun cleanUp() {
    // A destroyed activity's fragment manager can no longer commit, so only live activities are
    // touched. Replacing the container with a bare Fragment takes down the running screen, and
    // commitNowAllowingStateLoss does it at once, even after state was saved.
    for (a in startedActivities) {
        if (!a.isDestroyed) a.supportFragmentManager.beginTransaction()
            .replace(R.id.mainContainerView, Fragment()).commitNowAllowingStateLoss()
    }
    startedActivities.clear()
    // These statics live in the JVM across tests; a test that sets one, as the panel and
    // game-booster tests do, would otherwise carry that state into the next test.
    MainActivity.navigateTo = -1
    GameBoosterFrag.bNavigateBackToResult = false
    FilesFrag.bNavigateBackToResult = false
    ApkFrag.bNavigateBackToResult = false
    AboutFrag.bNavigateBackToResult = false
    SpamFrag.bNavigateBackToResult = false
    DoublePhotosFrag.bNavigateBackToResult = false
    BatModeFragment.bNavigateBackToResult = false
    BillingContainerFrag.bNavigateBackToResult = false
    ResultFrag.currentOptimization = ""
}

/**
 * Splash, policy pages, main screen, optimization, the junk permission path and push clicks,
 * driven through MainActivity as the app runs them.
 */
@RunWith(RobolectricTestRunner::class)
class MainFlowTest {

    @Before
    fun setUp() {
        // -1 is the value the push test expects once a launch has been handled, so every test
        // starts with no target pending.
        MainActivity.navigateTo = -1
    }

    @After
    fun tearDown() = cleanUp()

    // ---- 1. Splash

    @Test
    fun firstRunShowsPolicyAndStartSavesItAndStartsProgress() {
        val main = start()
        val policy = main.findViewById<View>(R.id.linearLayoutPolicy)
        val startBtn = main.findViewById<View>(R.id.btnStart)
        val bar = main.findViewById<View>(R.id.progressbar)
        assertEquals(View.VISIBLE, policy.visibility)
        assertEquals(View.VISIBLE, startBtn.visibility)
        assertEquals(View.INVISIBLE, bar.visibility)

        // No idle follows, so the checks show that the click itself saves the flag and swaps the
        // views before the looper runs anything else.
        startBtn.performClick()

        assertTrue(SaveLoadData(main).loadBoolean("POLICY_ACCEPTED_PREF_KEY"))
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(View.INVISIBLE, policy.visibility)
    }

    @Test
    fun laterRunSkipsStartAndShowsProgressTextsOnTheWayToMainScreen() {
        // With the policy already saved, the splash is expected to start its progress at once,
        // without Start.
        TestApp.acceptPolicy()
        // Frames only on the clock's steps: otherwise the progress bar's running animation lets
        // setup's idle advance the clock frame by frame through the whole splash.
        ShadowChoreographer.setPaused(true)
        val main = start()
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.btnStart).visibility)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.linearLayoutPolicy).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.progressbar).visibility)

        val label = main.findViewById<TextView>(R.id.tvProgressTexts)
        // A LinkedHashSet keeps first-seen order and drops the repeats read on every step, so each
        // progress text counts once, in the order it appeared.
        val texts = linkedSetOf<String>()
        // Small steps: idle(ms) jumps the clock and then runs what is due, so the timer's ticks
        // (about 130 ms apart) keep their pace.
        for (step in 0 until 1600) {
            idle(10)
            if (label.visibility == View.VISIBLE) texts += label.text.toString()
            if (screen(main) !is SplashKT) break
        }

        val expected = listOf(R.string.progress_text_1, R.string.progress_text_2, R.string.progress_text_3)
            .map { main.getString(it) }
        // Comparing lists checks that all three texts appeared, in this order, and that no others
        // did.
        assertEquals(expected, texts.toList())
        assertTrue(screen(main) is BoostFrag)
    }

    // ---- 2. Privacy and terms pages

    @Test
    fun policyLinksOpenPrivacyAndTermsAndBackReturnsToSplash() {
        val main = start()
        // Finds the one ClickableSpan covering exactly this word and calls its onClick, as a tap
        // on the link would; single fails if the word has no span or several.
        fun tapLink(wordRes: Int) {
            val tv = main.findViewById<TextView>(R.id.tvPrivacy)
            val text = tv.text as Spanned
            val word = main.getString(wordRes)
            text.getSpans(0, text.length, ClickableSpan::class.java)
                .single { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == word }
                .onClick(tv)
            idle()
        }

        tapLink(R.string.privacy_policy)
        assertTrue(screen(main) is PPFrag)
        // The page's own back button here and the system back below must both lead to the splash.
        main.findViewById<View>(R.id.btnBackPP).performClick()
        idle()
        assertTrue(screen(main) is SplashKT)

        tapLink(R.string.terms_of_service)
        assertTrue(screen(main) is TSFrag)
        main.onBackPressed()
        idle()
        assertTrue(screen(main) is SplashKT)
    }

    // ---- 3. Main screen

    @Test
    fun mainScreenListsFiveItemsShowsTheSelectedOneAndOpensPanelTools() {
        // Set before the screen is built; the checks below expect the large-files mark to show and
        // game booster's mark, left unset, to stay gone.
        Helper.setItemOptimized("DOP_2_OPT_KEY_BIG", app)
        val main = boostScreen()

        assertEquals(5, boostList(main).adapter!!.itemCount)
        // The first item is selected on arrival, so RamFragment shows before any tap.
        assertTrue(itemScreen(main) is RamFragment)
        assertEquals(main.getString(R.string.phone_boost), titleText(main))

        tapItem(main, R.string.battery_saver)
        assertTrue(itemScreen(main) is BatteryFragment)
        assertEquals(main.getString(R.string.battery_saver), titleText(main))
        assertFalse("one tap only selects", hasTag(main, "ProgressFrag"))

        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ivOptimizedCleanLargeFiles).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.ivOptimizedGameBooster).visibility)

        // Set to true first, so that opening FilesFrag from the panel can be seen to clear it.
        FilesFrag.bNavigateBackToResult = true
        main.findViewById<View>(R.id.btnCleanLargeFiles).performClick()
        idle()
        assertTrue(screen(main) is FilesFrag)
        assertFalse(FilesFrag.bNavigateBackToResult)
    }

    @Test
    fun mainScreenWithoutPolicyAsksForItAndAcceptSavesIt() {
        // A push launch skips the splash, so the policy was never accepted.
        val main = start(Intent(app, MainActivity::class.java).putExtra("PUSH_CLICKED_KEY", 0))
        idle(100)
        assertTrue(screen(main) is BoostFrag)
        val dialog = main.supportFragmentManager.findFragmentByTag("AcceptPolicyDialog")
        assertNotNull(dialog)

        dialog!!.requireView().findViewById<View>(R.id.btnAccept).performClick()
        idle()

        assertTrue(SaveLoadData(main).loadBoolean("POLICY_ACCEPTED_PREF_KEY"))
        assertFalse(hasTag(main, "AcceptPolicyDialog"))
    }

    // ---- 4. Optimize

    @Test
    fun secondTapOrInnerButtonStartsTheSelectedOptimization() {
        val main = boostScreen()
        // 4096 MB total and 1024 MB available, in bytes (shl 20 multiplies by 1048576); the memory
        // check below expects 3072, their difference in MB.
        shadowOf(main.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { totalMem = 4096L shl 20; availMem = 1024L shl 20 }
        )

        // Phone boost is already selected as the first item, so this single tap is the second tap
        // that starts it.
        tapItem(main, R.string.phone_boost) // already selected: second tap
        assertTrue(screen(main) is ProgressFrag)
        assertTrue(hasTag(main, "ProgressFrag"))
        waitFor("memory optimizer") {
            Helper.isItemOptimized("MEMORY_OPT_KEY", main) &&
                Helper.getItemOptimizationData("MEMORY_DATA_SAVE_KEY", main) == 3072
        }

        main.transactionTo(BoostFrag())
        idle(100)
        tapItem(main, R.string.battery_saver)
        // The inner button starts the selected item without a second tap on the list.
        main.findViewById<View>(R.id.imageInnerButton).performClick()
        idle()
        assertTrue(hasTag(main, "ProgressFrag"))
        assertTrue(Helper.isItemOptimized("BATTERY_OPT_KEY", main))
    }

    @Test
    fun gameItemOptimizeOpensGameBoosterInsteadOfProgress() {
        val main = boostScreen()
        tapItem(main, R.string.tv_game_booster)
        // The second tap on the selected game item is the one that would start an optimization.
        tapItem(main, R.string.tv_game_booster)

        assertTrue(hasTag(main, "GameBoosterFrag"))
        assertFalse(hasTag(main, "ProgressFrag"))
        assertTrue(GameBoosterFrag.bNavigateBackToResult)
    }

    @Test
    fun fullProgressGoesToResultOrAsksAboutBatteryModesOrMoreJunk() {
        val main = boostScreen()

        // ProgressFrag is placed directly with each key, and each key ends differently: memory
        // goes straight to ResultFrag, battery first asks through BatModeDialog, and junk asks
        // through CleanMoreJunkDialog.
        main.transactionTo(ProgressFrag(200, "MEMORY_OPT_KEY"))
        waitFor("memory result") { screen(main) is ResultFrag }

        main.transactionTo(ProgressFrag(200, "BATTERY_OPT_KEY"))
        waitFor("battery modes dialog") { hasTag(main, "BatModeDialog show") }
        // "No" goes on to the result.
        main.supportFragmentManager.findFragmentByTag("BatModeDialog show")!!
            .requireView().findViewById<View>(R.id.btnNo).performClick()
        idle()
        assertTrue(screen(main) is ResultFrag)

        main.transactionTo(ProgressFrag(200, "JUNK_OPT_KEY"))
        waitFor("more junk dialog") { hasTag(main, "CleanMoreJunkDialog show") }
    }

    // ---- 5. Junk storage permission

    private fun latestDialogMessage(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun answerSystemRequest(main: MainActivity, grant: Boolean) {
        // Takes the last request Robolectric recorded and answers it through
        // onRequestPermissionsResult, with one result for its single permission, as the system
        // would; the idle lets the activity's follow-up run.
        val req = shadowOf(main).lastRequestedPermission
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(result))
        idle()
    }

    @Test
    fun junkWithoutStorageShowsRationaleOnceThenEscalatesByDenials() {
        // Denied in the shadow, so every permission check sees storage missing.
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE)
        val main = boostScreen()
        tapItem(main, R.string.junk_cleaner)
        tapItem(main, R.string.junk_cleaner)

        // Rationale first; "Got it" goes on to the system request (0 denials: code 1).
        val rationale = main.supportFragmentManager.fragments.filterIsInstance<DialogPermRationale>().single()
        assertTrue(FOHelper.isPermRationaleShown())
        rationale.requireView().findViewById<View>(R.id.btnGotIt).performClick()
        idle()
        // The request object is kept so later requests can be told apart by identity.
        val first = shadowOf(main).lastRequestedPermission
        assertNotNull(first)
        assertEquals(WRITE_EXTERNAL_STORAGE, first.requestedPermissions.single())
        // A denial of request 1 is counted and explained.
        answerSystemRequest(main, grant = false)
        assertEquals(1, PermHelper.getSysPermissUserDeniedTimes(main))
        assertEquals(main.getString(R.string.dialog_message_1), latestDialogMessage())
        // Kept so the next denial can be shown to open no new dialog.
        val primaryDialog = ShadowDialog.getLatestDialog()
        assertFalse(hasTag(main, "ProgressFrag"))

        // One denial: no rationale again, the system is asked with code 2, whose denial is only counted.
        main.findViewById<View>(R.id.imageInnerButton).performClick()
        idle()
        assertEquals(0, main.supportFragmentManager.fragments.filterIsInstance<DialogPermRationale>().size)
        val second = shadowOf(main).lastRequestedPermission
        // A different object means the system was asked again.
        assertTrue(second !== first)
        answerSystemRequest(main, grant = false)
        assertEquals(2, PermHelper.getSysPermissUserDeniedTimes(main))
        assertSame(primaryDialog, ShadowDialog.getLatestDialog())

        // Two denials: no system request, the settings dialog instead; "No" still runs junk.
        main.findViewById<View>(R.id.imageInnerButton).performClick()
        idle()
        // The same object as before means no new system request was made.
        assertSame(second, shadowOf(main).lastRequestedPermission)
        assertEquals(main.getString(R.string.dialog_message_2), latestDialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(hasTag(main, "ProgressFrag"))
    }

    @Test
    fun grantedStorageRequestResumesJunkOptimization() {
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE)
        // Marking the rationale as already shown sends the second tap straight to the system
        // request.
        FOHelper.setLabelPermRationaleShown()
        val main = boostScreen()
        tapItem(main, R.string.junk_cleaner)
        tapItem(main, R.string.junk_cleaner)
        assertFalse(hasTag(main, "ProgressFrag"))

        // The grant is set in the shadow too, so checks the activity makes after the answer agree
        // with it.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        answerSystemRequest(main, grant = true)

        assertTrue(hasTag(main, "ProgressFrag"))
        assertTrue(Helper.isItemOptimized("JUNK_OPT_KEY", main))
    }

    @Test
    fun screenClosedWhileTheRationaleWaitsAsksTheSystemNothing() {
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE)
        val main = boostScreen()
        // The result screen offers junk through btnBooster4, and its tap is expected to stop at
        // the rationale dialog.
        main.transactionTo(ResultFrag())
        idle(300)
        main.findViewById<View>(R.id.btnBooster4).performClick()
        idle()
        assertEquals(1, main.supportFragmentManager.fragments.filterIsInstance<DialogPermRationale>().size)

        // Leaves for BoostFrag while the rationale waits unanswered; no request may follow, so the
        // last requested permission stays null.
        main.transactionTo(BoostFrag())
        idle(100)
        assertNull(shadowOf(main).lastRequestedPermission)
    }

    // ---- 8. Push and panel clicks

    @Test
    fun pushClickCancelsItsNotificationAndSelectsTheItemOfItsCode() {
        TestApp.acceptPolicy()
        // Memory done moves it last, so battery (index 2) is no longer at list position 2.
        Helper.setItemOptimized("MEMORY_OPT_KEY", app)
        // A notification under id 1999, on its own low-importance channel, is posted first so the
        // launch can be seen to cancel it.
        val nm = app.getSystemService(NotificationManager::class.java)
        nm.createNotificationChannel(NotificationChannel("t", "t", NotificationManager.IMPORTANCE_LOW))
        nm.notify(1999, Notification.Builder(app, "t").setSmallIcon(R.mipmap.ic_launcher).build())
        assertNotNull(shadowOf(nm).getNotification(1999))

        // The checks below expect code 1 to select battery saver even though the list has been
        // reordered.
        val main = start(Intent(app, MainActivity::class.java).putExtra("PUSH_CLICKED_KEY", 1))
        idle(100)

        assertNull(shadowOf(nm).getNotification(1999))
        assertTrue(screen(main) is BoostFrag)
        assertTrue(itemScreen(main) is BatteryFragment)
        assertEquals(main.getString(R.string.battery_saver), titleText(main))
        // The push target is consumed: navigateTo is back at -1 once the launch has been handled.
        assertEquals(-1, MainActivity.navigateTo)
    }

    // ---- Rules

    @Test
    fun optimizedItemsMoveToTheEndOfTheMainList() {
        Helper.setItemOptimized("MEMORY_OPT_KEY", app)
        Helper.setItemOptimized("JUNK_OPT_KEY", app)
        val main = boostScreen()

        // The three undone items come first, followed by the two optimized ones, phone boost and
        // then junk cleaner.
        val expected = listOf(
            R.string.battery_saver, R.string.cpu_cooler, R.string.tv_game_booster,
            R.string.phone_boost, R.string.junk_cleaner
        ).map { main.getString(it) }
        assertEquals(expected, itemNames(main))
        // The first item is the one selected on arrival.
        assertTrue(itemScreen(main) is BatteryFragment)
    }
}
