package com.elmedor

import com.google.gson.JsonElement

object JsonValues {
    /**
     * The default unless the value is a JSON boolean.
     */
    @JvmStatic
    fun asBoolean(value: JsonElement?, default: Boolean): Boolean =
        if (value != null && value.isJsonPrimitive && value.asJsonPrimitive.isBoolean) value.asBoolean else default
}
