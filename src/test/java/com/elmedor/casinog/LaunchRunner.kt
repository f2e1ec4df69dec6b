/*
 * Starts the manifest's launcher activity under Robolectric, taps a lobby button and prints the
 * in-game screen's texts. It asserts nothing, so it fails only when a step throws, as a missing
 * launch intent, a launcher that is not a FragmentActivity or a lobby with no button would. Views
 * are collected by allViews, a depth-first pre-order list of a view followed by all its
 * descendants.
 */
package com.elmedor.casinog

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.elmedor.casinog.fragments.MfGameRootFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * Starts the app in Robolectric as a device would: the launcher activity of the manifest, a tap on
 * the first game of its lobby, then prints what the in-game screen shows.
 * Run: mvn -q test -Dtest=LaunchRunner
 */
@RunWith(RobolectricTestRunner::class)
class LaunchRunner {
    @Test
    fun launch() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // asSubclass throws ClassCastException if the launcher activity is not a FragmentActivity.
        val activityClass = Class.forName(launch.component!!.className).asSubclass(FragmentActivity::class.java)
        val activity = Robolectric.buildActivity(activityClass, Intent(launch)).setup().get()
        val lobby = activity.findViewById<ViewGroup>(android.R.id.content)
        val firstGame = lobby.allViews().filterIsInstance<Button>().first()
        // Button extends TextView, so button labels are printed among the lobby texts.
        println("Lobby: " + lobby.allViews().filterIsInstance<TextView>().joinToString { it.text })
        firstGame.performClick()
        // Work the click posts to the main looper, such as fragment transactions, runs here, so
        // the game root fragment can exist before instance is read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = MfGameRootFragment.instance!!.requireView()
        val tables = root.findViewById<ViewGroup>(R.id.vpGameTables).allViews().filterIsInstance<TextView>()
        val buttons = root.findViewById<RecyclerView>(R.id.rvGameButtons).allViews().filterIsInstance<Button>()
        // isShown drops buttons that are hidden themselves or sit under a hidden ancestor, so only
        // visible nav bar buttons are printed.
        val navBar = root.findViewById<ViewGroup>(R.id.layoutNavBar).allViews()
            .filter { it is Button && it.isShown }.map { (it as Button).text }
        println("Tables: " + tables.joinToString { it.text })
        println("Game buttons: " + buttons.joinToString { it.text })
        println("Nav bar: " + navBar.joinToString())
    }

    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())
}
