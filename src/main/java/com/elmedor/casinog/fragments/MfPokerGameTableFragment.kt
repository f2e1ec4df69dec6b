package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.View
import com.elmedor.mppoker.GameManager

/**
 * A poker table; poker has no free spins. A new table tells the engine it opened.
 */
class MfPokerGameTableFragment : GameTableFragment() {
    override fun gaiScreenName(): String = "sn.gai.poker-table"

    override fun onFreeSpinsPressed() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) game?.let { GameManager.tableOpened(it.gameId().toLong()) }
    }
}
