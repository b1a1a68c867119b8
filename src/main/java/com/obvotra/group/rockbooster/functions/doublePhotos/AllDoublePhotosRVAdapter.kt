/*
 * Shows each group of duplicate photos as one row of a vertical list, and each row holds its own
 * horizontal RecyclerView. The outer adapter holds the list of groups. On bind it gives the row's
 * inner list a horizontal LinearLayoutManager and a new DoublePhotosRVAdapter over that group's
 * PhotoModel list. These are the same PhotoModel objects whose isSelected flags the fragment later
 * reads.
 */
package com.obvotra.group.rockbooster.functions.doublePhotos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvotra.group.rockbooster.R

class AllDoublePhotosRVAdapter(
    private val context: Context,
    private val models: ArrayList<ArrayList<PhotoModel>>
) :
    RecyclerView.Adapter<AllDoublePhotosRVAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerViewHorizontal)

        init {
            itemView.setOnClickListener { }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_double_image_recycler_view, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * Each bind replaces the inner layout manager and adapter, so a recycled row shows only the
     * group at its new position.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val list = models[position]
        val adapter = DoublePhotosRVAdapter(context, list)
        holder.recyclerView.adapter = adapter

    }


}
