package com.obvotra.group.rockbooster.functions

import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.View.MeasureSpec
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obvotra.group.rockbooster.BoostFrag
import com.obvotra.group.rockbooster.MainActivity
import com.obvotra.group.rockbooster.ResultFrag
import com.obvotra.group.rockbooster.TestApp
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.transactionTo
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile

/** Starts MainActivity with the policy accepted and puts [host] in the container, as the app does. */
internal fun startOn(host: Fragment): MainActivity {
    TestApp.acceptPolicy()
    val main = TestApp.startMain()
    main.transactionTo(host)
    TestApp.idle()
    return main
}

/** The result screen after all four basic optimizations, where every extra tool has its button. */
internal fun startOnResult(): MainActivity {
    listOf("MEMORY_OPT_KEY", "BATTERY_OPT_KEY", "TEMPERATURE_OPT_KEY", "JUNK_OPT_KEY")
        .forEach { Helper.setItemOptimized(it, TestApp.app) }
    return startOn(ResultFrag())
}

internal fun startOnMain(): MainActivity = startOn(BoostFrag())

internal fun MainActivity.click(id: Int) {
    findViewById<View>(id).performClick()
    TestApp.idle()
}

internal fun optimized(key: String) = Helper.isItemOptimized(key, TestApp.app)

/** The row view at adapter [position], laying the list out first if it has not been yet. */
internal fun RecyclerView.row(position: Int): View {
    if (findViewHolderForAdapterPosition(position) == null) {
        measure(
            MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY)
        )
        layout(0, 0, 1080, 20000)
    }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Installs a package whose apk is a temp file of [apkBytes] bytes. */
internal fun installApp(pkg: String, label: String, apkBytes: Long = 1024, system: Boolean = false): File {
    val apk = File.createTempFile(pkg, ".apk", TestApp.app.cacheDir)
    RandomAccessFile(apk, "rw").use { it.setLength(apkBytes) }
    val info = PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply {
            packageName = pkg
            nonLocalizedLabel = label
            sourceDir = apk.absolutePath
            publicSourceDir = apk.absolutePath
            flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
        }
    }
    shadowOf(TestApp.app.packageManager).installPackage(info)
    return apk
}

/**
 * MediaStore as the device's media provider answers it: images, audio and video tables in SQLite,
 * queried with whatever projection, selection and order the app asks for, and the delete request
 * call that MediaStore.createDeleteRequest makes.
 */
class FakeMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase
    /** The uris of every delete request the app asked for, one list per request. */
    val deleteRequests = mutableListOf<List<Uri>>()

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        for (t in listOf("images", "audio", "video")) db.execSQL(
            "CREATE TABLE $t (_id INTEGER PRIMARY KEY, _display_name TEXT, _size INTEGER, _data TEXT," +
                " date_added INTEGER, date_modified INTEGER, width INTEGER)"
        )
        return true
    }

    fun add(collection: Uri, name: String, size: Long, seconds: Long = 0): Uri {
        val values = ContentValues().apply {
            put("_display_name", name); put("_size", size); put("_data", "/sdcard/DCIM/$name")
            put("date_added", seconds); put("date_modified", seconds); put("width", 4000)
        }
        return ContentUris.withAppendedId(collection, db.insert(table(collection), null, values))
    }

    private fun table(uri: Uri) = uri.pathSegments[1]

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor =
        db.query(table(uri), projection, selection, args, null, null, sortOrder)

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != "create_delete_request") return null
        @Suppress("DEPRECATION")
        val clip = extras!!.getParcelable<ClipData>("clip_data")!!
        deleteRequests += (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        val confirm = PendingIntent.getActivity(
            context, deleteRequests.size, Intent("test.CONFIRM_DELETE"), PendingIntent.FLAG_IMMUTABLE
        )
        return Bundle().apply { putParcelable("result", confirm) }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        fun install(): FakeMediaStore =
            Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
    }
}

/** The display and sound settings a phone always has; the battery modes read and write them. */
internal fun putDeviceSettings(brightness: Int, timeoutMs: Int, soundEffects: Int, vibrateWhenRinging: Int, brightnessMode: Int = 0) {
    val r = TestApp.app.contentResolver
    android.provider.Settings.System.putInt(r, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessMode)
    android.provider.Settings.System.putInt(r, android.provider.Settings.System.SCREEN_BRIGHTNESS, brightness)
    android.provider.Settings.System.putInt(r, android.provider.Settings.System.SCREEN_OFF_TIMEOUT, timeoutMs)
    android.provider.Settings.System.putInt(r, android.provider.Settings.System.SOUND_EFFECTS_ENABLED, soundEffects)
    android.provider.Settings.System.putInt(r, android.provider.Settings.System.VIBRATE_WHEN_RINGING, vibrateWhenRinging)
}
