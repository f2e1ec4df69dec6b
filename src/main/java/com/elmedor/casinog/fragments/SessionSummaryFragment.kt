/*
 * Shows a heading-only entry list with two translated lines: the session start time, in the
 * device's time format, and the session length in whole minutes. The values are copied from a
 * SessionStatus into the arguments at creation. The page therefore shows a snapshot, not a running
 * clock.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.mf.MfStrings
import com.elmedor.mpsrv.SessionStatus

/**
 * The session summary: when the session started and how long it has lasted.
 */
class SessionSummaryFragment : BaseNavigationBarFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // loginTime is treated as seconds since the epoch and multiplied by 1000 to give the
        // milliseconds the formatter takes.
        val started = DateFormat.getTimeFormat(inflater.context).format(args.getLong(ARG_LOGIN_TIME) * 1000)
        // Integer division truncates, so a durationSec of 119 shows as 1 minute. The entry list is
        // empty, so only the two-line heading is drawn.
        return entryList(inflater.context, MfStrings.translate("TXTCLI_Session_started", started) + "\n" +
            MfStrings.translate("TXTCLI_Session_length", args.getLong(ARG_DURATION) / 60), emptyList())
    }

    override fun gaiScreenName(): String = "sn.session-summary"

    companion object {
        private const val ARG_LOGIN_TIME = "ARG_LOGIN_TIME"
        private const val ARG_DURATION = "ARG_DURATION"

        @JvmStatic
        fun newInstance(status: SessionStatus): SessionSummaryFragment = SessionSummaryFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_LOGIN_TIME, status.loginTime)
                putLong(ARG_DURATION, status.durationSec)
            }
        }
    }
}
