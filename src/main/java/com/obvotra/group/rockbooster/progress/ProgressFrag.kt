/*
 * Shows an animated progress screen while one of four optimizations runs, chosen by the key string
 * passed to the constructor. When the view is created, the key decides the title, the Optimizer
 * call, the animation that plays and four status texts. ProgressVM drives the percentage, which
 * the observers show as text, on CPB and as a status message. When progressDone turns true, the
 * battery and junk keys open a non-cancelable dialog, and every other key shows Reclama's inter
 * screens. Reclama.inter and Reclama.nata are counted so that both arriving raises
 * viewModel.progressSpeed.
 */
package com.obvotra.group.rockbooster.progress

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.databinding.FragmentProgressBinding
import com.obvotra.group.rockbooster.functions.batteryModes.BatModeDialog
import com.obvotra.group.rockbooster.functions.largeFiles.CleanMoreJunkDialog
import com.obvotra.group.rockbooster.utils.Optimizer
import com.obvotra.group.rockbooster.utils.Reclama

class ProgressFrag() : Fragment() {

    private var _bind: FragmentProgressBinding? = null
    private val bind get() = _bind!!

    private val viewModel by viewModels<ProgressVM>()
    /**
     * The defaults stay when the no-argument constructor is used. An empty key matches no branch
     * below, so no optimizer runs and the status texts stay empty.
     */
    private var timeOfOpt = 0L
    private var itemToOptimize = ""

    /**
     * Counts non-null emissions from Reclama.inter and Reclama.nata. The value starts at 0, and
     * only the two observers below change it.
     */
    private val mAdsIsReady = MutableLiveData(0)

    /**
     * Sets both fields before the fragment is shown, because onViewCreated reads them.
     */
    constructor(_optTime: Long, _itemKey: String) : this() {
        timeOfOpt = _optTime
        itemToOptimize = _itemKey
    }


    override fun onCreateView(linf: LayoutInflater, container: ViewGroup?, sis: Bundle?): View? {
        // Inflate the layout for this fragment
        _bind = FragmentProgressBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Reclama.loadAdmobInter(requireActivity())
        Reclama.loadNata(requireActivity())

        // Each check runs on every onViewCreated, so recreating the view repeats the matching
        // Optimizer call.
        if (itemToOptimize == "MEMORY_OPT_KEY") {
            bind.optTypeTv.text = getString(R.string.phone_boost)
            Optimizer.optimizeMemory(requireActivity())
        }
        if (itemToOptimize == "BATTERY_OPT_KEY") {
            bind.optTypeTv.text = getString(R.string.battery_saver)
            Optimizer.optimizeBattery(requireActivity())
        }
        if (itemToOptimize == "TEMPERATURE_OPT_KEY") {
            bind.optTypeTv.text = getString(R.string.cpu_cooler)
            Optimizer.optimizeTemperature(requireActivity())
        }
        if (itemToOptimize == "JUNK_OPT_KEY") {
            bind.optTypeTv.text = getString(R.string.junk_cleaner)
            Optimizer.optimizeJunk(requireActivity())
        }

        // Hands the time to the view model before initProgress starts the progress.
        viewModel.setTimeOfOpt(timeOfOpt)

        // One Animation instance is started on both CPB and baseImageView, so they zoom together.
        val animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.cpb_zoom_in)

        bind.CPB.indeterminateMode = false
        bind.CPB.visibility = View.VISIBLE
        bind.CPB.startAnimation(animation)
        bind.baseImageView.startAnimation(animation)
        viewModel.initProgress()
        var progressText1 = ""
        var progressText2 = ""
        var progressText3 = ""
        var progressText4 = ""
        // There is no else branch. For an unknown key no animation view becomes visible and all
        // four texts stay empty.
        when (itemToOptimize) {
            "BATTERY_OPT_KEY" -> {
                bind.batteryAnimOnProgress.visibility = View.VISIBLE
                bind.batteryAnimOnProgress.playAnimation()
                progressText1 = getString(R.string.progress_battery_text1)
                progressText2 = getString(R.string.progress_battery_text2)
                progressText3 = getString(R.string.progress_battery_text3)
                progressText4 = getString(R.string.progress_battery_text4)
            }
            "MEMORY_OPT_KEY" -> {
                bind.boosterAnimOnProgress.visibility = View.VISIBLE
                bind.boosterAnimOnProgress.playAnimation()
                progressText1 = getString(R.string.progress_booster_text1)
                progressText2 = getString(R.string.progress_booster_text2)
                progressText3 = getString(R.string.progress_booster_text3)
                progressText4 = getString(R.string.progress_booster_text4)
            }
            "TEMPERATURE_OPT_KEY" -> {
                bind.cpuAnimOnProgress.visibility = View.VISIBLE
                bind.cpuAnimOnProgress.playAnimation()
                progressText1 = getString(R.string.progress_cpu_text1)
                progressText2 = getString(R.string.progress_cpu_text2)
                progressText3 = getString(R.string.progress_cpu_text3)
                progressText4 = getString(R.string.progress_cpu_text4)
            }
            "JUNK_OPT_KEY" -> {
                bind.junkAnimOnProgress.visibility = View.VISIBLE
                bind.junkAnimOnProgress.playAnimation()
                progressText1 = getString(R.string.progress_junk_text1)
                progressText2 = getString(R.string.progress_junk_text2)
                progressText3 = getString(R.string.progress_junk_text3)
                progressText4 = getString(R.string.progress_junk_text4)
            }
        }
        viewModel.progress.observe(viewLifecycleOwner) {
            bind.optimizePercentage.text = "$it %"
            bind.CPB.progress = it.toFloat()
            // The bands cover 1 to 100. At 0 the status text is left unchanged, 35 selects
            // progressText2, 70 selects progressText4 and 100 still selects progressText4.
            if (1 <= it && it < 20) bind.optProgressTv.text = progressText1
            if (20 <= it && it < 50) bind.optProgressTv.text = progressText2
            if (50 <= it && it < 70) bind.optProgressTv.text = progressText3
            if (70 <= it && it < 101) bind.optProgressTv.text = progressText4
            /************** show inter Здесь, если есть  => ускоряем заполнение***************/
            if (Reclama.isMediationInterReady) {
                viewModel.speedProgress()
                Reclama.isMediationInterReady = false
            }


        }

        viewModel.progressDone.observe(viewLifecycleOwner) {
            // A false value does nothing. When it is true, the display is forced to 100 % whatever
            // the last progress value was.
            if (it) {
                bind.optimizePercentage.text = "100 %"
                bind.CPB.progress = 100f
                if (itemToOptimize == "BATTERY_OPT_KEY") {
                    val batteryModeDialog = BatModeDialog()
                    batteryModeDialog.setCancelable(false)
                    batteryModeDialog.show(
                        requireActivity().supportFragmentManager,
                        "BatModeDialog show"
                    )
                } else
                    if (itemToOptimize == "JUNK_OPT_KEY") {
                        val cleanMoreJunkDialog = CleanMoreJunkDialog()
                        cleanMoreJunkDialog.setCancelable(false)
                        cleanMoreJunkDialog.show(
                            requireActivity().supportFragmentManager,
                            "CleanMoreJunkDialog show"
                        )
                    } else {
                        // Waits until the fragment is resumed before showing both inter screens,
                        // so nothing is shown while the fragment is in the background.
                        lifecycleScope.launchWhenResumed {
                            Reclama.showMediationInter(requireActivity(), true)
                            Reclama.showAdmobInter(requireActivity(), true)
                        }
                    }
            }
        }

        /**Проверка доступности обеих реклам*/
        Reclama.inter.observe(viewLifecycleOwner) {
            // Each non-null emission adds one, including repeated emissions from the same source.
            if (it != null) mAdsIsReady.value = mAdsIsReady.value!! + 1
        }
        Reclama.nata.observe(viewLifecycleOwner) {
            if (it != null) mAdsIsReady.value = mAdsIsReady.value!! + 1
        }
        mAdsIsReady.observe(viewLifecycleOwner) {
            if (it != null) {
                // Only the value 2 changes the speed. Later increments go past 2 and do not
                // trigger it again.
                if (it == 2) viewModel.progressSpeed = 2
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, so the stored time is the
        // latest start of this screen.
        requireContext().getSharedPreferences("APP_ROCKET_PREFERENCES", Context.MODE_PRIVATE)
            .edit()
            .putLong("USER_DO_OPTIMIZATION_LAST_KEY", System.currentTimeMillis())
            .apply()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the observers before the binding is dropped, so no callback touches a null
        // binding.
        viewModel.progress.removeObservers(viewLifecycleOwner)
        viewModel.progressDone.removeObservers(viewLifecycleOwner)
        Reclama.inter.removeObservers(viewLifecycleOwner)
        Reclama.nata.removeObservers(viewLifecycleOwner)
        mAdsIsReady.removeObservers(viewLifecycleOwner)
        // After this, bind throws until onCreateView inflates a new binding.
        _bind = null
    }


}
