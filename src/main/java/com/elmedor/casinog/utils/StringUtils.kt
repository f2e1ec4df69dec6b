package com.elmedor.casinog.utils

import java.util.Locale

object StringUtils {
    /**
     * The country's name in English for an ISO 3166 code; the code itself when it names none.
     */
    @JvmStatic
    fun getCountryName(isoCode: String): String {
        val name = Locale("", isoCode).getDisplayCountry(Locale.ENGLISH)
        return name.ifEmpty { isoCode }
    }
}
