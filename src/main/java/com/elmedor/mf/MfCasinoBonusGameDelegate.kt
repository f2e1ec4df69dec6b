package com.elmedor.mf

/**
 * Hears the bonus-game updates that MfCasinoBonusGameProvider relays, from construction until
 * destroy.
 */
abstract class MfCasinoBonusGameDelegate {
    init {
        MfCasinoBonusGameProvider.addDelegate(this)
    }

    open fun onEventBonusGamesUpdated() {}

    fun destroy() {
        MfCasinoBonusGameProvider.removeDelegate(this)
    }
}
