/*
 * Exposes the application's subscription repository to billing fragments: purchases, purchase
 * state, and per-product details merged into one SKU value.
 */
package com.obvotra.group.rockbooster.billing

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.obvotra.group.rockbooster.application.AppRobust
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class BillingFragVM: ViewModel() {
    private val repository = AppRobust.instance.subscriptionRepository

    suspend fun isSubscriptionBought(): Boolean {
        // Suspends on the repository's await and returns the value of the result.
        return repository.isSubscriptionBought().await().value
    }

    fun getSku(sku: String): Flow<SKU> {
        // Emits a new SKU only after all four flows have emitted, then again whenever any of them
        // changes.
        return combine(
            repository.getSkuTitle(sku),
            repository.getSkuDescription(sku),
            repository.getSkuPrice(sku),
            repository.getSkuCurrency(sku),
        ) {
                title, description, price, currency ->
            SKU(title, description, price, currency)
        }
    }

    fun buySku(activity: FragmentActivity, sku: String) {
        repository.buySku(activity, sku)
    }

    fun isPurchased(sku: String): Flow<Boolean> {
        return repository.isPurchased(sku)
    }
}
