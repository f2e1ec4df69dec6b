package com.elmedor.mf.deeplinks.pnr

import com.elmedor.mf.MfJson
import com.elmedor.mf.MfLobbyService
import com.elmedor.mf.action.MfActionDispatcher

/**
 * The promotions and rewards screens named in the config's "client" section.
 */
object PromoRewardsService {
    /**
     * Opens the promo challenges screen; false when the config names none.
     */
    @JvmStatic
    fun openChallenges(): Boolean {
        val screen = MfJson.getString(MfLobbyService.getInstance().section("client"), "promo-challenges-screen", null)
            ?: return false
        MfActionDispatcher.getInstance().openScreen(screen)
        return true
    }
}
