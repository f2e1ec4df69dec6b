/*
 * Delivers each post synchronously, on the posting thread, to the observers added for that event.
 */
package com.elmedor

/**
 * App-wide events: observers added for an event hear every post of it.
 */
object NotificationCenter {
    enum class Event { CONNECTION_STATE_CHANGE }

    fun interface Observer {
        fun onNotification(event: Event, args: Any?)
    }

    private val observers = HashMap<Event, MutableList<Observer>>()

    @JvmStatic
    fun addObserver(event: Event, observer: Observer) {
        // Adding an observer twice makes it hear each post twice, and removeObserver drops only
        // one entry.
        observers.getOrPut(event) { mutableListOf() }.add(observer)
    }

    @JvmStatic
    fun removeObserver(event: Event, observer: Observer) {
        observers[event]?.remove(observer)
    }

    @JvmStatic
    fun post(event: Event, args: Any?) {
        // Iterates over a copy, so an observer may add or remove observers while it is being
        // notified.
        observers[event]?.toList()?.forEach { it.onNotification(event, args) }
    }
}
