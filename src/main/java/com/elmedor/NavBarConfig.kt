package com.elmedor

import com.elmedor.mf.MfJson
import com.elmedor.mf.MfLobbyService

/**
 * Which in-game nav bar buttons the config's "nav-bar" section turns on (all off when missing),
 * and how many games may be open at once.
 */
object NavBarConfig {
    private fun on(key: String) = MfJson.getBoolean(MfLobbyService.getInstance().section("nav-bar"), key, false)

    @JvmStatic fun isHomeVisible() = on("home")
    @JvmStatic fun isChallengesVisible() = on("challenges")
    @JvmStatic fun isChestsVisible() = on("chests")
    @JvmStatic fun isGamesPickerVisible() = on("games-picker")
    @JvmStatic fun isPokerVisible() = on("poker")
    @JvmStatic fun isSportsVisible() = on("sports")
    @JvmStatic fun isCasinoVisible() = on("casino")
    @JvmStatic fun isSessionSummaryVisible() = on("session-summary")
    @JvmStatic fun isAddGameCasinoVisible() = on("add-game-casino")
    @JvmStatic fun isAddGameCustomVisible() = on("add-game-custom")

    @JvmStatic
    fun maxOpenGames(): Int = MfJson.getFloat(MfLobbyService.getInstance().section("nav-bar"), "max-open-games", 4F).toInt()
}
