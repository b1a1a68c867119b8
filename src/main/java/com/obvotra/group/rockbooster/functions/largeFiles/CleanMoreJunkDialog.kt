/*
 * Asks whether to clean more junk. Each button first dismisses the dialog, then branches on
 * whether Reclama.inter holds an interstitial. "Yes" with no ad replaces the main container with
 * FilesFrag at once. With an ad, "Yes" shows a non-cancelable BTPreventDialog whose block attaches
 * a full-screen callback and shows the ad, and that callback opens FilesFrag once the ad shows or
 * fails. "No" hands off to the Reclama show methods, passing true when an ad was held.
 */
package com.obvotra.group.rockbooster.functions.largeFiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.databinding.DialogClearMoreJunkBinding
import com.obvotra.group.rockbooster.other.BTPreventDialog
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.Reclama
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class CleanMoreJunkDialog: DialogFragment (){
    private var _bind : DialogClearMoreJunkBinding? =null
    /**
     * Throws if read before onCreateView assigns _bind.
     */
    private val bind get() = _bind!!

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myActivity: FragmentActivity


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = DialogClearMoreJunkBinding.inflate(inflater,container,false)
        myActivity = requireActivity()

        bind.btnNo.setOnClickListener {
            dismiss()
            // With no loaded interstitial, "No" tries the mediation one, then showAdmobInter goes
            // straight to the result.
            if (Reclama.inter.value == null){
                Reclama.showMediationInter(requireActivity())
                Reclama.showAdmobInter(requireActivity())
            }else{
                // The overlay is shown only while the activity is neither finishing nor destroyed;
                // otherwise the click just closes this dialog.
                if (!myActivity.isFinishing){
                    if (!myActivity.isDestroyed){
                        BTPreventDialog{
                            Reclama.showMediationInter(myActivity, true)
                            Reclama.showAdmobInter(myActivity, true)
                        }.apply {
                            // Back press and outside taps cannot close the overlay.
                            isCancelable = false
                            show(myActivity.supportFragmentManager,"animate")
                        }
                    }
                }
            }
        }
        bind.btnYes.setOnClickListener {
            dismiss()
            if (Reclama.inter.value == null){
                transactionFilesFrag()
            }else{
                if (!myActivity.isFinishing){
                    if (!myActivity.isDestroyed){
                        BTPreventDialog{
                            Reclama.inter.value?.let { ad ->
                                ad.fullScreenContentCallback = object: FullScreenContentCallback() {
                                    override fun onAdDismissedFullScreenContent() {
                                        // Dismissal only logs, because navigation already happened
                                        // when the ad showed.
                                        Helper.logToFire("AD_INTER_DISMISSED")
                                    }
                                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                        Helper.logToFire("AD_INTER_FAILED_TO_SHOW")
                                        Reclama.clearInter()
                                        transactionFilesFrag()
                                    }
                                    override fun onAdShowedFullScreenContent() {
                                        Helper.logToFire("AD_INTER_SHOWED")
                                        // Navigating as soon as the ad appears swaps in FilesFrag
                                        // behind it, so the user lands there on closing the ad.
                                        Reclama.clearInter()
                                        transactionFilesFrag()
                                    }
                                }
                            }
                            Reclama.inter.value?.show(myActivity)
                        }.apply {
                            isCancelable = false
                            show(myActivity.supportFragmentManager,"animate")
                        }
                    }
                }
            }
        }

        return bind.root
    }

    fun transactionFilesFrag(){
        // Set before replace() so the new FilesFrag sees true; the replacement is not added to the
        // back stack.
        FilesFrag.bNavigateBackToResult= true
        myActivity.supportFragmentManager.beginTransaction()
            .replace(R.id.mainContainerView, FilesFrag(), "FilesFrag").commit()
    }
}
