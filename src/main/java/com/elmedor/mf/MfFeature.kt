package com.elmedor.mf

/**
 * Feature switches from the config's "features" section; a missing one is off.
 */
enum class MfFeature {
    TABLE_SMOOTH_SCROLL,
    TABLE_SWIPE,
    WITH_CASINO_IN_GAME_DRAWER,
    WITH_CASINO_IN_GAME_FSB_ICON,
    WITH_ANIMATED_FREE_SPINS,
    WITH_PNR_HUB_UX_ICE,
    BACK_TO_LOBBY;

    fun on(): Boolean = MfJson.getBoolean(MfLobbyService.getInstance().section("features"), name, false)
}
