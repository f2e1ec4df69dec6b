package com.elmedor

import com.elmedor.casinog.R

/**
 * The drawable for an icon uri such as "icon://home"; a placeholder for any other.
 */
object IconDrawables {
    private val icons = mapOf(
        "icon://home" to R.drawable.ic_home,
        "icon://stars" to R.drawable.ic_stars,
        "icon://cashier" to R.drawable.ic_cashier,
    )

    @JvmStatic
    fun resolve(uri: String): Int = icons[uri] ?: R.drawable.ic_placeholder
}
