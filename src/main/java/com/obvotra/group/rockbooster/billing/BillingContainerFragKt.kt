@file:JvmName("BillingContainerFragKt")

package com.obvotra.group.rockbooster.billing

import android.content.Context.MODE_PRIVATE
import com.obvotra.group.rockbooster.application.AppRobust
import com.obvotra.group.rockbooster.billing.BillConstants.BILLING
import com.obvotra.group.rockbooster.billing.BillConstants.BILLING_DEFAULT_ID
import com.obvotra.group.rockbooster.billing.BillConstants.BILLING_ID_KEY

fun getPayWallID(): String{
    val id = AppRobust.instance.getSharedPreferences(BILLING, MODE_PRIVATE)
        .getLong(BILLING_ID_KEY, BILLING_DEFAULT_ID)

    // Uses the same preference and default as the container fragment. For example, id 3 gives "_3"
    // and no stored value gives "_1". The id is not limited to 1..5.
    return "_$id"
}
