package com.elmedor.mf

/**
 * Whether the engine has finished initializing; HostEnvironment reports it.
 */
object MfEnvironment {
    private var initialized = false

    @JvmStatic
    fun setInitialized(value: Boolean) {
        initialized = value
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized
}
