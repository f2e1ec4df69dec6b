/*
 * Covers dialogs, the panic screen and its tooltip, back handling, lobby round trips, orientation
 * requests and the burger margins of the game root. Screens pushed through Navigator are checked
 * by tag, and popups through the shadow application's latest popup window. Each test changes state
 * by taps, static calls on MfGameRootFragment or injected server and system events, and idles the
 * main looper before asserting. Some state lives outside the activity, such as tournament data,
 * the tooltip flag and the selected tournament. Tests that need it at a known value set it
 * themselves before launch.
 */
package com.elmedor.casinog

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.elmedor.Navigator
import com.elmedor.OpenGamesManager
import com.elmedor.PanicManager
import com.elmedor.TournamentInfo
import com.elmedor.casinog.fragments.MfGameRootFragment
import com.elmedor.casinog.fragments.MfInGameDialogFragment
import com.elmedor.mppoker.GameManager
import com.elmedor.mpsrv.mpsrvJNI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

class GameRootJobsCTest : GameRootHarness() {
    private fun shown(tag: String) = Navigator.isShowing(tag)
    private fun visible(id: Int) = rootView<View>(id).visibility == View.VISIBLE
    /**
     * Latest popup window the application has shown, or null when none has been.
     */
    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
    /**
     * Counts fragments carrying that tag in the activity's own fragment manager, not the root's.
     */
    private fun count(tag: String) = activity.supportFragmentManager.fragments.count { it.tag == tag }
    private fun overlay() = root.childFragmentManager.findFragmentById(R.id.contentOverlayContainer)
    private fun burgerMargin() = (rootView<View>(R.id.btnBurgerPortrait).layoutParams as LinearLayout.LayoutParams).marginStart
    /**
     * Converts dp to pixels, truncated. For example, dp(12F) is 24 at density 2.0.
     */
    private fun dp(v: Float) = (v * activity.resources.displayMetrics.density).toInt()

    @Test
    fun rebuyAndAddOnAreConfirmedInADialog() {
        // Table 102 gets one rebuy and one add-on before launch. t stays the live description
        // whose chips are read below.
        val t = GameManager.getGameTournamentDesc(102)!!.apply { rebuysLeft = 1; addOnsLeft = 1 }
        config("flavor", "name", "custom")
        launch()
        tap("Hold'em")
        // A cash table shows neither button.
        assertFalse(visible(R.id.btnRebuy) || visible(R.id.btnAddOn))
        tap("Poker")
        tap("Sunday Tournament")
        assertTrue(visible(R.id.btnRebuy) && visible(R.id.btnAddOn))
        val chips = t.chips
        tap("Rebuy")
        val dialog = Navigator.topFragment() as MfInGameDialogFragment
        assertTrue(allViews(dialog.requireView()).any { (it as? TextView)?.text == "Would you like to rebuy 1500 chips for \$5?" })
        tap("Cancel")
        // Cancelling changes no chips and closes the dialog.
        assertEquals(chips, t.chips)
        assertFalse(Navigator.topFragment() is MfInGameDialogFragment)
        tap("Rebuy")
        tap("Confirm")
        assertEquals(chips + 1500, t.chips)
        // Confirming adds 1500 chips and uses up the single rebuy, which hides the button.
        assertFalse(visible(R.id.btnRebuy))
        tap("Add-on")
        assertTrue(allViews(Navigator.topFragment()!!.requireView()).any { (it as? TextView)?.text == "Would you like to add 3000 chips for \$10?" })
        tap("Confirm")
        // The add-on adds 3000 more, 1500 + 3000 = 4500 over the start, and its button goes too.
        assertEquals(chips + 4500, t.chips)
        assertFalse(visible(R.id.btnAddOn))
        assertTrue(MfGameRootFragment.isShowing())
    }

    @Test
    fun panicOpensThePanicScreenAndTheLockoutTextItsTooltip() {
        launch()
        tap("Roulette")
        tap("Panic")
        assertTrue(shown("sn.panic"))
        // Kept so the check below can tell that the click opened a new popup.
        val before = popup()
        rootView<View>(R.id.txtPanic).performClick()
        idle()
        assertNotSame(before, popup())
        assertTrue(popup()!!.isShowing)
    }

    @Test
    fun panicSafeClickDropsASecondTapWithinASecond() {
        config("panic", "safe-click", true)
        launch()
        tap("Roulette")
        tap("Panic")
        tap("Panic")
        // Safe-click drops the second tap, leaving one panic screen.
        assertEquals(1, count("sn.panic"))
        // Advancing the main looper clock by one second lets the next tap through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap("Panic")
        assertEquals(2, count("sn.panic"))
    }

    @Test
    fun lockoutTooltipShowsOnItsOwnOnceUntilTheRootIsDismissed() {
        // Resets a private static flag, hence the null receiver, so the tooltip can show on its
        // own in this test.
        PanicManager::class.java.getDeclaredField("panicPopupShown").apply { isAccessible = true }.setBoolean(null, false)
        launch()
        tap("Roulette")
        val first = popup()!!
        assertTrue(first.isShowing)
        // Exactly one popup window is attached.
        assertEquals(1, WindowManagerGlobal.getInstance().viewRootNames.count { it.startsWith("PopupWindow") })
        assertEquals(0xFFFFF59D.toInt(), (first.contentView.background as ColorDrawable).color)
        first.dismiss()
        controller.pause().stop().destroy()
        launch()
        tap("Roulette")
        // The same instance stays latest after relaunch, so no new tooltip was shown.
        assertSame(first, popup())
        // Dismissing the root lets the next opening show a fresh tooltip.
        back()
        tap("Roulette")
        val second = popup()!!
        assertNotSame(first, second)
        assertTrue(second.isShowing)
        tap("Panic")
        back()
        back()
        tap("Roulette")
        // After the panic screen was opened, a later reopening shows no new tooltip.
        assertSame(second, popup())
    }

    @Test
    fun backClosesTopScreenDrawerOverlayThenDismisses() {
        config("flavor", "name", "custom")
        launch()
        tap("Hold'em")
        tap("Panic")
        // Back closes the pushed panic screen first.
        back()
        assertFalse(shown("sn.panic"))
        tap("Menu")
        val drawer = rootView<DrawerLayout>(R.id.drawerLayout)
        settleDrawer()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // Next, back closes the drawer.
        back()
        settleDrawer()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        tap("Poker")
        assertNotNull(overlay())
        // Then back closes the launcher overlay while the root stays.
        back()
        assertNull(overlay())
        assertTrue(MfGameRootFragment.isShowing())
        // Finally, back dismisses the root and keeps the open game.
        back()
        assertFalse(MfGameRootFragment.isShowing())
        assertEquals(1, OpenGamesManager.games().size)
    }

    @Test
    fun backWithoutBackToLobbyClosesTheCurrentTable() {
        config("flavor", "name", "custom")
        config("features", "BACK_TO_LOBBY", false)
        launch()
        tap("Hold'em")
        tap("Poker")
        tap("Sunday Tournament")
        // With BACK_TO_LOBBY off, back closes the current table, 102, and leaves 101 with the root
        // still showing.
        back()
        assertEquals(listOf(101), OpenGamesManager.games().map { it.gameId() })
        assertTrue(MfGameRootFragment.isShowing())
    }

    @Test
    fun backToLobbyBackFromLobbyAndResponsibleGaming() {
        launch()
        tap("Roulette")
        assertTrue(MfGameRootFragment.isShowing() && MfGameRootFragment.isGamePlayInProgress)
        var calls = 0
        // Runs the callback once and closes the root, clearing its instance.
        MfGameRootFragment.backToLobby { calls++ }
        idle()
        assertEquals(1, calls)
        assertFalse(MfGameRootFragment.isShowing())
        assertNull(MfGameRootFragment.instance)
        // Already in the lobby, the callback still runs, and it runs with no idle.
        MfGameRootFragment.backToLobby { calls++ }
        assertEquals(2, calls)
        MfGameRootFragment.backFromLobby(0) { calls++ }
        idle()
        assertEquals(3, calls)
        assertTrue(MfGameRootFragment.isShowing())
        // Calling again while the root shows runs the callback without adding a second root
        // fragment.
        MfGameRootFragment.backFromLobby(0) { calls++ }
        assertEquals(4, calls)
        assertEquals(1, count("MfGameRootFragment"))
        // On a phone, the responsible-gaming screen goes over the root without hiding it. On a
        // tablet the root is hidden.
        root.onResponsibleGamingRequested()
        idle()
        assertTrue(shown("sn.responsible-gaming"))
        assertFalse(root.isHidden)
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    fun responsibleGamingIsPushedOnATablet() {
        launch()
        tap("Roulette")
        root.onResponsibleGamingRequested()
        idle()
        assertTrue(shown("sn.responsible-gaming"))
        assertTrue(root.isHidden)
    }

    @Test
    fun theCurrentGamesOrientationIsRequested() {
        config("flavor", "name", "custom")
        launch()
        tap("Hold'em")
        // The poker table requests sensor landscape, and the drawer and the launcher overlay keep
        // it. The tournament table requests sensor, and the lobby requests portrait.
        assertEquals(SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        tap("Menu")
        settleDrawer()
        assertEquals(SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        back()
        settleDrawer()
        tap("Poker")
        assertEquals(SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        tap("Sunday Tournament")
        assertEquals(SCREEN_ORIENTATION_SENSOR, activity.requestedOrientation)
        tap("Hold'em")
        assertEquals(SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        back()
        assertFalse(MfGameRootFragment.isShowing())
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    fun withAutoRotateOffATabletLocksARotatingGame() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // Writes the system auto-rotate setting and notifies observers of its URI, so the root
        // rereads it.
        fun autoRotate(on: Int) {
            Settings.System.putInt(resolver, "accelerometer_rotation", on)
            resolver.notifyChange(Settings.System.getUriFor("accelerometer_rotation"), null)
            idle()
        }
        autoRotate(0)
        launch()
        tap("Slots")
        tap("Casino")
        tap("Roulette")
        // With auto-rotate off the tablet locks the game to landscape, and turning it on switches
        // to sensor.
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        autoRotate(1)
        assertEquals(SCREEN_ORIENTATION_SENSOR, activity.requestedOrientation)
        autoRotate(0)
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
    }

    @Test
    fun appUrlSelectedTournamentAndBurgerMargin() {
        // Cleared because the selected tournament outlives a test.
        TournamentInfo.setSelectedTournament(null)
        config("flavor", "name", "custom")
        launch()
        tap("Hold'em")
        assertEquals(dp(12F), burgerMargin())
        // An app URL opens the chests screen over the root.
        OpenGamesManager.openApplicationURL("casinog://prhub/my-rewards/chests")
        idle()
        assertTrue(shown("sn.chests"))
        back()
        tap("Poker")
        tap("Sunday Tournament")
        tap("Hold'em")
        // Selecting the tournament table and then Hold'em leaves no tournament selected.
        assertNull(TournamentInfo.selectedTournament())
        back()
        // Returning through backFromLobby(1) leaves index 0 current yet records 102 as the
        // selected tournament, and the burger margin drops to 0.
        MfGameRootFragment.backFromLobby(1)
        idle()
        assertEquals(0, OpenGamesManager.currentIndex())
        assertEquals(102L, TournamentInfo.selectedTournament()!!.tournamentId)
        assertEquals(0, burgerMargin())
    }

    @Test
    fun casinoBurgerTakesTheSotdMarginsWhileTheSotdIsActive() {
        // The finally block turns bonus games off even when an assertion fails.
        try {
            mpsrvJNI.serverUpdateBonusGames(true)
            launch()
            tap("Roulette")
            assertEquals(dp(6F), burgerMargin())
            assertEquals(dp(20F), (rootView<View>(R.id.burgerPortraitContainer).layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        } finally {
            mpsrvJNI.serverUpdateBonusGames(false)
        }
        // After the update is off, reopening a table gives the plain casino margin.
        back()
        tap("Roulette")
        assertEquals(dp(8F), burgerMargin())
    }
}
