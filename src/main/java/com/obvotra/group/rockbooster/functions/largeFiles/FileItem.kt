/*
 * Holds one listed file's location, name, byte size, category and mutable selection flag.
 */
package com.obvotra.group.rockbooster.functions.largeFiles

import android.net.Uri

data class FileItem(
    val uri: Uri?,
    val name: String,
    val size: Long,
    val type: FileType,
    var isSelected: Boolean = false
)
