/*
 * Loads, caches and shows AdMob interstitial, native and app-open ads, plus IronSource mediation
 * interstitials, and sends the user to the next fragment when an ad is finished. Loaded ads sit in
 * LiveData holders. The load functions fill them from ad callbacks, and the clear functions or the
 * ads' own callbacks empty them. Plain boolean flags block a second request while one is pending.
 * Load checks run on an IO scope and hop to a Main scope to call the SDK load methods and to write
 * LiveData. When the subscription state turns true, pending work is cancelled and every cached ad
 * is dropped.
 */
package com.obvotra.group.rockbooster.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvotra.group.rockbooster.BoostFrag
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.ResultFrag
import com.obvotra.group.rockbooster.application.AppRobust
import com.obvotra.group.rockbooster.application.isOtherGeo
import com.obvotra.group.rockbooster.utils.Helper.logToFire
import com.obvotra.group.rockbooster.billing.BillingContainerFrag
import com.obvotra.group.rockbooster.events.BEvents
import com.obvotra.group.rockbooster.functions.FunsFrag
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter

/**
 * A singleton, so the cached ads, the loading flags and the mediation destination are shared by
 * every caller in the process.
 */
object Reclama {
    /**
     * Background scope for the start of each load; clearAll cancels its children.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Main-thread scope, because LiveData.setValue must run on the main thread; the SDK load calls
     * and the clear functions also run here.
     */
    private val uiCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Cached interstitial: null means none is loaded, or the cached one was shown or cleared.
     * Callers observe it read-only through inter.
     */
    private val mInter: MutableLiveData<InterstitialAd?> = MutableLiveData(null)
    val inter: LiveData<InterstitialAd?> get() = mInter

    /**
     * Kept between calls so loadNata can check isLoading and skip a new request while one is in
     * flight.
     */
    private var nativeAdLoader: AdLoader? = null
    /**
     * Filled by forNativeAd and emptied on impression, so each cached native ad is shown once
     * before a new one must be loaded.
     */
    private val mNata: MutableLiveData<NativeAd?> = MutableLiveData<NativeAd?>(null)
    val nata: LiveData<NativeAd?> get() = mNata

    /**
     * Set once the interstitial load call is issued and reset in both load callbacks, so
     * loadAdmobInter does not stack duplicate requests.
     */
    private var interIsLoading = false
    private var openAdIsLoading = false
    /**
     * Subscription state from the repository; every load function awaits it and returns early when
     * its current value is true.
     */
    val isAdsPaid = AppRobust.instance.subscriptionRepository.isSubscriptionBought()

    /**
     * Runs on first access to the object: it waits for the subscription state and, when it emits
     * true, clears every cached ad and cancels pending jobs.
     */
    init {
        coroutineScope.launch {
            isAdsPaid.await().filter { b: Boolean -> b }.collect {
                clearAll()
            }
        }
    }

    /**
     * Requests an interstitial only when ads are unpaid, nothing is cached and no request is
     * pending. The callback object is built on IO, but the load itself is issued on Main.
     * onAdLoaded stores the ad; onAdFailedToLoad clears the cache and resets the flag so a later
     * call can retry.
     */
    fun loadAdmobInter(context: Context) = coroutineScope.launch {
        if (isAdsPaid.await().value) return@launch

        if (mInter.value == null && !interIsLoading) {
            val interstitialId = context.getString(R.string.result_inter)
            val request: AdRequest = AdRequest.Builder().build()
            val interLoadCB = object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    logToFire("AD_INTER_FAILED_TO_LOAD")
                    Log.d("logToFire", "AD_INTER_FAILED_TO_LOAD: ${adError.message}")
                    interIsLoading = false
                    clearInter()
                }
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    logToFire("AD_INTER_LOADED")
                    // Observers first receive null and then the new ad.
                    mInter.value = null
                    interIsLoading = false
                    mInter.value = interstitialAd
                }
            }
            uiCoroutineScope.launch {
                InterstitialAd.load(context, interstitialId, request, interLoadCB)
                interIsLoading = true
                logToFire("AD_INTER_REQUESTED")
            }
        }
    }

    /**
     * With no cached interstitial, this navigates at once and returns false. Otherwise it attaches
     * a callback, shows the ad and returns true, and navigation waits for dismissal or a show
     * failure. bShouldShowResultScreen chooses ResultFrag when true and FunsFrag when false. For
     * example, showAdmobInter(a, false) with an empty cache goes straight to FunsFrag.
     */
    fun showAdmobInter(activity: Activity, bShouldShowResultScreen: Boolean = true): Boolean {
        if (mInter.value == null) {
            if (bShouldShowResultScreen) goResultFrag(activity)
            else goFunsFrag(activity)
            return false
        }
        // The callback is attached before show() is called, so the dismiss and failure events
        // reach this code.
        mInter.value?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                logToFire("AD_INTER_DISMISSED")
                clearInter()
                if (bShouldShowResultScreen) goResultFrag(activity)
                else goFunsFrag(activity)
            }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                logToFire("AD_INTER_FAILED_TO_SHOW")
                clearInter()

                Log.d("logToFire", "myLog(error reason) AD_INTER_FAILED_TO_SHOW: ${adError.message}")

                if (bShouldShowResultScreen) goResultFrag(activity)
                    else goFunsFrag(activity)
            }
            override fun onAdShowedFullScreenContent() {
                logToFire("AD_INTER_SHOWED")
            }

            override fun onAdClicked() {
                super.onAdClicked()
                logToFire("AD_INTER_CLICKED")
            }
        }

        mInter.value?.show(activity)
        return true
    }

    /**
     * The cast throws ClassCastException if the activity is not a FragmentActivity; goFunsFrag and
     * the mediation callbacks depend on the same cast.
     */
    private fun goResultFrag(activity: Activity) {
        (activity as FragmentActivity).transactionTo(ResultFrag())
    }

    private fun goBillingFragThenResult(activity: Activity) {
        BillingContainerFrag.bNavigateBackToResult = true
        (activity as FragmentActivity).supportFragmentManager.beginTransaction()
            .replace(R.id.mainContainerView, BillingContainerFrag(), BillingContainerFrag::class.simpleName)
            .commit()
    }

    private fun goFunsFrag(activity: Activity) =
        (activity as FragmentActivity).transactionTo(FunsFrag())

    /**
     * Starts a native request only when ads are unpaid, nothing is cached, and the stored loader
     * is null or no longer loading. A new AdLoader replaces the old one on each request. The ad
     * arrives through forNativeAd, and its video starts muted.
     */
    fun loadNata(context: Context) = coroutineScope.launch {
        if (isAdsPaid.await().value) return@launch
        if (mNata.value == null) {
            if (nativeAdLoader == null || !nativeAdLoader!!.isLoading) {
                val adi: String = context.getString(R.string.native_add_ID)
                nativeAdLoader = AdLoader.Builder(context, adi)
                    .forNativeAd { nativeAd: NativeAd -> mNata.value = (nativeAd) }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            logToFire("AD_NATIVE_FAILED_TO_LOAD")
                            Log.d("logToFire", "AD_NATIVE_FAILED_TO_LOAD: ${adError.message}")
                        }
                        override fun onAdClicked() { logToFire("AD_NATIVE_CLICKED") }
                        override fun onAdLoaded() {
                            Log.d("Reclama", "onAdLoaded: ${(mNata.value as NativeAd).hashCode()}")
                            logToFire("AD_NATIVE_LOADED")
                        }
                        // Emptying the cache on impression lets the next loadNata fetch a fresh ad
                        // instead of reusing this one.
                        override fun onAdImpression() {
                            Log.d("Reclama", "onAdImpression: ${(mNata.value as NativeAd).hashCode()}")
                            mNata.value = null
                            logToFire("AD_NATIVE_SHOWED")
                        }
                    })
                    .withNativeAdOptions(
                        NativeAdOptions.Builder().setVideoOptions(
                            VideoOptions.Builder().setStartMuted(true).build()
                        ).build()
                    ).build()

                // The loader is built on IO, but the request is sent from the main scope.
                uiCoroutineScope.launch {
                    logToFire("AD_NATIVE_REQUESTED")
                    nativeAdLoader?.loadAd(AdRequest.Builder().build())
                }
            }
        }
    }

    /**
     * Attaches each asset view of adView by id, fills it from nativeAd, and then registers the ad
     * with setNativeAd. The layout must contain these ids with matching types (TextView,
     * ImageView, RatingBar, MediaView), or the casts throw. A null optional asset is set INVISIBLE
     * and keeps its space, except a missing icon, which is set GONE and collapses.
     */
    fun populateNativkaView(nativeAd: NativeAd, adView: NativeAdView) = uiCoroutineScope.launch {
        // 1. Set the media view.
        adView.setMediaView(adView.findViewById<MediaView>(R.id.ad_media))
        // 2. Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
        adView.setBodyView(adView.findViewById(R.id.ad_body))
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
        adView.setIconView(adView.findViewById(R.id.ad_app_icon))
        adView.setPriceView(adView.findViewById(R.id.ad_price))
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars))
        adView.setStoreView(adView.findViewById(R.id.ad_store))
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser))
        // The headline is guaranteed to be in every NativeAd.
        (adView.headlineView as TextView).text = nativeAd.headline
        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon?.drawable
            )
            adView.iconView?.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.priceView?.visibility = View.INVISIBLE
        } else {
            adView.priceView?.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }
        if (nativeAd.store == null) {
            adView.storeView?.visibility = View.INVISIBLE
        } else {
            adView.storeView?.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = (nativeAd.starRating?.toFloat() ?: 5f)
            adView.starRatingView?.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }
        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Runs on the main scope, like the other clear functions, so it can be called from any thread.
     */
    fun clearNata() = uiCoroutineScope.launch {
        mNata.value = (null)
    }

    /**
     * Detaches the full-screen callback before dropping the ad, so a released ad no longer
     * triggers navigation.
     */
    fun clearInter() = uiCoroutineScope.launch {
        mInter.value?.fullScreenContentCallback = null
        mInter.value = (null)
    }

    /**
     * The same steps as clearInter, applied to the app-open cache.
     */
    fun clearOpen() = uiCoroutineScope.launch {
        mSplashAdMLD.value?.fullScreenContentCallback = null
        mSplashAdMLD.value = null
    }

    /**
     * Cancels the children of both scopes first, which stops pending loads and queued main-thread
     * work. Only then does it launch the three clear jobs, so the clears are not cancelled with
     * the rest.
     */
    fun clearAll() {
        coroutineScope.coroutineContext.cancelChildren()
        uiCoroutineScope.coroutineContext.cancelChildren()

        clearNata()
        clearInter()
        clearOpen()
    }

    /**
     * Cached app-open ad, public and mutable. showSplashAd empties it once the ad shows, is
     * dismissed or fails to show.
     */
    val mSplashAdMLD: MutableLiveData<AppOpenAd?> = MutableLiveData(null)

    /**
     * Sets openAdIsLoading before the load is queued, so a second call in the meantime returns
     * early; both callbacks reset it. Loads with the application instance and portrait
     * orientation, and returns the Job.
     */
    fun loadOpenAd(): Job  = coroutineScope.launch {
        if (isAdsPaid.await().value) return@launch

        if (mSplashAdMLD.value == null && !openAdIsLoading) {
            openAdIsLoading = true

            val request: AdRequest = AdRequest.Builder().build()
            val splashAdID = AppRobust.instance.getString(R.string.splash_openAPP)
            val callback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    logToFire("AD_OPEN_APP_LOADED")
                    mSplashAdMLD.value = appOpenAd
                    openAdIsLoading = false
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    logToFire("AD_OPEN_APP_FAILED_TO_LOAD")
                    clearOpen()
                    openAdIsLoading = false
                }
            }

            uiCoroutineScope.launch {
                AppOpenAd.load(
                    AppRobust.instance,
                    splashAdID,
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    callback
                )
            }

            // Runs on IO right after the load is queued, so it can be logged before AppOpenAd.load
            // actually runs.
            logToFire("AD_OPEN_APP_REQUESTED")
        }
    }

    /**
     * Shows the cached app-open ad if there is one; otherwise it goes to the main screen at once.
     * Once attached, the callback empties the cache as soon as the ad appears and navigates only
     * on dismissal or a show failure.
     */
    fun showSplashAd(activity: FragmentActivity) {
        // With no cached ad, the safe call skips this assignment and the else branch below
        // navigates directly.
        mSplashAdMLD.value?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                logToFire("AD_OPEN_APP_DISMISSED")
                mSplashAdMLD.value = null
                goToMain(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                logToFire("AD_OPEN_APP_FAILED_TO_SHOW")
                mSplashAdMLD.value = null
                goToMain(activity)
            }

            override fun onAdShowedFullScreenContent() {
                logToFire("AD_OPEN_APP_SHOWED")
                mSplashAdMLD.value = null
            }

            override fun onAdClicked() {
                super.onAdClicked()
                logToFire("AD_OPEN_APP_CLICKED")
            }
        }

        if (mSplashAdMLD.value != null) mSplashAdMLD.value?.show(activity)
        else goToMain(activity)
    }

    /**
     * shouldShowBoostElsePaywall chooses between BoostFrag and the billing screen, and the billing
     * path is logged first. commitAllowingStateLoss lets the replace run even when the activity
     * has already saved its state, for example when an ad closes after the app went to the
     * background.
     */
    private fun goToMain(activity: FragmentActivity) {
        if(shouldShowBoostElsePaywall())
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.mainContainerView, BoostFrag(), BoostFrag::class.simpleName)
                .commitAllowingStateLoss()
        else {
            logToFire(BEvents.BIL_SHOW_AFTER_APPOPEN.name)
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.mainContainerView, BillingContainerFrag(), BillingContainerFrag::class.simpleName)
                .commitAllowingStateLoss()
        }
    }

    // =================================================  MEDIATION

    var isMediationInterReady = false
    /**
     * Set when an IronSource load is started and reset by the ready and load-failed callbacks; it
     * blocks duplicate requests in loadMediationInter.
     */
    private var isMediationInterLoading = false

    /**
     * Destination chosen by the last showMediationInter call; the listener reads it when the ad
     * closes or fails to show.
     */
    private var isShowResult: Boolean = false

    /**
     * Registers a single IronSource listener bound to this activity, and it must be set before
     * showMediationInter for closing to navigate. After a close or a show failure it posts to the
     * UI thread, requests the next interstitial, and goes to ResultFrag or FunsFrag according to
     * isShowResult.
     */
    fun setMediationInterListeners(activity: Activity) {
        IronSource.setInterstitialListener(object : InterstitialListener {
            override fun onInterstitialAdReady() {
                logToFire("INTER_MEDIATION_LOADED")
                isMediationInterLoading = false
                isMediationInterReady = true
            }
            override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError?) {
                logToFire("INTER_MEDIATION_FAILED_LOAD")
                isMediationInterLoading = false
                isMediationInterReady = true
            }
            override fun onInterstitialAdOpened() {
                logToFire("INTER_MEDIATION_OPENED")
            }
            override fun onInterstitialAdClosed() {
                logToFire("INTER_MEDIATION_CLOSED")
                activity.runOnUiThread {
                    loadMediationInter()
                    if (isShowResult) goResultFrag(activity)
                    else goFunsFrag(activity)
                }
            }
            override fun onInterstitialAdShowSucceeded() {
                logToFire("INTER_MEDIATION_SHOWED")
            }
            override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError?) {
                logToFire("INTER_MEDIATION_FAILED_SHOW")
                activity.runOnUiThread {
                    loadMediationInter()
                    if (isShowResult) goResultFrag(activity)
                    else goFunsFrag(activity)
                }
            }
            override fun onInterstitialAdClicked() {
                logToFire("INTER_MEDIATION_CLICKED")
            }
        })
    }

    /**
     * Returns early for other-geo users and paid users. It starts a load only when no interstitial
     * is ready and none is loading; otherwise it logs which of the two conditions blocked the
     * request.
     */
    fun loadMediationInter() = coroutineScope.launch {
        if (isOtherGeo()) return@launch
        if (isAdsPaid.await().value) return@launch

        if(!IronSource.isInterstitialReady() && !isMediationInterLoading) {
            logToFire("INTER_MEDIATION_REQUESTED")
            isMediationInterLoading = true
            IronSource.loadInterstitial()
        }
        else {
            logToFire("INTER_MEDIATION_REQUEST_ATTEMPT")
            if (IronSource.isInterstitialReady())
                logToFire("INTER_MEDIA_REQ_ATTEMPT_CAUSE_ready")
            if (isMediationInterLoading)
                logToFire("INTER_MEDIA_REQ_ATTEMPT_CAUSE_loading")
        }
    }

    /**
     * Does nothing for other-geo users. If no mediation interstitial is ready, it navigates at
     * once; otherwise it shows the ad, and the listener handles navigation.
     */
    fun showMediationInter(activity: Activity, isShowResult: Boolean = true) {
        if (isOtherGeo()) return
        // Stored in the object field before showing, because the listener reads it only later,
        // when the ad closes.
        Reclama.isShowResult = isShowResult

        if(!IronSource.isInterstitialReady()) {
            if (isShowResult) goResultFrag(activity)
            else goFunsFrag(activity)
            return
        }

        IronSource.showInterstitial()
    }
}
