package com.elmedor

import android.util.Log

/**
 * Records screen views in the log. "sn.gai.dontsend" marks a screen that is not to be reported.
 */
object ScreenTracker {
    @JvmStatic
    fun trackScreen(screenName: String) {
        if (screenName != "sn.gai.dontsend") Log.i("ScreenTracker", screenName)
    }
}
