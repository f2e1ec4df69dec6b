/*
 * Caches the account's play-money refill limits and relays the server's refill events to
 * registered delegates, which add themselves from the MfCashierServiceDelegate constructor.
 * Service.refillInfo returns the cache, fetching it from Authentication on first use. Both refresh
 * and the listener's info update go through update, which stores the new info and notifies only
 * when nothing was cached before or a limit differs.
 */
package com.elmedor.mf

import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.RefillPlayMoneyInfo
import com.elmedor.mpsrv.RefillPlayMoneyResult

/**
 * The account's play-money refill limits. refresh asks the server again and tells the delegates
 * only when the limits changed, so a delegate that refreshes on every update cannot loop.
 */
object Cashier {
    private val delegates = mutableListOf<MfCashierServiceDelegate>()
    private var info: RefillPlayMoneyInfo? = null

    @JvmField
    val service = Service()

    class Service {
        fun refillInfo(): RefillPlayMoneyInfo = info ?: Authentication.getRefillPlayMoneyInfo().also { info = it }
    }

    private val listener = object : Authentication.Listener() {
        override fun onRefillPlayMoneyInfoUpdated(info: RefillPlayMoneyInfo) {
            update(info)
        }

        override fun onRefillPlayMoneyUpdated(result: RefillPlayMoneyResult) {
            info = Authentication.getRefillPlayMoneyInfo()
            // The list is copied, so a delegate may register or destroy delegates during its
            // callback.
            delegates.toList().forEach { it.onEventRefillPlayMoneyUpdated(result) }
        }
    }

    @JvmStatic
    fun refresh() {
        update(Authentication.getRefillPlayMoneyInfo())
    }

    private fun update(fresh: RefillPlayMoneyInfo) {
        val old = info
        info = fresh
        // Example: two refreshes returning identical limits notify the delegates only once, on the
        // first.
        if (old == null || !sameLimits(old, fresh)) {
            delegates.toList().forEach { it.onEventRefillPlayMoneyInfoUpdated(fresh) }
        }
    }

    private fun sameLimits(a: RefillPlayMoneyInfo, b: RefillPlayMoneyInfo) =
        a.targetRefillAmnt == b.targetRefillAmnt && a.allowedForPeriod == b.allowedForPeriod &&
                a.periodSec == b.periodSec && a.currentAllowed == b.currentAllowed &&
                a.nextRefillTimeStamp == b.nextRefillTimeStamp

    internal fun addDelegate(delegate: MfCashierServiceDelegate) {
        delegates.add(delegate)
    }

    internal fun removeDelegate(delegate: MfCashierServiceDelegate) {
        delegates.remove(delegate)
    }
}
