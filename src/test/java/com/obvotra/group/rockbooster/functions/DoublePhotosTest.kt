package com.obvotra.group.rockbooster.functions

import android.Manifest
import android.app.Activity
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.ResultFrag
import com.obvotra.group.rockbooster.TestApp
import com.obvotra.group.rockbooster.TestApp.screen
import com.obvotra.group.rockbooster.functions.doublePhotos.DoublePhotosFrag
import com.obvotra.group.rockbooster.functions.doublePhotos.LoadingDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DoublePhotosTest {
    private val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    private lateinit var media: FakeMediaStore

    @Before
    fun grantAndInstallMedia() {
        shadowOf(TestApp.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        media = FakeMediaStore.install()
    }

    @After
    fun resetFlag() {
        DoublePhotosFrag.bNavigateBackToResult = false
    }

    /** The photos of each group the screen shows, as adapter rows of its nested lists. */
    private fun shownGroups(list: RecyclerView): List<Int> =
        (0 until list.adapter!!.itemCount).map {
            list.row(it).findViewById<RecyclerView>(R.id.recyclerViewHorizontal).adapter!!.itemCount
        }

    @Test
    fun checkedNearDuplicatesAreSentForDeletionAndTheResultReturnsToResultScreen() {
        val first = media.add(images, "a.jpg", 2_000_000, seconds = 1000)
        val second = media.add(images, "b.jpg", 2_050_000, seconds = 1001)
        media.add(images, "other.jpg", 900_000, seconds = 500)

        val main = startOnResult()
        main.click(R.id.btnDop3DoublePhoto)
        assertTrue(screen(main) is DoublePhotosFrag)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf(2), shownGroups(list))

        val group = list.row(0).findViewById<RecyclerView>(R.id.recyclerViewHorizontal)
        group.row(0).findViewById<View>(R.id.cbDoubleImage).performClick()
        main.click(R.id.btnRemoveDoublePhoto)

        // Newest first: b.jpg is the first photo of the group.
        assertEquals(listOf(listOf(second)), media.deleteRequests)
        assertFalse(media.deleteRequests.flatten().contains(first))
        assertEquals(777, shadowOf(main).lastIntentSenderRequest.requestCode)
        assertTrue(screen(main) is DoublePhotosFrag)

        shadowOf(main).callOnActivityResult(777, Activity.RESULT_OK, null)
        TestApp.idle()
        assertTrue(optimized("DOP_3_OPT_KEY_DOUBLE"))
        assertTrue(screen(main) is ResultFrag)
    }

    @Test
    fun groupsAreRunsOfCloseSimilarBigPhotos() {
        // Run 1: three photos a second apart with sizes within 10 %.
        media.add(images, "r1a.jpg", 1_000_000, seconds = 100)
        media.add(images, "r1b.jpg", 1_050_000, seconds = 99)
        media.add(images, "r1c.jpg", 980_000, seconds = 98)
        // Close in time but twice the size: not a duplicate, so it ends run 1.
        media.add(images, "big.jpg", 2_000_000, seconds = 97)
        // Run 2 starts 20 s later: a pair within 3 s.
        media.add(images, "r2a.jpg", 700_000, seconds = 77)
        media.add(images, "r2b.jpg", 690_000, seconds = 75)
        // Same size and second, but too small to count.
        media.add(images, "s1.jpg", 500_000, seconds = 50)
        media.add(images, "s2.jpg", 500_000, seconds = 50)
        // Same size, 3 s apart: too far.
        media.add(images, "t1.jpg", 900_000, seconds = 30)
        media.add(images, "t2.jpg", 900_000, seconds = 27)

        val main = startOn(FunsFrag())
        main.click(R.id.btnRemoveDoublePhoto)
        assertEquals(listOf(3, 2), shownGroups(main.findViewById(R.id.recyclerView)))
    }

    @Test
    fun loadingDialogPausesOnTheLooperAndStopsWithItsView() {
        val main = startOnMain()
        fun show() = LoadingDialog().also {
            it.show(main.supportFragmentManager, "loading")
            main.supportFragmentManager.executePendingTransactions()
        }

        // Closed by back as its three-second progress starts.
        show().requireDialog().cancel()
        TestApp.idle()

        // Frames move the looper clock on, so one idle runs the progress and the text's fade-in;
        // the two-second pause after them must wait on that clock, not block the thread.
        val dialog = show()
        TestApp.idle()
        assertTrue(dialog.isAdded)
        TestApp.idle(2000)
        assertFalse(dialog.isAdded)
        assertTrue(screen(main) is FunsFrag)
    }
}
