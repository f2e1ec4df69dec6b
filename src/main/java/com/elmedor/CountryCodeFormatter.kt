package com.elmedor

import java.util.Locale

object CountryCodeFormatter {
    /**
     * The ISO code in upper case with the country's flag before it, e.g. "ca" gives "🇨🇦 CA".
     */
    @JvmStatic
    fun format(isoCode: String): String {
        val code = isoCode.uppercase(Locale.ROOT)
        if (code.length != 2 || !code.all { it in 'A'..'Z' }) return code
        val flag = code.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
        return "$flag $code"
    }
}
