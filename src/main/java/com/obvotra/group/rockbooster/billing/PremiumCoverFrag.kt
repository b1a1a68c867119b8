/*
 * A fragment that lays a cover over a premium-only screen and offers two exits. Its view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.obvotra.group.rockbooster.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obvotra.group.rockbooster.databinding.FragmentPremiumCoverBinding
import com.obvotra.group.rockbooster.utils.transactionTo

/**
 * Added over a premium-only fragment in the same container. Back removes only this cover; the
 * button replaces both with the paywall.
 */
class PremiumCoverFrag : Fragment() {
    /**
     * Null outside the view's lifetime; reading bind then throws NullPointerException.
     */
    private var _bind: FragmentPremiumCoverBinding? = null
    private val bind get() = _bind!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _bind = FragmentPremiumCoverBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.btnBackPremiumCover.setOnClickListener {
            // commit schedules the removal rather than running it at once, and it throws if the
            // activity state is already saved.
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
        bind.btnGoBilling.setOnClickListener {
            requireActivity().transactionTo(BillingContainerFrag())
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view tree is not kept while the fragment object
        // lives on.
        _bind = null
        super.onDestroyView()
    }
}
