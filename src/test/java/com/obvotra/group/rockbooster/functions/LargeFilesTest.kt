/*
 * Tests the large-files tool against FakeMediaStore installed as the MediaStore provider, with
 * read storage granted. The first test seeds rows around FilesOperations.MINIMUM_FILE_SIZE and
 * checks the found count and order. It expects optimize to do nothing when no row is checked. A
 * checked file must go out as one delete request and mark the key, and once the system result
 * comes back the tool leaves to the hub. The second test pauses frames and checks that the
 * scanning label stops changing after the screen is replaced.
 */
package com.obvotra.group.rockbooster.functions

import com.obvotra.group.rockbooster.TestApp.waitFor
import android.Manifest
import android.app.Activity
import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.TestApp
import com.obvotra.group.rockbooster.TestApp.idle
import com.obvotra.group.rockbooster.TestApp.screen
import com.obvotra.group.rockbooster.functions.largeFiles.FilesFrag
import com.obvotra.group.rockbooster.functions.largeFiles.FilesOperations
import com.obvotra.group.rockbooster.utils.transactionTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class LargeFilesTest {

    @After
    fun resetFlag() {
        FilesFrag.bNavigateBackToResult = false
    }

    @Test
    fun scanListsMediaFromTheSizeLimitUpAndDeletesTheCheckedOnes() {
        shadowOf(TestApp.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val media = FakeMediaStore.install()
        // A row of exactly limit is listed and limit − 1 is not; the 3,000,000-byte photo is also
        // left out, giving two files.
        val limit = FilesOperations.MINIMUM_FILE_SIZE.toLong()
        val movie = media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "movie.mp4", 3 * limit)
        media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "panorama.jpg", limit)
        media.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "song.mp3", limit - 1)
        media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "photo.jpg", 3_000_000)

        val main = startOnMain()
        main.click(R.id.btnCleanLargeFiles)
        assertTrue(screen(main) is FilesFrag)
        val list = main.findViewById<RecyclerView>(R.id.rvFiles)
        // The adapter is set only when the scan ends, not on the click.
        waitFor { list.adapter != null }

        assertEquals("2 large files found", main.findViewById<TextView>(R.id.tvDescription).text.toString())
        // Row 0 is the ad slot; the files follow, biggest first.
        assertEquals("movie.mp4", list.row(1).findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("panorama.jpg", list.row(2).findViewById<TextView>(R.id.tvName).text.toString())

        // With nothing checked the button asks for no deletion and marks nothing.
        main.click(R.id.btnOptimize)
        assertTrue(media.deleteRequests.isEmpty())
        assertFalse(optimized("DOP_2_OPT_KEY_BIG"))

        list.row(1).findViewById<android.view.View>(R.id.cbSelect).performClick()
        main.click(R.id.btnOptimize)

        // The key is marked when the request is made, before the system's confirmation arrives.
        assertEquals(listOf(listOf(movie)), media.deleteRequests)
        assertTrue(optimized("DOP_2_OPT_KEY_BIG"))
        val request = shadowOf(main).lastIntentSenderRequest
        assertTrue(screen(main) is FilesFrag)

        // The system's confirmation comes back as request 1672.
        shadowOf(main).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null)
        // One second of looper time lets the screen leave after the result, and it ends on the
        // hub.
        idle(1000)
        assertTrue(screen(main) is FunsFrag)
    }

    @Test
    fun scanningDotsStopWhenTheScreenCloses() {
        // Frames only on the clock's steps, so the dots keep their pace (a new dot every 500 ms).
        ShadowChoreographer.setPaused(true)
        shadowOf(TestApp.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        FakeMediaStore.install()
        val main = startOn(FilesFrag())
        idle(100)
        val label = main.findViewById<TextView>(R.id.tvScanning)

        // The tool's screen is replaced while its scanning label is still animating.
        main.transactionTo(FunsFrag())
        idle()
        val shown = label.text.toString()
        // Twenty 50 ms steps make one second, two dot intervals, so a running animation would have
        // changed the text.
        repeat(20) { idle(50) }
        assertEquals(shown, label.text.toString())
    }
}
