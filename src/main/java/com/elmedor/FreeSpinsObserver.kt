package com.elmedor

interface FreeSpinsObserver {
    fun onExtraGameDetails() {}

    fun onFreeSpinsUpdated()
}
