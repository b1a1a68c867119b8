/*
 * A base RecyclerView adapter that reserves adapter position 0 for a native ad and shifts every
 * subclass item down by one. The ad row starts as a hidden frame that fills in when the first
 * non-null ad appears on Reclama.nata, and the observer then removes itself. Subclasses supply
 * their holders, binding and count through the abstract methods, while the last shown ad is kept
 * for release in onDestroy.
 */
package com.obvotra.group.rockbooster.functions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.databinding.NativeAdLayoutBinding
import com.obvotra.group.rockbooster.utils.Reclama
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The base adapter works with plain RecyclerView.ViewHolder, so it can hold both AdsVH and the
 * subclass's VH.
 */
abstract class AdsAdapter<VH : RecyclerView.ViewHolder?> : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * This is the ad shown by the most recently filled ad row, and it is the only one onDestroy
     * releases.
     */
    private var nativeAd: NativeAd? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 builds the ad holder. If the subclass returns null, the !! turns it into a
        // NullPointerException.
        return if (viewType == 0) AdsVH(createNative(parent)) else onCreateMyViewHolder(parent, viewType)!!
    }

    private fun createNative(parent: ViewGroup): View {

        // The frame starts GONE, so the ad row takes no space until an ad arrives.
        val layout = FrameLayout(parent.context)
            .apply {
                visibility = View.GONE
                setBackgroundResource(R.drawable.bg_native_ad)
            }

        // The layout is inflated without attaching, because the observer adds it to the frame
        // later.
        val binding = NativeAdLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Shows the first loaded native ad, then stops listening
        lateinit var nataObs: Observer<NativeAd?>
        nataObs = Observer { loaded ->
            loaded?.let { ad ->
                layout.visibility = View.VISIBLE
                nativeAd = ad
                Reclama.populateNativkaView(ad, binding.root)
                layout.apply {
                    removeAllViews()
                    addView(binding.root)
                }
                // The lambda removes itself; null values leave it registered.
                Reclama.nata.removeObserver(nataObs)
            }
        }
        // The !! throws if the parent has no view-tree lifecycle owner.
        Reclama.nata.observe(parent.findViewTreeLifecycleOwner()!!, nataObs)

        return layout
    }

    abstract fun onCreateMyViewHolder(parent: ViewGroup, viewType: Int): VH

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 is the ad slot
        if (position == 0) return
        // Subclass positions are offset by one. For example, with 3 items getItemCount is 4, and
        // positions 1 to 3 bind items 0 to 2. The cast is unchecked.
        onBindMyViewHolder(holder as VH, position - 1)
    }

    abstract fun onBindMyViewHolder(holder: VH, position: Int)

    override fun getItemCount(): Int {
        // The extra row is the ad slot, so an empty list still yields one row.
        return getMyItemCount() + 1
    }

    abstract fun getMyItemCount(): Int

    fun onDestroy() {
        nativeAd?.destroy()
    }

    override fun getItemViewType(position: Int): Int {
        // This matches the check in onCreateViewHolder, so onCreateMyViewHolder is only ever
        // called with viewType 1.
        return if (position == 0) 0 else 1
    }

    inner class AdsVH(view: View) : RecyclerView.ViewHolder(view)
}
