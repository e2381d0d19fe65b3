/*
 * Fills websiteList in a fixed order for the common-website adapter. Nine built-in sites marked
 * isCommon come first, then the icons saved in AppDatabase, then a single entry with isAdd set.
 * The function is suspend and switches to Dispatchers.Main only to change views. The database
 * query runs on whatever context the caller uses.
 */
package com.landarix.phomemo.ui.print.webpager

import android.view.View
import android.widget.TextView
import com.landarix.phomemo.R
import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.data.entity.WebIconModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Entries are appended without clearing websiteList first, so each call adds the whole set again
 * after any existing items.
 */
internal suspend fun WebPrintActivity.loadWebsites() {
    websiteList.add(
        WebIconModel(
            icon = "http://www.Pinterest.com/favicon.ico",
            name = "Pinterest",
            url = "https://www.Pinterest.com/examplebrand",
            isCommon = true
        )
    )
    websiteList.add(
        WebIconModel(
            icon = "http://www.google.com/favicon.ico",
            name = "google",
            url = "https://www.google.com", isCommon = true
        )
    )
    websiteList.add(
        WebIconModel(
            icon = "http://www.wiki.com/favicon.ico",
            name = "wiki",
            url = "https://www.wiki.com", isCommon = true
        )
    )
    websiteList.add(
        WebIconModel(
            icon = "http://www.instagram.com/favicon.ico",
            name = "Instagram",
            url = "https://www.instagram.com", isCommon = true
        )
    )
    websiteList.add(
        WebIconModel(
            icon = "http://www.facebook.com/favicon.ico",
            name = "Facebook",
            url = "https://www.facebook.com", isCommon = true
        )
    )
    websiteList.add(
        WebIconModel(
            icon = "http://twitter.com/favicon.ico",
            name = "Twitter",
            url = "https://twitter.com/", isCommon = true
        )
    )
    websiteList.add(
        WebIconModel(
            icon = "http://www.tumblr.com/favicon.ico",
            name = "Tumblr",
            url = "https://www.tumblr.com", isCommon = true
        )
    )
    websiteList.add(
        WebIconModel(
            icon = "http://www.reddit.com/favicon.ico",
            name = "Reddit",
            url = "https://www.reddit.com", isCommon = true
        )
    )
    websiteList.add(
        WebIconModel(
            icon = "http://www.quora.com/favicon.ico",
            name = "Quora",
            url = "https://www.quora.com", isCommon = true
        )
    )
    // The sites saved by the user are listed after the nine built-in sites.
    val webIcons = AppDatabase.getInstance().webIconDao().selectWebIcon()
    if (webIcons.isNotEmpty()) {
        websiteList.addAll(webIcons)
    } else {
        // With no saved sites the manage button is hidden, and this function never makes it
        // visible again.
        withContext(Dispatchers.Main) {
            findViewById<TextView>(R.id.tv_manage).visibility = View.GONE
        }
    }
    // The add entry is always last, so it appears after both the built-in and the saved sites.
    websiteList.add(WebIconModel(isAdd = true))
    withContext(Dispatchers.Main) {
        // The adapter must already be assigned, because the non-null assertion throws otherwise.
        mCommonWebsiteAdapter!!.notifyDataSetChanged()
    }
}
