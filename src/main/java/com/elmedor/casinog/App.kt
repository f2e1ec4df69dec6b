/*
 * Sets up the application once, in this order: it stores itself as the global context, loads the
 * lobby configuration, and creates service singletons. Then it starts sign-in and registers
 * lifecycle callbacks. Those callbacks report each resumed or destroyed FragmentActivity to
 * Navigator, which keeps track of the current activity.
 */
package com.elmedor.casinog

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.elmedor.ConnectivityMonitor
import com.elmedor.Navigator
import com.elmedor.mf.Cashier
import com.elmedor.mf.MfCasinoBonusGameProvider
import com.elmedor.mf.MfLobbyService
import com.elmedor.mf.MfRAMService
import com.elmedor.mpsrv.Authentication

/**
 * Loads the configuration, starts following the network and the server, signs in and tells
 * Navigator which activity is current.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // The context is assigned before anything else, so getContext works from here on.
        context = this
        MfLobbyService.getInstance().load(this)
        // These calls are made only to create each singleton; the returned instances are
        // discarded.
        ConnectivityMonitor.getInstance()
        MfRAMService.getInstance()
        // The server listeners start before sign-in, so that no early update is lost.
        Cashier.service
        MfCasinoBonusGameProvider.isSotdActive()
        Authentication.signIn()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            // Only FragmentActivity instances reach Navigator; other activities are ignored here
            // and in onActivityDestroyed.
            override fun onActivityResumed(activity: Activity) {
                (activity as? FragmentActivity)?.let { Navigator.onActivityResumed(it) }
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                (activity as? FragmentActivity)?.let { Navigator.onActivityDestroyed(it) }
            }
        })
    }

    companion object {
        /**
         * lateinit: reading it before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var context: Context

        @JvmStatic
        fun getContext(): Context = context
    }
}
