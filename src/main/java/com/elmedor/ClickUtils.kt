package com.elmedor

import android.os.SystemClock
import android.view.View

object ClickUtils {
    private const val SAFE_CLICK_INTERVAL_MS = 1000L

    /**
     * Runs action on a tap, dropping taps that come within a second of the last one it ran.
     */
    @JvmStatic
    fun setSafeClickListener(view: View, action: () -> Unit) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick >= SAFE_CLICK_INTERVAL_MS) {
                lastClick = now
                action()
            }
        }
    }
}
