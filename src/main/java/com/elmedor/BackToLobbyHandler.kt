/*
 * Receives a request to go back to the lobby, with a callback that may be null.
 */
package com.elmedor

interface BackToLobbyHandler {
    fun onBackToLobbyRequested(callback: (() -> Unit)?)
}
