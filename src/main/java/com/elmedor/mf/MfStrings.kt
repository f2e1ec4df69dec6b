/*
 * Translates string keys and fills numbered placeholders; cancelLabel is the translated cancel
 * text.
 */
package com.elmedor.mf

import com.elmedor.mpsrv.Translation

object MfStrings {
    /**
     * Translates key and fills {0}, {1}, ... with args.
     */
    @JvmStatic
    fun translate(key: String, vararg args: Any?): String {
        var text = Translation.translate(key)
        // Args ("a", 3) turn "{0}:{1}" into "a:3"; a null arg becomes "null".
        args.forEachIndexed { i, arg -> text = text.replace("{$i}", arg.toString()) }
        return text
    }

    @JvmStatic
    fun cancelLabel(): String = translate("TXTCLI_Cancel")
}
