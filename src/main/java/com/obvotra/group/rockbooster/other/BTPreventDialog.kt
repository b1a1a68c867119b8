/*
 * A one-second indeterminate wait shown in a dialog. The timer runs in the fragment's
 * lifecycleScope, so if the fragment is destroyed before the second passes, the coroutine is
 * cancelled and neither onDone nor the dismiss runs.
 */
package com.obvotra.group.rockbooster.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.obvotra.group.rockbooster.databinding.DialogLoadingBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shown just before an interstitial: a short loading screen, then onDone runs once and the dialog
 * closes.
 */
class BTPreventDialog(private val onDone: () -> Unit) : DialogFragment() {

    override fun onCreateView(infl: LayoutInflater, cont: ViewGroup?, sis: Bundle?): View {
        val bind = DialogLoadingBinding.inflate(infl, cont, false)
        bind.progressBar.isIndeterminate = true
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            delay(1000)
            onDone()
            // Allowing state loss lets the dismiss go through even if the activity saved its state
            // during the wait, where dismiss() would throw.
            dismissAllowingStateLoss()
        }
    }
}
