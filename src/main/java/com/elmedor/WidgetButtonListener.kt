package com.elmedor

import androidx.fragment.app.Fragment
import com.google.gson.JsonObject

/**
 * Told of a widget button tap in a child fragment, with the button's payload.
 */
interface WidgetButtonListener {
    fun onWidgetButtonClicked(callingFragment: Fragment?, actionPayload: JsonObject)
}
