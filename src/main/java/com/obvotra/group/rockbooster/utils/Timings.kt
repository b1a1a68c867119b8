/*
 * Returns a random Long drawn from a shorter range for ads-free users and from a longer range
 * otherwise.
 */
package com.obvotra.group.rockbooster.utils

import com.obvotra.group.rockbooster.application.AppRobust
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlin.random.Random

object Timings {
        /**
         * runBlocking holds the calling thread until the subscription check finishes; nextLong
         * excludes its upper bound, so this yields 2000 to 2499.
         */
        fun splashGOT() = runBlocking(Dispatchers.Default) {
            if (AppRobust.instance.subscriptionRepository.isAdsFree())
                Random.nextLong(2000L, 2500L) else Random.nextLong(12500L, 13500L)
        }

        fun GOT() = runBlocking(Dispatchers.Default) {
            if (AppRobust.instance.subscriptionRepository.isAdsFree())
                Random.nextLong(3500L, 4500L) else Random.nextLong(13000L, 13100L)
        }
}
