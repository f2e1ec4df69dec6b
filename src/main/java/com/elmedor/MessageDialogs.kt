package com.elmedor

import com.elmedor.casinog.fragments.MfInGameDialogFragment
import com.elmedor.mf.Localization
import com.elmedor.mpbba.api.components.MessageBoxFragment

object MessageDialogs {
    /**
     * Shows message in a dialog with an OK button, under tag, in the current activity.
     */
    @JvmStatic
    fun show(message: String, tag: String?) {
        val activity = Navigator.currentActivity() ?: return
        MfInGameDialogFragment()
            .init(arrayListOf(message), arrayListOf(MessageBoxFragment.Button(Localization.getString("TXTCLI_OK"), "ok", null)), null, 0)
            .show(activity.supportFragmentManager, tag)
    }
}
