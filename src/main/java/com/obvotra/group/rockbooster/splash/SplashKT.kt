/*
 * Runs the splash screen: it starts the push service, then either waits for the user to accept the
 * policy or, if acceptance is already stored, goes straight to loading. Both paths run the same
 * steps: SDK setup, a progress countdown and an observer that waits for the splash ad. The
 * countdown and the observer share the `progress` counter and the `openIsShown` flag. This lets
 * the ad be shown exactly once, whichever path finishes first. `onDestroyView` removes the
 * observer, cancels the timer and drops the binding.
 */
package com.obvotra.group.rockbooster.splash

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.application.AppRobust
import com.obvotra.group.rockbooster.databinding.FragmentSplashBinding
import com.obvotra.group.rockbooster.functions.SaveLoadData
import com.obvotra.group.rockbooster.notifications.RocketPushService
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.Reclama
import com.obvotra.group.rockbooster.utils.Timings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashKT : Fragment() {
    private var _bind: FragmentSplashBinding? = null
    /**
     * Throws if read outside the window from `onCreateView` to `onDestroyView`, because `_bind` is
     * null before the first and after the second.
     */
    private val bind get() = _bind!!
    private lateinit var saveLoadData: SaveLoadData

    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Percentage from 0 to 100 that the timer advances by one per tick; the ad observer jumps it
     * to 100 so the timer can stop early.
     */
    var progress: Int = 0
    /**
     * Set before `showSplashAd` is called by both the observer and the timer's `onFinish`, so
     * whichever runs second skips the call.
     */
    var openIsShown = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own inflater and the single-argument inflate, so the view is not
        // attached to `container` here.
        _bind = FragmentSplashBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchPushService()

        setupRemoteConfig()

        bind.apply {
            saveLoadData = SaveLoadData(requireContext())
            // The start button's handler below is what stores this flag as true, so a returning
            // user takes the first branch.
            val policyAccepted: Boolean = saveLoadData.loadBoolean("POLICY_ACCEPTED_PREF_KEY")

            if (policyAccepted) {
                setUpSdk()

                linearLayoutPolicy.visibility = INVISIBLE
                btnStart.visibility = INVISIBLE

                progressbar.visibility = VISIBLE
                // The timer is kept so that `onDestroyView` can cancel it.
                mCountDownTimer = doTimerProgress()
                setAdLoadingObserver()
            } else {
                progressbar.visibility = INVISIBLE
            }

            progressbar.apply {
                // The qualifier picks the fragment's counter, not the progress bar's own property
                // of the same name.
                this.progress = this@SplashKT.progress.toFloat()
                background = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.progress_bagroundgradient
                )
            }
            tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
            // The policy text opens the privacy and terms pages.
            tvPrivacy.createLinks(
                Triple(getString(R.string.privacy_policy), requireActivity().privacyPolicyClickListener(), "PPFrag"),
                Triple(getString(R.string.terms_of_service), requireActivity().termsOfServiceClickListener(), "TSFrag")
            )
            btnStart.setOnClickListener {
                // Turning off the button and the links stops a second tap from starting a second
                // timer and another round of SDK setup.
                btnStart.isClickable = false
                tvPrivacy.movementMethod = null

                val animy = AnimationUtils.loadAnimation(context, R.anim.fade_transparent)
                linearLayoutPolicy.startAnimation(animy)
                linearLayoutBtnStart.startAnimation(animy)

                lifecycleScope.launch {
                    delay(2000) // FOR ROCKET ANIMATION!!!
                    animateRocket()
                }

                linearLayoutPolicy.visibility = INVISIBLE
                linearLayoutBtnStart.visibility = INVISIBLE

                setUpSdk()

                progressbar.visibility = VISIBLE
                mCountDownTimer = doTimerProgress()
                setAdLoadingObserver()

                // Written last, so the next launch skips the button and starts loading at once.
                saveLoadData.saveBoolean("POLICY_ACCEPTED_PREF_KEY", true)
            }
        }
    }

    private fun setAdLoadingObserver() {
        // The activity is the lifecycle owner, so this observer can outlive the view;
        // `onDestroyView` removes it by hand. A non-null value is read as "ad ready".
        // `launchWhenResumed` holds off the show until the fragment is resumed.
        Reclama.mSplashAdMLD.observe(requireActivity()) {
            if (it != null) {
                progress = 100
                lifecycleScope.launchWhenResumed {
                    if (openIsShown.not()) {
                        openIsShown = true
                        Reclama.showSplashAd(requireActivity())
                    }
                }
            }
        }
    }

    private fun doTimerProgress(): CountDownTimer {
        val progressAnimMillisTotal = Timings.splashGOT()
        // The interval aims for about 100 ticks, one per percent. For example, 5000 ms in total
        // gives a 50 ms interval.
        val cdtCountDownInterval = progressAnimMillisTotal / 100
        val cdt: CountDownTimer =
            object : CountDownTimer(progressAnimMillisTotal, cdtCountDownInterval) {
                override fun onTick(millisUntilFinished: Long) {
                    // Below 15 the label is left as it is. From 15 to 45, 46 to 70 and 71 to 100
                    // it switches to the first, second and third text.
                    if (progress in 15..45) {
                        bind.tvProgressTexts.apply {
                            text = getString(R.string.progress_text_1)
                            visibility = VISIBLE
                        }
                    } else if (progress in 46..70) {
                        bind.tvProgressTexts.apply {
                            text = getString(R.string.progress_text_2)
                            visibility = VISIBLE
                        }
                    } else if (progress in 71..100) {
                        bind.tvProgressTexts.apply {
                            text = getString(R.string.progress_text_3)
                            visibility = VISIBLE
                        }
                    }

                    // The timer stops early only when the counter has reached 100 and an ad value
                    // is also present. Calling `cancel()` here means `onFinish` does not run, so
                    // the observer's launch is the one that shows the ad.
                    if (progress == 100 && Reclama.mSplashAdMLD.value != null) {
                        bind.progressbar.progress = 100f
                        cancel()
                    } else {
                        bind.progressbar.progress = progress.toFloat()
                        progress += 1
                    }
                }

                // Runs only when the full duration ends without a cancel. It calls `showSplashAd`
                // without checking whether an ad value exists.
                override fun onFinish() {
                    lifecycleScope.launchWhenResumed {
                        if (openIsShown.not()) {
                            openIsShown = true
                            Reclama.showSplashAd(requireActivity())
                        }
                    }
                }
            }
        cdt.start()
        return cdt
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This removes every observer that the activity owns on this data, not only the one added
        // in `setAdLoadingObserver`.
        Reclama.mSplashAdMLD.removeObservers(requireActivity())
        mCountDownTimer?.cancel()
        _bind = null
    }

    /**
     * Moves the rocket from its current translation to 1500 px right and 350 px up. Both moves run
     * together over 3 s with ease-in-out.
     */
    fun animateRocket() {
        val animatorSet = AnimatorSet()

        val objectAnimatorFutureX = ObjectAnimator.ofFloat(
            bind.rocket, "translationX",
            1500F
        )
        objectAnimatorFutureX.interpolator = AccelerateDecelerateInterpolator()
        objectAnimatorFutureX.duration = 3000

        val objectAnimatorFutureY = ObjectAnimator.ofFloat(
            bind.rocket, "translationY",
            -350F
        )
        objectAnimatorFutureY.interpolator = AccelerateDecelerateInterpolator()
        objectAnimatorFutureY.duration = 3000

        animatorSet.playTogether(objectAnimatorFutureX, objectAnimatorFutureY)
        animatorSet.start()
    }

    // Initializes IronSource, then metrics, then Facebook, one after another off the main thread
    private fun setUpSdk() {
        requireActivity().apply {
            // When the activity was opened with the push-clicked extra, the open ad is not loaded.
            if (intent.hasExtra("PUSH_CLICKED_KEY").not()) {
                Reclama.loadOpenAd()
            }

            // All three jobs run on the IO dispatcher in the fragment's `lifecycleScope`, so
            // destroying the fragment cancels any that have not finished. Nothing awaits the last
            // job.
            val async1 = lifecycleScope.async(Dispatchers.IO) {
                setupIronSource()
            }

            val async2 = lifecycleScope.async(Dispatchers.IO) {
                async1.await()
                setupMetrics()
            }

            lifecycleScope.async(Dispatchers.IO) {
                async2.await()
                setupFacebook()
            }
        }
    }

    private fun setupIronSource() {
        AppRobust.instance.initializeIronSource(requireActivity())
    }

    private fun setupMetrics() {
        AppRobust.instance.setupAppMetrics()
    }

    private fun setupFacebook() {
        AppRobust.instance.initializeFacebook()
    }

    private fun launchPushService() {
        // Any exception from starting the service is logged as an event, so the splash continues
        // without the service.
        try {
            requireActivity()
                .startForegroundService(Intent(requireActivity(), RocketPushService::class.java))
        } catch (e: Exception) {
            Helper.logToFire("cannot_startForegroundService_Splash")
        }
    }

    private fun setupRemoteConfig() {
    }

    private fun saveRemoteBillingId(
        remoteConfig: FirebaseRemoteConfig,
        makeStrandart: Boolean?
    ) {
        // Copies the remote value into the "BILLING" preferences under the same key. `apply()`
        // writes it asynchronously.
        val currentRemoteConfigBillingId = remoteConfig.getLong("BILLING_ID_KEY")
        val sharedPrefMK: SharedPreferences =
            AppRobust.instance.getSharedPreferences("BILLING", Context.MODE_PRIVATE)
        sharedPrefMK.edit().apply {
            putLong("BILLING_ID_KEY", currentRemoteConfigBillingId)
            apply()
        }
    }

    // Stores a random billing id from 1 to 5
    private fun emulateRC() {
        // Writes to the same preferences file and key as `saveRemoteBillingId`, so whichever
        // method runs later overwrites the other's value.
        val currentRemoteConfigBillingId = Random.nextLong(1, 6)
        val sharedPrefMK: SharedPreferences =
            AppRobust.instance.getSharedPreferences("BILLING", Context.MODE_PRIVATE)
        sharedPrefMK.edit().apply {
            putLong("BILLING_ID_KEY", currentRemoteConfigBillingId)
            apply()
        }
    }
}
