package com.elmedor

import android.net.Uri

object DeepLinkUris {
    /**
     * Parses a deep link; source names the caller for the log.
     */
    @JvmStatic
    fun parse(source: String, url: String): Uri {
        android.util.Log.d("DeepLinkUris", "$source: $url")
        return Uri.parse(url)
    }
}
