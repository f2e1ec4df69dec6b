package com.elmedor.mf

import com.elmedor.mpsrv.Authentication

/**
 * The casino bonus games as the server last reported them: whether the slot of the day (SOTD) is
 * active. Each update is relayed to every live MfCasinoBonusGameDelegate.
 */
object MfCasinoBonusGameProvider {
    private val delegates = mutableListOf<MfCasinoBonusGameDelegate>()
    private var sotdActive = false

    private val listener = object : Authentication.Listener() {
        override fun onBonusGamesUpdated(sotdActive: Boolean) {
            this@MfCasinoBonusGameProvider.sotdActive = sotdActive
            delegates.toList().forEach { it.onEventBonusGamesUpdated() }
        }
    }

    @JvmStatic
    fun isSotdActive(): Boolean = sotdActive

    internal fun addDelegate(delegate: MfCasinoBonusGameDelegate) {
        delegates.add(delegate)
    }

    internal fun removeDelegate(delegate: MfCasinoBonusGameDelegate) {
        delegates.remove(delegate)
    }
}
