/*
 * Hosts the in-game screen: a ViewPager2 of open game tables, plus a navigation bar, a side drawer
 * and an overlay container for launcher screens. OpenGamesManager decides which games are open and
 * which is current. This fragment listens to it and, on each selection change, activates the
 * matching page, reapplies orientation and recomputes the nav bar buttons. Button visibility goes
 * through setButtonVisible into NavBarButtonsState, and layoutNavBarButtons later reads it to hide
 * buttons that don't fit the width. The dismissing flag is set in dismiss and cleared when the
 * transition completes; while set, the refresh methods leave the views alone. Registrations made
 * in onViewCreated are undone in onDestroyView, and binding is null outside that window, so views
 * are reached through binding?.
 */
package com.elmedor.casinog.fragments

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.ContentObserver
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import com.elmedor.BackToLobbyHandler
import com.elmedor.ClickUtils
import com.elmedor.ClientConfig
import com.elmedor.ConnectivityMonitor
import com.elmedor.DeepLinkRouter
import com.elmedor.DeepLinkUris
import com.elmedor.DisplayUtils
import com.elmedor.FragmentGameRootBinding
import com.elmedor.FreeSpinsObserver
import com.elmedor.FreeSpinsService
import com.elmedor.GameButtonsAdapter
import com.elmedor.GameTablesPagerAdapter
import com.elmedor.HostEnvironment
import com.elmedor.JsonValues
import com.elmedor.LayoutFreeSpinsButtonBinding
import com.elmedor.NavBarActions
import com.elmedor.NavBarButtonIds
import com.elmedor.NavBarButtonsState
import com.elmedor.NavBarConfig
import com.elmedor.NavBarShortcut
import com.elmedor.NavigationTransition
import com.elmedor.Navigator
import com.elmedor.NotificationCenter
import com.elmedor.OpenGame
import com.elmedor.OpenGamesManager
import com.elmedor.OrientationProvider
import com.elmedor.PanicManager
import com.elmedor.ScreenTracker
import com.elmedor.SessionState
import com.elmedor.SpacingItemDecoration
import com.elmedor.TooltipPopup
import com.elmedor.TournamentInfo
import com.elmedor.WidgetButtonListener
import com.elmedor.casinog.App
import com.elmedor.casinog.R
import com.elmedor.casinog.activities.GameRootActivity
import com.elmedor.casinog.fragments.lobby.CasinoGameDrawerFragment
import com.elmedor.casinog.fragments.lobby.MfLobbyFragmentFactory
import com.elmedor.casinog.views.MfLinearLayoutManager
import com.elmedor.casinog.views.MfLottieAnimationView
import com.elmedor.casinog.views.ViewStyler
import com.elmedor.library.Library
import com.elmedor.library.delegate.MfEngineNotificationType
import com.elmedor.mf.MfCasinoBonusGameDelegate
import com.elmedor.mf.MfCasinoBonusGameProvider
import com.elmedor.mf.MfEnvironment
import com.elmedor.mf.MfFeature
import com.elmedor.mf.MfFlavor
import com.elmedor.mf.MfGameTypes
import com.elmedor.mf.MfJson
import com.elmedor.mf.MfLobbyService
import com.elmedor.mf.MfRAMService
import com.elmedor.mf.MfRamServiceModelDelegate
import com.elmedor.mf.MfScreenNames
import com.elmedor.mf.MfStrings
import com.elmedor.mf.MfStyles
import com.elmedor.mf.action.MfActionDispatcher
import com.elmedor.mf.action.MfActionShowScreen
import com.elmedor.mf.deeplinks.pnr.PromoRewardsService
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mppoker.GameManager
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRRequestTrigger
import com.elmedor.mpsrv.SessionStatus
import com.elmedor.mpsrv.StarsRewardInfo
import com.elmedor.mpsrv.Translation
import java.lang.ref.WeakReference

/**
 * Receives game open, close and select events as an OpenGamesManager.Listener, drawer widget
 * clicks as a WidgetButtonListener and back-to-lobby requests as a BackToLobbyHandler. A weak
 * static reference in the companion lets other code reach the live instance.
 */
class MfGameRootFragment : BaseFragment(), OpenGamesManager.Listener, WidgetButtonListener, BackToLobbyHandler {
    /**
     * Non-null only between onCreateView and onDestroyView. Callbacks that can run outside that
     * window read it with ?. and do nothing when it is null.
     */
    private var binding: FragmentGameRootBinding? = null

    /**
     * Built in onViewCreated on the child fragment manager and the view lifecycle, so table
     * fragments are children of this fragment. Dropped in onDestroyView after the pager's adapter
     * is detached.
     */
    private var pagerAdapter: GameTablesPagerAdapter? = null

    /**
     * Kept so onDestroyView can remove the exact listener that was added to the drawer layout.
     */
    private var drawerListener: DrawerLayout.DrawerListener? = null

    /**
     * Kept so onDestroyView can unregister the exact callback from the pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Loading overlay that showProgressView adds straight to the root view. While it is non-null
     * the overlay is attached, which stops showProgressView from adding a second copy.
     */
    private var progressView: View? = null

    /**
     * Null until refreshOrientation reads it from OpenGamesManager. While it is null,
     * getScreenOrientation falls back to SENSOR on tablets and to the display default on other
     * devices.
     */
    private var screenOrientation: OrientationProvider.Orientation? = null

    /**
     * The isLastGame value from the latest onGameClosed, passed to
     * OpenGamesManager.onRootDismissed when the dismiss transition completes.
     */
    private var lastGameClosed: Boolean = false

    /**
     * True from the start of dismiss until its transition completes. The refresh and update
     * methods return early while it is set.
     */
    private var dismissing: Boolean = false

    /**
     * Index of the page the pager last reported as selected. currentGameTable and
     * trackCurrentScreen look up the table at this index.
     */
    private var currentPage: Int = 0

    /**
     * Cached so every toggle of the sports overlay reuses the same fragment. Cleared in onDetach.
     */
    private var sportsMiniFragment: Fragment? = null

    /**
     * Created in onViewCreated so bonus game changes refresh the nav bar. Destroyed in
     * onDestroyView.
     */
    private var bonusGameDelegate: MfCasinoBonusGameDelegate? = null

    /**
     * Exists only when session summaries are enabled in ClientConfig. Deleted in onDestroyView.
     */
    private var sessionListener: Authentication.Listener? = null

    /**
     * Binding of the free spins layout inside btnFreeSpinsContainer. Until inflateFreeSpinsButton
     * runs, updateFreeSpinsButton leaves the button contents untouched and keeps the container
     * hidden.
     */
    private var freeSpinsButton: LayoutFreeSpinsButtonBinding? = null

    /**
     * Buttons whose visibility comes from the lobby service's table-nav-bar-buttons config in
     * updateNavBarButtons. onViewCreated sets them to the shortcut and deposit buttons.
     */
    private var navBarButtons: List<View>? = null

    /**
     * Computed once, when the fragment is constructed: true on a tablet whose screen or width is
     * compact. When true, the small poker and sports buttons replace the large ones and the small
     * casino button is used.
     */
    private val isPortraitLayout: Boolean =
        DisplayUtils.isTablet() && (DisplayUtils.isCompactScreen() || DisplayUtils.isCompactWidth())

    /**
     * Read once; setCurrentItem animates a table switch only when this feature is on.
     */
    private val smoothScroll = MfFeature.TABLE_SMOOTH_SCROLL.on()

    /**
     * Read once. It turns on the custom swipe handling in tableViewHost, because the pager's own
     * touch input is switched off in onViewCreated.
     */
    private val swipeEnabled = MfFeature.TABLE_SWIPE.on()

    /**
     * Tells the drawer layout which view holds the casino drawer content. The findFragmentById
     * check ignores callbacks from a drawer fragment that has already been replaced, so a stale
     * fragment can't overwrite or clear the current base view.
     */
    private var casinoDrawerListener: CasinoGameDrawerFragment.Listener = object : CasinoGameDrawerFragment.Listener {
        override fun onViewCreated(fragment: Fragment, view: View) {
            if (childFragmentManager.findFragmentById(R.id.menuDrawer) == fragment && view is ViewGroup) {
                binding?.drawerLayout?.setDrawerBaseView(view)
            }
        }

        override fun onViewDestroyed(fragment: Fragment) {
            if (childFragmentManager.findFragmentById(R.id.menuDrawer) == fragment) {
                binding?.drawerLayout?.setDrawerBaseView(null)
            }
        }
    }

    /**
     * Registered with FreeSpinsService for the life of the view. Every free spins update rebuilds
     * the button state.
     */
    private var freeSpinsListener: FreeSpinsObserver = object : FreeSpinsObserver {
        override fun onFreeSpinsUpdated() {
            updateFreeSpinsButton()
        }
    }

    /**
     * Closes the drawer when the connection drops. The event arguments are ignored and the state
     * is read fresh from ConnectivityMonitor.
     */
    private val connectionStateListener = NotificationCenter.Observer { _, _ ->
        if (!isConnected()) {
            closeDrawerMenu(null)
        }
    }

    /**
     * Used while the free spins animation has no frames yet. On the first animation update it
     * detaches itself and reruns updateFreeSpinsButton, which can then work out a frame from
     * maxFrame. The work is posted to the button's view, so it runs after the current update
     * callback returns rather than inside it.
     */
    private val animatorUpdateListener = object : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            freeSpinsButton?.root?.post {
                removeAnimatorUpdateListener()
                updateFreeSpinsButton()
            }
        }
    }

    // Reacts to changes of the system auto-rotate setting
    private val settingsObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        // The casino drawer is closed first because its width is picked from the orientation at
        // the moment it opens. On tablets, switching auto-rotate on reapplies the current game's
        // orientation. Switching it off goes through updateSensorOrientation, which can lock the
        // screen for games that rotate.
        override fun onChange(selfChange: Boolean) {
            if (isCurrentGameCasino()) {
                closeDrawerMenu()
            }
            if (DisplayUtils.isTablet()) {
                if (isAutoRotateEnabled()) {
                    refreshOrientation()
                } else {
                    updateSensorOrientation()
                }
            }
            super.onChange(selfChange)
        }
    }

    /**
     * Sets only the add-game button's visibility. The casino flavor reads the casino config entry
     * and every other flavor reads the custom one.
     */
    private fun updateAddGameButton() {
        binding?.let {
            it.btnAddGame.isVisible = if (MfFlavor.isCasino())
                NavBarConfig.isAddGameCasinoVisible()
            else
                NavBarConfig.isAddGameCustomVisible()
        }
    }

    /**
     * Recomputes every nav bar button from the config and the current game; it is skipped while
     * dismissing. Each update records its flag in NavBarButtonsState, and layoutNavBarButtons
     * reads those flags when it fits buttons to the width.
     */
    private fun refreshAll() {
        if (dismissing) return

        updateAddGameButton()
        updateChallengesButton()
        updateGamesPickerButton()
        updateCasinoButtons()
        updateSportsButtons()
        updatePokerButtons()
        updateHomeButton()
        updateSummaryButton()
        updateStarsRewardBadge()
    }

    /**
     * The challenges button follows the config, except that it is hidden for a casino game while
     * the casino in-game drawer feature is on; the drawer is built for that case in
     * onViewCreated's drawer listener. 4 is the id the button is recorded under in
     * NavBarButtonsState.
     */
    private fun updateChallengesButton() {
        binding?.let {
            val visible = NavBarConfig.isChallengesVisible() &&
                    (!isCurrentGameCasino() || !MfFeature.WITH_CASINO_IN_GAME_DRAWER.on())
            setButtonVisible(4, it.btnChallenges, visible)
        }
    }

    /**
     * Shows the chests button when configured. When it is shown, the badge visibility depends on
     * the reward count from Authentication; a null info counts as 0 and hides the badge.
     */
    private fun updateStarsRewardBadge() {
        binding?.let {
            val isVisible = NavBarConfig.isChestsVisible()
            setButtonVisible(16384, it.layoutChests.root, isVisible)
            if (isVisible) {
                val starsRewardInfo = Authentication.getStarsRewardInfo()
                // The count is capped at 99 for display. For example, 150 shows as 99, while 0
                // hides the badge.
                var badgeNum = (starsRewardInfo?.starsRewardCount ?: 0L).toInt()
                val maxNum = 99
                if (badgeNum > maxNum)
                    badgeNum = maxNum
                it.layoutChests.txtBadge.text = badgeNum.toString()
                it.layoutChests.txtBadge.isVisible = badgeNum > 0
            }
        }
    }

    /**
     * Controls the games-picker button, recorded under id 8192.
     */
    private fun updateGamesPickerButton() {
        binding?.let {
            val visible = NavBarConfig.isGamesPickerVisible()
            setButtonVisible(8192, it.btnGamesPicker, visible)
        }
    }

    /**
     * The container is shown only when the icon feature is on, the current game is a casino game
     * and FreeSpinsService reports a non-zero count. A null result from currentFreeSpins leaves it
     * hidden.
     */
    private fun updateFreeSpinsButton() {
        val isCurrentCasinoGame = isCurrentGameCasino()
        val isFreeSpinsIconEnabled = MfFeature.WITH_CASINO_IN_GAME_FSB_ICON.on()

        var isFreeSpinsVisible = false
        if (isFreeSpinsIconEnabled) {
            freeSpinsButton?.let {
                if (isCurrentCasinoGame) {
                    val isFreeSpinsAnimationEnabled = MfFeature.WITH_ANIMATED_FREE_SPINS.on()
                    val freeSpins = FreeSpinsService.currentFreeSpins()
                    if (freeSpins != null) {
                        isFreeSpinsVisible = freeSpins.freeSpins != 0
                        val fsbVisibleAndAnimationNeeded = isFreeSpinsVisible && isFreeSpinsAnimationEnabled
                        // With animation on, the count is shown over the Lottie view. Otherwise
                        // the text is cleared and only the static image is shown.
                        it.txtFreeSpins.text = if (fsbVisibleAndAnimationNeeded) freeSpins.freeSpins.toString() else null
                        it.freeSpinsAnimation.isVisible = fsbVisibleAndAnimationNeeded
                        if (fsbVisibleAndAnimationNeeded) {
                            val maxFrame = it.freeSpinsAnimation.maxFrame
                            // Jumps the animation to the share of its last frame given by
                            // freeSpinsPercents. For example, 0.25 of a 120-frame animation gives
                            // frame 30. While maxFrame is still 0 the frame is 0, and
                            // awaitFreeSpinsAnimationFrames arranges a retry.
                            val progressFrame = (freeSpins.freeSpinsPercents * maxFrame).toInt()
                            it.freeSpinsAnimation.setFrame(progressFrame)
                            awaitFreeSpinsAnimationFrames(it.freeSpinsAnimation, maxFrame)
                        }
                        it.txtFreeSpins.isVisible = fsbVisibleAndAnimationNeeded
                        it.imgFreeSpins.isVisible = isFreeSpinsVisible && !isFreeSpinsAnimationEnabled
                    }
                }
            }
        }

        binding?.let {
            it.btnFreeSpinsContainer.isVisible = isFreeSpinsIconEnabled &&
                    isCurrentCasinoGame && isFreeSpinsVisible
        }
    }

    /**
     * Skipped while dismissing. These buttons set their visibility directly and are not recorded
     * in NavBarButtonsState, so layoutNavBarButtons does not fit them. Afterwards the challenges
     * and free spins buttons are refreshed as well, since both depend on the current game.
     */
    private fun updateNavBarButtons() {
        if (dismissing) return

        navBarButtons?.forEach { button ->
            val actionName = NavBarActions.actionFor(button).toString()
            // Looks up each button's entry in the lobby service config by the string form of its
            // NavBarActions action.
            val props = MfLobbyService.getInstance().getTransformedObject(
                "table-nav-bar-buttons", actionName
            )
            // A missing or non-boolean visibility counts as hidden. For example, visibility true
            // with visibleOnCasinoOnly true shows the button on a casino table and hides it on a
            // poker table.
            var visible = JsonValues.asBoolean(props["visibility"], false)
            if (visible && !isCurrentGameCasino() && JsonValues.asBoolean(props["visibleOnCasinoOnly"], false)) {
                visible = false
            }
            button.visibility = if (visible) View.VISIBLE else View.GONE
        }

        updateChallengesButton()
        updateFreeSpinsButton()
    }

    /**
     * Controls the home button, recorded under id 1.
     */
    private fun updateHomeButton() {
        binding?.let {
            val visible = NavBarConfig.isHomeVisible()
            setButtonVisible(1, it.btnHome, visible)
        }
    }

    /**
     * When poker is configured, exactly one of the two poker buttons is shown: the small one in
     * the portrait tablet layout, the large one otherwise.
     */
    private fun updatePokerButtons() {
        binding?.let {
            val visible = NavBarConfig.isPokerVisible()
            setButtonVisible(128, it.btnPoker, visible && !isPortraitLayout)
            setButtonVisible(64, it.btnPokerSmall, visible && isPortraitLayout)
        }
    }

    /**
     * Controls the session summary button, recorded under id 4096.
     */
    private fun updateSummaryButton() {
        binding?.let {
            val visible = NavBarConfig.isSessionSummaryVisible()
            setButtonVisible(4096, it.btnSessionSummary, visible)
        }
    }

    /**
     * Shows the side-game button from the current game's own side-game flag. It then reruns
     * updateCasinoButtons with sideGamesUpdate true, which switches the casino button to its
     * small form. It returns early when the RAM service hides side games, the flavor has none, or
     * the screen is dismissing.
     */
    private fun updateSideGamesButton() {
        if (!MfRAMService.getInstance().areSideGamesVisible()) return

        if (!MfFlavor.hasSideGames() || dismissing) return

        OpenGamesManager.currentGame()?.let { currentGame ->
            val visible = currentGame.isSideGameVisible()
            setButtonVisible(32, binding?.btnSideGame, visible)
            updateCasinoButtons(true)
        }
    }

    /**
     * When sports is configured, exactly one of the two sports buttons is shown, picked by
     * isPortraitLayout as for poker.
     */
    private fun updateSportsButtons() {
        binding?.let {
            val visible = NavBarConfig.isSportsVisible()
            setButtonVisible(512, it.btnSports, visible && !isPortraitLayout)
            setButtonVisible(256, it.btnSportsSmall, visible && isPortraitLayout)
        }
    }

    /**
     * Shows the casino button in its large or small form. The small form is used after a side-game
     * update, in the portrait tablet layout, or in portrait with poker portrait support.
     */
    private fun updateCasinoButtons(sideGamesUpdate: Boolean = false) {
        if (!dismissing) {
            binding?.let {
                // Reads the displayed state that layoutNavBarButtons recorded, before this method
                // changes any flags. The large button is restyled only when it was not displayed
                // and casino is now visible.
                val wasDisplayed = NavBarButtonsState.isDisplayed(2048)
                val casinoVisible = NavBarConfig.isCasinoVisible()
                val restyleCasinoButton = !wasDisplayed && casinoVisible
                val useSmallButton = sideGamesUpdate || isPortraitLayout ||
                        (DisplayUtils.isPortrait() && MfRAMService.getInstance().withPokerPortraitSupport())
                setButtonVisible(2048, it.btnCasino, casinoVisible && !useSmallButton)
                setButtonVisible(1024, it.btnCasinoSmall, casinoVisible && useSmallButton)
                if (restyleCasinoButton) {
                    ViewStyler.applyStyle(it.btnCasino, MfStyles.resolve("@game_root_style", "btnCasino"))
                }
            }
        }
    }

    /**
     * On a tablet in portrait without poker portrait support, the portrait burger button replaces
     * the nav bar. In that case the portrait panic controls also appear when the panic view is
     * enabled and panic is on. In every other case the nav bar is shown and the portrait controls
     * are hidden.
     */
    private fun updatePortraitLayout() {
        binding?.let { b ->
            val portraitModeOnly = DisplayUtils.isPortrait() && DisplayUtils.isTablet() &&
                    !MfRAMService.getInstance().withPokerPortraitSupport()
            b.layoutNavBar.visibility = if (portraitModeOnly) View.GONE else View.VISIBLE
            b.btnBurgerPortrait.visibility = if (portraitModeOnly) View.VISIBLE else View.GONE
            val showPanicOverlay = PanicManager.isPanicViewEnabled() &&
                    PanicManager.settings().isPanicOn() && portraitModeOnly
            b.btnPanicPortrait.visibility = if (showPanicOverlay) View.VISIBLE else View.GONE
            b.txtPanicPortrait.visibility = if (showPanicOverlay) View.VISIBLE else View.GONE
        }
    }

    // Hides nav bar buttons, in priority order, that don't fit into the available width
    private fun layoutNavBarButtons() {
        binding?.let { b ->
            var width = b.navBarButtonsContainer.width
            val height = b.navBarButtonsContainer.height
            if (width != 0 && height != 0) {
                val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
                var changed = false
                // Gives each visible button its measured width from the space that is left. A
                // button that doesn't fit is hidden, but later and narrower buttons may still fit.
                // For example, with 300px and buttons of 120, 200 and 100px, the first is shown
                // (180 left), the second hidden and the third shown (80 left).
                for (name in MfLobbyService.getInstance().getButtonsPriority()) {
                    // Names in the priority list are resolved to view ids at run time. Names with
                    // no matching view in the container are skipped.
                    val id = resources.getIdentifier(name, "id", App.getContext().packageName)
                    val button = b.navBarButtonsContainer.findViewById<View>(id) ?: continue
                    val flag = NavBarButtonIds.flagsByName()[name] ?: -1
                    val visibility: Int
                    if (NavBarButtonsState.isVisible(flag)) {
                        // A width spec of 0 is UNSPECIFIED, so the button reports its natural
                        // width, while its height is capped at the container's.
                        button.measure(0, heightSpec)
                        val measuredWidth = button.measuredWidth
                        val fits = width >= measuredWidth
                        // Stores whether the button fit as its displayed state, which
                        // updateCasinoButtons reads.
                        NavBarButtonsState.setDisplayed(flag, fits)
                        if (fits) {
                            width -= measuredWidth
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    } else {
                        visibility = View.GONE
                    }
                    // Only real changes are applied and counted.
                    if (visibility != button.visibility) {
                        button.visibility = visibility
                        changed = true
                    }
                }
                // Listeners are notified only when at least one button's visibility actually
                // changed.
                if (changed) {
                    OpenGamesManager.notifyNavBarButtonsChanged()
                }
            }
        }
    }

    private fun isConnected(): Boolean = ConnectivityMonitor.getInstance().hasConnection()

    /**
     * False when there is no current game.
     */
    private fun isCurrentGameCasino(): Boolean = OpenGamesManager.currentGame()?.isCasinoGame() ?: false

    /**
     * Reads the system auto-rotate setting. A missing value counts as off.
     */
    private fun isAutoRotateEnabled(): Boolean =
        Settings.System.getInt(App.getContext().contentResolver, "accelerometer_rotation", 0) == 1

    /**
     * Reports the current table's screen name, or the do-not-send name when currentPage is not
     * below the adapter's item count. With no adapter the count is 0.
     */
    private fun trackCurrentScreen() {
        ScreenTracker.trackScreen(
            if (currentPage < (pagerAdapter?.itemCount ?: 0)) currentScreenName() else "sn.gai.dontsend"
        )
    }

    /**
     * Only casino and poker tables provide screen names. Any other table, or no table at all, maps
     * to the do-not-send name.
     */
    private fun currentScreenName(): String {
        return when (val table = currentGameTable()) {
            is MfCasinoGameTableFragment -> table.gaiScreenName()
            is MfPokerGameTableFragment -> table.gaiScreenName()
            else -> "sn.gai.dontsend"
        }
    }

    /**
     * Only poker games toggle a side game. Any overlay is closed first, then the game manager
     * toggles the side game for that game id.
     */
    private fun toggleSideGame() {
        val game = OpenGamesManager.currentGame()
        if (game != null && game.isPokerGame()) {
            hideIngameLobby()
            GameManager.sideGameToggle(game.gameId().toLong())
        }
    }

    private fun removeAnimatorUpdateListener() {
        freeSpinsButton?.let {
            it.freeSpinsAnimation.removeUpdateListener(animatorUpdateListener)
        }
    }

    // With auto-rotate off, locks the tablet to its current orientation for games that support rotation
    private fun updateSensorOrientation() {
        if (DisplayUtils.isTablet() && !isAutoRotateEnabled() &&
            getScreenOrientation() == OrientationProvider.Orientation.SENSOR
        ) {
            // && binds tighter than ||, so the test is casino OR (poker AND portrait support AND a
            // theme that supports portrait). Casino games qualify without further checks.
            val game = OpenGamesManager.currentGame()
            if (game != null && (game.isCasinoGame() || game.isPokerGame() &&
                        MfRAMService.getInstance().withPokerPortraitSupport() &&
                        GameManager.isPortraitThemeSupported(game.themeName()))
            ) {
                Navigator.runOnMain {
                    activity?.let {
                        it.requestedOrientation = if (it.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            }
        }
    }

    /**
     * Closes a casino drawer first because its width depends on orientation. It then reads the
     * current game's orientation and applies it to the activity on the main thread, and finally
     * rechecks the sensor lock.
     */
    private fun refreshOrientation() {
        if (isCurrentGameCasino()) {
            closeDrawerMenu()
        }
        Navigator.runOnMain {
            screenOrientation = OpenGamesManager.currentOrientation()
            activity?.requestedOrientation = DisplayUtils.toRequestedOrientation(getScreenOrientation())
        }
        updateSensorOrientation()
    }

    /**
     * With safe click enabled, all four panic buttons and texts open the panic screen through
     * ClickUtils, and the method returns. Otherwise the buttons open the panic screen directly,
     * and tapping either text shows the panic tooltip below it instead.
     */
    private fun bindButtonListeners() {
        binding?.let { b ->
            if (PanicManager.settings().isSafeClickEnabled()) {
                ClickUtils.setSafeClickListener(b.btnPanic) { PanicManager.openPanic() }
                ClickUtils.setSafeClickListener(b.btnPanicPortrait) { PanicManager.openPanic() }
                ClickUtils.setSafeClickListener(b.txtPanic) { PanicManager.openPanic() }
                ClickUtils.setSafeClickListener(b.txtPanicPortrait) { PanicManager.openPanic() }
                return
            }
            val listener = View.OnClickListener { PanicManager.openPanic() }
            b.btnPanic.setOnClickListener(listener)
            b.btnPanicPortrait.setOnClickListener(listener)
            b.txtPanic.setOnClickListener { showPanicPopup(b.txtPanic, Gravity.BOTTOM) }
            b.txtPanicPortrait.setOnClickListener { showPanicPopup(b.txtPanicPortrait, Gravity.BOTTOM) }
        }
    }

    /**
     * With the hub feature on, routes a challenges deep link. Otherwise it asks the promo rewards
     * service and falls back to the ice screen when that reports it could not open.
     */
    private fun showChallenges() {
        if (MfFeature.WITH_PNR_HUB_UX_ICE.on()) {
            val uri = DeepLinkUris.parse(
                "MfGameRootFragment.showChallenges()",
                DeepLinkRouter.url("prhub/ice/challenges")
            )
            DeepLinkRouter.route(uri, this)
            return
        }
        if (!PromoRewardsService.openChallenges()) {
            MfActionDispatcher.getInstance().openScreen("sn.ice")
        }
    }

    /**
     * Opens the chests page of the rewards hub through the deep link router.
     */
    private fun showChestInventory() {
        val uri = DeepLinkUris.parse(
            "MfGameRootFragment - showChestInventory()",
            DeepLinkRouter.url("prhub/my-rewards/chests")
        )
        DeepLinkRouter.route(uri, this)
    }

    private fun showDeposit() {
        showScreen("sn.deposit")
    }

    /**
     * Forwards the press to the current table. Nothing happens when there is no table at
     * currentPage.
     */
    private fun pressFreeSpins() {
        currentGameTable()?.onFreeSpinsPressed()
    }

    private fun showSessionSummary() {
        MfActionDispatcher.getInstance().openScreen("sn.session-summary")
    }

    private fun openShortcut() {
        NavBarShortcut.open()
    }

    /**
     * Returns true only when the drawer was open and a close has started; otherwise it returns
     * false and does nothing else. completionFn runs after the drawer finishes closing, through a
     * one-shot listener that removes itself.
     */
    fun closeDrawerMenu(completionFn: Runnable? = null): Boolean {
        val b = binding
        if (b != null && b.drawerLayout.isDrawerOpen(b.navigationDrawer)) {
            if (completionFn != null) {
                b.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                    override fun onDrawerClosed(drawerView: View) {
                        b.drawerLayout.removeDrawerListener(this)
                        completionFn.run()
                    }
                })
            }
            b.drawerLayout.closeDrawer(b.navigationDrawer)
            return true
        }
        return false
    }

    /**
     * Reacts to server events. A leave request closes the drawer and, once it is shut, the current
     * table; with the drawer already shut it closes the table at once. Challenge-count and reward
     * updates refresh their nav bar controls.
     */
    override fun createRamServiceModelDelegate(): MfRamServiceModelDelegate {
        return object : MfRamServiceModelDelegate() {
            override fun onEventGameLeaveRequest(request: Any?) {
                if (!closeDrawerMenu { requestCloseCurrentItem() }) requestCloseCurrentItem()
                hideIngameLobby()
            }

            override fun onEventIceCountUpdated(iceNumChanges: Long) {
                updateChallengesIcon(iceNumChanges)
            }

            override fun onEventStarsRewardStatusUpdated(starsRewardInfo: StarsRewardInfo) {
                updateRewardWidget(starsRewardInfo)
                updateStarsRewardBadge()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observes the auto-rotate setting with notifyForDescendants true. onDestroyView
        // unregisters it.
        App.getContext().contentResolver.registerContentObserver(Settings.System.getUriFor(
            Settings.System.ACCELEROMETER_ROTATION),
            true, settingsObserver)

        // Any change to bonus games refreshes the config-driven nav bar buttons.
        bonusGameDelegate = object : MfCasinoBonusGameDelegate() {
            override fun onEventBonusGamesUpdated() {
                updateNavBarButtons()
            }
        }

        val viewBinding = binding
        if (viewBinding != null) {
            navBarButtons = listOf(viewBinding.btnShortcut, viewBinding.btnDeposit)

            // Setup pager
            viewBinding.vpGameTables.isUserInputEnabled = false // Disable swipe gestures for ViewPager (we use custom swipes implementation)
            // tableViewHost drives page changes itself, so it needs a reference to the pager.
            viewBinding.tableViewHost.setPager(viewBinding.vpGameTables)

            if (OpenGamesManager.games().isEmpty() || !MfRAMService.getInstance().isLoggedIn()) {
                // We can't display lobby or game if all games were closed or if user was logged out
                dismiss()
                return
            }

            // The tag passed in is this fragment's own tag.
            pagerAdapter = GameTablesPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, tag)

            // During a user drag, works out which neighbouring table is about to come on screen
            // and activates it early, so its content is ready before the page settles.
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                var scrollStarted: Boolean = false

                var checkDirection: Boolean = false

                val thresholdOffset: Float = 0.5F

                var prevSelectedPage: Int = -1

                // Consumes the first scroll event after a drag starts; checkDirection is cleared
                // even when that event has a zero offset. ViewPager2 reports the leftmost visible
                // page in position. Dragging toward the previous page starts with an offset near
                // 1, and 0.5 or more picks prevSelectedPage - 1. Dragging toward the next page
                // starts near 0 and picks prevSelectedPage + 1. For example, from page 2 a first
                // offset of 0.05 activates page 3. Indexes outside the games list are ignored.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    if (checkDirection) {
                        if (positionOffset != 0F) {
                            val offscreenPageIndex =
                                if (positionOffset >= thresholdOffset) prevSelectedPage - 1 else prevSelectedPage + 1
                            if (offscreenPageIndex >= 0
                                && prevSelectedPage >= 0
                                && offscreenPageIndex < OpenGamesManager.games().size
                            ) {
                                pagerAdapter?.setItemActive(offscreenPageIndex, true)
                            }
                        }
                        checkDirection = false
                    }
                }

                // Keeps currentPage and OpenGamesManager's selection in step with the pager, then
                // refreshes orientation, buttons and which tables are active.
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    OpenGamesManager.selectGame(position)
                    refreshForPage(position)
                }

                // A drag that ends on the page it started from fires no onPageSelected, so the
                // refresh runs here instead. That also deactivates the neighbour that
                // onPageScrolled activated.
                override fun onPageScrollStateChanged(state: Int) {
                    binding?.let { b ->
                        if (!scrollStarted && state == ViewPager2.SCROLL_STATE_DRAGGING) {
                            prevSelectedPage = b.vpGameTables.currentItem
                            scrollStarted = true
                            checkDirection = true
                        } else if (scrollStarted && state == ViewPager2.SCROLL_STATE_IDLE) {
                            scrollStarted = false
                            if (prevSelectedPage == b.vpGameTables.currentItem) {
                                refreshForPage(b.vpGameTables.currentItem)
                            }
                        }
                    }
                }
            }

            viewBinding.vpGameTables.apply {
                // Keeps every other open table alive. For example, a maximum of 4 open games gives
                // a limit of 3. A maximum of 1 or less would give 0 or a negative value, which
                // ViewPager2 rejects, so the default is used.
                offscreenPageLimit = (NavBarConfig.maxOpenGames() - 1).let {
                    if (it <= 0) ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT else it
                }
                adapter = pagerAdapter
                pageChangeCallback?.let { registerOnPageChangeCallback(it) }
            }

            viewBinding.tableViewHost.apply {
                // Swipe thresholds are set only when the custom swipe is enabled.
                setSwipeEnabled(swipeEnabled) // custom swipe
                if (swipeEnabled) {
                    setTableSwipeThreshold(MfLobbyService.getInstance().tableSwipeThreshold())
                    setTableSwipeVelocityThreshold(MfLobbyService.getInstance().tableSwipeVelocityThreshold())
                }
            }

            val gameButtonsSpacing = intArrayOf(20, 0, 0, 0)
            viewBinding.rvGameButtons.run {
                layoutManager = MfLinearLayoutManager(
                    view.context, RecyclerView.HORIZONTAL, false)
                itemAnimator = null // disable animation
                // The adapter receives OpenGamesManager.games(). The listener callbacks below
                // notify it of inserts and changes by index.
                adapter = GameButtonsAdapter(OpenGamesManager.games(), GameButtonsAdapter.Mode.GameButtonTable,
                    object : GameButtonsAdapter.Listener {
                        // Tapping a game button selects that game and closes any open overlay.
                        override fun onButtonSelected(buttonIndex: Int) {
                            OpenGamesManager.selectGame(buttonIndex)
                            hideIngameLobby()
                        }
                    })
                addItemDecoration(SpacingItemDecoration(gameButtonsSpacing))
            }

            // oldState holds the previous drawer state, so a settle that follows a drag does not
            // rebuild the content a second time.
            val listener = object : DrawerLayout.DrawerListener {
                var oldState = -1

                // Whenever the drawer is not open, the navigation bar colour is reset.
                override fun onDrawerStateChanged(newState: Int) {
                    binding?.let { b ->
                        val drawer = b.drawerLayout
                        val open = drawer.isDrawerOpen(viewBinding.navigationDrawer)
                        if (!open) {
                            activity?.let { setNavColor(view, it) }
                        }

                        // Fill the drawer with content when the user starts opening it
                        if (!open && (newState == DrawerLayout.STATE_DRAGGING
                                    || (oldState != DrawerLayout.STATE_DRAGGING && newState == DrawerLayout.STATE_SETTLING))
                        ) {
                            // Content is built when the drawer is closed and either a drag starts
                            // or it begins settling without a drag before it, as openDrawer does.
                            // A casino game with the in-game drawer feature gets the casino
                            // drawer; every other case gets a lobby screen.
                            val isCasino = isCurrentGameCasino()
                            val fragment: BaseNavigationBarFragment =
                                if (isCasino && MfFeature.WITH_CASINO_IN_GAME_DRAWER.on()) {
                                    createCasinoDrawer()
                                } else {
                                    LobbyScreenFragment.newInstance(
                                        "", "gameBurger", false, "",
                                        LobbyScreenFragment.DisplayFlag.NONE
                                    )
                                }
                            // The drawer layout is switched to casino mode to match the game the
                            // content was built for.
                            binding?.drawerLayout?.setCasinoMode(isCasino)

                            // Width is wrap content for non-casino games and full width on a
                            // portrait tablet. Otherwise it is the smaller of half the screen width
                            // and 400dp in pixels.
                            binding?.navigationDrawer?.layoutParams?.let { params ->
                                val width = when {
                                    !isCasino -> ViewGroup.LayoutParams.WRAP_CONTENT
                                    DisplayUtils.isTablet() && DisplayUtils.isPortrait() -> ViewGroup.LayoutParams.MATCH_PARENT
                                    else -> minOf(
                                        DisplayUtils.screenSize(drawer.context).x / 2,
                                        DisplayUtils.dpToPx(drawer.context, 400F))
                                }
                                params.width = width
                            }
                            // commitAllowingStateLoss lets a drawer gesture that comes after the
                            // state is saved go through without throwing.
                            childFragmentManager
                                .beginTransaction()
                                .replace(R.id.menuDrawer, fragment)
                                .commitAllowingStateLoss()
                        }

                        oldState = newState
                    }
                }

                override fun onDrawerClosed(drawerView: View) {}
                override fun onDrawerOpened(drawerView: View) {}
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            }
            viewBinding.drawerLayout.addDrawerListener(listener)
            drawerListener = listener

            // The landscape and portrait burger buttons both open the same drawer.
            viewBinding.btnBurger.setOnClickListener {
                viewBinding.drawerLayout.openDrawer(viewBinding.navigationDrawer)
            }

            // Burger margins are adjusted from the lobby config only when a single game is open.
            if (OpenGamesManager.games().size == 1) {
                applyBurgerMargins(OpenGamesManager.games()[0])
            }

            viewBinding.btnBurgerPortrait.setOnClickListener {
                viewBinding.drawerLayout.openDrawer(viewBinding.navigationDrawer)
            }
            // Every lobby button, large or small, toggles its overlay; toggleOverlayForButton
            // picks the screen by the button's id.
            viewBinding.btnAddGame.setOnClickListener { toggleOverlayForButton(viewBinding.btnAddGame) }
            // Rebuy and add-on each open a confirmation dialog for the current tournament.
            viewBinding.btnRebuy.setOnClickListener { onRebuyButtonClicked(viewBinding.btnRebuy) }
            viewBinding.btnAddOn.setOnClickListener { onAddOnButtonClicked(viewBinding.btnAddOn) }
            viewBinding.btnCasinoSmall.setOnClickListener { toggleOverlayForButton(viewBinding.btnCasinoSmall) }
            viewBinding.btnCasino.setOnClickListener { toggleOverlayForButton(viewBinding.btnCasino) }
            viewBinding.btnSportsSmall.setOnClickListener { toggleOverlayForButton(viewBinding.btnSportsSmall) }
            viewBinding.btnSports.setOnClickListener { toggleOverlayForButton(viewBinding.btnSports) }
            viewBinding.btnPokerSmall.setOnClickListener { toggleOverlayForButton(viewBinding.btnPokerSmall) }
            viewBinding.btnPoker.setOnClickListener { toggleOverlayForButton(viewBinding.btnPoker) }
            // A selected summary button closes its overlay. An unselected one asks for the summary
            // screen; when the status reply is explicitly triggered, sessionListener opens the
            // overlay with it.
            viewBinding.btnSessionSummary.setOnClickListener {
                if (it.isSelected) {
                    toggleOverlayForButton(viewBinding.btnSessionSummary)
                } else {
                    showSessionSummary()
                }
            }
            viewBinding.btnChallenges.setOnClickListener { showChallenges() }
            viewBinding.layoutChests.btnChests.setOnClickListener { showChestInventory() }
            // The games picker is opened through the library's notification delegate; nothing
            // happens when no delegate is provided.
            viewBinding.btnGamesPicker.setOnClickListener {
                Library.getConsumerDependencyProvider().getNotificationDelegate()
                    ?.onNotification(MfEngineNotificationType.ShowGamesPicker)
            }
            viewBinding.btnShortcut.setOnClickListener { openShortcut() }
            viewBinding.btnDeposit.setOnClickListener { showDeposit() }
            viewBinding.btnFreeSpinsContainer.setOnClickListener { pressFreeSpins() }

            // Inflated after the container's click listener is set, so taps anywhere on the button
            // reach pressFreeSpins.
            inflateFreeSpinsButton(viewBinding.btnFreeSpinsContainer)

            // The side-game click is wired only under the same checks updateSideGamesButton
            // applies before showing the button.
            if (MfRAMService.getInstance().areSideGamesVisible() && MfFlavor.hasSideGames()) {
                viewBinding.btnSideGame.setOnClickListener { toggleSideGame() }
            }

            bindButtonListeners()

            updatePortraitLayout()

            // Applies the root style to the whole view, then arranges the panic controls from the
            // same style object.
            view.run {
                val styleObj = MfJson.toObject(MfStyles.get("game_root_style"))
                ViewStyler.applyStyle(this, styleObj)
                applyPanicStyle(styleObj)
            }

            // All nav bar buttons are computed before the first layout pass, so
            // layoutNavBarButtons finds their flags already recorded.
            refreshAll()

            // Applies the challenges style from the RAM service's current change count.
            updateChallengesIcon(MfRAMService.getInstance().iceNumChanges)

            // Runs when no tournament is selected and the arguments hold an index within the games
            // list; the default of -1 and the bounds check skip missing or stale indexes. A
            // tournament at that index becomes the selected tournament, but only while the current
            // game is a poker game.
            if (TournamentInfo.selectedTournament() == null) {
                arguments?.getInt(ARG_SELECTED_ITEM, -1)?.let { selectedItem ->
                    if (selectedItem >= 0 && selectedItem < OpenGamesManager.games().size) {
                        OpenGamesManager.currentGame()?.let { currentGame ->
                            val gameToSelect = OpenGamesManager.games()[selectedItem]
                            if (currentGame.isPokerGame() && gameToSelect.isTournament()) {
                                TournamentInfo.setSelectedTournament(
                                    GameManager.getGameTournamentDesc(gameToSelect.gameId().toLong()))
                            }
                        }
                    }
                }
            }

            // Registered after the views are set up, so listener callbacks find the pager adapter
            // and binding in place.
            OpenGamesManager.addListener(this)

            updateRewardWidget()

            // Both panic texts share one translated string.
            val panicString = Translation.translate("TXTCLI_24h_Lockout")
            viewBinding.txtPanic.text = panicString
            viewBinding.txtPanicPortrait.text = panicString
            // The lockout tooltip shows once per dismissal cycle: dismissing the tooltip clears
            // showPanicPopup, and completing dismiss sets it again.
            if (PanicManager.isPanicViewEnabled() && !PanicManager.isPanicPopupShown() && showPanicPopup &&
                PanicManager.settings().isPanicOn()
            ) {
                showPanicPopup(viewBinding.txtPanic, Gravity.BOTTOM)
                showPanicPopup(viewBinding.txtPanicPortrait, Gravity.BOTTOM)
            }

            // Buttons are fitted to the width only in portrait with poker portrait support. Layout
            // reruns when the container's width changes, but not on height-only changes.
            if (DisplayUtils.isPortrait() && MfRAMService.getInstance().withPokerPortraitSupport()) {
                viewBinding.navBarButtonsContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        val newRect = Rect(left, top, right, bottom)
                        val oldRect = Rect(oldLeft, oldTop, oldRight, oldBottom)
                        if (newRect.width() != oldRect.width()) {
                            // Container width changed => update buttons layout
                            layoutNavBarButtons()
                        }
                    }
                })
            }

            // After recreation, reselects the saved game index. Passing the same index twice makes
            // onSelectGame refresh that page without switching. A missing key reads as 0.
            savedInstanceState?.let { state ->
                val savedItemPosition = state.getInt(KEY_CURRENT_ITEM_POSITION)
                onSelectGame(savedItemPosition, savedItemPosition, false)
            }

            // Reacts only to status replies triggered explicitly and opens the summary overlay
            // with that status.
            if (ClientConfig.getInstance().isSessionSummaryEnabled()) {
                sessionListener = object : Authentication.Listener() {
                    override fun onSessionStatus(e: Long, trigger: PYRRequestTrigger?, status: SessionStatus) {
                        if (trigger == PYRRequestTrigger.PYRRTR_Explicit) {
                            toggleOverlayForButton(viewBinding.btnSessionSummary, status)
                        }
                        super.onSessionStatus(e, trigger, status)
                    }
                }
            }
        }

        FreeSpinsService.addObservable(freeSpinsListener)
        HostEnvironment.post {
            NotificationCenter.addObserver(NotificationCenter.Event.CONNECTION_STATE_CHANGE, connectionStateListener)
        }
        // Restores the overlay button selections from the saved bundle. Without a bundle every
        // button is unselected.
        restoreSelection(savedInstanceState)
    }

    /**
     * After a restore, moves the pager back to OpenGamesManager's current index without animation.
     * The game buttons redraw once the list has been laid out.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        binding?.run {
            if (currentPage != OpenGamesManager.currentIndex()) {
                vpGameTables.setCurrentItem(OpenGamesManager.currentIndex(), false)
            }
            updateRewardWidget()
            rvGameButtons.post {
                rvGameButtons.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * False when there is no bundle or the key is absent.
     */
    private fun readSavedSelection(savedInstanceState: Bundle?, key: String): Boolean {
        savedInstanceState?.let {
            return savedInstanceState.getBoolean(key, false)
        }
        return false
    }

    /**
     * Large and small variants share one saved key, so both come back selected together.
     */
    private fun restoreSelection(savedInstanceState: Bundle? = null) {
        binding?.let {
            it.btnAddGame.isSelected = readSavedSelection(savedInstanceState, KEY_ADD_GAME_SELECTED)
            it.btnCasino.isSelected = readSavedSelection(savedInstanceState, KEY_CASINO_SELECTED)
            it.btnSports.isSelected = readSavedSelection(savedInstanceState, KEY_SPORTS_SELECTED)
            it.btnCasinoSmall.isSelected = readSavedSelection(savedInstanceState, KEY_CASINO_SELECTED)
            it.btnSportsSmall.isSelected = readSavedSelection(savedInstanceState, KEY_SPORTS_SELECTED)
            it.btnPoker.isSelected = readSavedSelection(savedInstanceState, KEY_POKER_SELECTED)
            it.btnPokerSmall.isSelected = readSavedSelection(savedInstanceState, KEY_POKER_SELECTED)
            it.btnSessionSummary.isSelected = readSavedSelection(savedInstanceState, KEY_SESSION_SUMMARY_BUTTON_SELECTED)
        }
    }

    private fun isViewSelected(view: View?): Boolean {
        return view?.isSelected ?: false
    }

    /**
     * Records the state in NavBarButtonsState even when view is null. Which buttons are actually
     * displayed is decided later by layoutNavBarButtons.
     */
    private fun setButtonVisible(buttonId: Int, view: View?, isVisible: Boolean) {
        NavBarButtonsState.setVisible(buttonId, isVisible)
        view?.let {
            it.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Applies orientation before the view exists. instanceRef is set only when it holds no live
     * fragment, so a live instance stored by newInstance is kept.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        refreshOrientation()

        DisplayUtils.applyStatusBarColor(activity, view, ContextCompat.getColor(context, R.color.starsBlack))

        if (instanceRef?.get() == null) {
            instanceRef = WeakReference(this)
        }
    }

    /**
     * Clears the static reference and drops the cached sports fragment when this fragment leaves
     * its activity.
     */
    override fun onDetach() {
        sportsMiniFragment = null
        instanceRef?.clear()
        instanceRef = null
        super.onDetach()
    }

    /**
     * Returns the table at the given pager index, or null when there is no adapter.
     */
    fun getGameTable(index: Int): MfGameTable? {
        return pagerAdapter?.getGameTable(index)
    }

    private fun currentGameTable(): MfGameTable? {
        return pagerAdapter?.getGameTable(currentPage)
    }

    /**
     * Sets the sound volume of a poker game; out-of-range indexes and non-poker games are ignored.
     * onSelectGame uses 0 for the game being left and 1 for the one selected.
     */
    private fun setGameVolume(index: Int, volume: Float) {
        if (index >= 0 && index < OpenGamesManager.games().size) {
            val game = OpenGamesManager.games()[index]
            if (game.isPokerGame()) {
                GameManager.setSoundVolume(game.gameId().toLong(), volume)
            }
        }
    }

    /**
     * The main refresh when a page becomes current, skipped while dismissing. It reapplies
     * orientation and the side game and reward buttons, redraws the game buttons and records
     * whether the page is a casino game.
     */
    private fun refreshForPage(position: Int) {
        if (dismissing) return

        refreshOrientation()
        updateSideGamesButton()
        updateCasinoButtons()
        updateStarsRewardBadge()
        val size = OpenGamesManager.games().size
        // Every other table is deactivated before the target is activated, so the target ends up
        // active and it alone is reported as selected.
        for (i in 0 until size) {
            if (i != position) {
                pagerAdapter?.setItemActive(i, false)
            }
        }
        pagerAdapter?.setItemActive(position, true)
        pagerAdapter?.onItemSelected(position)
        binding?.rvGameButtons?.let { list ->
            list.post { list.adapter?.notifyDataSetChanged() }
        }
        OpenGamesManager.setCurrentGameCasino(pagerAdapter?.isCasinoGame(position) == true)
        updateRewardWidget()
    }

    /**
     * Does nothing while dismissing or without a current game. The widget's update call sets its
     * own visibility, and the result is recorded under id 16 as both visible and displayed. The
     * rebuy and add-on buttons are then refreshed for the current game.
     */
    private fun updateRewardWidget(starsRewardInfo: StarsRewardInfo? = null) {
        if (!dismissing) {
            val game = OpenGamesManager.currentGame() ?: return
            binding?.let {
                val widget = it.tableRewardsWidget
                widget.update(starsRewardInfo)
                setButtonVisible(16, widget, widget.visibility == View.VISIBLE)
                NavBarButtonsState.setDisplayed(16, widget.visibility == View.VISIBLE)
                onRebuyAddonButtonsUpdated(game)
            }
        }
    }

    override fun getUniqueCustomFragmentTag(): String = fragmentTag

    /**
     * Uses the value last read by refreshOrientation, then SENSOR on tablets, then the display
     * default.
     */
    override fun getScreenOrientation(): OrientationProvider.Orientation {
        return screenOrientation ?: if (DisplayUtils.isTablet()) {
            OrientationProvider.Orientation.SENSOR
        } else {
            DisplayUtils.defaultOrientation()
        }
    }

    /**
     * Screen tracking is reported per table by trackCurrentScreen.
     */
    override fun gaiScreenName(): String = "sn.gai.dontsend"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created fresh for every view, and onDestroyView sets it back to null.
        binding = FragmentGameRootBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Undoes every registration made in onViewCreated before calling super. The drawer listener
     * and pager callback are removed while binding is still set, so binding is cleared last.
     */
    override fun onDestroyView() {
        App.getContext().contentResolver.unregisterContentObserver(settingsObserver)

        OpenGamesManager.removeListener(this)

        NotificationCenter.removeObserver(NotificationCenter.Event.CONNECTION_STATE_CHANGE, connectionStateListener)

        FreeSpinsService.removeObservable(freeSpinsListener)

        removeAnimatorUpdateListener()

        bonusGameDelegate?.destroy()
        bonusGameDelegate = null

        drawerListener?.let { listener ->
            binding?.drawerLayout?.removeDrawerListener(listener)
        }
        drawerListener = null

        pageChangeCallback?.let { callback ->
            binding?.vpGameTables?.unregisterOnPageChangeCallback(callback)
            pageChangeCallback = null
        }

        // Detaches the adapter from the pager before the field is dropped.
        binding?.vpGameTables?.adapter = null
        pagerAdapter = null

        sessionListener?.delete()
        sessionListener = null
        navBarButtons = null
        freeSpinsButton = null
        binding = null

        super.onDestroyView()
    }

    /**
     * Removes the fragment in contentOverlayContainer with a slide-down animation, clears every
     * overlay button's selection and resets the navigation bar colour. Returns false when no
     * overlay is present. The progress view is removed either way.
     */
    fun hideIngameLobby(): Boolean {
        removeProgressView()

        val ingameLobby = this.childFragmentManager.findFragmentById(R.id.contentOverlayContainer)
        if (ingameLobby != null) {
            val ft: FragmentTransaction = childFragmentManager.beginTransaction()
            ft.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down)
            ft.remove(ingameLobby)
            ft.commitAllowingStateLoss()

            restoreSelection(null)

            view?.let {
                activity?.let { activity -> setNavColor(it, activity) }
            }
            return true
        }
        return false
    }

    /**
     * Clicks are ignored for 500 ms after a press, so a quick second tap can't open a second
     * dialog.
     */
    private fun onRebuyButtonClicked(button: Button) {
        showRebuyOrAddOnDialog(true)
        button.isClickable = false
        button.postDelayed({ button.isClickable = true }, 500L)
    }

    private fun onAddOnButtonClicked(button: Button) {
        showRebuyOrAddOnDialog(false)
        button.isClickable = false
        button.postDelayed({ button.isClickable = true }, 500L)
    }

    /**
     * Nothing is shown when currentTournamentId returns 0. The message fills in chips and price
     * for a rebuy or an add-on. Only the confirm button makes the call, using the tournament id
     * captured when the dialog was built.
     */
    private fun showRebuyOrAddOnDialog(isRebuy: Boolean) {
        val tournamentId: Long = OpenGamesManager.currentTournamentId()
        if (tournamentId != 0L) {
            val confirmMsg = if (isRebuy) {
                "TXTMOB_Would_you_like_to_rebuy_N0_chi_ELL"
            } else {
                "TXTMOB_Would_you_like_to_add_N0_chips_ELL"
            }
            val message = MfStrings.translate(
                confirmMsg,
                if (isRebuy) TournamentInfo.rebuyChips() else TournamentInfo.addOnChips(),
                if (isRebuy) TournamentInfo.rebuyPrice() else TournamentInfo.addOnPrice())
            val messages = ArrayList<String>(1)
            messages.add(message)
            val buttons = ArrayList<MessageBoxFragment.Button>(2)
            buttons.add(MessageBoxFragment.Button(MfStrings.translate("TXTCLI_Confirm"), "confirm") {
                addOnOrRebuy(isRebuy, tournamentId)
            })
            buttons.add(MessageBoxFragment.Button(MfStrings.cancelLabel(), "cancel", null))
            Navigator.showOver(MfInGameDialogFragment().init(messages, buttons, null, 0),
                this, NavigationTransition.Animation.FADE_IN_OUT, null)
        }
    }

    /**
     * Sends the rebuy or add-on request to the game manager for that tournament.
     */
    private fun addOnOrRebuy(isRebuy: Boolean, tournamentId: Long) {
        if (isRebuy) {
            GameManager.rebuy(tournamentId)
        } else {
            GameManager.addOn(tournamentId)
        }
    }

    /**
     * Tablets push the responsible gaming screen; other devices show it as a dialog.
     */
    override fun onResponsibleGamingRequested() {
        val presentationMode = if (DisplayUtils.isTablet())
            MfScreenNames.PresentationMode.PUSHED else MfScreenNames.PresentationMode.DIALOG
        MfActionDispatcher.getInstance().dispatch(null,
            MfActionShowScreen.create(ClientConfig.getInstance().responsibleGamingScreen(),
                presentationMode))
    }

    /**
     * Screens open as dialogs unless a presentation mode is given.
     */
    private fun showScreen(
        screenName: String,
        presentationMode: MfScreenNames.PresentationMode = MfScreenNames.PresentationMode.DIALOG
    ) {
        MfActionDispatcher.getInstance().dispatch(this, MfActionShowScreen.create(screenName, presentationMode))
    }

    /**
     * A modal, dismissible tooltip anchored to the given view and styled from the panic popup
     * style. Dismissing it clears the shared showPanicPopup flag, so onViewCreated won't show it
     * again until the next dismiss completes.
     */
    private fun showPanicPopup(anchorView: View, gravity: Int) {
        val style = MfJson.toObject(MfStyles.get("panic-popup-dialog-style"))
        val builder = TooltipPopup.Builder(requireContext(), anchorView)
            .setGravity(gravity)
            .setModal()
            .setDismissible()
        builder.applyStyle(style)
        builder.setListener(object : TooltipPopup.Listener {
            override fun onDismissed() {
                showPanicPopup = false
            }
        })
        builder.build().show()
    }

    /**
     * The reverse flags in the portrait and landscape style entries set the order of button and
     * text in each panic layout. Both default to false.
     */
    private fun applyPanicStyle(style: JsonObject) {
        binding?.let { b ->
            val portraitStyle = MfJson.getObject(style, "btnPanicPortrait")
            val landscapeStyle = MfJson.getObject(style, "btnPanic")
            val reversePortrait = MfJson.getBoolean(portraitStyle, "reverse", false)
            val reverse = MfJson.getBoolean(landscapeStyle, "reverse", false)
            DisplayUtils.arrangePanicButton(b.btnPanic, b.txtPanic,
                R.id.panicBodyLayout, R.id.txtPanic, R.id.btnPanic, reverse)
            DisplayUtils.arrangePanicButton(b.btnPanicPortrait, b.txtPanicPortrait,
                R.id.panicPortraitBodyLayout, R.id.txtPanicPortrait, R.id.btnPanicPortrait, reversePortrait)
        }
    }

    /**
     * Returns without changes when launch arguments, a lobby name or a known game type is missing.
     * The left margin comes from the lobby's burger menu config. A casino game on a non-large
     * portrait screen with a visible bonus game and an active SOTD takes both margins from the
     * SOTD style instead, defaulting to 4dp left and 15dp top.
     */
    private fun applyBurgerMargins(gameObject: OpenGame) {
        val arguments = gameObject.launchArguments() ?: return
        val gameLobbyName = arguments.lobbyName() ?: return
        val id = MfGameTypes.forLobbyName(gameLobbyName) ?: return
        var marginLeft = MfLobbyService.getInstance().fetchBurgerMenuCfgPositionFor(true, id)
        val marginTop: Float
        if (gameObject.isCasinoGame() && !DisplayUtils.isLargeScreen() && DisplayUtils.isPortrait()
            && MfRAMService.getInstance().isCasinoBonusGameVisible()
            && MfCasinoBonusGameProvider.isSotdActive()
        ) {
            val sotdStyle = MfJson.toObject(MfStyles.get("pkr-sotd-ingame-style"))
            marginLeft = MfJson.getFloat(sotdStyle, "sotd_burger_margin_left", 4F)
            marginTop = MfJson.getFloat(sotdStyle, "sotd_burger_margin_top", 15F)
        } else {
            marginTop = 0F
        }
        // A zero margin leaves the layout params untouched, and the same holds for the top margin
        // below.
        if (marginLeft != 0F) {
            binding?.let { b ->
                val burger = b.btnBurgerPortrait
                (burger.layoutParams as? LinearLayout.LayoutParams)?.let {
                    val margin = DisplayUtils.dpToPx(burger.context, marginLeft)
                    it.marginStart = margin
                    burger.layoutParams = it
                    burger.postInvalidate()
                }
            }
        }
        if (marginTop == 0F) return
        binding?.let { b ->
            val container = b.burgerPortraitContainer
            (container.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                val margin = DisplayUtils.dpToPx(container.context, marginTop)
                it.setMargins(0, margin, 0, 0)
                container.layoutParams = it
                container.postInvalidate()
            }
        }
    }

    /**
     * Skipped while dismissing. A non-zero change count switches the challenges button to its
     * nudge style, and zero switches it back.
     */
    private fun updateChallengesIcon(iceNumChanges: Long) {
        if (dismissing) return

        ViewStyler.applyStyle(
            binding?.btnChallenges,
            MfStyles.resolve("@game_root_style", if (iceNumChanges == 0L) "btnChallenges" else "btnChallengesNudge")
        )
    }

    /**
     * Inflates at most once: a container that already has children is left as it is.
     */
    private fun inflateFreeSpinsButton(btnFreeSpinsContainer: FrameLayout) {
        if (btnFreeSpinsContainer.childCount == 0) {
            freeSpinsButton = LayoutFreeSpinsButtonBinding.inflate(LayoutInflater.from(context), btnFreeSpinsContainer, true)
            val style = MfStyles.get("free_spins_button_game_nav_bar_style")
            ViewStyler.applyButtonStyle(freeSpinsButton?.root, MfJson.toObject(style), false)
            updateFreeSpinsButton()
        }
    }

    private fun awaitFreeSpinsAnimationFrames(btnFreeSpinsAnimation: MfLottieAnimationView, maxFrame: Float) {
        // Frames aren't known until the animation is loaded: retry on the first update
        if (maxFrame == 0.0F) {
            removeAnimatorUpdateListener()
            btnFreeSpinsAnimation.addAnimatorUpdateListener(animatorUpdateListener)
        }
    }

    /**
     * The drawer receives only a weak reference to casinoDrawerListener. The field holds the
     * strong reference that keeps the listener alive while this fragment exists.
     */
    private fun createCasinoDrawer(): CasinoGameDrawerFragment {
        val fragment = CasinoGameDrawerFragment()
        val bundle = Bundle()
        bundle.putBoolean("ARG_SHOW_OVERLAY", false)
        fragment.arguments = bundle
        fragment.setNavigatorTag("MfGameRootFragment")
        fragment.setListener(WeakReference(casinoDrawerListener))
        return fragment
    }

    /**
     * A selected button closes the overlay and reports the table's screen again. Otherwise a
     * fragment is picked by button id and placed in contentOverlayContainer, and the button is
     * marked selected. For the summary button without a status nothing is shown, and the empty
     * transaction is committed.
     */
    private fun toggleOverlayForButton(button: View, status: SessionStatus? = null) {
        if (button.isSelected) {
            button.isSelected = false
            hideIngameLobby()
            trackCurrentScreen()
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down)
        var fragment: Fragment? = null
        // Clears all selections first, so only the tapped button ends up selected.
        restoreSelection()
        // Every case uses this screen name for tracking except sports.
        var screenName = "sn.ingame-mini-launcher"
        when (button.id) {
            R.id.btnAddGame -> {
                val launcher = if (!MfFlavor.isCasino()) "sn.custom-launcher" else "sn.casino-launcher"
                fragment = MfLobbyFragmentFactory.getFragmentFor(launcher)
            }
            R.id.btnCasino, R.id.btnCasinoSmall -> {
                fragment = MfLobbyFragmentFactory.getFragmentFor("sn.casino-launcher")
            }
            R.id.btnSports, R.id.btnSportsSmall -> {
                screenName = "sn.sports-mini"
                if (sportsMiniFragment == null) {
                    sportsMiniFragment = MfLobbyFragmentFactory.getFragmentFor("sn.sports-mini")
                }
                fragment = sportsMiniFragment
            }
            R.id.btnPoker, R.id.btnPokerSmall -> {
                fragment = MfLobbyFragmentFactory.getFragmentFor("sn.custom-launcher")
            }
            R.id.btnSessionSummary -> {
                if (status != null) {
                    fragment = SessionSummaryFragment.newInstance(status)
                }
            }
        }
        if (fragment != null) {
            button.isSelected = true
            ScreenTracker.trackScreen(screenName)
            transaction.replace(R.id.contentOverlayContainer, fragment)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Redraws the changed game button on the next frame.
     */
    override fun onGameCardsUpdated(index: Int) {
        binding?.rvGameButtons?.let { list ->
            list.post { list.adapter?.notifyItemChanged(index) }
        }
    }

    /**
     * During logout the manager is reset instead. Closing the last game dismisses the root unless
     * the games control centre is showing; otherwise the buttons are refreshed.
     */
    override fun onGameClosed(gameIndex: Int, game: OpenGame, isLastGame: Boolean) {
        if (SessionState.isLoggingOut()) {
            OpenGamesManager.reset()
        } else {
            lastGameClosed = isLastGame
            if (isLastGame && !Navigator.isShowing("GamesControlCenter")) {
                dismiss()
            } else {
                refreshAll()
            }
        }
    }

    /**
     * The game button list is told of the insert on the next frame. The progress view stays until
     * an overlay is hidden or the fragment pauses.
     */
    override fun onGameOpened(game: OpenGame, index: Int) {
        binding?.rvGameButtons?.let { list ->
            list.post { list.adapter?.notifyItemInserted(index) }
        }
        refreshOrientation()
        refreshAll()
        showProgressView()
    }

    override fun onOpenApplicationURL(url: String) {
        DeepLinkRouter.route(DeepLinkUris.parse("MfGameRootFragment", url), this)
    }

    override fun onPause() {
        super.onPause()
        removeProgressView()
    }

    /**
     * An empty game list leaves nothing to show, so the root dismisses itself. Otherwise tables
     * and every nav bar button are refreshed.
     */
    override fun onResume() {
        super.onResume()
        if (OpenGamesManager.games().isEmpty()) {
            dismiss()
        } else {
            pagerAdapter?.refresh()
            refreshAll()
            updateChallengesIcon(MfRAMService.getInstance().iceNumChanges)
            updateNavBarButtons()
        }
        if (!HostEnvironment.isInitialized()) {
            MfEnvironment.setInitialized(true)
        }
    }

    /**
     * Nothing is saved without a binding. For the paired buttons, either the large or the small
     * variant being selected counts.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.let {
            outState.putInt(KEY_CURRENT_ITEM_POSITION, OpenGamesManager.currentIndex())
            outState.putBoolean(KEY_ADD_GAME_SELECTED, isViewSelected(it.btnAddGame))
            outState.putBoolean(KEY_CASINO_SELECTED, isViewSelected(it.btnCasino) || isViewSelected(it.btnCasinoSmall))
            outState.putBoolean(KEY_SPORTS_SELECTED, isViewSelected(it.btnSports) || isViewSelected(it.btnSportsSmall))
            outState.putBoolean(KEY_POKER_SELECTED, isViewSelected(it.btnPoker) || isViewSelected(it.btnPokerSmall))
            outState.putBoolean(KEY_SESSION_SUMMARY_BUTTON_SELECTED, isViewSelected(it.btnSessionSummary))
        }
    }

    /**
     * With the same index, it only refreshes that page. With a different index, it closes the
     * drawer, mutes the previous poker game and moves the pager, which fires onPageSelected. It
     * then unmutes the new game and, when forced, hides any overlay. The nav bar buttons are
     * updated even when there is no binding.
     */
    override fun onSelectGame(prevIndex: Int, newIndex: Int, force: Boolean) {
        binding?.let {
            if (prevIndex == newIndex) {
                refreshForPage(newIndex)
            } else {
                // Close drawer menu
                closeDrawerMenu()
                setGameVolume(prevIndex, 0.0F)
                pagerAdapter?.notifyDataSetChanged()
                it.vpGameTables.setCurrentItem(newIndex, smoothScroll)
            }

            OpenGamesManager.setCurrentGameCasino(pagerAdapter?.isCasinoGame(newIndex) == true)

            binding?.run {
                drawerLayout.setCasinoMode(OpenGamesManager.isCurrentGameCasino())
            }

            setGameVolume(newIndex, 1.0F)

            if (force) {
                hideIngameLobby()
            }
        }
        updateNavBarButtons()
    }

    /**
     * Rebinds the first page.
     */
    override fun onFirstGameOpened() {
        binding?.vpGameTables?.let {
            it.adapter?.notifyItemChanged(0)
        }
    }

    /**
     * Applies only when the update is for the current poker game. Updates for other games are
     * ignored.
     */
    override fun onSideGameUpdated(gameId: Long, visible: Boolean) {
        if (!dismissing) {
            OpenGamesManager.currentGame()?.let { game ->
                if (game.isPokerGame() && gameId == game.gameId()
                        .toLong()
                ) {
                    game.setSideGameVisible(visible)
                    updateSideGamesButton()
                }
            }
        }
    }

    override fun onShowLoadingGameIndicator() {
        showProgressView()
    }

    override fun onTableReloaded(index: Int) {
        pagerAdapter?.reloadItem(index)
    }

    /**
     * Closes the pager's current table. closeDrawer also closes the drawer.
     */
    fun requestCloseCurrentItem(closeDrawer: Boolean = false) {
        binding?.let { b ->
            pagerAdapter?.closeItem(b.vpGameTables.currentItem)
        }
        if (closeDrawer) {
            binding?.drawerLayout?.close()
        }
    }

    override fun onGameActionRequired(index: Int, required: Boolean) {
        binding?.rvGameButtons?.let { list ->
            list.post { list.adapter?.notifyItemChanged(index) }
        }
    }

    /**
     * Non-poker games hide both buttons without querying GameManager. For poker games each button
     * shows only while its rebuy or add-on is open for that game id.
     */
    override fun onRebuyAddonButtonsUpdated(game: OpenGame) {
        val showButtons = game.isPokerGame()
        val tournamentId =
            if (showButtons) game.gameId().toLong() else 0L
        binding?.run {
            btnRebuy.visibility = if (showButtons && GameManager.isRebuyOpen(tournamentId)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            btnAddOn.visibility = if (!showButtons || !GameManager.isAddOnOpen(tournamentId)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Uses the small variants; toggleOverlayForButton handles both variants in the same branch.
     */
    override fun onSportsLobbyRequested() {
        binding?.let { toggleOverlayForButton(it.btnSportsSmall) }
    }

    override fun onCasinoLobbyRequested() {
        binding?.let { toggleOverlayForButton(it.btnCasinoSmall) }
    }

    override fun onPokerLobbyRequested() {
        binding?.let { toggleOverlayForButton(it.btnPokerSmall) }
    }

    /**
     * Adds one progress overlay over the root view. A second call while one is attached does
     * nothing.
     */
    private fun showProgressView() {
        val root = view
        if (root is ViewGroup && progressView == null) {
            progressView = LayoutInflater.from(root.context).inflate(R.layout.game_launcher_progress, root, false)
            root.addView(progressView)
        }
    }

    /**
     * Removes the overlay if it is attached, so a later showProgressView can add a fresh one.
     */
    private fun removeProgressView() {
        val root = view
        if (root is ViewGroup) {
            progressView?.let {
                root.removeView(it)
                progressView = null
            }
        }
    }

    /**
     * A table becoming visible closes any open overlay.
     */
    override fun onTableVisible() {
        hideIngameLobby()
    }

    /**
     * Only widget clicks that come from the casino drawer close the drawer.
     */
    override fun onWidgetButtonClicked(callingFragment: Fragment?, actionPayload: JsonObject) {
        if (callingFragment is CasinoGameDrawerFragment) {
            closeDrawerMenu(null)
        }
    }

    /**
     * In standalone mode, any other fragment on top is dismissed first. Otherwise back closes the
     * drawer, then an overlay, and only when neither was open does it leave: it dismisses the root
     * when the back-to-lobby feature is on and closes the current table otherwise. It consumes the
     * event in every case.
     */
    override fun onBackPressed(): Boolean {
        if (HostEnvironment.isStandalone()) {
            val topFragment = Navigator.topFragment()
            if (topFragment != null && topFragment !is MfGameRootFragment) {
                Navigator.dismiss(topFragment)
                return true
            }
        }
        if (!closeDrawerMenu() && !hideIngameLobby()) {
            if (MfFeature.BACK_TO_LOBBY.on()) {
                dismiss()
            } else {
                binding?.vpGameTables?.let {
                    pagerAdapter?.closeItem(it.currentItem)
                }
            }
        }
        return true
    }

    override fun onBackToLobbyRequested(callback: (() -> Unit)?) {
        dismiss(callback)
    }

    /**
     * Sets the navigation bar to black.
     */
    override fun setNavColor(view: View, activity: FragmentActivity) {
        DisplayUtils.setNavigationBarColor(activity, view, R.color.black, true)
    }

    /**
     * Removes the drawer content, then dismisses this fragment. dismissing stays true until the
     * transition completes. On completion the panic tooltip is re-armed, OpenGamesManager learns
     * whether the last game closed, a posted block sends the back-to-lobby notification and forces
     * portrait, and callback runs.
     */
    @JvmOverloads
    fun dismiss(callback: (() -> Unit)? = null) {
        dismissing = true
        childFragmentManager.findFragmentById(R.id.menuDrawer)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        Navigator.dismiss(this, NavigationTransition.Animation.SYMMETRIC, object : NavigationTransition.CompletionListener {
            override fun onCompleted(result: NavigationTransition.Result) {
                dismissing = false
                showPanicPopup = true
                OpenGamesManager.onRootDismissed(lastGameClosed)
                HostEnvironment.post {
                    Library.getConsumerDependencyProvider().getNotificationDelegate()
                        ?.onNotification(MfEngineNotificationType.BackToLobby)
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                callback?.invoke()
            }
        })
    }

    companion object {
        /**
         * Weak, so the static field does not keep a destroyed fragment alive. newInstance and
         * onAttach set it, and onDetach clears it.
         */
        private var instanceRef: WeakReference<MfGameRootFragment>? = null

        const val ARG_SELECTED_ITEM = "ARG_SELECTED_ITEM"

        private const val KEY_CURRENT_ITEM_POSITION = "current_item_position"

        private const val KEY_SESSION_SUMMARY_SELECTED = "btnSessionSummary_isSelected"

        private const val KEY_ADD_GAME_SELECTED = "btn_add_game_is_selected"

        private const val KEY_CASINO_SELECTED = "btn_casino_is_selected"

        private const val KEY_POKER_SELECTED = "btn_poker_is_selected"

        private const val KEY_SPORTS_SELECTED = "btn_sports_is_selected"

        private const val KEY_SESSION_SUMMARY_BUTTON_SELECTED = "btn_session_summary_is_selected"

        const val fragmentTag = "MfGameRootFragment"

        /**
         * Shared by all instances. Dismissing the panic tooltip clears it, and each completed
         * dismiss sets it again.
         */
        var showPanicPopup: Boolean = true

        /**
         * May be null after onDetach or once the fragment has been collected.
         */
        @JvmStatic
        val instance: MfGameRootFragment?
            @Synchronized get() = instanceRef?.get()

        @JvmStatic
        val isGamePlayInProgress: Boolean
            get() = OpenGamesManager.countActiveGames(0) > 0

        @JvmStatic
        fun isShowing(): Boolean {
            return Navigator.isShowing("MfGameRootFragment")
        }

        /**
         * Stores the new fragment in instanceRef before it is attached. Without an item, no
         * arguments are set and onViewCreated skips the tournament selection.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(item: Int? = null): MfGameRootFragment {
            val fragment = MfGameRootFragment()
            if (item != null) {
                val bundle = Bundle()
                bundle.putInt(ARG_SELECTED_ITEM, item)
                fragment.arguments = bundle
            }
            instanceRef = WeakReference(fragment)
            return fragment
        }

        /**
         * Dismisses the live, attached root and runs callback after the transition. When no root
         * is showing or attached, callback runs at once.
         */
        @JvmStatic
        @JvmOverloads
        fun backToLobby(callback: (() -> Unit)? = null) {
            if (isShowing() && instance != null) {
                val fragment = instance
                if (fragment != null && fragment.isAdded) {
                    fragment.onBackToLobbyRequested { callback?.invoke() }
                    return
                }
            }
            callback?.invoke()
        }

        /**
         * When a root is already showing, only runs callback. Otherwise it shows a new root in
         * GameRootActivity with item as the selected index and runs callback once that has been
         * shown.
         */
        @JvmStatic
        @JvmOverloads
        fun backFromLobby(item: Int? = null, callback: (() -> Unit)? = null) {
            if (isShowing()) {
                callback?.invoke()
                return
            }
            Navigator.showInActivity(newInstance(item), GameRootActivity::class.java,
                NavigationTransition.Animation.DEFAULT, object : NavigationTransition.CompletionListener {
                    override fun onCompleted(result: NavigationTransition.Result) {
                        callback?.invoke()
                    }
                })
        }
    }
}
