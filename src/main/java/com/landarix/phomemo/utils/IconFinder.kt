package com.landarix.phomemo.utils

import android.net.Uri
import org.jsoup.Jsoup

/** Finds the icon of a web site for the older web print screen's site tiles. Written from its callers. */
object IconFinder {

    /** The site's favicon address at the root of its host (no network is used). */
    fun getUrlIcon(url: String): String {
        val uri = Uri.parse(url)
        val scheme = uri.scheme ?: "http"
        return "$scheme://${uri.host ?: url}/favicon.ico"
    }

    /**
     * The icon that the site's page names in a `link rel="icon"` (or apple-touch-icon), made absolute; the root
     * favicon when the page names none or can't be read. Reads the page over the network, so off the main thread.
     */
    fun getIconUrlString(url: String): String {
        return try {
            val document = Jsoup.connect(url).timeout(10_000).get()
            val link = document.select("link[rel~=(?i)^(shortcut )?icon$], link[rel~=(?i)apple-touch-icon]").firstOrNull()
            val href = link?.absUrl("href")
            if (href.isNullOrEmpty()) getUrlIcon(url) else href
        } catch (e: Exception) {
            getUrlIcon(url)
        }
    }
}
