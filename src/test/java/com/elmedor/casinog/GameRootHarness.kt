package com.elmedor.casinog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.elmedor.OpenGamesManager
import com.elmedor.casinog.activities.GameRootActivity
import com.elmedor.casinog.fragments.MfGameRootFragment
import com.elmedor.library.Library
import com.elmedor.mf.MfLobbyService
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Starts the app at its launcher, as a user would (launch, after any config changes), and ends it
 * after each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class GameRootHarness {
    lateinit var controller: ActivityController<GameRootActivity>
    val activity: GameRootActivity get() = controller.get()
    val root: MfGameRootFragment get() = MfGameRootFragment.instance!!

    @Before
    fun startApp() {
        OpenGamesManager.reset()
        Library.getConsumerDependencyProvider().setNotificationDelegate(null)
        MfGameRootFragment.showPanicPopup = true
    }

    fun launch() {
        controller = Robolectric.buildActivity(GameRootActivity::class.java).setup()
        idle()
    }

    @After
    fun stopApp() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        OpenGamesManager.reset()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun back() {
        @Suppress("DEPRECATION") activity.onBackPressed()
        idle()
    }

    /**
     * Robolectric draws no frames: runs the drawer's slide as frames would.
     */
    fun settleDrawer() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        rootView<View>(R.id.drawerLayout).computeScroll()
    }

    /**
     * Sets a config value before the screen reads it, e.g. config("features", "TABLE_SWIPE", false).
     */
    fun config(section: String, key: String, value: Any) {
        val json: JsonElement = when (value) {
            is Boolean -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
        MfLobbyService.getInstance().section(section).add(key, json)
    }

    /**
     * Taps the entry of that name in the topmost screen that shows one.
     */
    fun tap(label: String) {
        buttons(activity.findViewById(android.R.id.content)).last { it.text == label && it.isShown }.performClick()
        idle()
    }

    fun buttons(view: View): List<Button> = allViews(view).filterIsInstance<Button>()

    fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    fun <T : View> rootView(id: Int): T = root.requireView().findViewById(id)
}
