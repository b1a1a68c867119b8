/*
 * Connects to Play Billing once per process and turns its callbacks into one pair of flows per
 * known SKU. The constructor starts the connection. onBillingSetupFinished then queries details
 * for both SKU types and the current purchases. A lost connection retries after a doubling delay.
 * Details answers fill skuDetailsMap. Purchase answers, whether from a new purchase or from
 * refreshPurchases, pass through processPurchaseList, which sets skuStateMap and acknowledges or
 * consumes completed purchases. Callers use only the flows and launchBillingFlow, and get the
 * shared instance through getInstance.
 */
package com.obvotra.group.rockbooster.billing.essentials

import android.app.Activity
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Wraps the Play BillingClient. Every known SKU has a details flow (null until Play answers) and a
 * purchase state flow (unpurchased until Play answers), so readers always get a value at once.
 */
class BillingDataSource private constructor(
    application: Application,
    private val defaultScope: CoroutineScope,
    knownInappSKUs: Array<String>?,
    knownSubscriptionSKUs: Array<String>?,
    autoConsumeSKUs: Array<String>?
) : PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener {

    /**
     * Only the two PURCHASED states count as bought in isPurchased; PENDING does not.
     */
    private enum class SkuState { UNPURCHASED, PENDING, PURCHASED, PURCHASED_AND_ACKNOWLEDGED }

    /**
     * Null arrays become empty lists, so querySkuDetails skips a type that has no SKUs.
     */
    private val knownInappSKUs = knownInappSKUs?.toList() ?: emptyList()
    private val knownSubscriptionSKUs = knownSubscriptionSKUs?.toList() ?: emptyList()
    private val autoConsumeSKUs = autoConsumeSKUs?.toSet() ?: emptySet()

    /**
     * The keys are fixed at construction. Answers for an unlisted SKU are dropped, and getValue on
     * one in isPurchased or skuDetails throws NoSuchElementException.
     */
    private val skuStateMap = (this.knownInappSKUs + this.knownSubscriptionSKUs)
        .associateWith { MutableStateFlow(SkuState.UNPURCHASED) }
    /**
     * Has the same keys as skuStateMap; each value stays null until a details answer for that SKU
     * arrives.
     */
    private val skuDetailsMap = (this.knownInappSKUs + this.knownSubscriptionSKUs)
        .associateWith { MutableStateFlow<SkuDetails?>(null) }

    /**
     * The wait before the next reconnect. It doubles on each disconnect and is reset by a
     * successful setup.
     */
    private var reconnectDelayMs = RECONNECT_DELAY_START_MS

    /**
     * This object receives every purchase update through onPurchasesUpdated.
     * enablePendingPurchases is what lets PENDING purchases reach processPurchaseList.
     */
    private val billingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /** Refreshes the purchases each time the observed owner resumes while Play is connected. */
    val billingLifecycleObserver: LifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME && billingClient.isReady) refreshPurchases()
    }

    /**
     * Placed after the properties so that the maps, lists and client exist before any setup
     * callback reads them.
     */
    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any answer but OK (BILLING_UNAVAILABLE under Robolectric) leaves every SKU unpurchased.
        if (billingResult.responseCode != BillingResponseCode.OK) return
        // Resets the backoff so that a later disconnect waits one second again.
        reconnectDelayMs = RECONNECT_DELAY_START_MS
        // Both answers arrive in onSkuDetailsResponse.
        querySkuDetails(SkuType.INAPP, knownInappSKUs)
        querySkuDetails(SkuType.SUBS, knownSubscriptionSKUs)
        // A full query of both types, so SKUs that are no longer owned go back to unpurchased.
        refreshPurchases()
    }

    override fun onBillingServiceDisconnected() {
        // Uses the current delay and doubles the next one, capped at 15 minutes. For example 1 s,
        // 2 s, 4 s and so on up to 512 s, then 900 s on every further attempt until a setup
        // succeeds.
        val delayMs = reconnectDelayMs
        reconnectDelayMs = minOf(reconnectDelayMs * 2, RECONNECT_DELAY_MAX_MS)
        // The wait runs in a coroutine, so this callback returns at once.
        defaultScope.launch {
            delay(delayMs)
            billingClient.startConnection(this@BillingDataSource)
        }
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        if (billingResult.responseCode != BillingResponseCode.OK) return
        // A non-OK answer keeps the previous details; SKUs absent from the map are ignored.
        skuDetailsList?.forEach { skuDetailsMap[it.sku]?.value = it }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Passes null as the SKUs to reset, because an update lists only the changed purchases.
        // Any non-OK answer, such as a cancelled flow, changes no state.
        if (billingResult.responseCode == BillingResponseCode.OK) processPurchaseList(purchases, null)
    }

    /**
     * Each of these getters suspends its collector until the SKU's details arrive, then emits
     * again on each later details answer.
     */
    fun getSkuTitle(sku: String): Flow<String> = skuDetails(sku).map { it.title }

    fun getSkuDescription(sku: String): Flow<String> = skuDetails(sku).map { it.description }

    fun getSkuPrice(sku: String): Flow<String> = skuDetails(sku).map { it.price }

    fun getSkuCurrency(sku: String): Flow<String> = skuDetails(sku).map { it.priceCurrencyCode }

    /** Backed by the SKU's state flow, so the first value is the current state. */
    fun isPurchased(sku: String): Flow<Boolean> = skuStateMap.getValue(sku)
        .map { it == SkuState.PURCHASED || it == SkuState.PURCHASED_AND_ACKNOWLEDGED }
        .distinctUntilChanged()

    /** Does nothing while Play has not sent this SKU's details. */
    fun launchBillingFlow(activity: Activity, sku: String) {
        // Reads the current details without waiting. A SKU that is not in the map also returns
        // here.
        val skuDetails = skuDetailsMap[sku]?.value ?: return
        // The outcome arrives later through onPurchasesUpdated.
        billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        )
    }

    /**
     * getValue throws for a SKU that was not given to the constructor.
     */
    private fun skuDetails(sku: String): Flow<SkuDetails> = skuDetailsMap.getValue(sku).filterNotNull()

    private fun querySkuDetails(type: String, skus: List<String>) {
        if (skus.isEmpty()) return
        val params = SkuDetailsParams.newBuilder().setType(type).setSkusList(skus).build()
        billingClient.querySkuDetailsAsync(params, this)
    }

    private fun refreshPurchases() {
        // Each type is reconciled against its own SKU list, so a missing purchase resets only SKUs
        // of that type.
        billingClient.queryPurchasesAsync(SkuType.INAPP) { billingResult, purchases ->
            if (billingResult.responseCode == BillingResponseCode.OK) processPurchaseList(purchases, knownInappSKUs)
        }
        billingClient.queryPurchasesAsync(SkuType.SUBS) { billingResult, purchases ->
            if (billingResult.responseCode == BillingResponseCode.OK) processPurchaseList(purchases, knownSubscriptionSKUs)
        }
    }

    /**
     * Sets the state of every SKU in [purchases]; the SKUs of [skusToUpdate] missing from them
     * (a full query's type) go back to unpurchased.
     */
    private fun processPurchaseList(purchases: List<Purchase>?, skusToUpdate: List<String>?) {
        // Collects every SKU seen in this batch, including unknown ones, which change no flow.
        val updatedSkus = HashSet<String>()
        purchases?.forEach { purchase ->
            val state = when (purchase.purchaseState) {
                Purchase.PurchaseState.PENDING -> SkuState.PENDING
                Purchase.PurchaseState.PURCHASED ->
                    if (purchase.isAcknowledged) SkuState.PURCHASED_AND_ACKNOWLEDGED else SkuState.PURCHASED
                else -> SkuState.UNPURCHASED
            }
            // A purchase can hold several SKUs, and each of them gets the same state.
            purchase.skus.forEach { sku ->
                skuStateMap[sku]?.value = state
                updatedSkus += sku
            }
            // Only completed purchases are finished here; pending ones wait for a later update.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // Auto-consume SKUs are consumed, which returns them to unpurchased. Others are
                // acknowledged once, and an acknowledged purchase skips both calls.
                if (purchase.skus.any { it in autoConsumeSKUs }) consume(purchase)
                else if (!purchase.isAcknowledged) acknowledge(purchase)
            }
        }
        // Example: with subscription SKUs A and B, a SUBS query that returns only A sets B to
        // UNPURCHASED. An update passes null, so it resets nothing.
        skusToUpdate?.filterNot { it in updatedSkus }?.forEach { skuStateMap[it]?.value = SkuState.UNPURCHASED }
    }

    private fun acknowledge(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // Until this succeeds the SKU stays PURCHASED, which already counts as bought. A failed
        // acknowledgement is tried again on the next refresh.
        billingClient.acknowledgePurchase(params) { billingResult ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                purchase.skus.forEach { skuStateMap[it]?.value = SkuState.PURCHASED_AND_ACKNOWLEDGED }
            }
        }
    }

    private fun consume(purchase: Purchase) {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.consumeAsync(params) { billingResult, _ ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                // A consumed SKU can be bought again, so its state returns to unpurchased.
                purchase.skus.forEach { skuStateMap[it]?.value = SkuState.UNPURCHASED }
            }
        }
    }

    companion object {
        /**
         * Delays are in milliseconds: one second to start and fifteen minutes at most.
         */
        private const val RECONNECT_DELAY_START_MS = 1000L
        private const val RECONNECT_DELAY_MAX_MS = 15 * 60 * 1000L

        /**
         * Volatile so that the unlocked first read sees an instance published by another thread.
         */
        @Volatile
        private var instance: BillingDataSource? = null

        /**
         * The arguments matter only on the first call. Later calls return the existing instance
         * whatever they pass.
         */
        fun getInstance(
            application: Application,
            defaultScope: CoroutineScope,
            knownInappSKUs: Array<String>?,
            knownSubscriptionSKUs: Array<String>?,
            autoConsumeSKUs: Array<String>?
        ): BillingDataSource = instance ?: synchronized(this) {
            // Checked again under the lock so that two racing first calls build only one instance.
            instance ?: BillingDataSource(
                application, defaultScope, knownInappSKUs, knownSubscriptionSKUs, autoConsumeSKUs
            ).also { instance = it }
        }
    }
}
