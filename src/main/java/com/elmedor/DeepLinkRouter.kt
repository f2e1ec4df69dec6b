package com.elmedor

import android.net.Uri
import androidx.fragment.app.Fragment
import com.elmedor.mf.MfJson
import com.elmedor.mf.MfLobbyService
import com.elmedor.mf.MfScreenNames
import com.elmedor.mf.action.MfActionDispatcher
import com.elmedor.mf.action.MfActionShowScreen

/**
 * Routes the app's deep links to the screens that the config's "deep-links" section names by
 * path. An unknown link does nothing.
 */
object DeepLinkRouter {
    private const val SCHEME = "casinog://"

    @JvmStatic
    fun url(path: String): String = SCHEME + path

    @JvmStatic
    fun route(uri: Uri, fragment: Fragment?) {
        val path = uri.toString().removePrefix(SCHEME)
        val screen = MfJson.getString(MfLobbyService.getInstance().section("deep-links"), path, null) ?: return
        MfActionDispatcher.getInstance().dispatch(fragment,
            MfActionShowScreen.create(screen, MfScreenNames.PresentationMode.DIALOG))
    }
}
