/*
 * Finds near-duplicate photos in the device's MediaStore and lets the user delete the ones
 * selected. Once the view exists, storage permission is checked. If it is granted, getDoubleImages
 * reads every image, newest added first, and filterPhotosToGetDouble splits them into runs of
 * matching neighbours, which fill the list through AllDoublePhotosRVAdapter. Refusals escalate
 * through permissionDeniedTimes, from a plain request to a rationale dialog to a dialog that opens
 * app settings, and onResume re-checks after the user returns from settings. The remove button
 * gathers every selected PhotoModel across all groups and deletes them: through a system
 * confirmation on Android 11 (R) and newer, or directly below it.
 */
package com.obvotra.group.rockbooster.functions.doublePhotos

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ContentUris
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvotra.group.rockbooster.MainActivity
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.databinding.FragmentDoublePhotosBinding
import com.obvotra.group.rockbooster.events.BEvents
import com.obvotra.group.rockbooster.other.BTPreventDialog
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.Reclama
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class DoublePhotosFrag : Fragment() {
    companion object {
        /**
         * Passed to both interstitial calls in showLoadingDialog; this class only reads it.
         */
        var bNavigateBackToResult = false
        const val DEL_DOUBLE_PHOTO_REQUEST_CODE = 777
    }

    /**
     * The cast throws unless the host activity is MainActivity.
     */
    private val myActivity: MainActivity by lazy {
        requireActivity() as MainActivity
    }
    private var _bind: FragmentDoublePhotosBinding? = null
    /**
     * Throws if read before onCreateView has set _bind.
     */
    private val bind get() = _bind!!

    private var photosList: ArrayList<PhotoModel> = ArrayList()
    private var doubleImagesList: ArrayList<ArrayList<PhotoModel>> = ArrayList()
    /**
     * Rebuilt from scratch on every click of the remove button.
     */
    private var checkedImages: ArrayList<PhotoModel>? = null

    /**
     * 0 means no refusal yet and 1 means one refusal where a rationale was still allowed. At 2 or
     * more, requestPermissionOrPopulate goes straight to the settings dialog. A refusal without
     * rationale adds 2 at once.
     */
    private var permissionDeniedTimes = 0
    /**
     * Set just before the settings screen opens, so that onResume checks the permission once when
     * the user comes back.
     */
    private var isRequestingPermission = false
    /**
     * Below R the selected files are deleted directly and need write access. From R on, only read
     * access is asked, matching the two delete paths in removeDoublePhotos.
     */
    private val permission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        WRITE_EXTERNAL_STORAGE
    } else {
        READ_EXTERNAL_STORAGE
    }


    private var projection = arrayOf(
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.DATE_MODIFIED,
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.WIDTH
    )
    /**
     * Newest added first. filterPhotosToGetDouble compares only neighbours in this order, so
     * similar photos are grouped only when they sit next to each other here.
     */
    private var sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC"

    /**
     * Yes on the rationale dialog asks again with request code 2. onRequestPermissionsResult does
     * not look at the code.
     */
    private val firstDialogListener = getDialogListener {
        requestPermissionCode(2)
    }
    /**
     * Yes on the final dialog opens this app's system settings page, and the flag lets onResume
     * decide on return whether to list images or close.
     */
    private val secondDialogListener = getDialogListener {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", requireContext().packageName, null)
        intent.data = uri
        isRequestingPermission = true
        startActivity(intent)
    }

    override fun onCreateView(
        lif: LayoutInflater,
        con: ViewGroup?,
        sis: Bundle?
    ): View {
        _bind = FragmentDoublePhotosBinding.inflate(layoutInflater)
        return bind.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts loading an interstitial. showLoadingDialog later checks Reclama.inter and just
        // goes back when it is still null.
        Reclama.loadAdmobInter(requireActivity())
        requestPermissionOrPopulate()


        bind.btnBack.setOnClickListener { myActivity.onBackPressed() }

        bind.btnRemoveDoublePhoto.setOnClickListener {
            // Without permission the click does nothing.
            if (!isStoragePermissionGranted()) return@setOnClickListener

            checkedImages = ArrayList()
            // Flattens the selected photos of every group into one list. Each photo sits in at
            // most one group, so none is added twice.
            doubleImagesList.forEach { checkedImages?.addAll(it.filter { m -> m.isSelected }) }
            // Exceptions from building or launching the delete request are caught and ignored
            // here.
            try {
                removeDoublePhotos(myActivity, checkedImages!!)
            } catch (_: Exception) {

            }

        }
    }


    /**
     * Chooses the next step from the refusal count. The first time it makes a plain request with
     * code 1, after one refusal a request with code 2, and after that it shows only the settings
     * dialog.
     */
    private fun requestPermissionOrPopulate() {
        if (isStoragePermissionGranted()) {
            populateImageList()
        } else {
            if (permissionDeniedTimes == 0) {
                requestPermissionCode(1)
            } else if (permissionDeniedTimes == 1) {
                requestPermissionCode(2)
            } else {
                showSecondRequestDialog()
            }
        }
    }

    private fun requestPermissionCode(code: Int) {
        requestPermissions(arrayOf(permission), code)
    }

    private fun isStoragePermissionGranted() =
        ContextCompat.checkSelfPermission(myActivity, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * The outcome is judged by checking the permission again, not by reading grantResults or
     * requestCode. Example: a first refusal where a rationale is still allowed sets the count to 1
     * and shows the first dialog. A refusal with no rationale adds 2 and shows the settings
     * dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (isStoragePermissionGranted()) {
            populateImageList()
        } else {
            if (shouldShowRationale()) {
                permissionDeniedTimes++
                showFirstRequestDialog()
            } else {
                permissionDeniedTimes += 2
                showSecondRequestDialog()
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    private fun showFirstRequestDialog() {
        showRequestDialog(R.string.dialog_message_1, firstDialogListener)
    }

    private fun showSecondRequestDialog() {
        showRequestDialog(R.string.dialog_message_2, secondDialogListener)
    }

    /**
     * Both dialogs share this shape: No closes the fragment and Yes runs onPositive. Because the
     * dialogs are not cancelable, they end only through one of these buttons.
     */
    private fun getDialogListener(onPositive: () -> Unit): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    closeFragment()
                }

                DialogInterface.BUTTON_POSITIVE -> onPositive()

            }
        }
    }

    private fun showRequestDialog(message: Int, dialogListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.dialog_request_head))
            .setMessage(getString(message))
            .setIcon(R.mipmap.ic_launcher)
            .setPositiveButton(getString(R.string.yes), dialogListener)
            .setNegativeButton(getString(R.string.no), dialogListener)
            .setCancelable(false).show()
    }

    private fun shouldShowRationale() =
        ActivityCompat.shouldShowRequestPermissionRationale(myActivity, permission)


    /**
     * Rebuilds the groups from MediaStore and installs a new layout manager and adapter each time.
     * The adapter gets the same list object that the remove button later scans for selections.
     */
    private fun populateImageList() {
        doubleImagesList = getDoubleImages()
        bind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter =
            AllDoublePhotosRVAdapter(requireContext(), doubleImagesList)
        bind.recyclerView.adapter = adapter
    }


    @Throws(IntentSender.SendIntentException::class)
    private fun removeDoublePhotos(activity: Activity, list: List<PhotoModel>) {
        // From R on, the system asks the user to confirm, and the result goes to the activity
        // under DEL_DOUBLE_PHOTO_REQUEST_CODE, which marks the item optimized once the user
        // confirms. With no selection nothing happens on R and above.
        // Below R the item is still marked optimized and the loading dialog still shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // createDeleteRequest takes content URIs, not file paths, so it uses the uri that
            // getDoubleImages built from each row's _ID.
            val uriList = list.map { it.uri }
            if (uriList.isNotEmpty()) {
                val pendingIntent =
                    MediaStore.createDeleteRequest(requireContext().contentResolver, uriList)
                activity.startIntentSenderForResult(
                    pendingIntent.intentSender,
                    DEL_DOUBLE_PHOTO_REQUEST_CODE,
                    null, 0, 0, 0, null,
                )
            }
        } else {
            setOptDoneInPrefs()
            // Each selected path is deleted one at a time, and deleteImage skips a path that has
            // no MediaStore row.
            list.forEach { deleteImage(File(it.absolutePath)) }
            showLoadingDialog()
        }
    }


    private fun setOptDoneInPrefs() {
        Helper.setItemOptimized("DOP_3_OPT_KEY_DOUBLE", requireContext())
        Helper.logToFire(BEvents.B_DO_DOUBLE_PHOTO.name)
    }

    /**
     * Looks up the MediaStore ID for the path and deletes through its content URI, so the media
     * entry is removed. If no row matches, nothing is deleted. The cursor is closed in every case,
     * also when the delete throws.
     */
    private fun deleteImage(file: File) {
        val projection = arrayOf(MediaStore.Images.Media._ID)

        val selection = MediaStore.Images.Media.DATA + " = ?"
        val selectionArgs = arrayOf(file.absolutePath)
        val queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val contentResolver = requireContext().contentResolver
        val cursor = contentResolver.query(queryUri, projection, selection, selectionArgs, null)
        cursor?.apply {
            try {
                if (moveToFirst()) {
                    val id = getLong(getColumnIndexOrThrow(MediaStore.Images.Media._ID))


                    val deleteUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                    contentResolver.delete(deleteUri, null, null)
                }
            } finally {
                close()
            }
        }

    }


    /**
     * Runs only while the activity is alive. With no interstitial loaded it simply goes back.
     * Otherwise a non-cancelable BTPreventDialog is shown, and its callback hands off to both the
     * mediation and the AdMob interstitial calls.
     */
    private fun showLoadingDialog() {
        if ((!myActivity.isFinishing && !myActivity.isDestroyed)) {
            if (Reclama.inter.value == null) {
                myActivity.onBackPressed()
            } else {
                val dialog = BTPreventDialog {
                    Reclama.showMediationInter(myActivity, bNavigateBackToResult)
                    Reclama.showAdmobInter(myActivity, bNavigateBackToResult)
                }
                dialog.isCancelable = false
                dialog.show(myActivity.supportFragmentManager, "animate")
            }
        }
    }

    /**
     * Reads the whole external image table on each call. photosList is cleared first, so repeated
     * calls don't pile up old rows.
     */
    private fun getDoubleImages(): ArrayList<ArrayList<PhotoModel>> {
        photosList.clear()
        val cursor =
            requireContext().contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                sortOrder
            )
        val sdf = SimpleDateFormat("dd/MM/yyyy hh:mm:ss")
        val calendar = Calendar.getInstance()

        cursor?.apply {
            while (moveToNext()) {
                val idColumn = getColumnIndexOrThrow(MediaStore.Images.Media._ID)


                val absolutePath =
                    getString(getColumnIndex(MediaStore.Images.ImageColumns.DATA))
                val size = getInt(getColumnIndex(MediaStore.Images.Media.SIZE))
                val id = getLong(idColumn)
                val uri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id
                )
                val dateModified =
                    getLong(getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED))
                // DATE_MODIFIED is in seconds. It becomes milliseconds for the Calendar behind the
                // display string and then seconds again, so timeInSeconds equals the raw column
                // value. Example: 1000 becomes 1000000 ms and then 1000 s again.
                calendar.timeInMillis = dateModified * 1000L
                val timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(calendar.timeInMillis)

                photosList.add(
                    PhotoModel(
                        absolutePath = absolutePath,
                        size,
                        timeInString = sdf.format(calendar.time),
                        timeInSeconds = timeInSeconds, uri = uri,
                    )
                )
            }
            close()
        }
        return filterPhotosToGetDouble(photosList)
    }

    /**
     * Groups runs of neighbouring photos. A pair matches when their times differ by under 3
     * seconds, their sizes differ by under 10% of their mean, and now is over 600000 bytes.
     * Example: 1000000 and 1050000 give 50000 / 1025000 ≈ 0.049, which matches, while 1000000 and
     * 1200000 give ≈ 0.18, which does not.
     */
    private fun filterPhotosToGetDouble(imageList: ArrayList<PhotoModel>):
            ArrayList<ArrayList<PhotoModel>> {
        val list: ArrayList<ArrayList<PhotoModel>> = ArrayList()
        var tempList: ArrayList<PhotoModel> = ArrayList()
        var isContinuous = false

        // With fewer than two images the loop runs zero times and an empty list is returned.
        for (i in 0 until imageList.size - 1) {
            val now = imageList[i]
            val next = imageList[i + 1]
            val timeDifference = abs(now.timeInSeconds - next.timeInSeconds)
            val sizeDifference: Float =
                abs(((now.size - next.size) / ((now.size / 2f) + (next.size / 2f))))

            if (timeDifference < 3 && sizeDifference < .1f && now.size > 600000) {
                // The first matching pair adds both photos, and later matches add only the next
                // one, because the current photo is already in the run. Example: A~B, B~C, then C
                // not matching D gives [A, B, C].
                if (!isContinuous) {
                    tempList.add(imageList[i])
                    isContinuous = true
                }
                tempList.add(imageList[i + 1])


            } else {
                // A failed pair closes the open run. Here tempList is either empty or has at least
                // two entries, so the check only skips when no run is open.
                if (tempList.size > 1) {
                    list.add(tempList)
                    tempList = ArrayList()
                    isContinuous = false

                }
            }
        }
        // a group that runs up to the last photo is still open here
        if (tempList.size > 1) {
            list.add(tempList)
        }

        return list
    }


    /**
     * Acts only after a trip to settings: with permission granted it lists the images, and
     * otherwise it closes the fragment.
     */
    override fun onResume() {
        super.onResume()
        if (isRequestingPermission) {
            isRequestingPermission = false
            if (isStoragePermissionGranted()) {
                populateImageList()
            } else {
                closeFragment()
            }
        }
    }

    private fun closeFragment() {
        myActivity.onBackPressed()
    }
}
