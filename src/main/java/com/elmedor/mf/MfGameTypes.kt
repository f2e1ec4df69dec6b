package com.elmedor.mf

/**
 * Game types that a lobby (and the burger-menu config) is named after.
 */
enum class MfGameTypes(val lobbyName: String) {
    POKER("poker"),
    CASINO("casino"),
    SPORTS("sports");

    companion object {
        @JvmStatic
        fun forLobbyName(name: String): MfGameTypes? = values().firstOrNull { it.lobbyName == name }
    }
}
