/*
 * Shows a loading dialog whose progress bar fills over three seconds. The bar then fades out and
 * the loading text fades in. After a two-second wait the dialog closes and asks Reclama for two
 * interstitial ads. The text must be given through setLoadingText before the view is created,
 * because onCreateView copies it only once. The animator is built and started in onCreateView and
 * stopped in onDestroyView, so its listeners act only while the view exists.
 */
package com.obvotra.group.rockbooster.functions.doublePhotos

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.utils.Reclama
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingDialog : DialogFragment() {

    /**
     * Empty until setLoadingText is called, and read only when the view is built.
     */
    private var loadingText: String = ""
    private lateinit var progressBar: ProgressBar
    private lateinit var tvLoadingText :TextView
    private lateinit var animator: ValueAnimator

    override fun onCreateView(infl: LayoutInflater, cont: ViewGroup?, sis: Bundle?): View {
        val view: View = infl.inflate(R.layout.dialog_loading, cont, false)

        //init views
        progressBar = view.findViewById(R.id.progressBar)
        tvLoadingText = view.findViewById(R.id.tvLoadingText)
        tvLoadingText.text = loadingText

        // Runs from 0 to the bar's max. With a max of 100, the progress steps through 0 to 100
        // across the 3000 ms.
        animator = ValueAnimator.ofInt(0, progressBar.max)
        animator.duration = 3000 // 3000 = 3 secs
        animator.addUpdateListener { animator -> progressBar.progress = (animator.animatedValue as Int) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                progressBar.visibility = View.INVISIBLE
                val fadeOut = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)
                progressBar.startAnimation(fadeOut)

                //show text
                val fadeIn = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
                fadeIn.setAnimationListener(object: Animation.AnimationListener{
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // Pauses before dismissing without blocking the main thread; the pause
                        // ends with this dialog if it is closed first.
                        lifecycleScope.launch {
                            delay(2000)
                            dismiss()

                            // These run only after dismiss, with the mediation ad first and then
                            // AdMob, each passed false.
                            Reclama.showMediationInter(requireActivity(), false)
                            Reclama.showAdmobInter(requireActivity(), false)
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                })


                // Made visible just before its fade-in, so the text appears only once the bar has
                // finished.
                tvLoadingText.visibility = View.VISIBLE
                tvLoadingText.startAnimation(fadeIn)
            }
        })

        animator.start()

        return view
    }

    /**
     * Takes effect only if called before onCreateView. A later call does not change a dialog
     * already on screen.
     */
    fun setLoadingText(loadingText: String) {
        this.loadingText = loadingText
    }

    override fun onDestroyView() {
        // Stops the progress with its view. The listener goes first, as cancel would call
        // onAnimationEnd and so go on to the text, the dismiss and the ads.
        animator.removeAllListeners()
        animator.cancel()
        super.onDestroyView()
    }
}
