package com.elmedor.mf.action

import androidx.fragment.app.Fragment
import com.elmedor.NavigationTransition
import com.elmedor.Navigator
import com.elmedor.Presentation
import com.elmedor.casinog.fragments.lobby.MfLobbyFragmentFactory
import com.elmedor.mf.MfScreenNames
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRRequestTrigger

/**
 * Shows named screens. The session summary is not a screen of its own: opening it asks the server
 * for the session status, and the listeners of that reply show it.
 */
class MfActionDispatcher private constructor() {
    fun openScreen(screenName: String) {
        if (screenName == "sn.session-summary") {
            Authentication.requestSessionStatus(PYRRequestTrigger.PYRRTR_Explicit)
            return
        }
        dispatch(null, MfActionShowScreen.create(screenName, MfScreenNames.PresentationMode.DIALOG))
    }

    /**
     * A dialog is shown over the calling fragment; a pushed screen hides what is under it. A name
     * with no screen does nothing.
     */
    fun dispatch(fragment: Fragment?, action: MfActionShowScreen) {
        val screen = MfLobbyFragmentFactory.getFragmentFor(action.screenName) ?: return
        if (action.presentationMode == MfScreenNames.PresentationMode.DIALOG) {
            Navigator.showOver(screen, fragment, NavigationTransition.Animation.FADE_IN_OUT, null)
        } else {
            Navigator.present(screen, Presentation.Mode.DEFAULT, null)
        }
    }

    companion object {
        private val instance = MfActionDispatcher()

        @JvmStatic
        fun getInstance() = instance
    }
}
