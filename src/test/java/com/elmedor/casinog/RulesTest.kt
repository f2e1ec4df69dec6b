/*
 * Checks app rules in Robolectric with the launch, config, idle and tap helpers inherited from
 * GameRootHarness, against GameManager and mpsrvJNI, which read engine.json, account.json and
 * translations.json. Several tests change process-wide state: lobby config sections,
 * OpenGamesManager games and listeners, cached tournaments and Authentication listeners. Listeners
 * are removed in finally blocks, so a failed assertion does not leave them connected. Screens and
 * dialogs are checked after idle(), which lets posted work run first.
 */
package com.elmedor.casinog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elmedor.DeepLinkRouter
import com.elmedor.NavBarConfig
import com.elmedor.NavigationTransition
import com.elmedor.Navigator
import com.elmedor.OpenGamesManager
import com.elmedor.casinog.fragments.MfInGameDialogFragment
import com.elmedor.casinog.views.ViewStyler
import com.elmedor.mf.MfFeature
import com.elmedor.mf.MfLobbyService
import com.elmedor.mf.action.MfActionDispatcher
import com.elmedor.mpbba.api.components.MessageBoxFragment.Button
import com.elmedor.mppoker.GameManager
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRRequestTrigger
import com.elmedor.mpsrv.SessionStatus
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

class RulesTest : GameRootHarness() {
    @Test
    fun missingConfigKeysGiveDefaults() {
        MfLobbyService.getInstance().section("nav-bar").remove("max-open-games")
        MfLobbyService.getInstance().section("features").remove("TABLE_SWIPE")
        // The string "yes" is not a JSON boolean, and the test expects BACK_TO_LOBBY to stay off
        // for it.
        config("features", "BACK_TO_LOBBY", "yes")
        assertEquals(4, NavBarConfig.maxOpenGames())
        assertFalse(MfFeature.TABLE_SWIPE.on())
        assertFalse(MfFeature.BACK_TO_LOBBY.on())
        assertTrue(MfFeature.WITH_CASINO_IN_GAME_DRAWER.on())
        MfLobbyService.getInstance().section("nav-bar").remove("home")
        assertFalse(NavBarConfig.isHomeVisible())
    }

    @Test
    fun styleReachesChildrenNamedById() {
        val context = App.getContext()
        // Only the text view starts with a background. The assertions expect backgroundColor to
        // reach it as a tint, and to reach the bare image as a ColorDrawable.
        val text = TextView(context).apply { id = R.id.txtFreeSpins; setBackgroundColor(Color.BLACK) }
        val image = View(context).apply { id = R.id.imgFreeSpins }
        val parent = LinearLayout(context).apply { addView(text); addView(image) }
        ViewStyler.applyStyle(parent, JsonParser.parseString(
            """{"txtFreeSpins": {"textColor": "#FF112233", "backgroundColor": "#FF445566"},
               "imgFreeSpins": {"visibility": "gone", "backgroundColor": "#FF778899"}}""").asJsonObject)
        assertEquals(Color.parseColor("#FF112233"), text.currentTextColor)
        assertEquals(Color.parseColor("#FF445566"), text.backgroundTintList!!.defaultColor)
        assertEquals(View.GONE, image.visibility)
        assertEquals(Color.parseColor("#FF778899"), (image.background as ColorDrawable).color)
        assertEquals(View.VISIBLE, parent.visibility)
        assertNull(parent.backgroundTintList)
    }

    @Test
    fun onlyKnownDeepLinksShowScreens() {
        launch()
        // This is the fragment count before routing; an unknown link must leave it unchanged even
        // after idle() has run anything the route posted.
        val before = activity.supportFragmentManager.fragments.size
        DeepLinkRouter.route(Uri.parse(DeepLinkRouter.url("prhub/unknown")), null)
        idle()
        assertEquals(before, activity.supportFragmentManager.fragments.size)
        DeepLinkRouter.route(Uri.parse(DeepLinkRouter.url("prhub/my-rewards/chests")), null)
        idle()
        assertTrue(Navigator.isShowing("sn.chests"))
    }

    @Test
    fun sessionSummaryAsksServerExplicitly() {
        val triggers = ArrayList<PYRRequestTrigger?>()
        // Constructing the listener connects it to mpsrvJNI, whose requestSessionStatus calls
        // every connected listener at once. The trigger is therefore recorded during openScreen,
        // with no idle needed.
        val listener = object : Authentication.Listener() {
            override fun onSessionStatus(e: Long, trigger: PYRRequestTrigger?, status: SessionStatus) {
                triggers.add(trigger)
            }
        }
        try {
            MfActionDispatcher.getInstance().openScreen("sn.session-summary")
        } finally {
            // delete removes the listener from mpsrvJNI's listener map and frees its record, so
            // later status requests do not reach it.
            listener.delete()
        }
        // Exactly one status call is expected from opening the screen, made with the explicit
        // trigger.
        assertEquals(listOf(PYRRequestTrigger.PYRRTR_Explicit), triggers)
    }

    @Test
    fun dialogButtonRunsItsActionOnceAndCloses() {
        launch()
        var runs = 0
        // Only Leave has an action; Stay passes null, so the second dialog checks that a button
        // without an action still closes its dialog.
        val dialog = MfInGameDialogFragment().init(listOf("Leave the table?"),
            listOf(Button("Leave", "leave") { runs++ }, Button("Stay", "stay", null)), null, 0)
        Navigator.showOver(dialog, null, NavigationTransition.Animation.FADE_IN_OUT, null)
        idle()
        tap("Leave")
        assertEquals(1, runs)
        assertFalse(dialog.isAdded)
        val other = MfInGameDialogFragment().init(listOf("Stay?"), listOf(Button("Stay", "stay", null)), null, 0)
        Navigator.showOver(other, null, NavigationTransition.Animation.FADE_IN_OUT, null)
        idle()
        assertTrue(other.isAdded)
        tap("Stay")
        assertFalse(other.isAdded)
        // runs is still 1, so the first dialog left no action behind that the second dialog's tap
        // could trigger.
        assertEquals(1, runs)
    }

    @Test
    fun openGamesLimitAndClosing() {
        config("nav-bar", "max-open-games", 3)
        val closed = ArrayList<Boolean>()
        // Hears only onGameClosed's isLastGame (equals for removeListener).
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OpenGamesManager.Listener::class.java)) { p, m, a ->
            if (m.name == "onGameClosed") closed.add(a[2] as Boolean)
            if (m.name == "equals") p === a[0] else null
        } as OpenGamesManager.Listener
        OpenGamesManager.addListener(listener)
        try {
            // With a limit of 3, openGame returns the new game's index, or null when full. Here
            // 101, 201 and 202 get 0, 1 and 2, and 102 is refused.
            assertEquals(0, OpenGamesManager.openGame(101))
            assertEquals(1, OpenGamesManager.openGame(201))
            assertEquals(2, OpenGamesManager.openGame(202))
            assertNull(OpenGamesManager.openGame(102))
            assertEquals(3, OpenGamesManager.games().size)
            OpenGamesManager.selectGame(1)
            // Closing index 0 while 201 is selected shifts 201 down to index 0 and keeps it
            // current.
            OpenGamesManager.closeGame(0)
            assertEquals(201, OpenGamesManager.currentGame()!!.gameId())
            OpenGamesManager.selectGame(1)
            // Closing the selected game 202 leaves 201, the only other game, current.
            OpenGamesManager.closeGame(1)
            assertEquals(201, OpenGamesManager.currentGame()!!.gameId())
            OpenGamesManager.closeGame(0)
            assertEquals(listOf(false, false, true), closed)
        } finally {
            OpenGamesManager.removeListener(listener)
        }
    }

    @Test
    fun usedUpRebuyCloses() {
        // getGameTournamentDesc caches one TournamentDesc per id, and rebuy changes that same
        // object. So desc, read before the rebuys, shows their result.
        val desc = GameManager.getGameTournamentDesc(102)!!
        val left = desc.rebuysLeft
        val chips = desc.chips
        // This makes one call more than there are rebuys left; the extra call finds none left and
        // returns without change. With, say, 2 left and 1000 rebuy chips, chips grow by 2000 and
        // rebuysLeft ends at 0.
        repeat(left + 1) { GameManager.rebuy(102) }
        assertFalse(GameManager.isRebuyOpen(102))
        assertEquals(chips + left * desc.rebuyChips, desc.chips)
        assertEquals(0, desc.rebuysLeft)
    }
}
