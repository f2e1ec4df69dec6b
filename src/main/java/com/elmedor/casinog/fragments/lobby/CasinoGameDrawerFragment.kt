package com.elmedor.casinog.fragments.lobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elmedor.WidgetButtonListener
import com.elmedor.casinog.fragments.BaseNavigationBarFragment
import com.elmedor.mf.MfJson
import com.elmedor.mf.MfLobbyService
import java.lang.ref.WeakReference

/**
 * The casino game's in-game drawer: a button per widget of the config's "casino-drawer". A tap
 * runs the action of the widget's payload, then hands the payload to the parent's
 * WidgetButtonListener. The weakly held listener hears
 * when the drawer's view comes and goes.
 */
class CasinoGameDrawerFragment : BaseNavigationBarFragment() {
    interface Listener {
        fun onViewCreated(fragment: Fragment, view: View)
        fun onViewDestroyed(fragment: Fragment)
    }

    private var listener: WeakReference<Listener>? = null

    fun setListener(listener: WeakReference<Listener>) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val drawer = MfLobbyService.getInstance().section("casino-drawer")
        val widgets = drawer.getAsJsonArray("widgets")?.map { it.asJsonObject }.orEmpty()
        return entryList(inflater.context, MfJson.getString(drawer, "title", null), widgets.map { widget ->
            MfJson.getString(widget, "title", "").orEmpty() to {
                val payload = MfJson.getObject(widget, "payload")
                dispatch(MfJson.getString(payload, "action", null))
                (parentFragment as? WidgetButtonListener)?.onWidgetButtonClicked(this, payload)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener?.get()?.onViewCreated(this, view)
    }

    override fun onDestroyView() {
        listener?.get()?.onViewDestroyed(this)
        super.onDestroyView()
    }
}
