/*
 * Drives the delete-apps tool from the result screen under Robolectric. Two user apps with temp
 * apk files and one system app are installed into the package manager shadow. The test opens the
 * tool, checks the count, names and size text, checks both rows and presses optimize, which should
 * start one delete activity per app. Each package is then removed in the shadow before its result
 * is delivered. The tool must stay open until both are gone, then mark its key and return to the
 * result screen.
 */
package com.obvotra.group.rockbooster.functions

import com.obvotra.group.rockbooster.TestApp.waitFor
import android.app.Activity
import android.content.Intent
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.ResultFrag
import com.obvotra.group.rockbooster.TestApp
import com.obvotra.group.rockbooster.TestApp.screen
import com.obvotra.group.rockbooster.functions.deleteApks.ApkFrag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeleteAppsTest {

    @After
    fun resetFlag() {
        // The flag is static, so it is reset here to keep one test's navigation from leaking into
        // the next.
        ApkFrag.bNavigateBackToResult = false
    }

    @Test
    fun userAppsAreListedWithApkSizesAndUninstalledUntilAllAreGone() {
        val game = installApp("com.example.game", "Game", apkBytes = 5_000_000)
        installApp("com.example.chat", "Chat", apkBytes = 1_000_000)
        // FLAG_SYSTEM is set, and the count below expects only the two user apps.
        installApp("com.example.system", "System tool", system = true)

        val main = startOnResult()
        main.click(R.id.btnDop5DelApps)
        assertTrue(screen(main) is ApkFrag)
        val list = main.findViewById<RecyclerView>(R.id.rvApks)
        waitFor { list.adapter != null }

        assertEquals("2 apps found", main.findViewById<TextView>(R.id.tvDescription).text.toString())
        // Adapter positions 1 and 2 hold the apps; their order is not asserted, so rows are keyed
        // by shown name.
        val rows = (1..2).associate {
            val row = list.row(it)
            row.findViewById<TextView>(R.id.tvName).text.toString() to row
        }
        assertEquals(setOf("Game", "Chat"), rows.keys)
        assertEquals(
            Formatter.formatShortFileSize(main, game.length()),
            rows.getValue("Game").findViewById<TextView>(R.id.tvSize).text.toString()
        )

        rows.values.forEach { it.findViewById<View>(R.id.cbSelect).performClick() }
        main.click(R.id.btnOptimize)
        // Each call pops the next started activity, so two calls take the requests for both apps,
        // in either order.
        val requests = listOf(shadowOf(main).nextStartedActivityForResult, shadowOf(main).nextStartedActivityForResult)
        requests.forEach { assertEquals(Intent.ACTION_DELETE, it.intent.action) }
        assertEquals(
            setOf("package:com.example.game", "package:com.example.chat"),
            requests.map { it.intent.data.toString() }.toSet()
        )

        // One app removed, the other still installed: the screen stays.
        val pm = shadowOf(main.packageManager)
        // The package goes first, so the app is already missing when its result is handled.
        pm.deletePackage(requests[0].intent.data!!.schemeSpecificPart)
        shadowOf(main).receiveResult(requests[0].intent, Activity.RESULT_OK, null)
        TestApp.idle()
        assertFalse(optimized("DOP_5_OPT_KEY_DEL"))
        assertTrue(screen(main) is ApkFrag)

        pm.deletePackage(requests[1].intent.data!!.schemeSpecificPart)
        shadowOf(main).receiveResult(requests[1].intent, Activity.RESULT_OK, null)
        TestApp.idle()
        assertTrue(optimized("DOP_5_OPT_KEY_DEL"))
        assertTrue(screen(main) is ResultFrag)
    }
}
