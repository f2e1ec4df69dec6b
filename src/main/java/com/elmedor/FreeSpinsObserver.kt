/*
 * FreeSpinsService tells observers whenever a game's played free spins count rises.
 */
package com.elmedor

interface FreeSpinsObserver {
    fun onFreeSpinsUpdated()
}
