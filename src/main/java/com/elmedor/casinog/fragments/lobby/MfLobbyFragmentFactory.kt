package com.elmedor.casinog.fragments.lobby

import androidx.fragment.app.Fragment
import com.elmedor.casinog.fragments.LobbyScreenFragment
import com.elmedor.mf.MfLobbyService

/**
 * Builds the screen of a screen name: the lobby of that name in the config; null for a name with
 * no lobby.
 */
object MfLobbyFragmentFactory {
    @JvmStatic
    fun getFragmentFor(screenName: String): Fragment? {
        if (!MfLobbyService.getInstance().section("lobbies").has(screenName)) return null
        return LobbyScreenFragment.newInstance("", screenName, true, screenName, LobbyScreenFragment.DisplayFlag.NONE)
    }
}
