package com.elmedor.mf

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Named styles from the config's "styles" section.
 */
object MfStyles {
    @JvmStatic
    fun get(name: String): JsonElement? = MfLobbyService.getInstance().section("styles").get(name)

    /**
     * Resolves a reference such as "@game_root_style" and returns its entry for key.
     */
    @JvmStatic
    fun resolve(reference: String, key: String): JsonObject =
        MfJson.getObject(MfJson.toObject(get(reference.removePrefix("@"))), key)
}
