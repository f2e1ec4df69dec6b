package com.elmedor.casinog.fragments

/**
 * A game table page of the in-game screen; an inactive table is paused.
 */
interface MfGameTable {
    fun setActive(active: Boolean)

    fun isActive(): Boolean

    fun onFreeSpinsPressed()
}
