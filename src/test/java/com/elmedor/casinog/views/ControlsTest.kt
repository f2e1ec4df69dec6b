/*
 * Drives the bottom bar and the country picker as a user would, and checks what their views show.
 * Selection is read from each tab icon's isSelected, label sizes are compared in pixels, and badge
 * visibility and the picker's code and name texts are checked. Each test starts from a launched
 * activity. A tab's action appends its label to tapped, which JUnit creates anew for every test.
 * Server-side changes go through mpsrvJNI's server calls, whose listeners update the views.
 */
package com.elmedor.casinog.views

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elmedor.CountryCodeFormatter
import com.elmedor.casinog.GameRootHarness
import com.elmedor.casinog.R
import com.elmedor.casinog.fragments.MfInGameDialogFragment
import com.elmedor.casinog.fragments.choice.CountryChoiceFragment
import com.elmedor.casinog.models.LobbyItem
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.MfBottomBarContainer.TabItem
import com.elmedor.mf.Localization
import com.elmedor.mf.MfRAMService
import com.elmedor.mpsrv.mpsrvJNI
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test

/** The bottom bar and the country picker, each put into the launched activity's content as a screen would. */
class ControlsTest : GameRootHarness() {
    private val tapped = mutableListOf<String>()

    @Before
    fun open() = launch()

    /**
     * Adds the view to the activity's content and idles, so attachment and any posted layout work
     * finish before the test reads the view.
     */
    private fun <T : View> place(view: T): T {
        activity.findViewById<ViewGroup>(android.R.id.content).addView(view)
        idle()
        return view
    }

    private fun tab(id: Int, label: String) =
        TabItem.create(id, LobbyItem().apply { title = label }, { tapped += label }, false)

    private fun bar(vararg ids: Int): MfBottomBarContainer = place(MfBottomBarContainer(activity)).apply {
        ids.forEach { addItem(tab(it, "T$it"), null) }
    }

    private fun MfBottomBarContainer.label(id: Int) = getTabView(id)!!.findViewById<TextView>(R.id.bottom_bar_text)
    private fun MfBottomBarContainer.badge(id: Int) = getTabView(id)!!.findViewById<View>(R.id.bottom_bar_item_badge).visibility
    /**
     * Returns the ids of the cells whose icon is selected, as a list, so a test can check that
     * exactly one tab is selected.
     */
    private fun MfBottomBarContainer.selected() = childViews.filter { it.view!!.findViewById<View>(R.id.bottom_bar_icon).isSelected }.map { it.itemId }
    /**
     * TextView.textSize is in pixels, so expected sp sizes are scaled by scaledDensity before
     * comparing.
     */
    private fun sp(size: Float) = size * activity.resources.displayMetrics.scaledDensity

    @Test
    fun firstTabIsSelectedAndATapRunsItsAction() {
        val bar = bar(1, 2, 3, 4)
        assertEquals(4, bar.childCount)
        assertEquals(listOf(1), bar.selected())
        // With four tabs the selected label is 11sp and the others 10sp; with six,
        // sixTabsUseTheSmallTextSizes expects 9sp and 8sp.
        assertEquals(sp(11f), bar.label(1).textSize, 0.01f)
        assertEquals(sp(10f), bar.label(3).textSize, 0.01f)
        bar.getTabView(3)!!.performClick()
        assertEquals(listOf("T3"), tapped)
    }

    @Test
    fun selectionByIdLabelAndDefault() {
        val bar = bar(1, 2, 3, 4)
        assertEquals("T3", bar.selectById(3)!!.title)
        assertEquals(listOf(3), bar.selected())
        assertEquals(3, MfBottomBarContainer.selectedId)
        // Each label takes its color from its own cell's tints: the selected tint for tab 3 and
        // the unselected tint for tab 1.
        assertEquals(bar.childViews[2].selectedTint!!.defaultColor, bar.label(3).currentTextColor)
        assertEquals(bar.childViews[0].unselectedTint!!.defaultColor, bar.label(1).currentTextColor)
        assertNull(bar.selectById(99))
        assertEquals(listOf(3), bar.selected())
        bar.setItemSelected("T4")
        assertEquals(listOf(4), bar.selected())
        bar.selectDefaultItem()
        assertEquals(listOf(1), bar.selected())
        assertNull(bar.getTabView(99))
        // A fresh LobbyItem with a matching title counts as contained, so items are not matched by
        // identity.
        assertTrue(bar.containsItem(LobbyItem().apply { title = "T2" }))
        assertFalse(bar.containsItem(LobbyItem().apply { title = "T9" }))
    }

    @Test
    fun removeAllViewsForgetsCellsButKeepsTheSelectedLabel() {
        val bar = bar(1, 2, 3, 4)
        bar.selectById(2)
        bar.removeAllViews()
        assertEquals(0, bar.childCount)
        assertTrue(bar.childViews.isEmpty())
        assertNull(bar.getTabView(2))
        assertFalse(bar.containsItem(LobbyItem().apply { title = "T2" }))
        bar.addItem(tab(1, "T1"), null)
        bar.addItem(tab(2, "T2"), null)
        // The selected label T2 outlives removeAllViews: when a tab with that label is added back,
        // it is selected rather than the first tab.
        assertEquals(listOf(2), bar.selected())
        bar.removeAllViews()
        bar.selectDefaultItem()
        bar.addItem(tab(5, "T5"), null)
        assertEquals(listOf(5), bar.selected())
    }

    @Test
    fun sixTabsUseTheSmallTextSizes() {
        val bar = bar(1, 2, 3, 4, 5, 6)
        assertEquals(sp(9f), bar.label(1).textSize, 0.01f)
        (2..6).forEach { assertEquals(sp(8f), bar.label(it).textSize, 0.01f) }
        bar.selectById(4)
        assertEquals(sp(9f), bar.label(4).textSize, 0.01f)
        assertEquals(sp(8f), bar.label(1).textSize, 0.01f)
    }

    @Test
    fun starsBadgesShowOnTabs6And15AndOnA6AddedLater() {
        val bar = bar(1, 6, 15)
        assertEquals(View.GONE, bar.badge(6))
        bar.updateStarsBadges(View.VISIBLE)
        assertEquals(View.VISIBLE, bar.badge(6))
        assertEquals(View.VISIBLE, bar.badge(15))
        assertEquals(View.GONE, bar.badge(1))
        bar.removeAllViews()
        // The visible stars badge state survives removeAllViews: a tab 6 added afterwards shows
        // its badge without another updateStarsBadges call.
        bar.addItem(tab(6, "Stars"), null)
        assertEquals(View.VISIBLE, bar.badge(6))
    }

    @Test
    fun playMoneyBadgeFollowsTheServersRefillsLeft() {
        val bar = bar(1, 10)
        try {
            assertTrue(MfRAMService.getInstance().isLoggedIn && MfRAMService.getInstance().isPlayMoneyMode)
            bar.updatePlayMoneyBadge()
            assertEquals(View.VISIBLE, bar.badge(10))
            assertEquals(View.GONE, bar.badge(1))
            // The server now reports 0 refills left; idle lets the resulting listener update run
            // before the badge is checked.
            mpsrvJNI.serverSetRefillLimits(3, 0)
            idle()
            assertEquals(View.GONE, bar.badge(10))
        } finally {
            // mpsrvJNI keeps the account in a static field, so the limits are restored for later
            // tests.
            mpsrvJNI.serverSetRefillLimits(3, 3)
        }
    }

    private fun picker() = place(MfCountryPickerView(activity))
    private fun MfCountryPickerView.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun pickerShowsTheAccountsCountry() {
        val picker = picker()
        // This picker is not locked and has no dialog tag. lockedPickerTapShowsTheLockedMessage
        // passes true and a tag, and its locked dialog is then found under that tag.
        picker.configure(false, null)
        assertEquals("CA", picker.text(R.id.countryCode))
        assertEquals(StringUtils.getCountryName("ca"), picker.text(R.id.countryName))
        assertEquals("Canada", picker.text(R.id.countryName))
        assertEquals("ca", MfRAMService.getInstance().selectedCountry.isoCode)
        config("client", "format-country-code", true)
        picker.updateCountryDisplay()
        assertEquals(CountryCodeFormatter.format("ca"), picker.text(R.id.countryCode))
        // With the account's country cleared on the server, the picker shows the locally selected
        // country, here de.
        mpsrvJNI.serverSetAccountCountry("")
        MfRAMService.getInstance().setSelectedCountryISO("de")
        picker.updateCountryDisplay()
        assertEquals("Germany", picker.text(R.id.countryName))
    }

    @Test
    fun lockedPickerTapShowsTheLockedMessage() {
        val picker = picker()
        picker.configure(true, "tag")
        picker.findViewById<View>(R.id.countryName).performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("tag") as MfInGameDialogFragment
        val message = Localization.getString("TXTMOB_Country_is_locked")
        // Translation_translate gives back the key itself for a missing entry. This check keeps
        // the text match below from passing on an untranslated key.
        assertNotEquals("TXTMOB_Country_is_locked", message)
        assertTrue(allViews(dialog.requireView()).any { it is TextView && it.text == message })
    }

    @Test
    fun choosingACountrySelectsItAndRunsTheCallersFunction() {
        mpsrvJNI.serverSetAccountCountry("")
        val picker = picker()
        var chosen: String? = null
        picker.configure(false, null, choiceFunction = {
            chosen = MfRAMService.getInstance().selectedCountry.isoCode
            picker.updateCountryDisplay()
        })
        val container = picker.findViewById<View>(R.id.pickerContainer)
        container.performClick()
        idle()
        // While the choice list is open the container is disabled; it is enabled again once a
        // country is chosen.
        assertFalse(container.isEnabled)
        assertTrue(activity.supportFragmentManager.fragments.any { it is CountryChoiceFragment && it.isVisible })
        tap("France")
        assertEquals("fr", chosen)
        assertTrue(container.isEnabled)
        assertTrue(activity.supportFragmentManager.fragments.none { it is CountryChoiceFragment })
        assertEquals("FR", picker.text(R.id.countryCode))
        assertEquals("France", picker.text(R.id.countryName))
        chosen = null
        container.performClick()
        idle()
        // Backing out of the list without a tap still runs choiceFunction, which records the
        // current selection, fr. The back press does not finish the activity, and the launcher
        // screen is visible again.
        back()
        assertEquals("fr", chosen)
        assertFalse(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.fragments.none { it is CountryChoiceFragment })
        assertTrue(activity.supportFragmentManager.findFragmentByTag("sn.casino-launcher")!!.isVisible)
    }
}
