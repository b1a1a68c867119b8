/*
 * Asks the user to grant permission to modify system settings. It re-checks
 * Settings.System.canWrite on every resume: while the permission is missing, OK opens the system
 * settings page for this package. Once the permission is granted, the dialog dismisses itself. On
 * destruction it calls setSelectedMode on the BatModeFragment it was given, unless the activity is
 * going away.
 */
package com.obvotra.group.rockbooster.functions.batteryModes

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.obvotra.group.rockbooster.databinding.DialogBatteryModePermissionsBinding

class BatModePermissionsDialog: DialogFragment {
    /**
     * Holds a fresh instance when the no-arg constructor is used; the second constructor swaps in
     * the caller's fragment.
     */
    var fragment: BatModeFragment = BatModeFragment()
    private var _bind: DialogBatteryModePermissionsBinding? = null
    private val bind get() = _bind!!
    /**
     * Fragments need a public no-arg constructor so the framework can recreate them.
     */
    constructor() { }
    @SuppressLint("ValidFragment")
    constructor(fragment: BatModeFragment) {
        this.fragment = fragment
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = DialogBatteryModePermissionsBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onResume() {
        super.onResume()
        when {
            // The check runs in onResume, so returning from the settings screen re-reads the
            // permission. If it is now granted, the dialog closes.
            !Settings.System.canWrite(requireContext()) -> {
                bind.btnOk.setOnClickListener {
                    val settingsIntent =
                        Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    // The package URI opens the settings page for this app only.
                    val uri: Uri =
                        Uri.fromParts(
                            "package",
                            requireContext().packageName,
                            null
                        )
                    settingsIntent.data = uri
                    startActivity(settingsIntent)
                }
            }
            else -> dismiss()
        }
    }

    override fun onDestroy() {
        // Skips the callback when the destruction is caused by the activity itself ending.
        if(!requireActivity().isFinishing && !requireActivity().isDestroyed) {
            fragment.setSelectedMode()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The view is gone, so the binding is released; after this, bind would throw.
        _bind = null
        super.onDestroyView()
    }
}
