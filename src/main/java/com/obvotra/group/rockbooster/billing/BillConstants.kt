/*
 * Central billing constants: the preferences file and key that choose a paywall, its default id,
 * and the subscription product ids.
 */
package com.obvotra.group.rockbooster.billing

import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.application.AppRobust

object BillConstants {
    const val BILLING = "BILLING"

    const val BILLING_ID_KEY = "BILLING_ID_KEY"
    const val BILLING_DEFAULT_ID = 1L

    const val regex = """\D*\d+\W?\d*\D*"""

    /**
     * Resolved from resources on first access to this object, so the application instance must
     * already be set by then.
     */
    val SKU_MONTHLY_ID = AppRobust.instance
        .getString(R.string.sku_monthly_subscription_id)

    const val SKU_YEARLY_ID = "rock_ads_free_yearly"

    val IN_APP_SKUS_IDs = arrayOf<String>()

    val SUBSCRIPTION_SKUS_IDs = arrayOf(
        SKU_MONTHLY_ID,
        SKU_YEARLY_ID
    )

    val AUTO_CONSUME_SKUS = arrayOf<String>()

    val DEFAULT_CONFIG = mapOf(BILLING_ID_KEY to BILLING_DEFAULT_ID)
}
