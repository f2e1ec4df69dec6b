/*
 * Holds the country picker's container, code, name and drop-down views, each found once by id
 * under the layout's root. inflate inflates the layout and builds the binding on that root.
 */
package com.elmedor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.elmedor.casinog.R

/**
 * View binding of res/layout/country_picker.xml.
 */
class CountryPickerBinding private constructor(val root: View) {
    val pickerContainer: LinearLayout = root.findViewById(R.id.pickerContainer)
    val countryCode: TextView = root.findViewById(R.id.countryCode)
    val countryName: TextView = root.findViewById(R.id.countryName)
    val dropDown: TextView = root.findViewById(R.id.dropDown)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): CountryPickerBinding {
            val view = inflater.inflate(R.layout.country_picker, parent, attachToParent)
            // With attachToParent true, the inflater returns parent itself. So the layout's root
            // is taken as parent's last child, the one just added.
            return CountryPickerBinding(if (attachToParent) parent.getChildAt(parent.childCount - 1) else view)
        }
    }
}
