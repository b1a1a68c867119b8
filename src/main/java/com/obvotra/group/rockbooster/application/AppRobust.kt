/*
 * Holds the process-wide Application and the helpers built around it. onCreate stores this object
 * in the companion's instance. subscriptionRepository, setupAppMetrics and the top-level isAdFree
 * all read that instance, so they work only after onCreate. Facebook logging and the analytics
 * SDKs start only when initializeFacebook and setupAppMetrics are called.
 */
package com.obvotra.group.rockbooster.application

import android.app.Activity
import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.obvotra.group.rockbooster.FacebookLogger
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.billing.BillConstants
import com.obvotra.group.rockbooster.billing.essentials.BillingDataSource
import com.obvotra.group.rockbooster.billing.essentials.SubscriptionRepository
import com.obvotra.group.rockbooster.utils.Helper
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class AppRobust : Application() {

    companion object {
        lateinit var instance: AppRobust
            private set
    }
    /**
     * Built once, on first access. The billing source and the repository each get their own
     * Default-dispatcher scope, and the billing source is given the known in-app, subscription and
     * auto-consume product lists.
     */
    val subscriptionRepository by lazy {
        SubscriptionRepository(
            BillingDataSource.getInstance(
                application = this,
                defaultScope = CoroutineScope(Dispatchers.Default),
                knownInappSKUs = BillConstants.IN_APP_SKUS_IDs,
                knownSubscriptionSKUs = BillConstants.SUBSCRIPTION_SKUS_IDs,
                autoConsumeSKUs = BillConstants.AUTO_CONSUME_SKUS
            ),
            CoroutineScope(Dispatchers.Default)
        )
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

    }

    fun initializeIronSource(activity: Activity){
    }
    /**
     * Stays unset until initializeFacebook runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var facebookLogger: FacebookLogger
    fun initializeFacebook() {
        facebookLogger = FacebookLogger()
        facebookLogger.connect(applicationContext)
    }
    private fun logIronSourceInitialized() = Helper.logToFire("IRON_SOURCE_INITIALIZED")

    fun setupAppMetrics() {
        AppsFlyerLib.getInstance().init(getString(R.string.APPS_FLYER_KEY), null, this)
        AppsFlyerLib.getInstance().start(this)
        val appMetricaID: String = instance.getString(R.string.appmetrica_API_key)
        val appMetricaConfig: YandexMetricaConfig = YandexMetricaConfig.newConfigBuilder(
            appMetricaID
        )
            .withLocationTracking(false).build()
        YandexMetrica.activate(instance.applicationContext, appMetricaConfig)
        YandexMetrica.enableActivityAutoTracking(instance)
        // Location tracking is turned off twice: once in the config and again after activation.
        YandexMetrica.setLocationTracking(false)
    }

}

const val isInUSA = false

/**
 * Blocks the calling thread until the repository answers on a Default-dispatcher thread. It needs
 * onCreate to have set instance first.
 */
fun isAdFree(): Boolean = runBlocking(Dispatchers.Default) {
    AppRobust.instance.subscriptionRepository.isAdsFree()
}

fun isOtherGeo(): Boolean = true
