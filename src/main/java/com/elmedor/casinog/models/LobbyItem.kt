package com.elmedor.casinog.models

import com.elmedor.mf.MfJson
import com.google.gson.JsonObject

/**
 * An entry of a lobby: title, detail line, action ("game:<id>" or "screen:<name>") and icon.
 */
open class LobbyItem {
    var title: String? = null
    var detail: String? = null
    var action: String? = null
    var icon: R2DData? = null

    companion object {
        @JvmStatic
        fun fromJson(json: JsonObject): LobbyItem = LobbyItem().apply {
            title = MfJson.getString(json, "title", null)
            detail = MfJson.getString(json, "detail", null)
            action = MfJson.getString(json, "action", null)
            icon = MfJson.getString(MfJson.getObject(json, "icon"), "uri", null)?.let { R2DData(it) }
        }
    }
}
