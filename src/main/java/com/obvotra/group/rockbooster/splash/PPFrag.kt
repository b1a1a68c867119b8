/*
 * Shows the privacy policy screen from its view binding and goes back when its back button is
 * tapped.
 */
package com.obvotra.group.rockbooster.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obvotra.group.rockbooster.databinding.FragmentPPBinding

class PPFrag : Fragment() {

    private var _bind: FragmentPPBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _bind is null.
     */
    private val bind: FragmentPPBinding
        get() = _bind!!

    override fun onCreateView(lif: LayoutInflater, cont: ViewGroup?, sis: Bundle?): View? {
        _bind = FragmentPPBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.btnBackPP.setOnClickListener {
            this.requireActivity().onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be collected while the fragment itself
        // lives on.
        _bind = null
    }

}
