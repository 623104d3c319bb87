package com.example

/**
 * The app-wide registry that the API clients sign themselves into when they are created.
 */
object AppContext {
    private val eventBus = EventBus()

    @JvmStatic
    fun eventBus(): EventBus = eventBus

    class EventBus {
        private val subscribers = mutableListOf<Any>()

        @Synchronized
        fun register(subscriber: Any) {
            subscribers.add(subscriber)
        }
    }
}
