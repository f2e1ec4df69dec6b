package com.elmedor.mf

import com.elmedor.mpsrv.StarsRewardInfo

/**
 * Hears the account events that MfRAMService relays, from construction until destroy.
 */
abstract class MfRamServiceModelDelegate {
    init {
        MfRAMService.getInstance().addDelegate(this)
    }

    open fun onEventIceCountUpdated(iceNumChanges: Long) {}

    open fun onEventStarsRewardStatusUpdated(starsRewardInfo: StarsRewardInfo) {}

    open fun onEventGameLeaveRequest(request: Any?) {}

    fun destroy() {
        MfRAMService.getInstance().removeDelegate(this)
    }
}
