package com.elmedor

import android.os.Handler
import android.os.Looper
import com.elmedor.library.Library
import com.elmedor.mf.MfEnvironment

/**
 * The app's host: standalone unless a consumer app registered itself with Library.
 */
object HostEnvironment {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(block: () -> Unit) {
        handler.post(block)
    }

    @JvmStatic
    fun isStandalone(): Boolean = Library.getConsumerDependencyProvider().getNotificationDelegate() == null

    @JvmStatic
    fun isInitialized(): Boolean = MfEnvironment.isInitialized()
}
