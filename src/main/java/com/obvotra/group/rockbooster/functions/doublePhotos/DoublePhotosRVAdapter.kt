/*
 * Binds a list of PhotoModel items to rows that each show a photo and a checkbox. Glide loads each
 * row's image from the model's absolutePath. Each checkbox shows the model's isSelected flag and
 * writes changes back to it, so the caller's list holds the current selection. The constructor
 * keeps the list passed in, so the caller must notify the adapter after changing it.
 */
package com.obvotra.group.rockbooster.functions.doublePhotos

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvotra.group.rockbooster.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.checkbox.MaterialCheckBox

class DoublePhotosRVAdapter(private val context: Context, private val models : ArrayList<PhotoModel>) : RecyclerView.Adapter<DoublePhotosRVAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_double_image, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Set from the model on every bind, so a recycled row shows this item's selection rather
        // than the previous item's.
        holder.cbDoubleImage.isChecked = models[position].isSelected
        Glide
            .with(context)
            .load(models[position].absolutePath)
            .placeholder(android.R.color.darker_gray)
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.ivDoubleImage)
    }

    inner class MyViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val ivDoubleImage: ImageView = itemView.findViewById(R.id.ivDoubleImage)
        val cbDoubleImage: MaterialCheckBox = itemView.findViewById(R.id.cbDoubleImage)

        init {
            // White when unchecked, color_text_info when checked.
            setCheckBoxColor(cbDoubleImage, ContextCompat.getColor(context, android.R.color.white), ContextCompat.getColor(context, R.color.color_text_info))

            // Reads the position when the box is toggled, not when the holder is created, because
            // the holder is reused for other items.
            cbDoubleImage.setOnCheckedChangeListener { _, isChecked ->
                models[adapterPosition].isSelected = isChecked
            }

            itemView.setOnClickListener {  }
        }

        private fun setCheckBoxColor(cb: MaterialCheckBox, unchecked: Int, checked: Int) {
            // The unchecked set is listed first, and a ColorStateList uses the first set that
            // matches the view's state.
            cb.buttonTintList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                intArrayOf(unchecked, checked))
        }
    }
}
