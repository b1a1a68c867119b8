package com.obvotra.group.rockbooster.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.application.AppRobust
import com.obvotra.group.rockbooster.events.BEvents
import com.obvotra.group.rockbooster.functions.SaveLoadData
import com.obvotra.group.rockbooster.utils.FOHelper
import com.obvotra.group.rockbooster.utils.Helper

/**
 * Asks for the policy when the main screen opens without it, as after a launch from a push.
 * Accepting does what the splash's Start does for the policy.
 */
class AcceptPolicyDialog : DialogFragment() {

    override fun onCreateView(infl: LayoutInflater, cont: ViewGroup?, sis: Bundle?): View {
        val view = infl.inflate(R.layout.dialog_accept_policy, cont, false)
        isCancelable = false
        view.findViewById<View>(R.id.btnAccept).setOnClickListener { accept() }
        return view
    }

    private fun accept() {
        SaveLoadData(requireContext()).saveBoolean("POLICY_ACCEPTED_PREF_KEY", true)
        AppRobust.instance.apply {
            initializeIronSource(requireActivity())
            setupAppMetrics()
            initializeFacebook()
        }
        // Only the first visit to the main screen is logged; the label keeps it from firing again.
        if (FOHelper.isFirstOnMainFrag()) {
            Helper.logToFire(BEvents.B_FIRST_ON_MAIN_WITH_POLICY_FROM_DLG.name)
            FOHelper.setLabelFirstOnMainFrag()
        }
        dismiss()
    }
}
