/*
 * Writes a billing message to the debug log under the tag Billing.
 */
package com.obvotra.group.rockbooster.billing

import android.util.Log

fun log(message: String) {
    Log.d("Billing", message)
}
