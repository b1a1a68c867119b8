/*
 * Replaces the main container's fragment and logs the move first. The fragment's class name serves
 * as both its tag and the event suffix.
 */
package com.obvotra.group.rockbooster.utils

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.events.BEvents

@SuppressLint("CommitTransaction")
fun FragmentActivity.transactionTo(fragment: Fragment) {
    val fragmentNameTg = fragment.javaClass.simpleName
    // For a PPFrag this logs B_USER_GO_DOP_ followed by PP; names without the Frag suffix are
    // appended whole.
    Helper.logToFire(BEvents.B_USER_GO_DOP_.name + fragmentNameTg.removeSuffix("Frag"))
    supportFragmentManager.beginTransaction().replace(
        R.id.mainContainerView,
        fragment,
        fragmentNameTg
    ).commitAllowingStateLoss()
}
