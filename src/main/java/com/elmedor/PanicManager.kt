package com.elmedor

import com.elmedor.mf.MfJson
import com.elmedor.mf.MfLobbyService
import com.elmedor.mf.action.MfActionDispatcher

/**
 * The panic (24h lockout) control: settings from the config's "panic" section; openPanic shows
 * the panic screen and counts as the panic popup having been shown.
 */
object PanicManager {
    class Settings internal constructor(private val panic: com.google.gson.JsonObject) {
        fun isPanicOn(): Boolean = MfJson.getBoolean(panic, "panic-on", false)

        fun isSafeClickEnabled(): Boolean = MfJson.getBoolean(panic, "safe-click", false)
    }

    private var panicPopupShown = false

    @JvmStatic
    fun settings(): Settings = Settings(MfLobbyService.getInstance().section("panic"))

    @JvmStatic
    fun isPanicViewEnabled(): Boolean =
        MfJson.getBoolean(MfLobbyService.getInstance().section("panic"), "panic-view-enabled", false)

    @JvmStatic
    fun isPanicPopupShown(): Boolean = panicPopupShown

    @JvmStatic
    fun openPanic() {
        panicPopupShown = true
        MfActionDispatcher.getInstance().openScreen("sn.panic")
    }
}
