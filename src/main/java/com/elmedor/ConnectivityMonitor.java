/*
 * Follows the device's network: each change is posted as CONNECTION_STATE_CHANGE with the new
 * state, and hasConnection tells whether a network is up now.
 */
package com.elmedor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.elmedor.casinog.App;

public class ConnectivityMonitor {
    private static ConnectivityMonitor instance;

    private final ConnectivityManager manager;

    private ConnectivityMonitor(Context context) {
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Follows the system's default network. These callbacks arrive on a ConnectivityManager
        // thread rather than the main thread, so post moves delivery to the main looper.
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                post();
            }

            @Override
            public void onLost(Network network) {
                post();
            }
        });
    }

    /**
     * Built lazily from the application context on the first call. It is synchronized so that two
     * threads can't each build one and register two callbacks.
     */
    public static synchronized ConnectivityMonitor getInstance() {
        if (instance == null) {
            instance = new ConnectivityMonitor(App.getContext());
        }
        return instance;
    }

    private void post() {
        // Read on the callback's thread before posting, so each post carries the state as it was
        // at that change.
        final boolean connected = hasConnection();
        HostEnvironment.post(() -> {
            NotificationCenter.post(NotificationCenter.Event.CONNECTION_STATE_CHANGE, connected);
            // A Kotlin () -> Unit lambda written in Java must return Unit explicitly.
            return kotlin.Unit.INSTANCE;
        });
    }

    public boolean hasConnection() {
        // No active network gives null, which counts as not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
