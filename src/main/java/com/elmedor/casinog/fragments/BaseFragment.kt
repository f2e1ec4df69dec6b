package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elmedor.DisplayUtils
import com.elmedor.OrientationProvider
import com.elmedor.ScreenTracker
import com.elmedor.mf.MfRamServiceModelDelegate

/**
 * Base of the app's screens: each reports its screen name when it resumes, and one shown directly
 * in the activity asks for its orientation then; each hears account events through its RAM
 * delegate while it lives.
 */
open class BaseFragment : Fragment(), OrientationProvider {
    private var ramServiceModelDelegate: MfRamServiceModelDelegate? = null

    open fun createRamServiceModelDelegate(): MfRamServiceModelDelegate? = null

    open fun getUniqueCustomFragmentTag(): String = javaClass.simpleName

    override fun getScreenOrientation(): OrientationProvider.Orientation = DisplayUtils.defaultOrientation()

    open fun gaiScreenName(): String = "sn.gai.dontsend"

    /**
     * True when the screen handled the back press itself.
     */
    open fun onBackPressed(): Boolean = false

    open fun onResponsibleGamingRequested() {}

    open fun setNavColor(view: View, activity: FragmentActivity) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ramServiceModelDelegate = createRamServiceModelDelegate()
    }

    override fun onResume() {
        super.onResume()
        if (parentFragment == null) {
            activity?.requestedOrientation = DisplayUtils.toRequestedOrientation(getScreenOrientation())
        }
        ScreenTracker.trackScreen(gaiScreenName())
    }

    override fun onDestroy() {
        ramServiceModelDelegate?.destroy()
        ramServiceModelDelegate = null
        super.onDestroy()
    }
}
