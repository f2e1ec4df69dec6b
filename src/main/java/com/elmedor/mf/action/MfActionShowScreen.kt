package com.elmedor.mf.action

import com.elmedor.mf.MfScreenNames

/**
 * An action that shows the named screen in the given presentation mode.
 */
class MfActionShowScreen private constructor(
    val screenName: String,
    val presentationMode: MfScreenNames.PresentationMode
) {
    companion object {
        @JvmStatic
        fun create(screenName: String, presentationMode: MfScreenNames.PresentationMode) =
            MfActionShowScreen(screenName, presentationMode)
    }
}
