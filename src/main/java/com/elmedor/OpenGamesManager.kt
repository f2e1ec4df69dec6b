package com.elmedor

/**
 * The open games, in the order they were opened, and which one is current. Listeners hear every
 * change; each notify call stands for the source (a table, the engine, the server) that makes it.
 */
object OpenGamesManager {
    interface Listener {
        fun onGameOpened(game: OpenGame, index: Int)
        fun onFirstGameOpened()
        fun onGameClosed(gameIndex: Int, game: OpenGame, isLastGame: Boolean)
        fun onSelectGame(prevIndex: Int, newIndex: Int, force: Boolean)
        fun onGameCardsUpdated(index: Int)
        fun onGameActionRequired(index: Int, required: Boolean)
        fun onTableReloaded(index: Int)
        fun onShowLoadingGameIndicator()
        fun onSideGameUpdated(gameId: Long, visible: Boolean)
        fun onRebuyAddonButtonsUpdated(game: OpenGame)
        fun onOpenApplicationURL(url: String)
        fun onSportsLobbyRequested()
        fun onCasinoLobbyRequested()
        fun onPokerLobbyRequested()
        fun onTableVisible()
        fun onNavBarButtonsChanged() {}
    }

    private val games = ArrayList<OpenGame>()
    private val listeners = ArrayList<Listener>()
    private val actionRequired = HashSet<Int>()
    private var currentIndex = 0
    private var currentGameCasino = false

    @JvmStatic fun games(): List<OpenGame> = games
    @JvmStatic fun currentIndex(): Int = currentIndex
    @JvmStatic fun currentGame(): OpenGame? = games.getOrNull(currentIndex)
    @JvmStatic fun currentOrientation(): OrientationProvider.Orientation? = currentGame()?.orientation()
    @JvmStatic fun isCurrentGameCasino(): Boolean = currentGameCasino
    @JvmStatic fun setCurrentGameCasino(casino: Boolean) { currentGameCasino = casino }
    @JvmStatic fun isActionRequired(index: Int): Boolean = games.getOrNull(index)?.gameId() in actionRequired

    /**
     * The id of the current game when it is a tournament, else 0.
     */
    @JvmStatic
    fun currentTournamentId(): Long = currentGame()?.takeIf { it.isTournament() }?.gameId()?.toLong() ?: 0L

    /**
     * Open games other than the one with exceptGameId (0 counts them all).
     */
    @JvmStatic
    fun countActiveGames(exceptGameId: Int): Int = games.count { it.gameId() != exceptGameId }

    @JvmStatic fun addListener(listener: Listener) { listeners.add(listener) }
    @JvmStatic fun removeListener(listener: Listener) { listeners.remove(listener) }

    private fun notify(event: (Listener) -> Unit) = listeners.toList().forEach(event)

    /**
     * Opens a game of the catalogue and makes it current. A game already open is only selected,
     * forced (so the overlay it was picked from closes);
     * past NavBarConfig.maxOpenGames, or for an unknown id, nothing opens and null is returned.
     */
    @JvmStatic
    fun openGame(gameId: Int): Int? {
        val open = games.indexOfFirst { it.gameId() == gameId }
        if (open >= 0) {
            selectGame(open, true)
            return open
        }
        if (games.size >= NavBarConfig.maxOpenGames()) return null
        val game = OpenGame.fromCatalogue(gameId) ?: return null
        games.add(game)
        val index = games.size - 1
        notify { it.onGameOpened(game, index) }
        if (index == 0) notify { it.onFirstGameOpened() }
        selectGame(index)
        return index
    }

    /**
     * Closing a game before the current one, or the current last one, moves the current index so
     * that it stays on an open game.
     */
    @JvmStatic
    fun closeGame(index: Int) {
        if (index !in games.indices) return
        val game = games.removeAt(index)
        actionRequired.remove(game.gameId())
        if (index < currentIndex || currentIndex >= games.size) currentIndex = maxOf(0, currentIndex - 1)
        notify { it.onGameClosed(index, game, games.isEmpty()) }
        if (games.isNotEmpty()) selectGame(currentIndex)
    }

    /**
     * Makes the game at index current; listeners hear it even when it already was.
     */
    @JvmStatic
    @JvmOverloads
    fun selectGame(index: Int, force: Boolean = false) {
        if (index !in games.indices) return
        val prev = currentIndex
        currentIndex = index
        notify { it.onSelectGame(prev, index, force) }
    }

    /**
     * The in-game screen was dismissed: the games stay open unless the last one closed.
     */
    @JvmStatic
    fun onRootDismissed(lastGame: Boolean) {
        if (lastGame) reset()
    }

    @JvmStatic
    fun reset() {
        games.clear()
        actionRequired.clear()
        currentIndex = 0
        currentGameCasino = false
    }

    @JvmStatic fun notifyNavBarButtonsChanged() = notify { it.onNavBarButtonsChanged() }
    @JvmStatic fun gameCardsUpdated(index: Int) = notify { it.onGameCardsUpdated(index) }
    @JvmStatic fun reloadTable(index: Int) = notify { it.onTableReloaded(index) }
    @JvmStatic fun showLoadingIndicator() = notify { it.onShowLoadingGameIndicator() }
    @JvmStatic fun openApplicationURL(url: String) = notify { it.onOpenApplicationURL(url) }
    @JvmStatic fun requestSportsLobby() = notify { it.onSportsLobbyRequested() }
    @JvmStatic fun requestCasinoLobby() = notify { it.onCasinoLobbyRequested() }
    @JvmStatic fun requestPokerLobby() = notify { it.onPokerLobbyRequested() }
    @JvmStatic fun tableVisible() = notify { it.onTableVisible() }

    @JvmStatic
    fun setActionRequired(index: Int, required: Boolean) {
        val game = games.getOrNull(index) ?: return
        if (required) actionRequired.add(game.gameId()) else actionRequired.remove(game.gameId())
        notify { it.onGameActionRequired(index, required) }
    }

    @JvmStatic
    fun sideGameUpdated(gameId: Long, visible: Boolean) = notify { it.onSideGameUpdated(gameId, visible) }

    @JvmStatic
    fun rebuyAddonUpdated(gameId: Long) {
        val game = games.firstOrNull { it.gameId().toLong() == gameId } ?: return
        notify { it.onRebuyAddonButtonsUpdated(game) }
    }
}
