/*
 * Drives the game root screen as a user would: each test launches the app, taps labelled buttons
 * and then asserts on the table pager, the game button list, nav bar visibility, overlays and the
 * drawer. The helpers read state by view id from the root fragment's view, or through its child
 * fragment manager. Most config values are set before launch so the screen reads them at start,
 * and a few tests set one later to check that a refresh rereads it. Server events are injected
 * through mpsrvJNI calls and followed by idle, so the main looper delivers them.
 */
package com.elmedor.casinog

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ProgressBar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elmedor.Navigator
import com.elmedor.NotificationCenter
import com.elmedor.OpenGamesManager
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.casinog.fragments.MfGameRootFragment
import com.elmedor.casinog.fragments.SessionSummaryFragment
import com.elmedor.casinog.fragments.lobby.CasinoGameDrawerFragment
import com.elmedor.mppoker.GameManager
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRRequestTrigger
import com.elmedor.mpsrv.mpsrvJNI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class GameRootJobsATest : GameRootHarness() {
    /**
     * Checks only the view's own visibility flag, so a view inside a hidden parent still counts as
     * shown.
     */
    private fun shown(id: Int) = rootView<View>(id).visibility == View.VISIBLE
    private fun drawerOpen() = rootView<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(rootView<View>(R.id.navigationDrawer))
    private fun inRoot(id: Int): Fragment? = root.childFragmentManager.findFragmentById(id)
    /**
     * Tag of the fragment in the overlay container, or null when the container is empty or holds a
     * fragment that is not a BaseFragment.
     */
    private fun overlay() = (inRoot(R.id.contentOverlayContainer) as? BaseFragment)?.getUniqueCustomFragmentTag()
    /**
     * Labels of the selected nav bar buttons, in view order.
     */
    private fun selected() = buttons(rootView(R.id.layoutNavBar)).filter { it.isSelected }.map { it.text }
    /**
     * Resolves the colour a button shows. It takes the current ColorDrawable inside its
     * InsetDrawable background, replaces it with the tint list's colour for the current drawable
     * state when a tint exists, then maps it to one of two colour resources. first throws when
     * neither matches, and the casts throw on any other background.
     */
    private fun colour(id: Int): Int {
        val button = rootView<View>(id)
        val shown = ((button.background as InsetDrawable).drawable!!.current as ColorDrawable).color
        val tinted = button.backgroundTintList?.getColorForState(button.drawableState, shown) ?: shown
        return listOf(R.color.buttonSelected, R.color.buttonNormal).first { activity.getColor(it) == tinted }
    }
    /**
     * One active flag per pager page. The !! fails when a page has no table.
     */
    private fun active() = (0 until pages()).map { root.getGameTable(it)!!.isActive() }
    private fun count(id: Int) = rootView<RecyclerView>(id).adapter!!.itemCount
    private fun pages() = rootView<ViewPager2>(R.id.vpGameTables).adapter!!.itemCount
    private fun loading() = allViews(root.requireView()).any { it is ProgressBar }
    /**
     * Like tap but without idle, so the state right after the click, before queued main-looper
     * work runs, can be asserted, as the loading check after press does.
     */
    private fun press(label: String) = buttons(activity.findViewById(android.R.id.content)).last { it.text == label && it.isShown }.performClick()

    @Test
    fun opensTwoGamesAndSelectsTheSecond() {
        config("flavor", "name", "custom")
        launch()
        tap("Hold'em")
        // A single opened game is the active one.
        assertEquals(listOf(true), active())
        tap("Poker")
        tap("Sunday Tournament")
        assertEquals(2, pages())
        assertEquals(2, count(R.id.rvGameButtons))
        // Opening a second game makes it active and deactivates the first.
        assertEquals(listOf(false, true), active())
        tap("Hold'em")
        tap("Sunday Tournament")
        // Reselecting the second game, after touching the first, leaves page 1 current in both the
        // pager and OpenGamesManager.
        assertEquals(1, rootView<ViewPager2>(R.id.vpGameTables).currentItem)
        assertEquals(1, OpenGamesManager.currentIndex())
        // A delta of 0 demands exact volumes: table 101, which is not current, is muted, and table
        // 102 plays at full volume.
        assertEquals(0F, GameManager.getSoundVolume(101), 0F)
        assertEquals(1F, GameManager.getSoundVolume(102), 0F)
        assertEquals(listOf(false, true), active())
        tap("Poker")
        tap("Hold'em")
        // Selecting a game from the Poker launcher closes that launcher overlay and moves the
        // pager to page 0.
        assertNull(overlay())
        assertEquals(0, rootView<ViewPager2>(R.id.vpGameTables).currentItem)
        back()
        tap("Sunday Tournament")
        assertEquals(listOf(false, true), active())
    }

    @Test
    fun closingGamesRefreshesTheBarAndTheLastLeavesToTheLobby() {
        config("features", "BACK_TO_LOBBY", false)
        launch()
        tap("Roulette")
        tap("Casino")
        tap("Slots")
        tap("Poker")
        tap("Hold'em")
        // A server leave removes the current table, here the last opened, Hold'em, leaving the two
        // casino games in opening order.
        mpsrvJNI.serverRequestGameLeave()
        idle()
        assertEquals(listOf("Roulette", "Slots"), OpenGamesManager.games().map { it.name() })
        // Set after launch: the bar checked below rereads this value when the game close refreshes
        // it.
        config("nav-bar", "home", false)
        tap("Menu")
        settleDrawer()
        assertTrue(drawerOpen())
        // A leave arriving while the drawer is open also closes the drawer.
        mpsrvJNI.serverRequestGameLeave()
        settleDrawer()
        assertFalse(drawerOpen())
        assertEquals(listOf("Roulette"), OpenGamesManager.games().map { it.name() })
        assertEquals(1, count(R.id.rvGameButtons))
        assertFalse(shown(R.id.btnHome))
        // With BACK_TO_LOBBY off, back closes the last table, and that takes the root away and
        // shows the casino launcher again.
        back()
        assertFalse(MfGameRootFragment.isShowing())
        assertTrue(activity.supportFragmentManager.findFragmentByTag("sn.casino-launcher")!!.isVisible)
        assertTrue(OpenGamesManager.games().isEmpty())
    }

    @Test
    fun navBarFollowsTheConfigAndTheTable() {
        config("nav-bar", "home", false)
        config("nav-bar", "games-picker", false)
        launch()
        tap("Roulette")
        // Fourteen flags pair with the fourteen ids in order. The config hides home and the games
        // picker, the default screen size shows the large casino, poker and sports buttons rather
        // than their small twins, and a casino table hides challenges.
        assertEquals(listOf(false, false, true, false, true, false, true, false, true, false, true, true, true, true),
            listOf(R.id.btnHome, R.id.btnGamesPicker, R.id.layoutChests, R.id.btnChallenges, R.id.btnCasino,
                R.id.btnCasinoSmall, R.id.btnPoker, R.id.btnPokerSmall, R.id.btnSports, R.id.btnSportsSmall,
                R.id.btnSessionSummary, R.id.btnAddGame, R.id.btnShortcut, R.id.btnDeposit).map { shown(it) })
        tap("Poker")
        tap("Hold'em")
        // On a poker table, challenges appears, deposit goes and the shortcut stays.
        assertTrue(shown(R.id.btnChallenges))
        assertTrue(shown(R.id.btnShortcut))
        assertFalse(shown(R.id.btnDeposit))
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h552dp")
    fun smallTabletUsesTheSmallButtonsALargeOneTheLarge() {
        val buttons = listOf(R.id.btnPoker, R.id.btnPokerSmall, R.id.btnSports, R.id.btnSportsSmall, R.id.btnCasino, R.id.btnCasinoSmall)
        launch()
        tap("Roulette")
        // At sw600dp-w960dp each pair shows its small button; at sw800dp the large one shows.
        assertEquals(listOf(false, true, false, true, false, true), buttons.map { shown(it) })
        // The activity is torn down before the qualifiers change, so the next launch inflates for
        // the new size. stopApp then ends this second controller.
        controller.pause().stop().destroy()
        RuntimeEnvironment.setQualifiers("sw800dp-w1280dp-h752dp")
        launch()
        tap("Roulette")
        assertEquals(listOf(true, false, true, false, true, false), buttons.map { shown(it) })
    }

    @Test
    @Config(qualifiers = "w320dp-h600dp-port")
    fun narrowPortraitHidesTheButtonsThatDoNotFitInPriorityOrder() {
        config("client", "poker-portrait-support", true)
        launch()
        tap("Roulette")
        val rows = listOf(R.id.layoutNavBar, R.id.navBarButtonsContainer, R.id.panicBodyLayout).map { rootView<ViewGroup>(it) }
        // Collects the shown children of the three rows, skipping a row that is itself a child of
        // another row.
        val shownButtons = rows.flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) } }.filter { it.isShown && it !in rows }
        assertTrue(shownButtons.size > 8)
        shownButtons.forEach {
            val (width, right) = it.width to it.right
            // Re-measures each button with an unspecified width (spec 0) and at most its laid-out
            // height. An equal width means no button was squeezed below its natural width, and
            // right within the parent means none overflows.
            it.measure(0, View.MeasureSpec.makeMeasureSpec(it.height, View.MeasureSpec.AT_MOST))
            assertEquals(it.measuredWidth, width)
            assertTrue(right <= (it.parent as View).width)
        }
        controller.pause().stop().destroy()
        // The leading + overrides only the width and keeps the portrait height. At 240dp the games
        // picker is dropped while home stays.
        RuntimeEnvironment.setQualifiers("+w240dp")
        launch()
        tap("Roulette")
        assertTrue(shown(R.id.btnHome))
        assertFalse(shown(R.id.btnGamesPicker))
    }

    @Test
    fun launcherOverlaysToggleSurviveRecreationAndCloseWhenATableShows() {
        config("flavor", "name", "custom")
        // With the custom add-game option on and the casino one off, the + button opens the custom
        // launcher.
        config("nav-bar", "add-game-custom", true)
        config("nav-bar", "add-game-casino", false)
        launch()
        tap("Hold'em")
        tap("+")
        assertEquals("sn.custom-launcher", overlay())
        assertEquals(listOf("+"), selected())
        // Another launcher button replaces the overlay and moves the selection to itself.
        tap("Sports")
        assertEquals("sn.sports-mini", overlay())
        assertEquals(listOf("Sports"), selected())
        // Tapping the selected button again closes its overlay and clears the selection.
        tap("Sports")
        assertNull(overlay())
        assertEquals(emptyList<String>(), selected())
        tap("Casino")
        // Each tap on Casino toggles its colour between selected and normal, so the third tap
        // leaves it open.
        assertEquals(R.color.buttonSelected, colour(R.id.btnCasino))
        tap("Casino")
        assertEquals(R.color.buttonNormal, colour(R.id.btnCasino))
        tap("Casino")
        // Both the open casino overlay and the selected labels survive recreation.
        controller.recreate()
        idle()
        assertEquals("sn.casino-launcher", overlay())
        assertEquals(listOf("Casino", "C"), selected())
        press("Slots")
        // The loading indicator appears at once on the click, and it is gone once the queued work
        // has opened the game in a second page.
        assertTrue(loading())
        idle()
        assertNull(overlay())
        assertFalse(loading())
        assertEquals(2, pages())
        assertEquals(2, count(R.id.rvGameButtons))
        tap("Poker")
        press("Sunday Tournament")
        assertTrue(loading())
        // Pausing while a game loads removes the indicator. Resuming returns the activity to the
        // resumed state that stopApp's pause, stop and destroy expects.
        controller.pause()
        assertFalse(loading())
        controller.resume()
    }

    @Test
    fun burgerOpensTheDrawerThatAWidgetOrALostConnectionCloses() {
        config("flavor", "name", "custom")
        launch()
        tap("Hold'em")
        tap("Menu")
        settleDrawer()
        assertTrue(drawerOpen())
        // On a poker table the drawer holds the fragment tagged gameBurger.
        assertEquals("gameBurger", (inRoot(R.id.menuDrawer) as BaseFragment).getUniqueCustomFragmentTag())
        // A connected event leaves the open drawer alone.
        NotificationCenter.post(NotificationCenter.Event.CONNECTION_STATE_CHANGE, true)
        settleDrawer()
        assertTrue(drawerOpen())
        // The shadow network and the posted event both report offline, and this closes the drawer.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        NotificationCenter.post(NotificationCenter.Event.CONNECTION_STATE_CHANGE, false)
        settleDrawer()
        assertFalse(drawerOpen())
        tap("Casino")
        tap("Roulette")
        tap("Menu")
        settleDrawer()
        // On a casino table the drawer holds CasinoGameDrawerFragment instead.
        assertTrue(inRoot(R.id.menuDrawer) is CasinoGameDrawerFragment)
        // A drawer entry closes the drawer and pushes its own screen.
        tap("Daily wheel")
        settleDrawer()
        assertFalse(drawerOpen())
        assertEquals("sn.daily-wheel", Navigator.topFragment()?.tag)
    }

    @Test
    fun sessionSummaryOpensOnTheExplicitAnswerAndClosesOnTheNextTap() {
        launch()
        tap("Roulette")
        // A status answer to an unsolicited request opens no summary; only the answer to the
        // Session tap does.
        Authentication.requestSessionStatus(PYRRequestTrigger.PYRRTR_Unsolicited)
        idle()
        assertNull(inRoot(R.id.contentOverlayContainer))
        tap("Session")
        val summary = inRoot(R.id.contentOverlayContainer) as SessionSummaryFragment
        // The summary has no buttons, and it shows the session length of 0 minutes.
        assertTrue(allViews(summary.requireView()).none { it is Button })
        assertTrue(allViews(summary.requireView()).any { it is TextView && it.text.contains("Playing for 0 min") })
        assertEquals(listOf("Session"), selected())
        // A second tap closes the summary and clears the Session selection.
        tap("Session")
        assertNull(inRoot(R.id.contentOverlayContainer))
        assertEquals(emptyList<String>(), selected())
    }
}
