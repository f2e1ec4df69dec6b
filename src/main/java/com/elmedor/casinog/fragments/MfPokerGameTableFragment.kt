package com.elmedor.casinog.fragments

/**
 * A poker table; poker has no free spins.
 */
class MfPokerGameTableFragment : GameTableFragment() {
    override fun gaiScreenName(): String = "sn.gai.poker-table"

    override fun onFreeSpinsPressed() {}
}
