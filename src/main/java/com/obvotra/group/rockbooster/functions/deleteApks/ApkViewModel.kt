package com.obvotra.group.rockbooster.functions.deleteApks

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.obvotra.group.rockbooster.application.AppRobust
import com.obvotra.group.rockbooster.functions.largeFiles.waitForNativeAd
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.File

class ApkViewModel(private val packageManager: PackageManager) : ViewModel() {

    /**
     * The installed apps that are not system apps, this one left out, with their apk sizes.
     */
    val installedApks: Deferred<List<ApkItem>> = viewModelScope.async(Dispatchers.IO) {
        packageManager.getInstalledApplications(0)
            .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
            .filter { it.packageName != AppRobust.instance.packageName }
            .map {
                ApkItem(
                    packageManager.getApplicationLabel(it).toString(),
                    it.packageName,
                    packageManager.getApplicationIcon(it),
                    File(it.sourceDir).length()
                )
            }
    }

    /**
     * The apps asked to be uninstalled that are still installed.
     */
    private var pending: List<ApkItem>? = null

    fun queryAds(): Deferred<Unit?> = viewModelScope.async(Dispatchers.IO) { waitForNativeAd() }

    /**
     * One uninstall request per app; each result comes back to the fragment as request 1008.
     */
    fun deleteApks(fragment: Fragment, list: List<ApkItem>) {
        pending = list
        list.forEach {
            val intent = Intent(Intent.ACTION_DELETE, Uri.fromParts("package", it.bundleId, null))
            fragment.startActivityForResult(intent, 1008)
        }
    }

    fun afterDelete() {
        pending = pending?.filter { isInstalled(it.bundleId) }
    }

    /**
     * True once every app asked to be uninstalled is gone.
     */
    fun isAllDeleted(): Boolean = pending?.isEmpty() == true

    private fun isInstalled(packageName: String): Boolean = try {
        packageManager.getApplicationInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Required because the ViewModel takes a constructor argument.
     */
    class AppFactory(private val packageManager: PackageManager) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ApkViewModel(packageManager) as T
        }
    }
}
