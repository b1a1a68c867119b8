/*
 * One APK row's display data plus a mutable selection flag the adapter toggles.
 */
package com.obvotra.group.rockbooster.functions.deleteApks

import android.graphics.drawable.Drawable

data class ApkItem(
    val label: String,
    val bundleId: String,
    val icon: Drawable,
    val size: Long,
    var isChecked: Boolean = false,
)
