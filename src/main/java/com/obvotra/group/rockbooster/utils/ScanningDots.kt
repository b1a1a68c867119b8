/*
 * Loops a text view through a string resource followed by one, two, then three dots, and cancels
 * the animation when the view detaches.
 */
package com.obvotra.group.rockbooster.utils

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.annotation.StringRes

object ScanningDots {

    fun animate(textView: TextView, @StringRes text: Int, duration: Long = 1500) {
        val dots = listOf(".", "..", "...")
        // The repeated final 2 gives three segments, each about a third of the duration; with 1500
        // ms each dot count shows for roughly 500 ms, not evenly, because of the default easing.
        ValueAnimator.ofInt(0, 1, 2, 2).apply {
            addUpdateListener {
                textView.text = textView.context.getString(text) + dots[it.animatedValue as Int]
            }
            this.duration = duration
            repeatCount = Animation.INFINITE
            // Stops when the screen closes, so the animator no longer holds the text view.
            textView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) = cancel()
            })
        }.start()
    }
}
