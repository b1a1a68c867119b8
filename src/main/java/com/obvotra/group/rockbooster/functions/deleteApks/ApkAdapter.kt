/*
 * Binds each ApkItem to a row showing its icon, label, size and a checkbox. Tapping the row or the
 * checkbox flips isChecked on the shared item itself, so whoever holds the same list reads the
 * selection straight from it.
 */
package com.obvotra.group.rockbooster.functions.deleteApks

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvotra.group.rockbooster.databinding.FilesItemLayoutBinding
import com.obvotra.group.rockbooster.functions.AdsAdapter
import com.bumptech.glide.Glide

class ApkAdapter(val list: List<ApkItem>) : AdsAdapter<ApkAdapter.ApkVH>() {

    inner class ApkVH(val binding: FilesItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateMyViewHolder(parent: ViewGroup, viewType: Int): ApkVH {
        return ApkVH(FilesItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindMyViewHolder(holder: ApkVH, position: Int) {
        val currentItem = list[position]

        holder.binding.apply {
            Glide.with(root)
                .load(currentItem.icon)
                .into(ivFilePreview)

            tvName.text = currentItem.label

            // The raw byte count is turned into a short unit string for the current locale.
            tvSize.text = Formatter.formatShortFileSize(root.context, currentItem.size)

            // Set on every bind because rows are recycled; without it a reused row would keep the
            // previous item's tick.
            cbSelect.isChecked = currentItem.isChecked

            // A row tap goes through the checkbox's own click, so both paths share one toggle
            // listener.
            root.setOnClickListener {
                cbSelect.performClick()
            }
            cbSelect.setOnClickListener {
                // The item is the source of truth: the view is overwritten with the model value
                // after CheckBox's own toggle.
                currentItem.isChecked = !currentItem.isChecked
                cbSelect.isChecked = currentItem.isChecked
            }
        }
    }

    override fun getMyItemCount(): Int = list.size
}
