/*
 * Wraps one catalogue entry and reads its fields afresh on each call. Only the side game flag is
 * kept in the object itself.
 */
package com.elmedor

import com.elmedor.mf.MfJson
import com.elmedor.mf.MfLobbyService
import com.google.gson.JsonObject

/**
 * One open game, described by its entry in the config's game catalogue ("games").
 */
class OpenGame(private val desc: JsonObject) {
    class LaunchArguments(private val lobbyName: String?) {
        fun lobbyName(): String? = lobbyName
    }

    /**
     * Not read from the catalogue: fromCatalogue builds a new OpenGame on each call, so each new
     * one starts false.
     */
    private var sideGameVisible = false

    /**
     * Gson's get returns null for a missing "id", so an entry without one throws here.
     */
    fun gameId(): Int = desc.get("id").asInt

    fun name(): String = MfJson.getString(desc, "name", "").orEmpty()

    fun isPokerGame(): Boolean = MfJson.getString(desc, "type", null) == "poker"

    fun isCasinoGame(): Boolean = MfJson.getString(desc, "type", null) == "casino"

    fun isTournament(): Boolean = MfJson.getBoolean(desc, "tournament", false)

    fun themeName(): String = MfJson.getString(desc, "theme", "").orEmpty()

    /**
     * The number of free spins the catalogue grants this game.
     */
    fun freeSpins(): Int = MfJson.getFloat(desc, "free-spins", 0F).toInt()

    fun launchArguments(): LaunchArguments = LaunchArguments(MfJson.getString(desc, "lobby", null))

    fun isSideGameVisible(): Boolean = sideGameVisible

    fun setSideGameVisible(visible: Boolean) {
        sideGameVisible = visible
    }

    /**
     * valueOf matches names exactly, so only PORTRAIT, LANDSCAPE or SENSOR in upper case work; any
     * other value throws.
     */
    fun orientation(): OrientationProvider.Orientation =
        OrientationProvider.Orientation.valueOf(MfJson.getString(desc, "orientation", "SENSOR")!!)

    companion object {
        // Returns the first "games" entry whose id matches, or null when none does. Each entry is
        // read as an object with an "id", and one that isn't throws.
        @JvmStatic
        fun fromCatalogue(gameId: Int): OpenGame? = MfLobbyService.getInstance().list("games")
            .map { it.asJsonObject }
            .firstOrNull { it.get("id").asInt == gameId }
            ?.let { OpenGame(it) }
    }
}
