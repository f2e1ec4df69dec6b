package com.elmedor

/**
 * The session's state: true while the user is logging out.
 */
object SessionState {
    @JvmStatic
    var loggingOut = false

    @JvmStatic
    fun isLoggingOut(): Boolean = loggingOut
}
