/*
 * Holds one photo's data. Only absolutePath is required, and the rest default to zero, empty or
 * Uri.EMPTY. The adapter reads absolutePath and both reads and writes isSelected.
 */
package com.obvotra.group.rockbooster.functions.doublePhotos

import android.net.Uri

data class PhotoModel(var absolutePath: String,
                      var size: Int = 0,
                      var timeInString: String = "",
                      var timeInSeconds: Long = 0,
                      var title: String = "",
                      var resImg: Int = 0,
                      var isSelected: Boolean = false,
                      var uri: Uri = Uri.EMPTY)
