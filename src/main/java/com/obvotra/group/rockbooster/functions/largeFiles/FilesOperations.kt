/*
 * Finds files of at least MINIMUM_FILE_SIZE bytes on shared storage and deletes the ones chosen.
 * On Android R and later, scan queries the MediaStore image, audio and video collections, and
 * deletion goes through a system confirmation request launched from a fragment. Before R, it walks
 * the external storage tree and deletes by file path. Both scan paths append to the shared files
 * list, which scan clears first and then returns sorted largest first.
 */
package com.obvotra.group.rockbooster.functions.largeFiles

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import java.io.File
import java.net.URLConnection

class FilesOperations(private val contentResolver: ContentResolver) {

    companion object {
        const val REQUEST_CODE = 1672
        /**
         * 1024 × 1024 × 103 = 108,003,328 bytes, used both by the file-walk filter and the
         * MediaStore selection.
         */
        const val MINIMUM_FILE_SIZE: Int = 1024 * 1024 * 103
    }

    /**
     * scan returns this list itself, not a copy, so a later scan clears and refills what earlier
     * callers hold.
     */
    private val files = mutableListOf<FileItem>()

    fun delete(fragment: Fragment, list: List<FileItem>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) deleteAfterR(fragment, list)
        else deleteBeforeR(list)
    }

    private fun deleteAfterR(fragment: Fragment, list: List<FileItem>) {
        val uris = list.map { it.uri }
        if (uris.isNotEmpty()) {
            // The user confirms in a system dialog, and the result comes back to the fragment
            // under REQUEST_CODE; an empty list launches nothing.
            val intent = MediaStore.createDeleteRequest(contentResolver, uris)
            fragment.startIntentSenderForResult(intent.intentSender, REQUEST_CODE, null, 0, 0, 0, null)
        }
    }

    private fun deleteBeforeR(list: List<FileItem>) {
        // Items built by recursiveScan carry file-scheme uris whose path is the absolute path; the
        // delete result is ignored.
        list.mapNotNull { it.uri?.path }.forEach { path -> File(path).delete() }
    }

    fun scan(): List<FileItem> {
        files.clear()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // An exception ends the remaining queries, so a failure on AUDIO keeps the image
            // results but skips video.
            try {
                scanAfterR(FileType.IMAGE)
                scanAfterR(FileType.AUDIO)
                scanAfterR(FileType.VIDEO)
            } catch (e: Exception) {
            }
        } else scanBeforeR()
        if (files.size > 1) files.sortByDescending { it.size }
        return files
    }

    private fun scanBeforeR() {
        val dir = Environment.getExternalStorageDirectory()
        recursiveScan(dir)
    }

    private fun recursiveScan(file: File) {
        if (file.isDirectory) {
            // listFiles gives null for an unreadable directory, which is then skipped.
            val files = file.listFiles()
            files?.forEach { recursiveScan(it) }
        } else {
            if (file.length() < MINIMUM_FILE_SIZE) return
            val type = guessType(file.name)
            val uri = Uri.fromFile(file)
            val path = file.absolutePath
            // Here path holds the absolute path, while scanAfterR stores the display name in that
            // slot.
            val item = FileItem(uri, path, file.length(), type)
            files.add(item)
        }
    }

    @SuppressLint("Recycle")
    private fun scanAfterR(eType: FileType) {
        // FILE has no collection, so nothing is queried for it.
        val uri = mapUri(eType) ?: return
        val cursor = contentResolver.query(
            uri,
            arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.SIZE),
            "${MediaStore.Files.FileColumns.SIZE} >= $MINIMUM_FILE_SIZE",
            null,
            null
        ) ?: return
        cursor.use {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val nameColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
            val sizeColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
            while (it.moveToNext()) {
                val id = it.getLong(idColumn)
                val name = it.getString(nameColumn)
                val size = cursor.getLong(sizeColumn)
                // Builds each row's content uri from the collection uri and _ID; deleteAfterR
                // passes these to createDeleteRequest.
                val fileUri = ContentUris.withAppendedId(uri, id)
                val item = FileItem(fileUri, name, size, eType)
                files.add(item)
            }
        }
    }

    private fun mapUri(eType: FileType): Uri? {
        return when (eType) {
            FileType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            FileType.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            FileType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> null
        }
    }

    private fun guessType(name: String): FileType {
        try {
            // The guess comes from the extension, and a null becomes "". Later checks win, so
            // "clip.mp4" gives "video/mp4" and then VIDEO.
            val type = URLConnection.guessContentTypeFromName(name) ?: ""
            var guess = FileType.FILE
            if (type.contains("image")) guess = FileType.IMAGE
            if (type.contains("video")) guess = FileType.VIDEO
            if (type.contains("audio")) guess = FileType.AUDIO
            return guess
        } catch (e: Exception) {
        }
        return FileType.FILE
    }

}
