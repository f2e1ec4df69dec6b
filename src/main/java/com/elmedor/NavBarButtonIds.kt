package com.elmedor

/**
 * The flag that each nav bar button is recorded under in NavBarButtonsState, by view id name.
 */
object NavBarButtonIds {
    private val flags = mapOf(
        "btnHome" to 1,
        "btnChallenges" to 4,
        "tableRewardsWidget" to 16,
        "btnSideGame" to 32,
        "btnPokerSmall" to 64,
        "btnPoker" to 128,
        "btnSportsSmall" to 256,
        "btnSports" to 512,
        "btnCasinoSmall" to 1024,
        "btnCasino" to 2048,
        "btnSessionSummary" to 4096,
        "btnGamesPicker" to 8192,
        "layoutChests" to 16384,
    )

    @JvmStatic
    fun flagsByName(): Map<String, Int> = flags
}
