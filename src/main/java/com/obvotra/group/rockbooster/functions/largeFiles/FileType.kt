/*
 * Categories of listed files, each mapped to a fallback icon in FilesAdapter.
 */
package com.obvotra.group.rockbooster.functions.largeFiles

enum class FileType {
    IMAGE, VIDEO, AUDIO, FILE
}
