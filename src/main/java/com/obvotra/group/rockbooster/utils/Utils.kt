/*
 * Starts an endless pulse on a view, scaling both axes to the given factor and then back again,
 * over and over, with easing.
 */
package com.obvotra.group.rockbooster.utils

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class Utils {

    companion object {

        /*
        * adds the pulsing effect to the icon with given scale and duration time
        * */
        fun pulsatingAnimation(view: View, pulsatingScale: Float, durationInMilliseconds: Long) {

            // Only end values are given, so each animation starts from the view's current scale,
            // e.g. 1.0 to 1.2.
            val scaleX =
                PropertyValuesHolder.ofFloat("scaleX", pulsatingScale)
            val scaleY =
                PropertyValuesHolder.ofFloat("scaleY", pulsatingScale)
            val pulsateAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY)
            pulsateAnimator.duration = durationInMilliseconds
            pulsateAnimator.interpolator = FastOutSlowInInterpolator()
            pulsateAnimator.repeatCount = ObjectAnimator.INFINITE
            // REVERSE plays each repeat backwards, returning the view to its starting scale.
            pulsateAnimator.repeatMode = ObjectAnimator.REVERSE
            pulsateAnimator.start()
        }

    }
}
