/*
 * A fragment that plays a rocket animation and hides a label once a stored flag reports the item
 * as optimized. Through FragmentCallBack.optimize it sets GameBoosterFrag's companion flag and
 * then swaps GameBoosterFrag into the main container. The binding lives in a nullable field that
 * is filled in onCreateView and cleared in onDestroyView.
 */
package com.obvotra.group.rockbooster.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.databinding.FragmentGameOnMainBinding
import com.obvotra.group.rockbooster.functions.gameBooster.GameBoosterFrag
import com.obvotra.group.rockbooster.interfaces.FragmentCallBack
import com.obvotra.group.rockbooster.utils.Helper

class GameBoostOnMainFrag:Fragment(), FragmentCallBack {

    private var _bind: FragmentGameOnMainBinding? = null
    /**
     * This accessor is valid only between onCreateView and onDestroyView; outside that window it
     * throws NullPointerException.
     */
    private val bind get() = _bind!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _bind = FragmentGameOnMainBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.rocketAnimOnMain.playAnimation()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the label follows the stored state each time the fragment
        // returns to the foreground. Nothing here makes the label visible again.
        if(Helper.isItemOptimized("DOP_1_OPT_KEY_GAME", requireActivity())){
            bind.tvCanBeOptimized.visibility = View.GONE
        }
    }

    override fun optimize(context: Context) {
        // The flag is set before the transaction, and it stays set even if the transaction below
        // fails.
        GameBoosterFrag.bNavigateBackToResult = true
        // Any exception is swallowed, including requireActivity on a detached fragment or commit
        // after state is saved, so the call then does nothing.
        try { requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.mainContainerView, GameBoosterFrag(), "GameBoosterFrag")
            .commit()
        } catch (e: Exception){  }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from keeping the destroyed view hierarchy alive.
        _bind = null
    }
}
