package com.elmedor.library.delegate

/**
 * What the app asks of the consumer app that embeds it.
 */
enum class MfEngineNotificationType {
    ShowGamesPicker,
    BackToLobby
}
