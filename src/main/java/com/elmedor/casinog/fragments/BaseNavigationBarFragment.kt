package com.elmedor.casinog.fragments

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.elmedor.OpenGamesManager
import com.elmedor.casinog.R
import com.elmedor.mf.action.MfActionDispatcher

/**
 * Base of the navigation screens (lobbies, drawers, choices): a titled column of entry buttons.
 * The navigator tag names the screen that shows it.
 */
open class BaseNavigationBarFragment : BaseFragment() {
    private var navigatorTag: String? = null

    fun setNavigatorTag(tag: String) {
        navigatorTag = tag
    }

    override fun getUniqueCustomFragmentTag(): String =
        navigatorTag?.let { "$it/${super.getUniqueCustomFragmentTag()}" } ?: super.getUniqueCustomFragmentTag()

    /**
     * A scrolling column: the title, when there is one, then a button per entry.
     */
    protected fun entryList(context: Context, title: String?, entries: List<Pair<String, () -> Unit>>): View {
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(context.getColor(R.color.starsBlack))
        }
        if (!title.isNullOrEmpty()) {
            column.addView(TextView(context).apply {
                text = title
                setTextColor(Color.WHITE)
                textSize = 20F
            })
        }
        entries.forEach { (label, action) ->
            column.addView(Button(context).apply {
                text = label
                setOnClickListener { action() }
            })
        }
        return ScrollView(context).apply { addView(column) }
    }

    /**
     * Runs an entry's action: "screen:<name>" shows that screen; "game:<id>" opens the game and,
     * when the in-game screen is not showing, shows it with that game.
     */
    protected fun dispatch(action: String?) {
        val (kind, value) = action?.split(":", limit = 2)?.takeIf { it.size == 2 } ?: return
        when (kind) {
            "screen" -> MfActionDispatcher.getInstance().openScreen(value)
            "game" -> OpenGamesManager.openGame(value.toInt())?.let { index ->
                if (!MfGameRootFragment.isShowing()) MfGameRootFragment.backFromLobby(index)
            }
        }
    }
}
