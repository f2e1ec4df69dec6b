package com.elmedor.casinog.activities

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.elmedor.Navigator
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.casinog.fragments.MfGameRootFragment
import com.elmedor.casinog.fragments.lobby.MfLobbyFragmentFactory
import com.elmedor.mf.MfFlavor

/**
 * The launcher. Under the in-game screen it keeps the flavor's launcher lobby, which shows again
 * when that screen is dismissed. A back press goes to the screens from the top down until one
 * handles it; else it dismisses a presented screen on top, and only then leaves.
 */
class GameRootActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null && !MfGameRootFragment.isShowing()) {
            val launcher = if (MfFlavor.isCasino()) "sn.casino-launcher" else "sn.custom-launcher"
            MfLobbyFragmentFactory.getFragmentFor(launcher)?.let {
                supportFragmentManager.beginTransaction().add(android.R.id.content, it, launcher).commitNow()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (supportFragmentManager.fragments.asReversed().filterIsInstance<BaseFragment>().none { it.onBackPressed() }) {
            Navigator.topPresented()?.let { Navigator.dismiss(it) } ?: super.onBackPressed()
        }
    }
}
