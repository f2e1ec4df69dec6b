package com.elmedor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elmedor.casinog.fragments.GameTableFragment
import com.elmedor.casinog.fragments.MfCasinoGameTableFragment
import com.elmedor.casinog.fragments.MfGameTable
import com.elmedor.casinog.fragments.MfPokerGameTableFragment

/**
 * A page per open game: a poker table or a casino table. A page's id is its game and how often
 * it was reloaded, so a reload makes the pager build the table anew. The current game's table is
 * built active, the others paused.
 */
class GameTablesPagerAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val parentTag: String?
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val reloads = HashMap<Int, Int>()

    override fun getItemCount(): Int = OpenGamesManager.games().size

    override fun createFragment(position: Int): Fragment {
        val game = OpenGamesManager.games()[position]
        val table = if (game.isPokerGame()) MfPokerGameTableFragment() else MfCasinoGameTableFragment()
        return GameTableFragment.withGame(table, game.gameId(), parentTag)
            .apply { setActive(position == OpenGamesManager.currentIndex()) }
    }

    override fun getItemId(position: Int): Long = pageId(OpenGamesManager.games()[position].gameId())

    override fun containsItem(itemId: Long): Boolean = OpenGamesManager.games().any { pageId(it.gameId()) == itemId }

    private fun pageId(gameId: Int): Long = (gameId.toLong() shl 16) + (reloads[gameId] ?: 0)

    /**
     * The table at index, once the pager has built it.
     */
    fun getGameTable(index: Int): MfGameTable? {
        if (index !in 0 until itemCount) return null
        return fragmentManager.findFragmentByTag("f" + getItemId(index)) as? MfGameTable
    }

    fun setItemActive(index: Int, active: Boolean) {
        getGameTable(index)?.setActive(active)
    }

    /**
     * The selected game no longer waits for the player's action.
     */
    fun onItemSelected(index: Int) {
        if (OpenGamesManager.isActionRequired(index)) OpenGamesManager.setActionRequired(index, false)
    }

    fun isCasinoGame(index: Int): Boolean = OpenGamesManager.games().getOrNull(index)?.isCasinoGame() == true

    fun refresh() {
        notifyDataSetChanged()
    }

    fun reloadItem(index: Int) {
        val game = OpenGamesManager.games().getOrNull(index) ?: return
        reloads[game.gameId()] = (reloads[game.gameId()] ?: 0) + 1
        notifyItemChanged(index)
    }

    fun closeItem(index: Int) {
        OpenGamesManager.closeGame(index)
        notifyDataSetChanged()
    }
}
