/*
 * Shows the terms of service screen from its view binding; its back button hands control to the
 * activity's back handling.
 */
package com.obvotra.group.rockbooster.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obvotra.group.rockbooster.databinding.FragmentTSBinding

class TSFrag : Fragment() {

    private var _bind: FragmentTSBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, since _bind is null then.
     */
    private val bind: FragmentTSBinding
        get() = _bind!!

    override fun onCreateView(lif: LayoutInflater, cont: ViewGroup?, sis: Bundle?): View? {
        _bind = FragmentTSBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.btnBackTS.setOnClickListener {
            this.requireActivity().onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no references to its destroyed view.
        _bind = null
    }

}
