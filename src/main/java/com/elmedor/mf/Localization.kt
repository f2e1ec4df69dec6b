/*
 * Looks up the translation of a key, filling no placeholders.
 */
package com.elmedor.mf

object Localization {
    @JvmStatic
    fun getString(key: String): String = MfStrings.translate(key)
}
