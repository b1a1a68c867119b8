/*
 * Shows one checkable row per notification entry and reads back the keys of the checked rows.
 * Check state is kept on each ApkItem, so row toggles and getCheckedNotifications stay in step.
 */
package com.obvotra.group.rockbooster.functions.antiSpam

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.databinding.AntispamItemLayoutBinding
import com.obvotra.group.rockbooster.functions.deleteApks.ApkItem

class NotifyAdapter(private var notificationList: List<ApkItem>) :
    RecyclerView.Adapter<NotifyAdapter.NotificationVH>() {

    /**
     * Only swaps the list, so the caller must trigger a refresh for the rows to change.
     */
    fun setNewNotificationList(newNotificationList: List<ApkItem>) {
        notificationList = newNotificationList
    }

    /**
     * Returns the bundleId of every checked item in list order, or an empty array when none is
     * checked.
     */
    fun getCheckedNotifications(): Array<String> {
        return notificationList.filter { it.isChecked }.map { it.bundleId }.toTypedArray()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationVH {
        return NotificationVH(
            AntispamItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: NotificationVH, position: Int) {
        val notificationItem = notificationList[position]
        with(holder.binding) {
            tvNotificationName.text =
                holder.itemView.context.getString(R.string.notification_from) + " " + notificationItem.label
            imgAS.setImageDrawable(notificationItem.icon)
            cbSelect.isChecked = notificationItem.isChecked
            // A tap anywhere on the row is routed through the checkbox, so both paths run the same
            // toggle below.
            root.setOnClickListener {
                cbSelect.performClick()
            }
            cbSelect.setOnClickListener {
                // Flips the item first and then sets the box from it, so recycled rows rebind with
                // the stored state.
                notificationItem.isChecked = !notificationItem.isChecked
                cbSelect.isChecked = notificationItem.isChecked
            }
        }
    }

    override fun getItemCount(): Int = notificationList.size

    inner class NotificationVH(val binding: AntispamItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

}
