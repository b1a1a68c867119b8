/*
 * Shows a fixed list of FileItem rows through AdsAdapter's onCreateMyViewHolder,
 * onBindMyViewHolder and getMyItemCount overrides. Each row shows a Glide preview from the item's
 * uri, with the type icon if loading fails, plus the name and a short size string. Selection is
 * stored in each FileItem's isSelected, so whoever holds the list reads the user's choices from
 * those objects.
 */
package com.obvotra.group.rockbooster.functions.largeFiles

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.databinding.FilesItemLayoutBinding
import com.obvotra.group.rockbooster.functions.AdsAdapter
import com.bumptech.glide.Glide

class FilesAdapter (val list: List<FileItem>): AdsAdapter<FilesAdapter.LargeFilesVH>() {

    inner class LargeFilesVH(val binding: FilesItemLayoutBinding): RecyclerView.ViewHolder(binding.root)

    private fun bindTypeToRes(type: FileType): Int{
        return when(type){
            FileType.IMAGE -> R.drawable.photocamera
            FileType.VIDEO -> R.drawable.videocamera
            FileType.AUDIO -> R.drawable.audio
            FileType.FILE -> R.drawable.document
        }
    }

    override fun onCreateMyViewHolder(parent: ViewGroup, viewType: Int): LargeFilesVH {
        val binding = FilesItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LargeFilesVH(binding)
    }

    override fun onBindMyViewHolder(holder: LargeFilesVH, position: Int) {
        val item = list[position]
        holder.binding.apply {
            Glide.with(root)
                .load(item.uri)
                .error(bindTypeToRes(item.type))
                .into(ivFilePreview)
            tvName.text = item.name
            tvSize.text = Formatter
                .formatShortFileSize(root.context, item.size)

            // This is reset from the model on every bind, because a recycled holder would
            // otherwise keep a previous row's checkbox state.
            cbSelect.isChecked = item.isSelected

            root.setOnClickListener {
                // Row taps go through the checkbox so both paths run the same toggle.
                cbSelect.performClick()
            }
            cbSelect.setOnClickListener {
                // The model flag is flipped and the checkbox is set from it, so the two stay
                // equal. The listener is replaced on each bind, so it toggles the item currently
                // shown.
                item.isSelected = !item.isSelected
                cbSelect.isChecked  = item.isSelected
            }
        }


    }

    override fun getMyItemCount(): Int {return list.size}
}
