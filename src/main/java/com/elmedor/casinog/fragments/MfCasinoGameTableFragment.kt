package com.elmedor.casinog.fragments

import com.elmedor.FreeSpinsService

/**
 * A casino game table; the free spins button plays one of the game's free spins.
 */
class MfCasinoGameTableFragment : GameTableFragment() {
    override fun gaiScreenName(): String = "sn.gai.casino-table"

    override fun onFreeSpinsPressed() {
        game?.let { FreeSpinsService.playFreeSpin(it) }
    }
}
