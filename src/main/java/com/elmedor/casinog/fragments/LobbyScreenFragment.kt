/*
 * Builds one lobby page from the configuration's transformed "lobbies" entry named in the
 * arguments. It uses BaseNavigationBarFragment's entryList for the layout and dispatch for each
 * tap. All setup comes from newInstance's arguments, so a fragment the system recreates shows the
 * same lobby.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.casinog.models.LobbyItem
import com.elmedor.mf.MfJson
import com.elmedor.mf.MfLobbyService

/**
 * A lobby of the config's "lobbies": its title and a button per item. A tap dispatches the item's
 * action.
 */
class LobbyScreenFragment : BaseNavigationBarFragment() {
    enum class DisplayFlag { NONE }

    private val lobbyName get() = requireArguments().getString(ARG_LOBBY).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val lobby = MfLobbyService.getInstance().getTransformedObject("lobbies", lobbyName)
        // A non-empty title argument wins over the lobby's configured "title". For example,
        // newInstance("", "main", true, ...) shows the title configured for main.
        val title = requireArguments().getString(ARG_TITLE).orEmpty().ifEmpty { MfJson.getString(lobby, "title", "") }
        // A lobby without "items" gives an empty list, so the page shows only its heading.
        val items = lobby.getAsJsonArray("items")?.map { LobbyItem.fromJson(it.asJsonObject) }.orEmpty()
        // The title is passed only when ARG_SHOW_TITLE is true; otherwise it is null and entryList
        // adds no heading. Items with a null title become empty-labelled buttons.
        return entryList(inflater.context, title.takeIf { requireArguments().getBoolean(ARG_SHOW_TITLE) },
            items.map { item -> item.title.orEmpty() to { dispatch(item.action) } })
    }

    /**
     * The tracked screen name falls back to the lobby name when the screenName argument is empty.
     */
    override fun gaiScreenName(): String = requireArguments().getString(ARG_SCREEN).orEmpty().ifEmpty { lobbyName }

    /**
     * The tag is the lobby name alone and drops the navigator-tag prefix that the base class would
     * add.
     */
    override fun getUniqueCustomFragmentTag(): String = lobbyName

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_LOBBY = "ARG_LOBBY"
        private const val ARG_SHOW_TITLE = "ARG_SHOW_TITLE"
        private const val ARG_SCREEN = "ARG_SCREEN"

        @JvmStatic
        fun newInstance(title: String, lobbyName: String, showTitle: Boolean, screenName: String,
                        displayFlag: DisplayFlag): LobbyScreenFragment = LobbyScreenFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_LOBBY, lobbyName)
                putBoolean(ARG_SHOW_TITLE, showTitle)
                putString(ARG_SCREEN, screenName)
            }
        }
    }
}
