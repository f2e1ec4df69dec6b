/*
 * A dp-to-pixel conversion handed to DisplayUtils, plus a config flag that reads false when the
 * "client" section lacks the key.
 */
package com.elmedor

import android.content.Context
import com.elmedor.mf.MfJson
import com.elmedor.mf.MfLobbyService

object UiUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = DisplayUtils.dpToPx(context, dp)

    /**
     * Whether country codes are shown through CountryCodeFormatter (config "client").
     */
    @JvmStatic
    fun shouldFormatCountryCode(): Boolean =
        MfJson.getBoolean(MfLobbyService.getInstance().section("client"), "format-country-code", false)
}
