package com.elmedor

/**
 * A screen that asks for an orientation of its own.
 */
interface OrientationProvider {
    enum class Orientation { PORTRAIT, LANDSCAPE, SENSOR }

    fun getScreenOrientation(): Orientation
}
