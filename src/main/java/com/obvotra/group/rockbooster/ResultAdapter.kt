/*
 * Shows a list of BoostButtonData as tappable rows and keeps a single-selection flag across them.
 * Each bind restyles the row from scratch. Tapping any row except the one whose index is 4 clears
 * every isClicked flag and sets it on the tapped item. It then reports the position and the item's
 * previous flag to the AdapterCallBack and rebinds the whole list. The item with index 4 opens
 * FunsFrag instead.
 */
package com.obvotra.group.rockbooster

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obvotra.group.rockbooster.databinding.BoostItemLayoutBinding
import com.obvotra.group.rockbooster.functions.FunsFrag
import com.obvotra.group.rockbooster.interfaces.AdapterCallBack
import com.obvotra.group.rockbooster.utils.transactionTo

class ResultAdapter(
    private val boostButtonData: ArrayList<BoostButtonData>,
    private val mAdapterCallBack: AdapterCallBack

) : RecyclerView.Adapter<ResultAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: BoostItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            BoostItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = boostButtonData[position]
        val context = holder.binding.root.context


        holder.binding.apply {

            boostIcon.background = data.icon

            boostName.text = data.name

            // This checks the adapter position, not data.index, so only whichever item sits first
            // in the list gets the zoom animation.
            if (position == 0) {
                val anim = AnimationUtils.loadAnimation(context,R.anim.zoom_tap_to)
                holder.itemView.startAnimation(anim)
            }
            warningIcon.setImageDrawable(context.getDrawable(R.drawable.attention))

            (AnimationUtils.loadAnimation(context, R.anim.attention_img_anim)).also { an ->
                warningIcon.startAnimation(an)
            }


            // Reset on every bind because holders are recycled: a reused holder would otherwise
            // keep the red background and white text from index 4.
            root.background =
                context.getDrawable(R.drawable.button_back)
            boostName.setTextColor(context.getColor(R.color.rocket_dark))
            // This matches on the item's own index field, not its position, so the red styling
            // follows that item wherever it sits in the list.
            if (data.index == 4) {
                root.background =
                    context.getDrawable(R.drawable.red_btn_sel)

                boostName.setTextColor(context.getColor(R.color.white))
                // Assumes the row's context is a FragmentActivity; the cast throws
                // ClassCastException otherwise.
                root.setOnClickListener {
                    (context as FragmentActivity).transactionTo(FunsFrag())
                }
            } else root.setOnClickListener {
                // Read before the reset below so the callback learns whether this row was already
                // selected, for example true when the same row is tapped twice.
                val mLastClicked = data.isClicked
                boostButtonData.forEach {
                    it.isClicked = false
                }
                data.isClicked = true
                mAdapterCallBack.onOptimizeTypeButtonClick(position, mLastClicked)
                // Rebinds every row, which also restarts each row's warning animation.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return boostButtonData.size
    }
}
