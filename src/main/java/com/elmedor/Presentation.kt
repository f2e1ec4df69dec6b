package com.elmedor

/**
 * A screen presented over the current one; its completion listener runs when it is dismissed.
 */
object Presentation {
    enum class Mode { DEFAULT }

    enum class Result { COMPLETED }

    fun interface CompletionListener {
        fun onCompleted(result: Result)
    }
}
