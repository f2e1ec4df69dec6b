package com.elmedor.casinog.models

/**
 * An image reference of the lobby config, by uri (e.g. "icon://home").
 */
open class R2DData(var uri: String? = null)
