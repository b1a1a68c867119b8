/*
 * Builds the tools screen. It marks each tool already run with a check icon read from its stored
 * key, wires each button to open its screen, and shows a native ad in nativeAdFrame. The binding
 * exists from onCreateView to onDestroyView. The ad observer is tied to viewLifecycleOwner and is
 * removed in onDestroyView before the binding is cleared. Reclama.loadNata is called before
 * Reclama.nata is observed.
 */
package com.obvotra.group.rockbooster.functions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.obvotra.group.rockbooster.application.isAdFree
import com.obvotra.group.rockbooster.billing.BillingContainerFrag
import com.obvotra.group.rockbooster.databinding.FragmentFunctionsBinding
import com.obvotra.group.rockbooster.databinding.NativeAdLayoutBinding
import com.obvotra.group.rockbooster.functions.antiSpam.SpamFrag
import com.obvotra.group.rockbooster.functions.batteryModes.BatModeFragment
import com.obvotra.group.rockbooster.functions.deleteApks.ApkFrag
import com.obvotra.group.rockbooster.functions.doublePhotos.DoublePhotosFrag
import com.obvotra.group.rockbooster.functions.gameBooster.GameBoosterFrag
import com.obvotra.group.rockbooster.functions.largeFiles.FilesFrag
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.Reclama
import com.obvotra.group.rockbooster.utils.transactionTo
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The tools hub. Every tool opened here returns to it, so each is opened with its flag false.
 */
class FunsFrag : Fragment() {
    private var _bind: FragmentFunctionsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val bind get() = _bind!!

    override fun onCreateView(lif: LayoutInflater, con: ViewGroup?, sis: Bundle?): View {
        // The fragment's own layoutInflater is used and lif and con are ignored; the returned root
        // is attached by the fragment manager.
        _bind = FragmentFunctionsBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Reclama.loadNata(requireActivity())
        bind.apply {
            // Each key must match the one the tool screen stores when it finishes. For example,
            // GameBoosterFrag stores DOP_1_OPT_KEY_GAME after its boost, so its icon shows on the
            // next visit.
            setOptimized(ivOptimizedGameBooster, "DOP_1_OPT_KEY_GAME")
            setOptimized(ivOptimizedCleanLargeFiles, "DOP_2_OPT_KEY_BIG")
            setOptimized(ivOptimizedRemoveDoublePhoto, "DOP_3_OPT_KEY_DOUBLE")
            setOptimized(ivOptimizedAntispam, "DOP_4_OPT_KEY_ANTISPAM")
            setOptimized(ivOptimizedDeleteApps, "DOP_5_OPT_KEY_DEL")
            setOptimized(ivOptimizedBatteryMode, "DOP_6_OPT_KEY_BAT")
            // INVISIBLE hides both lock icons but keeps their space in the layout, unlike GONE.
            imgDoublePhotoLocked.visibility = View.INVISIBLE
            imgAntispamLocked.visibility = View.INVISIBLE

            // The flag is a shared companion var that the tool reads when it leaves. It is set
            // just before the transaction because an entry from elsewhere may have left it true.
            btnGameBooster.setOnClickListener {
                GameBoosterFrag.bNavigateBackToResult = false
                requireActivity().transactionTo(GameBoosterFrag())
            }
            btnCleanLargeFiles.setOnClickListener {
                FilesFrag.bNavigateBackToResult = false
                requireActivity().transactionTo(FilesFrag())
            }
            btnRemoveDoublePhoto.setOnClickListener {
                DoublePhotosFrag.bNavigateBackToResult = false
                requireActivity().transactionTo(DoublePhotosFrag())
            }
            btnAntispam.setOnClickListener {
                SpamFrag.bNavigateBackToResult = false
                requireActivity().transactionTo(SpamFrag())
            }
            btnDeleteApps.setOnClickListener {
                ApkFrag.bNavigateBackToResult = false
                requireActivity().transactionTo(ApkFrag())
            }
            btnBatteryMode.setOnClickListener {
                BatModeFragment.bNavigateBackToResult = false
                requireActivity().transactionTo(BatModeFragment())
            }
            morePolicy.setOnClickListener {
                AboutFrag.bNavigateBackToResult = false
                requireActivity().transactionTo(AboutFrag())
            }
            billing.setOnClickListener {
                BillingContainerFrag.bNavigateBackToResult = false
                requireActivity().transactionTo(BillingContainerFrag())
            }
            btnBack.setOnClickListener { requireActivity().onBackPressed() }

            // The observer below runs even when the app is ad-free. An ad it delivers then goes
            // into a GONE frame and stays hidden.
            nativeAdFrame.visibility = if (isAdFree()) View.GONE else View.VISIBLE
        }

        // One ad view is inflated per view and reused for every emission.
        val adViewBinding = NativeAdLayoutBinding.inflate(layoutInflater)
        // A null ad leaves the frame as it is.
        Reclama.nata.observe(viewLifecycleOwner) { nativeAd: NativeAd? ->
            if (nativeAd != null) {
                Reclama.populateNativkaView(nativeAd, adViewBinding.root)
                bind.nativeAdFrame.removeAllViews()
                // removeAllViews detaches the reused ad view from its last placement first.
                // Without it, a second emission would add a view that already has a parent, which
                // throws IllegalStateException.
                bind.nativeAdFrame.addView(adViewBinding.root)
            }
        }
    }

    private fun setOptimized(iv: ImageView, key: String) {
        // GONE also frees the icon's space when the item is not optimized.
        iv.visibility = if (Helper.isItemOptimized(key, requireContext())) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // The observer is removed while the binding still exists, so no emission can reach bind
        // after _bind is nulled.
        Reclama.nata.removeObservers(viewLifecycleOwner)
        _bind = null
        super.onDestroyView()
    }
}
