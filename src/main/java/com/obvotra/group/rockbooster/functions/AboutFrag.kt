/*
 * Shows an about screen: the app's version name read from the package manager, privacy text whose
 * links respond to taps, and a back button. The binding is held only between onCreateView and
 * onDestroyView.
 */
package com.obvotra.group.rockbooster.functions

import android.content.pm.PackageInfo
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obvotra.group.rockbooster.databinding.FragmentAboutBinding

class AboutFrag: Fragment() {
    private var _bind: FragmentAboutBinding? = null
    private val bind get() = _bind!!

    override fun onCreateView(lif: LayoutInflater, con: ViewGroup?,sis: Bundle?,): View {
        _bind = FragmentAboutBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This reads the app's own package with flags 0, which is enough for versionName.
        val pInfo: PackageInfo =  requireActivity().packageManager.getPackageInfo(
            requireActivity().packageName, 0
        )
        val version: String = pInfo.versionName

        bind.apply {
            // Without this movement method, link spans in the text would render but not respond to
            // taps.
            tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
            btnBackAbout.setOnClickListener{requireActivity().onBackPressed()}
            // For example, a versionName of "1.2" is shown as "v 1.2".
            tvAppVersion.text = "v $version"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy once it is destroyed.
        _bind = null
    }

    companion object  {
        var bNavigateBackToResult = false
    }
}
