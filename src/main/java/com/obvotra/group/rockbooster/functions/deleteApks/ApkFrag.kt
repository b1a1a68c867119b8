/*
 * Shows a scanning state while the view model loads installed APKs and ads, then fills the list
 * and wires the delete button to the checked items. Deletion results come back through
 * onActivityResult. Once the view model reports everything deleted, the task is marked optimized
 * and an event is logged. The fragment then leaves, either directly or through a non-cancelable
 * dialog that shows an interstitial. The adapter stays null until loading ends.
 */
package com.obvotra.group.rockbooster.functions.deleteApks

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvotra.group.rockbooster.MainActivity
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.databinding.FragmentAppsBinding
import com.obvotra.group.rockbooster.events.BEvents
import com.obvotra.group.rockbooster.other.BTPreventDialog
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.Reclama
import com.obvotra.group.rockbooster.utils.ScanningDots

class ApkFrag : Fragment(R.layout.fragment_apps) {

    private var adapter: ApkAdapter? = null
    private lateinit var binding: FragmentAppsBinding
    /**
     * Assumes the host activity is MainActivity; any other host throws on first use.
     */
    private val myActivity by lazy { requireActivity() as MainActivity }
    /**
     * The factory receives the package manager the view model needs for its query.
     */
    private val viewModel by viewModels<ApkViewModel> {
        ApkViewModel.AppFactory(requireContext().packageManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAppsBinding.bind(view)

        Reclama.loadAdmobInter(requireActivity())
        Reclama.loadNata(myActivity)

        setLoading(true)

        lifecycleScope.launchWhenCreated {
            with(binding) {
                ScanningDots.animate(tvScanning, R.string.scanning_apps)
                // Both deferred results are awaited before the loading state is cleared.
                val apkList = viewModel.installedApks.await()
                viewModel.queryAds().await()

                setLoading(false)

                tvDescription.text = getString(R.string.n_apks_found, apkList.size)

                // The button becomes visible at setLoading(false), but nothing suspends before the
                // adapter is assigned below, so a click on the main thread cannot hit a null
                // adapter.
                btnOptimize.setOnClickListener {
                    // Selection lives in the items themselves, toggled by the adapter.
                    val selected = adapter!!.list.filter { it.isChecked }
                    viewModel.deleteApks(this@ApkFrag, selected)
                }

                adapter = ApkAdapter(apkList)

                rvApks.adapter = adapter
                rvApks.layoutManager = LinearLayoutManager(myActivity)
            }
        }

        binding.btnBack.setOnClickListener {
            myActivity.onBackPressed()
        }
    }

    /**
     * Switches between the scanning view and the result view; entering loading also resets the
     * count text to zero.
     */
    private fun setLoading(isLoading: Boolean) = binding.run {
        if (isLoading) {
            tvDescription.text = getString(R.string.n_apks_found, 0)
        }

        pbLoading.isVisible = isLoading
        tvScanning.isVisible = isLoading
        pbLoading.isIndeterminate = true
        rvApks.isVisible = !isLoading
        btnOptimize.isVisible = !isLoading
        btnBack.isVisible = !isLoading
        tvDescription.isVisible = !isLoading
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1008 marks the return from a delete request handed off by the view model.
        if (requestCode == 1008) {
            viewModel.afterDelete()
        }
        // Checked for every result, not only 1008.
        if (viewModel.isAllDeleted()) {
            Helper.setItemOptimized("DOP_5_OPT_KEY_DEL", myActivity)
            Helper.logToFire(BEvents.B_DO_APK_DEL.name)

            finishFragmentWithInter()
        }
    }

    private fun finishFragmentWithInter() {
        // With no interstitial loaded the fragment just goes back.
        if (Reclama.inter.value == null) {
            myActivity.onBackPressed()
        } else if (!myActivity.isFinishing && !myActivity.isDestroyed) {
            BTPreventDialog {
                Reclama.showMediationInter(myActivity, bNavigateBackToResult)
                Reclama.showAdmobInter(myActivity, bNavigateBackToResult)
            }.apply {
                isCancelable = false
                show(myActivity.supportFragmentManager, "animate")
            }
        }
    }

    override fun onDestroy() {
        // Safe call because the adapter is null if loading never finished.
        adapter?.onDestroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Shared across all instances and passed to both interstitial calls.
         */
        var bNavigateBackToResult = false
    }
}
