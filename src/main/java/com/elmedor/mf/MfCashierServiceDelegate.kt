package com.elmedor.mf

import com.elmedor.mpsrv.RefillPlayMoneyInfo
import com.elmedor.mpsrv.RefillPlayMoneyResult

/**
 * Hears the refill events that Cashier relays, from construction until destroy.
 */
abstract class MfCashierServiceDelegate {
    init {
        Cashier.addDelegate(this)
    }

    open fun onEventRefillPlayMoneyInfoUpdated(result: RefillPlayMoneyInfo) {}

    open fun onEventRefillPlayMoneyUpdated(result: RefillPlayMoneyResult) {}

    fun destroy() {
        Cashier.removeDelegate(this)
    }
}
