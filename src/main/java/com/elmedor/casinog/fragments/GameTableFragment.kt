package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elmedor.OpenGame
import com.elmedor.OpenGamesManager

/**
 * A table of one open game. The game itself runs in its engine, which this app has no part of: the
 * page is a placeholder that names the game, dimmed while the table is paused. A new table (not one
 * restored with its screen) tells OpenGamesManager it is visible, once the layout that shows it has
 * finished.
 */
abstract class GameTableFragment : BaseFragment(), MfGameTable {
    private var active = false

    protected val game: OpenGame?
        get() = OpenGamesManager.games().firstOrNull { it.gameId() == requireArguments().getInt(ARG_GAME_ID) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            text = game?.name()
            alpha = if (active) 1F else 0.5F
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) view.post { OpenGamesManager.tableVisible() }
    }

    override fun setActive(active: Boolean) {
        this.active = active
        view?.alpha = if (active) 1F else 0.5F
    }

    override fun isActive(): Boolean = active

    override fun getUniqueCustomFragmentTag(): String =
        "${requireArguments().getString(ARG_PARENT_TAG)}/${requireArguments().getInt(ARG_GAME_ID)}"

    companion object {
        const val ARG_GAME_ID = "ARG_GAME_ID"
        const val ARG_PARENT_TAG = "ARG_PARENT_TAG"

        fun <T : GameTableFragment> withGame(fragment: T, gameId: Int, parentTag: String?): T = fragment.apply {
            arguments = Bundle().apply {
                putInt(ARG_GAME_ID, gameId)
                putString(ARG_PARENT_TAG, parentTag)
            }
        }
    }
}
