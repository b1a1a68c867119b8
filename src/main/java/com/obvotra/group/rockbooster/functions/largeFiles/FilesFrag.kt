/*
 * Scans storage for large files, lists them and lets the user delete the selected ones.
 * onViewCreated shows the scanning state and asks for storage permission; once it is granted (at
 * once, in the permission callback, or on return from the settings page in onResume), initRV
 * awaits the view model's queries and fills the list. Finishing goes through
 * finishFragmentWithAnim, whose blocking dialog shows interstitials and then navigate picks
 * ResultFrag or FunsFrag from the companion flag.
 */
package com.obvotra.group.rockbooster.functions.largeFiles

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.ResultFrag
import com.obvotra.group.rockbooster.databinding.FragmentFilesBinding
import com.obvotra.group.rockbooster.events.BEvents
import com.obvotra.group.rockbooster.functions.FunsFrag
import com.obvotra.group.rockbooster.other.BTPreventDialog
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.PermHelper
import com.obvotra.group.rockbooster.utils.Permissions
import com.obvotra.group.rockbooster.utils.Reclama
import com.obvotra.group.rockbooster.utils.ScanningDots
import com.obvotra.group.rockbooster.utils.transactionTo

@Suppress("DEPRECATION")
class FilesFrag : Fragment(R.layout.fragment_files) {

    /**
     * Below Android 11 (API 30) the write permission is checked, from R on the read permission;
     * isPermissionGranted tests only this one value.
     */
    private val permission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    else
        Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * Stays null until initRV builds it; the optimize button that reads it is hidden by setLoading
     * until then.
     */
    private var adapter: FilesAdapter? = null
    private lateinit var binding: FragmentFilesBinding
    /**
     * Cached in onViewCreated so finishFragmentWithAnim and navigate can reach the activity from
     * the dialog callback.
     */
    private lateinit var singleActivity: FragmentActivity
    /**
     * The factory hands the activity's ContentResolver to the view model; isRequestingPermission
     * lives there, so it outlives this fragment's view.
     */
    private val viewModel by viewModels<FilesViewModel> {
        FilesViewModel.ResolverFactory(
            requireActivity().contentResolver
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        singleActivity = requireActivity()
        binding = FragmentFilesBinding.bind(view)
        Reclama.loadNata(requireContext())
        Reclama.loadAdmobInter(requireActivity())
        // The scanning state is shown before the permission request, so the list stays hidden
        // while the user decides.
        setLoading(true)
        requestPermission()

        binding.btnOptimize.setOnClickListener {
            // Only checked items are passed on; delete is called even for an empty list, but the
            // optimized mark, the event and finishing need at least one item.
            val list =
                adapter!!.list.filter { it.isSelected }
            viewModel.delete(this, list)
            if (list.isNotEmpty()) {
                Helper.setItemOptimized("DOP_2_OPT_KEY_BIG", requireContext())
                Helper.logToFire(BEvents.B_DO_LARGE_FILES.name)
                // From R on the fragment is left open here; onActivityResult finishes it when a
                // result with FilesOperations.REQUEST_CODE comes back.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    finishFragmentWithAnim()
                }
            }
        }
        // Both back buttons go through the dispatcher, so they reach the callback below and end in
        // navigate.
        binding.btnBackLarge.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.btnBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Bound to the view lifecycle, so system back routes to navigate only while this view
        // exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigate()
        }
    }

    override fun onResume() {
        super.onResume()

        // Acts only on return from the settings page opened in requestPermission; the flag is
        // cleared first, so later resumes do nothing.
        if (!viewModel.isRequestingPermission) return
        viewModel.isRequestingPermission = false
        if (isPermissionGranted()) {
            initRV()
        } else {
            // Still denied after settings: leaving via back ends in navigate.
            requireActivity().onBackPressed()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FilesOperations.REQUEST_CODE) {
            finishFragmentWithAnim()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        // The live permission state is checked first; grant results are read only when it is still
        // missing.
        if (isPermissionGranted()) {
            initRV()
        } else {
            when (requestCode) {
                1 -> {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        initRV()
                    } else {
                        PermHelper.increaseSysPermissUserDeniedTimes(requireActivity())
                    }
                }
                // Request code 2 also shows the secondary dialog after counting the denial, which
                // code 1 does not.
                2 -> {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        initRV()
                    } else {
                        PermHelper.increaseSysPermissUserDeniedTimes(requireActivity())
                        Permissions.showSecondaryRequestDialog(this)
                    }
                }
            }

            Permissions.onRequestPermissionsResult(
                this,
                requestCode,
                permissions,
                grantResults
            )
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

    }

    override fun onDestroy() {
        // Safe call because the adapter is never built if permission was not granted.
        adapter?.onDestroy()
        super.onDestroy()
    }

    private fun isPermissionGranted(): Boolean {
        return (ContextCompat.checkSelfPermission(
            requireActivity(),
            permission
        ) == PackageManager.PERMISSION_GRANTED)
    }

    private fun requestPermission() {
        if (isPermissionGranted()) {
            initRV()
        } else {

            //Check permission
            Permissions.requestPermission(
                this,
                Permissions.getPrimaryDialog(this) { finishFragmentWithAnim() },
                Permissions.getDialogListener(
                    { finishFragmentWithAnim() },
                    {
                        // Open the app's system settings page so the user can grant the permission there
                        val appSettings =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri: Uri =
                            Uri.fromParts("package", requireActivity().packageName, null)
                        appSettings.data = uri
                        // Set before the settings page starts so onResume re-checks the permission
                        // on return.
                        viewModel.isRequestingPermission = true
                        startActivity(appSettings)
                    })
            )

        }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // Resets the count text to zero while a scan runs.
            binding.tvDescription.text = getString(R.string.large_files_found, 0)
        }
        binding.tvScanning.isVisible = isLoading
        binding.pbLoading.isVisible = isLoading
        binding.pbLoading.isIndeterminate = true
        binding.rvFiles.isVisible = !isLoading
        binding.btnOptimize.isVisible = !isLoading
        binding.btnBackLarge.isVisible = !isLoading
        binding.tvDescription.isVisible = !isLoading
        binding.linearLayout.isVisible = !isLoading
    }

    internal fun finishFragmentWithAnim() {
        // The dialog is not shown when the activity is finishing or destroyed, since its fragment
        // manager can no longer show it.
        if (singleActivity.isFinishing) {
            return
        }
        if (singleActivity.isDestroyed) {
            return
        }
        // When the dialog fires, both interstitials are offered with the same flag, then navigate
        // swaps the screen.
        val dial = BTPreventDialog {
            Reclama.showMediationInter(singleActivity, bNavigateBackToResult)
            Reclama.showAdmobInter(singleActivity, bNavigateBackToResult)
            navigate()
        }
        // Not cancelable, so only the dialog's own callback leads on.
        dial.isCancelable = false
        dial.show(singleActivity.supportFragmentManager, "animate")
    }

    private fun navigate() {
        // With bNavigateBackToResult true the activity moves to ResultFrag, otherwise to FunsFrag.
        if (bNavigateBackToResult) {
            singleActivity.transactionTo(ResultFrag())
        } else {
            singleActivity.transactionTo(FunsFrag())
        }
    }

    private fun initRV() {
        // The ads query is awaited before the file query, so the list only appears after both
        // finish; for 12 files the description reads large_files_found with 12.
        lifecycleScope.launchWhenCreated {
            ScanningDots.animate(binding.tvScanning, R.string.scanning_large_files)
            viewModel.queryAds().await()
            val list = viewModel.queryFiles()
                .await()
            setLoading(false)
            adapter = FilesAdapter(list)
            binding.rvFiles.adapter = adapter
            binding.rvFiles.layoutManager = LinearLayoutManager(requireContext())

            binding.tvDescription.text = getString(R.string.large_files_found, list.size)
        }
    }

    companion object {
        /**
         * Shared by all instances; navigate and the interstitial calls read it, but this class
         * never sets it.
         */
        var bNavigateBackToResult = false
    }
}
