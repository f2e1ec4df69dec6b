package com.elmedor

/**
 * Free spins per casino game: the catalogue grants a number, and each one played lowers what is
 * left. Observers hear every change.
 */
object FreeSpinsService {
    class FreeSpins(val freeSpins: Int, val freeSpinsPercents: Float)

    private val played = HashMap<Int, Int>()
    private val observers = ArrayList<FreeSpinsObserver>()

    @JvmStatic fun addObservable(observer: FreeSpinsObserver) { observers.add(observer) }
    @JvmStatic fun removeObservable(observer: FreeSpinsObserver) { observers.remove(observer) }

    /**
     * The current casino game's free spins left and the share of its grant they are; null when the
     * current game is not a casino game.
     */
    @JvmStatic
    fun currentFreeSpins(): FreeSpins? {
        val game = OpenGamesManager.currentGame()?.takeIf { it.isCasinoGame() } ?: return null
        val granted = game.freeSpins()
        val left = granted - (played[game.gameId()] ?: 0)
        return FreeSpins(left, if (granted == 0) 0F else left.toFloat() / granted)
    }

    @JvmStatic
    fun playFreeSpin(game: OpenGame) {
        val used = played[game.gameId()] ?: 0
        if (used < game.freeSpins()) {
            played[game.gameId()] = used + 1
            observers.toList().forEach { it.onFreeSpinsUpdated() }
        }
    }
}
