/*
 * Requests the write-external-storage permission for a fragment and escalates step by step when
 * the user refuses it. First comes a rationale dialog, skipped once FOHelper reports it as shown.
 * Then comes the system prompt, or an in-app dialog, chosen by the stored denial count.
 * requestPermission keeps the two dialog listeners in object fields, and the fragment must forward
 * its permission result to onRequestPermissionsResult. On a grant, that method restarts work in
 * BoostFrag or ResultFrag, found by tag; on a denial it raises the count and may show the primary
 * dialog. The secondary dialog's Yes opens this app's page in system settings.
 */
package com.obvotra.group.rockbooster.utils

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obvotra.group.rockbooster.BoostFrag
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.ResultFrag
import com.obvotra.group.rockbooster.other.DialogPermRationale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

object Permissions {

    /**
     * Set by the latest requestPermission call and read later by the show dialog methods; while
     * still null, the dialog buttons only close the dialog.
     */
    private var showPrimaryRequest: DialogInterface.OnClickListener? = null
    private var showSecondaryRequest: DialogInterface.OnClickListener? = null

    fun isGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Default listeners: primary Yes asks again with request code 2, secondary Yes opens app
     * settings, and No just closes the dialog.
     */
    fun requestPermission(fragment: Fragment) {
        requestPermission(
            fragment,
            getPrimaryDialog(fragment),
            getSecondaryDialog(fragment)
        )
    }

    fun requestPermission(
        fragment: Fragment,
        showPrimaryRequestDialog: DialogInterface.OnClickListener,
        showSecondaryRequestDialog: DialogInterface.OnClickListener
    ) {
        // The block waits until the fragment is resumed, so dialogs and requests are never started
        // while the screen is stopped.
        fragment.lifecycleScope.launchWhenResumed {
            if (!FOHelper.isPermRationaleShown()) {
                val d = DialogPermRationale()
                // If showing or awaiting the rationale throws, the error is logged and the request
                // goes ahead. A cancelled wait (the screen closed) ends the flow.
                try {
                    d.show(fragment.requireActivity().supportFragmentManager, null)
                    // Suspends until the rationale dialog emits a nonzero choice; a choice of 2
                    // ends the flow without any request.
                    val choice = d.choice.first { it != 0 }
                    if (choice == 2) return@launchWhenResumed
                } catch (cancelled: CancellationException) {
                    throw cancelled
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            }

            // Stored before requesting, because the result callback later shows dialogs that use
            // these fields.
            showPrimaryRequest = showPrimaryRequestDialog
            showSecondaryRequest = showSecondaryRequestDialog
            // Escalate according to how often the user already denied the system dialog
            when (PermHelper.getSysPermissUserDeniedTimes(fragment.requireContext())) {
                // The request code is the denial count plus one; a denial with code 1 also shows
                // the primary dialog, while a denial with code 2 is only counted.
                0 -> {
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1
                    )
                }
                1 -> {
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        2
                    )
                }
                else -> {
                    // Reached for any other count; e.g. after denials under codes 1 and 2 the
                    // count is 2, so the system prompt is skipped.
                    Permissions.showSecondaryRequestDialog(fragment)
                }
            }
        }
    }

    /**
     * Only codes 1 and 2 are handled, and only the first grant result is read; an empty array, as
     * from a cancelled request, counts as a denial.
     */
    fun onRequestPermissionsResult(
        fragment: Fragment,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            1 -> {
                // Each fragment is looked up separately, and a missing one is skipped by the safe
                // cast and call.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    (fragment.requireActivity().supportFragmentManager
                        .findFragmentByTag("BoostFrag") as? BoostFrag)
                        ?.onOptimizeButtonClick()
                    (fragment.requireActivity().supportFragmentManager
                        .findFragmentByTag("ResultFrag") as? ResultFrag)
                        ?.startSelectedOptimization(ResultFrag.currentOptimization)
                } else {
                    PermHelper.increaseSysPermissUserDeniedTimes(fragment.requireContext())
                    // The primary dialog's Yes re-requests with code 2, so a second denial only
                    // raises the count.
                    showPrimaryRequestDialog(fragment)
                }
            }
            2 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    (fragment.requireActivity().supportFragmentManager
                        .findFragmentByTag("BoostFrag") as? BoostFrag)
                        ?.onOptimizeButtonClick()
                    (fragment.requireActivity().supportFragmentManager
                        .findFragmentByTag("ResultFrag") as? ResultFrag)
                        ?.startSelectedOptimization(ResultFrag.currentOptimization)
                } else {
                    PermHelper.increaseSysPermissUserDeniedTimes(fragment.requireContext())
                }
            }
        }
    }

    /**
     * Not cancelable, so the user must press a button; one listener serves both buttons and tells
     * them apart by `which`.
     */
    private fun showRequestDialog(
        context: Context,
        @StringRes message: Int,
        listener: DialogInterface.OnClickListener?
    ) {
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.dialog_request_head))
            .setMessage(context.getString(message))
            .setIcon(R.mipmap.ic_launcher)
            .setPositiveButton(context.getString(R.string.yes), listener)
            .setNegativeButton(context.getString(R.string.no), listener)
            .setCancelable(false)
            .show()
    }

    fun showPrimaryRequestDialog(fragment: Fragment) {
        showRequestDialog(
            fragment.requireContext(),
            R.string.dialog_message_1,
            showPrimaryRequest
        )
    }

    fun showSecondaryRequestDialog(fragment: Fragment) {
        showRequestDialog(
            fragment.requireContext(),
            R.string.dialog_message_2,
            showSecondaryRequest
        )
    }

    /**
     * Button values other than negative and positive are ignored.
     */
    fun getDialogListener(
        onNegative: (() -> Unit)? = null,
        onPositive: () -> Unit,
    ): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, which ->
            when (which) {
                BUTTON_NEGATIVE -> onNegative?.invoke()
                BUTTON_POSITIVE -> onPositive()
            }
        }
    }

    fun getPrimaryDialog(
        fragment: Fragment,
        onNegative: (() -> Unit)? = null
    ) = getDialogListener(onNegative) {
        fragment.requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            2
        )
    }

    fun getSecondaryDialog(
        fragment: Fragment,
        onNegative: (() -> Unit)? = null,
        onPositive: (() -> Unit)? = null
    ) = getDialogListener(onNegative) {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).let {
            // The package URI points the settings screen at this app's own details page.
            it.data = Uri.fromParts("package", fragment.requireActivity().packageName, null)
            fragment.startActivity(it)
        }
    }
}
