package com.elmedor.casinog.views

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.elmedor.casinog.App
import com.elmedor.mf.MfJson
import com.google.gson.JsonObject

/**
 * Applies a style object to a view: "backgroundColor" (a tint over the view's background, or the
 * background of a view that has none), "textColor" (for text views) and "visibility" ("visible",
 * "invisible", "gone"). Any other key that names a child view by id holds
 * that child's style.
 */
object ViewStyler {
    @JvmStatic
    fun applyStyle(view: View?, style: JsonObject?) {
        if (view == null || style == null) return
        MfJson.getString(style, "backgroundColor", null)?.let {
            if (view.background == null) view.setBackgroundColor(Color.parseColor(it))
            else view.backgroundTintList = ColorStateList.valueOf(Color.parseColor(it))
        }
        MfJson.getString(style, "textColor", null)?.let {
            (view as? TextView)?.setTextColor(Color.parseColor(it))
        }
        when (MfJson.getString(style, "visibility", null)) {
            "visible" -> view.visibility = View.VISIBLE
            "invisible" -> view.visibility = View.INVISIBLE
            "gone" -> view.visibility = View.GONE
        }
        for ((key, value) in style.entrySet()) {
            if (!value.isJsonObject) continue
            val id = App.getContext().resources.getIdentifier(key, "id", App.getContext().packageName)
            if (id != 0) applyStyle(view.findViewById(id), value.asJsonObject)
        }
    }

    /**
     * A button's style: the view's own colours, and its children's too when withChildren.
     */
    @JvmStatic
    fun applyButtonStyle(view: View?, style: JsonObject, withChildren: Boolean) {
        applyStyle(view, JsonObject().apply {
            style.entrySet().filter { !it.value.isJsonObject || withChildren }.forEach { add(it.key, it.value) }
        })
    }
}
