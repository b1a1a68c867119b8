/*
 * Tracks clearable notifications from other apps while bound as a notification listener, and
 * publishes them to SpamFrag.notificationList as ApkItem rows. The shared list listSBN is refilled
 * on COMMAND_LIST, grows in onNotificationPosted and shrinks on system removal or COMMAND_CLEAR.
 * It is remapped through mapSbnToApk after every change except a system removal. Commands arrive
 * as ASS_ACTION broadcasts carrying ASS_COMMAND, through a receiver that is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.obvotra.group.rockbooster.functions.antiSpam

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import androidx.core.content.ContextCompat

import com.obvotra.group.rockbooster.functions.deleteApks.ApkItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Notification service
 * */
class NotifyService : NotificationListenerService() {

    /**
     * Set only by the listener callbacks; COMMAND_LIST reads activeNotifications only while it is
     * true.
     */
    var isConnected = false

    companion object {

        /**
         * Held in the companion, so it outlives any single service instance and is emptied
         * wholesale only by COMMAND_LIST.
         */
        val listSBN = mutableListOf<StatusBarNotification>()

        // Notification list
        const val COMMAND_LIST = "com.function.antispam.COMMAND_LIST"

        // Notification remove
        const val COMMAND_CLEAR = "com.function.antispam.COMMAND_CLEAR"

        //Get the selected item
        const val CLEAR_EXTRA = "com.function.antispam.CLEAR_EXTRA"

        // Command
        const val ASS_COMMAND = "com.function.antispam.ASS_COMMAND"

        // Action
        const val ASS_ACTION = "com.function.antispam.ASS_ACTION"
    }

    // BroadcastReceiver
    private lateinit var nlcServiceReceiver: NLCServiceReceiver

    //Coroutine
    private val coreScope = CoroutineScope(Job() + Dispatchers.Main)

    // When the notification listener is connected
    override fun onListenerConnected() {
        super.onListenerConnected()
        isConnected = true
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        isConnected = false
    }

    override fun onCreate() {
        super.onCreate()

        // Register related receivers
        nlcServiceReceiver = NLCServiceReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ASS_ACTION)
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, so commands come only from
        // within this app.
        ContextCompat.registerReceiver(
            this,
            nlcServiceReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        // Unregister related receivers
        unregisterReceiver(nlcServiceReceiver)

        // Cancel the coroutine
        coreScope.cancel()

        super.onDestroy()
    }

    /**
     * When receiving a new notification
     * */
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        // Update notification list
        coreScope.launch {
            // A non-clearable post skips the add but still republishes the current list.
            if (sbn.isClearable) {
                for (notification in listSBN) {
                    // A repeat post of a key already held ends the coroutine without republishing.
                    if (notification.key == sbn.key) return@launch
                }
                listSBN.add(sbn)
            }

            SpamFrag.notificationList.postValue(mapSbnToApk(listSBN))
        }
    }

    /**
     * When a notification is removed from the system, remove it from the list.
     * */
    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        // Drops the entry without republishing, so the screen keeps the row until the next post or
        // command.
        listSBN.removeIf { it.key == sbn.key }
    }

    /**
     * Maps a list of StatusBarNotifications (StatusBarNotification)
     * from the Android framework to a list of custom ApkItem objects.
     * */
    internal fun mapSbnToApk(list: List<StatusBarNotification>): List<ApkItem> {
        // The package filter matters for entries added by onNotificationPosted, which checks only
        // isClearable. Any package name containing this app's package name is excluded.
        return list.filter { it.isClearable }
            .filter {
                !it.packageName.contains(applicationContext.packageName)
            }
            .mapNotNull { sbn ->
                val packageName = sbn.packageName
                // A notification whose app cannot be looked up is left out; the others still show.
                val app = try {
                    packageManager.getApplicationInfo(packageName, 0)
                } catch (e: Exception) {
                    return@mapNotNull null
                }
                val name = packageManager.getApplicationLabel(app).toString()
                // The notification key, not the package, becomes bundleId, so
                // getCheckedNotifications yields keys that cancelNotifications accepts.
                val bundleId = sbn.key
                val icon = packageManager.getApplicationIcon(app)
                // Every mapped row starts checked, so a row the user never unticks stays selected.
                val isChecked = true
                ApkItem(name, bundleId, icon, 0, isChecked)
            }
    }


    /**
     * Broadcast processing notification service events
     * */
    inner class NLCServiceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra(ASS_COMMAND)) {
                COMMAND_LIST -> {
                    // Get notification list
                    listSBN.clear()
                    val notificationManager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                    // If the policy is allowed
                    if (notificationManager.isNotificationPolicyAccessGranted && isConnected) {
                        listSBN.addAll(
                            activeNotifications.filter { it.isClearable }
                                .filter {
                                    !it.packageName.contains(applicationContext.packageName)
                                }
                        )
                    }
                    // Uses setValue directly, which fits because a receiver registered without a
                    // handler runs onReceive on the main thread.
                    SpamFrag.notificationList.value = mapSbnToApk(listSBN)
                }

                COMMAND_CLEAR -> {
                    // Close the notification
                    val clearList = intent.getStringArrayExtra(CLEAR_EXTRA)
                    // Asks the system to cancel those keys. listSBN is trimmed below instead of
                    // waiting for onNotificationRemoved.
                    cancelNotifications(clearList)

                    // Update notification list
                    clearList?.forEach {
                        // Each requested key removes its matching entry. A null extra skips the
                        // loop, and the list is republished unchanged.
                        listSBN.removeIf { sbn ->
                            sbn.key == it
                        }
                    }
                    SpamFrag.notificationList.value = mapSbnToApk(listSBN)
                }
            }
        }
    }
}
