/*
 * Keeps one selected tournament that callers set from outside. The rebuy and add-on figures are
 * looked up from GameManager for the current game's tournament on every call, so they follow
 * whichever game is current.
 */
package com.elmedor

import com.elmedor.mppoker.GameManager

/**
 * The selected tournament, and the rebuy and add-on terms of the current one.
 */
object TournamentInfo {
    private var selected: GameManager.TournamentDesc? = null

    @JvmStatic fun selectedTournament(): GameManager.TournamentDesc? = selected
    @JvmStatic fun setSelectedTournament(desc: GameManager.TournamentDesc?) { selected = desc }

    /**
     * currentTournamentId gives 0 when no game is open or the current game is not a tournament. A
     * null description makes the chips 0 and the prices empty.
     */
    private fun current() = GameManager.getGameTournamentDesc(OpenGamesManager.currentTournamentId())

    @JvmStatic fun rebuyChips(): Long = current()?.rebuyChips ?: 0L
    @JvmStatic fun rebuyPrice(): String = current()?.rebuyPrice.orEmpty()
    @JvmStatic fun addOnChips(): Long = current()?.addOnChips ?: 0L
    @JvmStatic fun addOnPrice(): String = current()?.addOnPrice.orEmpty()
}
