package com.elmedor.library

import com.elmedor.library.delegate.MfEngineNotificationDelegate

/**
 * The entry point for an app that embeds this one: it registers its notification delegate with
 * the consumer dependency provider. Standalone there is none.
 */
object Library {
    class ConsumerDependencyProvider {
        private var notificationDelegate: MfEngineNotificationDelegate? = null

        fun getNotificationDelegate(): MfEngineNotificationDelegate? = notificationDelegate

        fun setNotificationDelegate(delegate: MfEngineNotificationDelegate?) {
            notificationDelegate = delegate
        }
    }

    private val provider = ConsumerDependencyProvider()

    @JvmStatic
    fun getConsumerDependencyProvider(): ConsumerDependencyProvider = provider
}
