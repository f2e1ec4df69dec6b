package com.elmedor.mf

object MfScreenNames {
    /**
     * A screen shown as a dialog stays over the screen it was opened from; a pushed one hides it.
     */
    enum class PresentationMode { DIALOG, PUSHED }
}
