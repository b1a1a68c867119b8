/*
 * Shows a two-button battery-mode dialog where both buttons first dismiss the dialog and then
 * route through the interstitial ad held in Reclama.inter. When no ad is held, No only calls the
 * ad helpers and Yes goes straight to BatModeFragment. When an ad is held, the work is wrapped in
 * a non-cancelable BTPreventDialog, shown only while the host activity is still alive. On that
 * path Yes navigates once the ad has shown or failed to show, not when it is dismissed.
 */
package com.obvotra.group.rockbooster.functions.batteryModes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.databinding.DialogBatteryModeBinding
import com.obvotra.group.rockbooster.other.BTPreventDialog
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.Reclama
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class BatModeDialog: DialogFragment() {
    private var _bind: DialogBatteryModeBinding? = null
    /**
     * Throws if read before onCreateView assigns _bind.
     */
    private val bind get() = _bind!!
    lateinit var myActivity: FragmentActivity
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = DialogBatteryModeBinding.inflate(inflater, container, false)
        // Kept in a field so the lambdas that run later, after dismiss(), use the host activity
        // rather than this closing dialog.
        myActivity = requireActivity()

        bind.btnNo.setOnClickListener {
            dismiss()
            // With no interstitial loaded, no loading dialog is shown: the mediation ad is tried,
            // then showAdmobInter goes straight to the result.
            if (Reclama.inter.value == null) {
                Reclama.showMediationInter(requireActivity(), true)
                Reclama.showAdmobInter(requireActivity(), true)
            } else {
                // If the activity is finishing or destroyed, nothing is shown and no ad call is
                // made.
                if(!myActivity.isFinishing && !myActivity.isDestroyed)
                    BTPreventDialog {
                        Reclama.showMediationInter(myActivity, true)
                        Reclama.showAdmobInter(myActivity, true)
                    }.apply {
                        // Back press and outside touches cannot close this dialog.
                        isCancelable = false
                    }.also { it.show(myActivity.supportFragmentManager, "animate") }
            }

        }
        bind.btnYes.setOnClickListener {
            dismiss()
            if (Reclama.inter.value == null)
                goToBatModeFrag()
            else {
                if(!myActivity.isFinishing && !myActivity.isDestroyed)
                    BTPreventDialog {
                        // The callback is attached before show() so the show and failure events
                        // reach it. Both outcomes clear the stored ad and navigate. Dismissal only
                        // logs, so the fragment swap happens behind the ad while it is on screen.
                        Reclama.inter.value?.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                Helper.logToFire("AD_INTER_DISMISSED")
                            }
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                Reclama.clearInter()
                                Helper.logToFire("AD_INTER_FAILED_TO_SHOW")
                                goToBatModeFrag()
                            }

                            override fun onAdShowedFullScreenContent() {
                                Helper.logToFire("AD_INTER_SHOWED")
                                Reclama.clearInter()
                                goToBatModeFrag()
                            }
                        }
                        Reclama.inter.value?.show(myActivity)
                    }.apply {
                        isCancelable = false
                    }.also { it.show(myActivity.supportFragmentManager, "animate") }
                }

        }


        return bind.root
    }

    private fun goToBatModeFrag() {
        // Set on the companion before the new instance is created, so the fresh BatModeFragment
        // sees it from the start.
        BatModeFragment.bNavigateBackToResult = true
        myActivity.supportFragmentManager.beginTransaction().apply {
            // Replaces whatever occupies mainContainerView; the tag lets the fragment be looked up
            // later.
            replace(R.id.mainContainerView, BatModeFragment(), "BatModeFragment")
            commit()
        }
    }


}
