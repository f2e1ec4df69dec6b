/*
 * A single-method callback through which the consumer app receives notifications.
 */
package com.elmedor.library.delegate

fun interface MfEngineNotificationDelegate {
    fun onNotification(type: MfEngineNotificationType)
}
