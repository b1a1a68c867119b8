@file:JvmName("AppRobustKt")

package com.obvotra.group.rockbooster.application

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

const val isInUSA = false

/**
 * Blocks the calling thread until the repository returns its answer.
 */
fun isAdFree(): Boolean = runBlocking(Dispatchers.Default) {
    AppRobust.instance.subscriptionRepository.isAdsFree()
}

fun isOtherGeo(): Boolean = true
