/*
 * Gives the app a subscription view over BillingDataSource: whether the monthly or the yearly
 * subscription is owned. It also passes through SKU text, price and purchase calls. The lifecycle
 * observer is the data source's own, so registering it refreshes purchases on resume.
 */
package com.obvotra.group.rockbooster.billing.essentials

import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import com.obvotra.group.rockbooster.billing.BillConstants.SKU_MONTHLY_ID
import com.obvotra.group.rockbooster.billing.BillConstants.SKU_YEARLY_ID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

class SubscriptionRepository(
    private val billingDataSource: BillingDataSource,
    private val defaultScope: CoroutineScope
) {
    val billingLifecycleObserver: LifecycleObserver = billingDataSource.billingLifecycleObserver

    /** Built once; stateIn takes the current purchase state as its first value, without waiting on Play. */
    private val subscriptionBought: Deferred<StateFlow<Boolean>> by lazy {
        // stateIn suspends until the combined flow's first value, inside async. Callers await the
        // Deferred to get a StateFlow that follows both SKUs. Both calls throw if either ID is not
        // a known SKU of the data source.
        defaultScope.async {
            combine(isPurchased(SKU_MONTHLY_ID), isPurchased(SKU_YEARLY_ID)) { monthly, yearly ->
                monthly || yearly
            }.stateIn(defaultScope)
        }
    }

    /** Answers at once from the current purchase state of the monthly and yearly subscriptions. */
    suspend fun isAdsFree(): Boolean =
        isPurchased(SKU_MONTHLY_ID).first() || isPurchased(SKU_YEARLY_ID).first()

    /**
     * Each call returns the same Deferred, which is created on the first call.
     */
    fun isSubscriptionBought(): Deferred<StateFlow<Boolean>> = subscriptionBought

    fun getSkuTitle(sku: String): Flow<String> = billingDataSource.getSkuTitle(sku)

    fun getSkuDescription(sku: String): Flow<String> = billingDataSource.getSkuDescription(sku)

    fun getSkuPrice(sku: String): Flow<String> = billingDataSource.getSkuPrice(sku)

    fun getSkuCurrency(sku: String): Flow<String> = billingDataSource.getSkuCurrency(sku)

    /**
     * Does nothing until the SKU's details have arrived, because launchBillingFlow returns early
     * without them.
     */
    fun buySku(activity: Activity, sku: String) = billingDataSource.launchBillingFlow(activity, sku)

    fun isPurchased(sku: String): Flow<Boolean> = billingDataSource.isPurchased(sku)
}
