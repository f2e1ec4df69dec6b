/*
 * Reads the configuration's JSON with defaults: a missing key or a value of another type gives
 * the default, and anything that is not an object reads as an empty object.
 */
package com.elmedor.mf

import com.elmedor.JsonValues
import com.google.gson.JsonElement
import com.google.gson.JsonObject

object MfJson {
    @JvmStatic
    fun toObject(value: JsonElement?): JsonObject =
        if (value != null && value.isJsonObject) value.asJsonObject else JsonObject()

    @JvmStatic
    fun getObject(obj: JsonObject?, key: String): JsonObject = toObject(obj?.get(key))

    @JvmStatic
    fun getBoolean(obj: JsonObject?, key: String, default: Boolean): Boolean =
        JsonValues.asBoolean(obj?.get(key), default)

    @JvmStatic
    fun getFloat(obj: JsonObject?, key: String, default: Float): Float {
        val value = obj?.get(key)
        return if (value != null && value.isJsonPrimitive && value.asJsonPrimitive.isNumber) value.asFloat else default
    }

    @JvmStatic
    fun getString(obj: JsonObject?, key: String, default: String?): String? {
        val value = obj?.get(key)
        return if (value != null && value.isJsonPrimitive) value.asString else default
    }
}
