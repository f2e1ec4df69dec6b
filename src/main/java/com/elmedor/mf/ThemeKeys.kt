package com.elmedor.mf

/**
 * Maps a theme key to the colour key of the current theme: the config's "theme" section may
 * point a key at another one; otherwise the key stands for itself.
 */
object ThemeKeys {
    @JvmStatic
    fun resolve(key: String): String =
        MfJson.getString(MfLobbyService.getInstance().section("theme").getAsJsonObject("keys"), key, key)!!
}
