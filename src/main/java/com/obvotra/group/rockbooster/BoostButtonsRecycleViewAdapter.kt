package com.obvotra.group.rockbooster

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import com.obvotra.group.rockbooster.databinding.BoostItemLayoutBinding
import com.obvotra.group.rockbooster.interfaces.AdapterCallBack

/**
 * The main list's items. Exactly one item is selected (isClicked), and its fragment is shown in
 * the hosting fragment's fragmentContainerView.
 */
class BoostButtonsRecycleViewAdapter(
    private val context: Context,
    private val boostButtonData: ArrayList<BoostButtonData>,
    private val mAdapterCallBack: AdapterCallBack
) : RecyclerView.Adapter<BoostButtonsRecycleViewAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: BoostItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            BoostItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = boostButtonData[position]
        holder.binding.apply {
            boostIcon.background = data.icon
            boostName.text = data.name
            warningIcon.visibility = if (data.isOptimized) View.INVISIBLE else View.VISIBLE
            root.background = context.getDrawable(R.drawable.button_back)
            root.isSelected = data.isClicked
            root.setOnClickListener {
                setOnItemClick(holder.adapterPosition, it.parent as RecyclerView)
            }
        }
    }

    override fun getItemCount(): Int = boostButtonData.size

    /**
     * Position of the selected item, or -1 when none is selected.
     */
    fun getSelectedItem(): Int = boostButtonData.indexOfFirst { it.isClicked }

    /**
     * Does what a tap does: selects only this item, shows its fragment, then reports whether it was
     * already selected, which is what starts an optimization.
     */
    fun setOnItemClick(position: Int, recyclerView: RecyclerView) {
        val data = boostButtonData[position]
        val wasAlreadySelected = data.isClicked
        boostButtonData.forEach { it.isClicked = false }
        data.isClicked = true
        notifyDataSetChanged()
        data.fragment?.let {
            recyclerView.findFragment<Fragment>().childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainerView, it)
                .commitAllowingStateLoss()
        }
        mAdapterCallBack.onOptimizeTypeButtonClick(position, wasAlreadySelected)
    }

    /**
     * Moves the items not optimized yet to the front, keeping their order. The list is sorted in
     * place because its owner indexes the same list.
     */
    fun sortButtons() {
        val sorted = boostButtonData.sortedBy { it.isOptimized }
        boostButtonData.clear()
        boostButtonData.addAll(sorted)
        notifyDataSetChanged()
    }
}
