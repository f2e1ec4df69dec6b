package com.elmedor

import com.elmedor.mf.MfJson
import com.elmedor.mf.MfLobbyService
import com.elmedor.mf.action.MfActionDispatcher

object NavBarShortcut {
    /**
     * Opens the screen that the config's "client" section names for the shortcut button.
     */
    @JvmStatic
    fun open() {
        MfJson.getString(MfLobbyService.getInstance().section("client"), "shortcut-screen", null)?.let {
            MfActionDispatcher.getInstance().openScreen(it)
        }
    }
}
