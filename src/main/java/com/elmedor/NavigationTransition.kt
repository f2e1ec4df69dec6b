package com.elmedor

/**
 * How a fragment comes and goes, and the listener told once it has.
 */
object NavigationTransition {
    enum class Animation { DEFAULT, FADE_IN_OUT, SYMMETRIC }

    enum class Result { COMPLETED }

    fun interface CompletionListener {
        fun onCompleted(result: Result)
    }
}
