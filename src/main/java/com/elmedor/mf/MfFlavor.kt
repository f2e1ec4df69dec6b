package com.elmedor.mf

/**
 * The product flavor named in the config: "casino" or "custom"; only flavors with side games
 * list them.
 */
object MfFlavor {
    private fun flavor() = MfLobbyService.getInstance().section("flavor")

    @JvmStatic
    fun isCasino(): Boolean = MfJson.getString(flavor(), "name", "custom") == "casino"

    @JvmStatic
    fun hasSideGames(): Boolean = MfJson.getBoolean(flavor(), "side-games", false)
}
