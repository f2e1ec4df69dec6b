/*
 * Holds the free spins button's text, animation and image views, looked up by id under the
 * layout's root. inflate inflates the layout and binds to that root, whether or not it was
 * attached to parent.
 */
package com.elmedor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elmedor.casinog.R
import com.elmedor.casinog.views.MfLottieAnimationView

/**
 * View binding of res/layout/layout_free_spins_button.xml.
 */
class LayoutFreeSpinsButtonBinding private constructor(val root: View) {
    val txtFreeSpins: TextView = root.findViewById(R.id.txtFreeSpins)
    val freeSpinsAnimation: MfLottieAnimationView = root.findViewById(R.id.freeSpinsAnimation)
    val imgFreeSpins: TextView = root.findViewById(R.id.imgFreeSpins)

    companion object {
        /**
         * Attached to parent, the layout's root is the last child that parent got.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): LayoutFreeSpinsButtonBinding {
            val view = inflater.inflate(R.layout.layout_free_spins_button, parent, attachToParent)
            // Unattached, the inflater returns the layout's root directly. Attached, it returns
            // parent, so the root must be picked out among parent's children.
            return LayoutFreeSpinsButtonBinding(if (attachToParent) parent.getChildAt(parent.childCount - 1) else view)
        }
    }
}
