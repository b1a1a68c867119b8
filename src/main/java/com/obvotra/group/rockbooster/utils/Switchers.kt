/*
 * Shared navigation key and a switch that unconditionally returns true.
 */
package com.obvotra.group.rockbooster.utils

const val NAV_TRIG_KEY = "NAV_TRIG_KEY"

fun shouldShowBoostElsePaywall(): Boolean {
    return true
}
