/*
 * Checks the root's table-level buttons: challenges, chests, games picker, shortcut, deposit, free
 * spins and the side game. Each test opens a table, then either taps labels or clicks by id and
 * reads top-of-stack tags, tints, texts and isShown. Server counts come in through mpsrvJNI, and
 * most of them are asserted with no idle between, so the buttons must update at once.
 * Notifications to the consumer are collected through the notification delegate that the harness
 * resets before each test.
 */
package com.elmedor.casinog

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.elmedor.FreeSpinsService
import com.elmedor.Navigator
import com.elmedor.casinog.fragments.MfGameRootFragment
import com.elmedor.library.Library
import com.elmedor.library.delegate.MfEngineNotificationType.BackToLobby
import com.elmedor.library.delegate.MfEngineNotificationType.ShowGamesPicker
import com.elmedor.mppoker.GameManager
import com.elmedor.mpsrv.mpsrvJNI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GameRootJobsBTest : GameRootHarness() {
    /**
     * The two opaque ARGB tints the challenges button takes: nudge with a nonzero count, plain at
     * zero.
     */
    private val nudge = 0xFFE65100.toInt()
    private val plain = 0xFF424242.toInt()

    private fun top() = Navigator.topFragment()?.tag
    /**
     * Unlike visibility alone, isShown is false when any ancestor is hidden.
     */
    private fun shown(id: Int) = rootView<View>(id).isShown
    /**
     * The !! fails when the view has no tint list.
     */
    private fun tint(id: Int) = rootView<View>(id).backgroundTintList!!.defaultColor
    private fun text(id: Int) = rootView<TextView>(id).text.toString()
    private fun click(id: Int) {
        rootView<View>(id).performClick()
        idle()
    }
    /**
     * Opens Hold'em, table 101, under the custom flavour, which gives a poker table.
     */
    private fun poker() {
        config("flavor", "name", "custom")
        launch()
        tap("Hold'em")
    }

    @Test
    fun challengesOpenTheHubAndFollowTheIceCount() {
        poker()
        tap("Challenges")
        assertEquals("sn.ice-challenges", top())
        // No idle follows the count change, so the tint must change synchronously.
        mpsrvJNI.serverChangeChallengeCount(3)
        assertEquals(nudge, tint(R.id.btnChallenges))
        mpsrvJNI.serverChangeChallengeCount(0)
        assertEquals(plain, tint(R.id.btnChallenges))
    }

    @Test
    fun challengesWithoutTheHubOpenThePromoScreenElseIce() {
        // With both features off, challenges opens sn.ice until a promo screen is configured. The
        // config is read on each tap, so setting it after launch takes effect.
        config("features", "WITH_PNR_HUB_UX_ICE", false)
        config("features", "WITH_CASINO_IN_GAME_DRAWER", false)
        launch()
        tap("Roulette")
        tap("Challenges")
        assertEquals("sn.ice", top())
        config("client", "promo-challenges-screen", "sn.chests")
        tap("Challenges")
        assertEquals("sn.chests", top())
    }

    @Test
    fun chestsOpenTheirPageAndTheBadgeFollowsTheRewardCount() {
        launch()
        tap("Roulette")
        tap("Chests")
        assertEquals("sn.chests", top())
        // The badge and the table widget both show the count, and a count of 0 hides the badge.
        mpsrvJNI.serverSetStarsRewardCount(5)
        assertTrue(shown(R.id.txtBadge))
        assertEquals("5", text(R.id.txtBadge))
        assertTrue(shown(R.id.tableRewardsWidget))
        assertEquals("★ 5", text(R.id.tableRewardsWidget))
        mpsrvJNI.serverSetStarsRewardCount(0)
        assertFalse(shown(R.id.txtBadge))
    }

    @Test
    fun serverCountsKnownBeforeTheRootOpensShowAtOnce() {
        config("flavor", "name", "custom")
        launch()
        // Counts that arrive before any table is open are kept and applied when the root first
        // shows.
        mpsrvJNI.serverChangeChallengeCount(2)
        mpsrvJNI.serverSetStarsRewardCount(7)
        tap("Hold'em")
        assertEquals(nudge, tint(R.id.btnChallenges))
        assertTrue(shown(R.id.txtBadge))
        assertEquals("7", text(R.id.txtBadge))
        assertEquals("★ 7", text(R.id.tableRewardsWidget))
        // Zeroed at the end because the counts are kept outside the root fragment.
        mpsrvJNI.serverChangeChallengeCount(0)
        mpsrvJNI.serverSetStarsRewardCount(0)
    }

    @Test
    fun gamesPickerAndBackToLobbyReachTheConsumer() {
        val got = ArrayList<Any>()
        // Records every engine notification in order.
        Library.getConsumerDependencyProvider().setNotificationDelegate { got.add(it) }
        launch()
        tap("Roulette")
        tap("Games")
        assertEquals(listOf(ShowGamesPicker), got)
        // With default config, back sends BackToLobby after ShowGamesPicker and closes the root.
        back()
        assertEquals(listOf(ShowGamesPicker, BackToLobby), got)
        assertFalse(MfGameRootFragment.isShowing())
        assertEquals("sn.casino-launcher", top())
    }

    @Test
    fun shortcutAndDepositOpenTheirScreensOverTheTable() {
        launch()
        tap("Roulette")
        tap("Shortcut")
        assertEquals("sn.shortcut", top())
        tap("Deposit")
        assertEquals("sn.deposit", top())
        // A screen pushed over the table keeps the root neither hidden nor invisible.
        assertFalse(root.isHidden)
        assertTrue(root.requireView().isShown)
    }

    @Test
    fun freeSpinsButtonShowsTheCountAndPlaysOne() {
        config("features", "WITH_ANIMATED_FREE_SPINS", true)
        launch()
        tap("Roulette")
        val before = FreeSpinsService.currentFreeSpins()!!.freeSpins
        assertTrue(shown(R.id.btnFreeSpinsContainer))
        assertEquals("$before", text(R.id.txtFreeSpins))
        // With animation on, the count text shows and the static image is hidden.
        assertFalse(shown(R.id.imgFreeSpins))
        val animation = rootView<LottieAnimationView>(R.id.freeSpinsAnimation)
        // The animation's composition loads asynchronously and maxFrame stays 0 until then, so
        // this polls up to 250 times at 20 ms, idling each time to deliver the result.
        repeat(250) { if (animation.maxFrame == 0F) Thread.sleep(20).also { idle() } }
        assertTrue(animation.maxFrame > 0F)
        click(R.id.btnFreeSpinsContainer)
        assertEquals("${before - 1}", text(R.id.txtFreeSpins))
        assertEquals(before - 1, FreeSpinsService.currentFreeSpins()!!.freeSpins)
        // The frame tracks the remaining spins as quarters of the animation. For example, with
        // before 3 and maxFrame 100, (3 - 1) / 4 * 100 gives frame 50.
        assertEquals(((before - 1) / 4F * animation.maxFrame).toInt(), animation.frame)
    }

    @Test
    fun tableKindButtonsFollowTheCurrentTable() {
        poker()
        assertTrue(shown(R.id.btnChallenges))
        assertFalse(shown(R.id.btnDeposit))
        assertFalse(shown(R.id.btnFreeSpinsContainer))
        tap("Casino")
        tap("Roulette")
        assertFalse(shown(R.id.btnChallenges))
        assertTrue(shown(R.id.btnDeposit))
        // A casino table without the animation feature shows the static Spins image and hides the
        // count.
        assertTrue(shown(R.id.imgFreeSpins))
        assertEquals("Spins", text(R.id.imgFreeSpins))
        assertFalse(shown(R.id.txtFreeSpins))
        tap("Hold'em")
        assertTrue(shown(R.id.btnChallenges))
        assertFalse(shown(R.id.btnDeposit))
        assertFalse(shown(R.id.btnFreeSpinsContainer))
    }

    @Test
    fun sideGameButtonShowsOnOpeningAndTogglesTheSideGame() {
        // Reads GameManager's private sideGames map by reflection, keyed by table id.
        @Suppress("UNCHECKED_CAST")
        val sideGames = GameManager::class.java.getDeclaredField("sideGames").apply { isAccessible = true }.get(GameManager) as Map<Long, Boolean>
        poker()
        assertTrue(shown(R.id.btnSideGame))
        // A table missing from the map counts as off.
        val before = sideGames[101L] ?: false
        click(R.id.btnSideGame)
        assertEquals(!before, sideGames[101L])
        assertTrue(shown(R.id.btnSideGame))
        click(R.id.btnSideGame)
        assertEquals(before, sideGames[101L])
        assertTrue(shown(R.id.btnSideGame))
        tap("Poker")
        tap("Sunday Tournament")
        // The tournament table hides the side game button, and returning to Hold'em shows it
        // again.
        assertFalse(shown(R.id.btnSideGame))
        tap("Hold'em")
        assertTrue(shown(R.id.btnSideGame))
    }

    @Test
    fun sideGamesOffInTheClientIgnoreEngineReports() {
        config("client", "side-games-visible", false)
        poker()
        // With side games off in the client, engine toggles in either direction leave the button
        // hidden.
        repeat(2) {
            GameManager.sideGameToggle(101)
            idle()
            assertFalse(shown(R.id.btnSideGame))
        }
    }
}
