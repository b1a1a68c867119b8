/*
 * Follows a cold start from end to end. The launcher intent from the package manager is given to
 * FakeActivity, and the activity it then starts is built as MainActivity. Start is tapped, and the
 * main looper's clock runs until the splash has given way to BoostFrag. A callback registered
 * before setup records, in order, each fragment that resumes in the main container.
 */
package com.obvotra.group.rockbooster

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app as a phone would: the launcher activity, the splash with its policy and timer,
 * then the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherGoesThroughSplashToMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val fake = Robolectric.buildActivity(FakeActivity::class.java, launch).setup().get()

        // Built but not yet created, so the callback below is in place before the first fragment
        // resumes.
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(fake).nextStartedActivity)
        val screens = mutableListOf<String>()
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    // The false passed below keeps child fragments out, so only the main
                    // container's own screens are recorded.
                    if (f.id == R.id.mainContainerView) screens += f.javaClass.simpleName
                }
            }, false
        )
        val main = controller.setup().get()

        main.findViewById<View>(R.id.btnStart).performClick()
        // Sixteen seconds of clock covers the splash timer; the loop in MainFlowTest uses the same
        // budget of 1600 × 10 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))

        println("Screens passed: " + screens.joinToString(" -> "))
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.mainContainerView) is BoostFrag)
        assertTrue(screens.first() == "SplashKT")
    }
}
