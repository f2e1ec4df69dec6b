package com.elmedor.casinog.views

import android.graphics.Color
import com.elmedor.mf.MfJson
import com.elmedor.mf.MfLobbyService

/**
 * The theme's colours by key, from the config's "theme" section; an unknown key is grey.
 */
object ThemeColors {
    @JvmStatic
    fun color(key: String): Int =
        Color.parseColor(MfJson.getString(MfLobbyService.getInstance().section("theme").getAsJsonObject("colors"), key, "#808080"))
}
