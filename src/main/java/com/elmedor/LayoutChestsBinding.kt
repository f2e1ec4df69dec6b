/*
 * Holds the chests button and badge found under an already inflated chests layout.
 */
package com.elmedor

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.elmedor.casinog.R

/**
 * View binding of res/layout/layout_chests.xml.
 */
class LayoutChestsBinding private constructor(val root: View) {
    val btnChests: Button = root.findViewById(R.id.btnChests)
    val txtBadge: TextView = root.findViewById(R.id.txtBadge)

    companion object {
        // bind inflates nothing: root must be the chests layout's view, as FragmentGameRootBinding
        // passes its layoutChests view.
        @JvmStatic
        fun bind(root: View) = LayoutChestsBinding(root)
    }
}
