package com.obvotra.group.rockbooster

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obvotra.group.rockbooster.functions.SaveLoadData
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * What the tests share: the app, its policy flag, starting MainActivity and running the main looper.
 */
object TestApp {
    val app get() = RuntimeEnvironment.getApplication()

    fun acceptPolicy() = SaveLoadData(app).saveBoolean("POLICY_ACCEPTED_PREF_KEY", true)

    fun startMain(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /** Runs the main looper, moving its clock on by [ms]. */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun screen(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.mainContainerView)

    /** Waits for work on real threads (ProgressVM, Optimizer, IO dispatchers), running the main looper meanwhile. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.nanoTime() + timeoutMs * 1_000_000
        while (!done()) {
            check(System.nanoTime() < end) { "timed out waiting for $what" }
            Thread.sleep(5)
            idle(5)
        }
    }
}
