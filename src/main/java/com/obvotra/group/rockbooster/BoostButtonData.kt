package com.obvotra.group.rockbooster

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.obvotra.group.rockbooster.utils.Helper

/**
 * One optimization item of the main list. index is the item's type, which notification navigation
 * matches, not its list position.
 */
class BoostButtonData(
    val name: String,
    val icon: Drawable?,
    var isClicked: Boolean,
    val title: String,
    val fragment: Fragment?,
    val prefKey: String,
    val index: Int,
    private val context: Context
) {
    val isOptimized: Boolean get() = Helper.isItemOptimized(prefKey, context)
}
