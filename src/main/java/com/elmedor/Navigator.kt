/*
 * Keeps the resumed FragmentActivity and adds fragments to its content area. It holds one fragment
 * for showInActivity until an activity resumes. present hides the current top fragment and
 * remembers its listener, while showOver adds on top without hiding. dismiss removes a fragment,
 * shows the one below again if it was hidden, and calls both kinds of listener once the removal
 * commits. With no current activity, show adds nothing.
 */
package com.elmedor

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elmedor.casinog.App
import com.elmedor.casinog.R
import com.elmedor.casinog.fragments.BaseFragment

/**
 * Shows fragments in the current FragmentActivity's content, each tagged by its
 * getUniqueCustomFragmentTag. A presented fragment hides the one under it until it is dismissed;
 * one shown over another leaves it visible. Dismissing reveals the fragment underneath, which asks
 * for its own orientation again.
 */
object Navigator {
    /**
     * Cleared only when this same activity is destroyed, so it stays current until another
     * activity resumes.
     */
    private var activity: FragmentActivity? = null
    /**
     * A fragment counts as presented while it is a key here, even with a null listener.
     */
    private val presentations = HashMap<Fragment, Presentation.CompletionListener?>()
    /**
     * There is a single slot: a second showInActivity before any activity resumes replaces the
     * first fragment and its listener.
     */
    private var pending: Pair<Fragment, NavigationTransition.CompletionListener?>? = null

    /**
     * Called by App as activities resume; shows what showInActivity left for this activity.
     */
    @JvmStatic
    fun onActivityResumed(current: FragmentActivity) {
        activity = current
        // Goes to whichever activity resumes next, only once, since the slot is cleared first.
        pending?.let { (fragment, listener) ->
            pending = null
            show(fragment, false, listener)
        }
    }

    @JvmStatic
    fun onActivityDestroyed(destroyed: FragmentActivity) {
        if (activity == destroyed) activity = null
    }

    @JvmStatic
    fun currentActivity(): FragmentActivity? = activity

    @JvmStatic
    fun present(fragment: Fragment, mode: Presentation.Mode, listener: Presentation.CompletionListener?) {
        // Recorded before show, so topPresented sees the fragment once it is on top. This listener
        // waits for dismiss, so show gets none.
        presentations[fragment] = listener
        show(fragment, true, null)
    }

    @JvmStatic
    fun showOver(fragment: Fragment, parent: Fragment?, animation: NavigationTransition.Animation,
                 listener: NavigationTransition.CompletionListener?) {
        show(fragment, false, listener)
    }

    /**
     * Shows the fragment in an activity of that class: the current one, or one started for it.
     */
    @JvmStatic
    fun showInActivity(fragment: Fragment, activityClass: Class<out FragmentActivity>,
                       animation: NavigationTransition.Animation, listener: NavigationTransition.CompletionListener?) {
        val current = activity
        if (activityClass.isInstance(current)) {
            show(fragment, false, listener)
            return
        }
        // Picked up by onActivityResumed when the started activity resumes.
        pending = fragment to listener
        val intent = Intent(current ?: App.getContext(), activityClass)
        // Starting an activity from the application context, outside any activity, needs a new
        // task.
        if (current == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (current ?: App.getContext()).startActivity(intent)
    }

    private fun show(fragment: Fragment, hideTop: Boolean, listener: NavigationTransition.CompletionListener?) {
        // Without a current activity, nothing is added and the listener never runs.
        val fm = activity?.supportFragmentManager ?: return
        val transaction = fm.beginTransaction()
        if (hideTop) topFragment()?.let { transaction.hide(it) }
        // commitAllowingStateLoss lets this run after the activity has saved its state, but then
        // the change is lost if the activity is restored from that state.
        transaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down)
            .add(android.R.id.content, fragment, tagOf(fragment))
            .runOnCommit { listener?.onCompleted(NavigationTransition.Result.COMPLETED) }
            .commitAllowingStateLoss()
    }

    @JvmStatic
    @JvmOverloads
    fun dismiss(fragment: Fragment, animation: NavigationTransition.Animation = NavigationTransition.Animation.DEFAULT,
                listener: NavigationTransition.CompletionListener? = null) {
        // Reports to the presentation listener, if there is one, then to the navigation listener.
        val completed = Runnable {
            presentations.remove(fragment)?.onCompleted(Presentation.Result.COMPLETED)
            listener?.onCompleted(NavigationTransition.Result.COMPLETED)
        }
        // A fragment that isn't added has nothing to remove, so listeners hear completion at once,
        // on the calling thread.
        if (!fragment.isAdded) {
            completed.run()
            return
        }
        val fm = fragment.parentFragmentManager
        val transaction = fm.beginTransaction().remove(fragment)
        // The fragment underneath is the last other one in the same manager that isn't being
        // removed.
        val revealed = fm.fragments.lastOrNull { it != fragment && !it.isRemoving }
        // Undoes the hide that present applied when this fragment was put over it.
        revealed?.let { if (it.isHidden) transaction.show(it) }
        val host = fragment.requireActivity()
        // Nested fragments leave the orientation alone. For a top-level one, the revealed
        // fragment's orientation is requested once the removal commits.
        if (fragment.parentFragment == null && revealed is OrientationProvider) transaction.runOnCommit {
            host.requestedOrientation = DisplayUtils.toRequestedOrientation(revealed.getScreenOrientation())
        }
        transaction.runOnCommit(completed).commitAllowingStateLoss()
    }

    /**
     * The top fragment when it was presented, else null.
     */
    @JvmStatic
    fun topPresented(): Fragment? = topFragment()?.takeIf { it in presentations }

    /**
     * Only the activity's own manager is searched, by the tags that tagOf gives.
     */
    @JvmStatic
    fun isShowing(tag: String): Boolean =
        activity?.supportFragmentManager?.findFragmentByTag(tag)?.let { it.isAdded && !it.isRemoving } ?: false

    /**
     * Child fragment managers are not looked at; returns null with no current activity.
     */
    @JvmStatic
    fun topFragment(): Fragment? = activity?.supportFragmentManager?.fragments?.lastOrNull { it.isAdded && !it.isRemoving }

    @JvmStatic
    fun runOnMain(block: () -> Unit) {
        // Runs inline on the main thread, otherwise posts to HostEnvironment's main-looper handler
        // to run later.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else HostEnvironment.post(block)
    }

    /**
     * Fragments that aren't a BaseFragment are tagged by class name, so two of the same class
     * share a tag.
     */
    private fun tagOf(fragment: Fragment): String =
        (fragment as? BaseFragment)?.getUniqueCustomFragmentTag() ?: fragment.javaClass.simpleName
}
