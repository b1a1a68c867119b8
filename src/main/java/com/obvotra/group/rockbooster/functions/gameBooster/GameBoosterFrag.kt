package com.obvotra.group.rockbooster.functions.gameBooster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obvotra.group.rockbooster.databinding.FragmentGameBoosterBinding
import com.obvotra.group.rockbooster.events.BEvents
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.Reclama
import kotlinx.coroutines.delay

/**
 * Plays the boost, then the done animation, and leaves by itself: back is swallowed while it runs.
 */
class GameBoosterFrag : Fragment() {
    private var _bind: FragmentGameBoosterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val bind get() = _bind!!

    companion object {
        /**
         * True when opened from the main list or a result, so it leaves to ResultFrag; false leaves
         * to FunsFrag.
         */
        var bNavigateBackToResult = false
    }

    override fun onCreateView(lif: LayoutInflater, con: ViewGroup?, sis: Bundle?): View {
        _bind = FragmentGameBoosterBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Reclama.loadAdmobInter(requireActivity())
        bind.rocketAnim.playAnimation()

        lifecycleScope.launchWhenResumed {
            delay(3000)
            bind.rocketAnim.visibility = View.GONE
            bind.tvYourPhoneInOptimizing.visibility = View.GONE
            bind.completeAnim.visibility = View.VISIBLE
            bind.tvYourPhoneBoosted.visibility = View.VISIBLE
            bind.completeAnim.playAnimation()
            Helper.setItemOptimized("DOP_1_OPT_KEY_GAME", requireContext())
            Helper.logToFire(BEvents.B_DO_GAME_BOOST.name)

            delay(2000)
            Reclama.showMediationInter(requireActivity(), bNavigateBackToResult)
            Reclama.showAdmobInter(requireActivity(), bNavigateBackToResult)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _bind = null
    }
}
