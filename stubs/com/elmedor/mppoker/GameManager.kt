/*
 * Stand-in for the poker engine, which can't be had here. It keeps per-game state (sound volume,
 * side game shown) and the tournaments of engine.json (chips, rebuy and add-on terms), and reports
 * its changes to OpenGamesManager as the engine would: a game of engine.json's "side-games" has its
 * side game available from when its table opens.
 */
package com.elmedor.mppoker

import com.elmedor.OpenGamesManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.InputStreamReader

object GameManager {
    class TournamentDesc(
        val tournamentId: Long,
        var chips: Long,
        val rebuyChips: Long,
        val rebuyPrice: String,
        var rebuysLeft: Int,
        val addOnChips: Long,
        val addOnPrice: String,
        var addOnsLeft: Int
    )

    private val data: JsonObject by lazy {
        JsonParser.parseReader(InputStreamReader(GameManager::class.java.getResourceAsStream("engine.json"))).asJsonObject
    }
    private val volumes = HashMap<Long, Float>()
    private val sideGames = HashMap<Long, Boolean>()
    private val tournaments = HashMap<Long, TournamentDesc>()

    @JvmStatic
    fun setSoundVolume(gameId: Long, volume: Float) {
        volumes[gameId] = volume
    }

    @JvmStatic
    fun getSoundVolume(gameId: Long): Float = volumes[gameId] ?: 1F

    @JvmStatic
    fun tableOpened(gameId: Long) {
        if (hasSideGame(gameId)) OpenGamesManager.sideGameUpdated(gameId, true)
    }

    /**
     * Shows or hides the side game; the update reports whether the game has one.
     */
    @JvmStatic
    fun sideGameToggle(gameId: Long) {
        sideGames[gameId] = !(sideGames[gameId] ?: false)
        OpenGamesManager.sideGameUpdated(gameId, hasSideGame(gameId))
    }

    private fun hasSideGame(gameId: Long): Boolean = data.getAsJsonArray("side-games").any { it.asLong == gameId }

    @JvmStatic
    fun isPortraitThemeSupported(themeName: String): Boolean =
        data.getAsJsonObject("themes").getAsJsonObject(themeName)?.get("portrait")?.asBoolean ?: false

    @JvmStatic
    fun getGameTournamentDesc(tournamentId: Long): TournamentDesc? = tournaments.getOrPut(tournamentId) {
        val t = data.getAsJsonObject("tournaments").getAsJsonObject(tournamentId.toString()) ?: return null
        TournamentDesc(tournamentId, t.get("chips").asLong, t.get("rebuyChips").asLong, t.get("rebuyPrice").asString,
            t.get("rebuys").asInt, t.get("addOnChips").asLong, t.get("addOnPrice").asString, t.get("addOns").asInt)
    }

    @JvmStatic
    fun isRebuyOpen(tournamentId: Long): Boolean = (getGameTournamentDesc(tournamentId)?.rebuysLeft ?: 0) > 0

    @JvmStatic
    fun isAddOnOpen(tournamentId: Long): Boolean = (getGameTournamentDesc(tournamentId)?.addOnsLeft ?: 0) > 0

    @JvmStatic
    fun rebuy(tournamentId: Long) {
        val desc = getGameTournamentDesc(tournamentId)?.takeIf { it.rebuysLeft > 0 } ?: return
        desc.chips += desc.rebuyChips
        desc.rebuysLeft--
        OpenGamesManager.rebuyAddonUpdated(tournamentId)
    }

    @JvmStatic
    fun addOn(tournamentId: Long) {
        val desc = getGameTournamentDesc(tournamentId)?.takeIf { it.addOnsLeft > 0 } ?: return
        desc.chips += desc.addOnChips
        desc.addOnsLeft--
        OpenGamesManager.rebuyAddonUpdated(tournamentId)
    }
}
