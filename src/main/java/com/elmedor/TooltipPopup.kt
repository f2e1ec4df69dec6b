package com.elmedor

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.elmedor.casinog.views.ViewStyler
import com.elmedor.mf.MfJson
import com.elmedor.mf.MfStrings
import com.google.gson.JsonObject

/**
 * A tooltip below (or above) its anchor: a PopupWindow holding the style's translated "text",
 * coloured by the style. Modal takes the focus; dismissible closes on a touch outside. The
 * listener hears every dismiss.
 */
class TooltipPopup private constructor(private val window: PopupWindow, private val anchor: View, private val gravity: Int) {
    interface Listener {
        fun onDismissed()
    }

    /**
     * Shows once the anchor is attached to its window; an anchor that isn't shown gets none.
     */
    fun show() {
        anchor.post { if (anchor.isShown) window.showAsDropDown(anchor, 0, 0, gravity) }
    }

    class Builder(private val context: Context, private val anchor: View) {
        private var gravity = Gravity.BOTTOM
        private var modal = false
        private var dismissible = false
        private var style = JsonObject()
        private var listener: Listener? = null

        fun setGravity(gravity: Int) = apply { this.gravity = gravity }

        fun setModal() = apply { modal = true }

        fun setDismissible() = apply { dismissible = true }

        fun applyStyle(style: JsonObject) = apply { this.style = style }

        fun setListener(listener: Listener) = apply { this.listener = listener }

        fun build(): TooltipPopup {
            val content = TextView(context).apply {
                text = MfStrings.translate(MfJson.getString(style, "text", "").orEmpty())
            }
            ViewStyler.applyStyle(content, style)
            val window = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, modal)
            window.isOutsideTouchable = dismissible
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setOnDismissListener { listener?.onDismissed() }
            return TooltipPopup(window, anchor, gravity)
        }
    }
}
