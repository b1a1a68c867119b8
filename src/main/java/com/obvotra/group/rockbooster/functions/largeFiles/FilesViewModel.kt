package com.obvotra.group.rockbooster.functions.largeFiles

import android.content.ContentResolver
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.obvotra.group.rockbooster.utils.Reclama
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class FilesViewModel(contentResolver: ContentResolver) : ViewModel() {

    private val filesManager = FilesOperations(contentResolver)

    /**
     * Holds the most recently started scan. Each queryFiles call replaces it.
     */
    var files: Deferred<List<FileItem>>? = null

    var isRequestingPermission: Boolean = false

    fun queryFiles(): Deferred<List<FileItem>> {
        val files = viewModelScope.async(Dispatchers.IO) {
            filesManager.scan()
        }
        this.files = files
        return files
    }

    fun queryAds(): Deferred<Unit?> = viewModelScope.async(Dispatchers.IO) { waitForNativeAd() }

    fun delete(fragment: Fragment, list: List<FileItem>) = filesManager.delete(fragment, list)

    /**
     * Required because the ViewModel takes a constructor argument. It returns FilesViewModel
     * whatever modelClass is asked for.
     */
    class ResolverFactory(private val contentResolver: ContentResolver) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FilesViewModel(contentResolver) as T
        }
    }
}

/**
 * Waits for a native ad while the list loads; ApkViewModel waits the same way.
 * 1180 + 88 polls × 59 ms = 6372 ms, the whole budget. Time spent in await can end it sooner. The
 * result is null on timeout, or Unit once an ad is loaded or ads are paid.
 */
internal suspend fun waitForNativeAd(): Unit? = withTimeoutOrNull(6372) {
    delay(1180)
    repeat(10 * 8 + 8) {
        if (Reclama.nata.value != null) return@withTimeoutOrNull
        if (Reclama.isAdsPaid.await().value) return@withTimeoutOrNull
        delay(59)
    }
}
