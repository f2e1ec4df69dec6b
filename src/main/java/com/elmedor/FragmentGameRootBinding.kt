/*
 * Gives typed access to the game root layout's views, each found once by id when the binding is
 * built. Several properties carry the view id names that NavBarButtonIds keys its flags by, such
 * as btnHome, tableRewardsWidget and layoutChests. btnShortcut and btnDeposit are the ids that
 * NavBarActions.actionFor maps to actions.
 */
package com.elmedor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elmedor.casinog.R
import com.elmedor.casinog.views.GameDrawerLayout
import com.elmedor.casinog.views.TableRewardsWidget
import com.elmedor.casinog.views.TableViewHost

/**
 * View binding of res/layout/fragment_game_root.xml.
 */
class FragmentGameRootBinding private constructor(val root: FrameLayout) {
    /**
     * findViewById searches the root and every level beneath it, so ids inside included layouts
     * are found as well.
     */
    val drawerLayout: GameDrawerLayout = root.findViewById(R.id.drawerLayout)
    val layoutNavBar: LinearLayout = root.findViewById(R.id.layoutNavBar)
    val btnBurger: Button = root.findViewById(R.id.btnBurger)
    val navBarButtonsContainer: LinearLayout = root.findViewById(R.id.navBarButtonsContainer)
    val btnHome: Button = root.findViewById(R.id.btnHome)
    val btnChallenges: Button = root.findViewById(R.id.btnChallenges)
    /**
     * The chests area is its own layout. Its view is found here and handed to
     * LayoutChestsBinding.bind, which looks up the chests button and badge beneath it.
     */
    val layoutChests: LayoutChestsBinding = LayoutChestsBinding.bind(root.findViewById(R.id.layoutChests))
    val btnGamesPicker: Button = root.findViewById(R.id.btnGamesPicker)
    val btnCasino: Button = root.findViewById(R.id.btnCasino)
    val btnCasinoSmall: Button = root.findViewById(R.id.btnCasinoSmall)
    val btnPoker: Button = root.findViewById(R.id.btnPoker)
    val btnPokerSmall: Button = root.findViewById(R.id.btnPokerSmall)
    val btnSports: Button = root.findViewById(R.id.btnSports)
    val btnSportsSmall: Button = root.findViewById(R.id.btnSportsSmall)
    val btnSessionSummary: Button = root.findViewById(R.id.btnSessionSummary)
    val btnSideGame: Button = root.findViewById(R.id.btnSideGame)
    val btnAddGame: Button = root.findViewById(R.id.btnAddGame)
    val btnShortcut: Button = root.findViewById(R.id.btnShortcut)
    val btnDeposit: Button = root.findViewById(R.id.btnDeposit)
    val btnRebuy: Button = root.findViewById(R.id.btnRebuy)
    val btnAddOn: Button = root.findViewById(R.id.btnAddOn)
    val btnFreeSpinsContainer: FrameLayout = root.findViewById(R.id.btnFreeSpinsContainer)
    val btnPanic: Button = root.findViewById(R.id.btnPanic)
    val txtPanic: TextView = root.findViewById(R.id.txtPanic)
    val rvGameButtons: RecyclerView = root.findViewById(R.id.rvGameButtons)
    val tableViewHost: TableViewHost = root.findViewById(R.id.tableViewHost)
    val vpGameTables: ViewPager2 = root.findViewById(R.id.vpGameTables)
    val tableRewardsWidget: TableRewardsWidget = root.findViewById(R.id.tableRewardsWidget)
    val burgerPortraitContainer: LinearLayout = root.findViewById(R.id.burgerPortraitContainer)
    val btnBurgerPortrait: Button = root.findViewById(R.id.btnBurgerPortrait)
    val btnPanicPortrait: Button = root.findViewById(R.id.btnPanicPortrait)
    val txtPanicPortrait: TextView = root.findViewById(R.id.txtPanicPortrait)
    val contentOverlayContainer: FrameLayout = root.findViewById(R.id.contentOverlayContainer)
    val navigationDrawer: FrameLayout = root.findViewById(R.id.navigationDrawer)

    companion object {
        // The cast needs the inflater's result to be a FrameLayout. That result is the layout's
        // own root when attachToParent is false, or parent itself when true, and then every lookup
        // runs from parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentGameRootBinding(inflater.inflate(R.layout.fragment_game_root, parent, attachToParent) as FrameLayout)
    }
}
