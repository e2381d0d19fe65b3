/*
 * Handles the actions on WebPrintActivity's website grid: deleting an entry, repairing a broken
 * icon, adding a user site and opening a site. The class keeps no state of its own. It reads and
 * changes the activity's websiteList, isManage, dialog and mCommonWebsiteAdapter. Database work
 * runs through the activity's launchOnIO, and list and view updates switch back to
 * Dispatchers.Main.
 */
package com.landarix.phomemo.ui.print.webpager

import android.util.Patterns
import android.view.View
import android.widget.TextView
import com.landarix.phomemo.R
import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.data.entity.WebIconModel
import com.landarix.phomemo.dialog.CreateWebsiteDialog
import com.landarix.phomemo.ui.print.webpager.adapter.WebsiteAdapter
import com.landarix.phomemo.utils.IconFinder
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.umeng.Umeng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebPrintItemListener(private val activity: WebPrintActivity) : WebsiteAdapter.WebsiteItemListener {
    override fun delete(position: Int) {
        activity.launchOnIO {
            // The database row is deleted first. The list entry at the same position is removed
            // only after that call returns, and this happens on the main thread.
            AppDatabase.getInstance().webIconDao().deleteWebIcon(activity.websiteList[position])
            withContext(Dispatchers.Main) {

                activity.websiteList.removeAt(position)
                activity.mCommonWebsiteAdapter!!.notifyDataSetChanged()

                // Leave manage mode once only built-in and "add" entries remain
                if (activity.websiteList.all { it.isDefault || it.isAdd }) {
                    activity.isManage = false
                    activity.mCommonWebsiteAdapter!!.changeIsManage(false)
                    // The label goes back to the Manage text and the button is hidden, because no
                    // user-added entries are left to manage.
                    activity.findViewById<TextView>(R.id.tv_manage)
                        .text = activity.getString(R.string.Key_Manage)
                    activity.findViewById<TextView>(R.id.tv_manage).visibility = View.GONE
                }
            }
        }
    }

    override fun errorUrl(position: Int) {
        activity.launchOnIO {
            // Only icon URLs containing favicon.ico are replaced, using an icon URL built from the
            // site's url. Any other failing icon URL causes no change.
            if (activity.websiteList[position].imgUrl.contains("favicon.ico")) {
                activity.websiteList[position].imgUrl =
                    IconFinder.getIconUrlString(activity.websiteList[position].url)
                // The adapter is refreshed before the database update, so the new icon shows
                // without waiting for the write.
                withContext(Dispatchers.Main) {
                    activity.mCommonWebsiteAdapter!!.notifyDataSetChanged()
                }
                AppDatabase.getInstance().webIconDao().updateWebIcon(activity.websiteList[position])
            }
        }
    }

    override fun onAddClick() {
        // The dialog is created once on the first tap and reused afterwards, and every tap shows
        // it.
        if (activity.dialog == null) {
            activity.dialog = CreateWebsiteDialog(activity, object :
                CreateWebsiteDialog.WebpagerDialogListen {
                override fun confirm(url: String, name: String) {
                    var urlStr = url.trim()
                    urlStr = if (!urlStr.startsWith("http://") && !urlStr.startsWith("https://")) {
                        "http://$urlStr"
                    } else urlStr
                    // Input that fails the WEB_URL check shows a toast and leaves the dialog open,
                    // so nothing is stored.
                    if (Patterns.WEB_URL.matcher(urlStr).matches()) {
                        val imgUrl = IconFinder.getUrlIcon(urlStr)
                        val webModel =
                            WebIconModel(imgUrl = imgUrl, message = name, url = urlStr)
                        activity.launchOnIO {
                            // The insert returns the new row id as a Long. It is narrowed to Int
                            // so the model carries its database id for later update or delete.
                            webModel.id =
                                AppDatabase.getInstance().webIconDao().insertWebIcon(webModel)
                                    .toInt()
                            withContext(Dispatchers.Main) {
                                // Inserting at size - 1 keeps the last entry last. For example,
                                // [google, wiki, add] has size 3, so the new site goes to index 2,
                                // giving [google, wiki, new, add].
                                activity.websiteList.add(
                                    activity.websiteList.size - 1,
                                    webModel
                                )
                                activity.mCommonWebsiteAdapter!!.notifyDataSetChanged()
                                activity.findViewById<TextView>(R.id.tv_manage).visibility =
                                    View.VISIBLE
                                // The text is cleared before dismissing, so the reused dialog
                                // opens empty next time.
                                activity.dialog!!.cleanText()
                                activity.dialog!!.dismiss()
                            }
                        }
                    } else {
                        ToastUtil.toast(activity.getString(R.string.Key_EnterWebsiteLink))
                    }
                }
            })
        }
        activity.dialog!!.show()
    }

    override fun onClick(position: Int) {
        val webIconModel = activity.websiteList[position]
        // An analytics event is logged only for these exact, case-sensitive names, such as
        // lowercase "google" but capitalised "Facebook". Any other name logs nothing.
        when (webIconModel.message) {
            "google" -> {
                Umeng.onEvent(activity, "ac_printWeb_google")
            }
            "Facebook" -> {
                Umeng.onEvent(activity, "ac_printWeb_facebook")
            }
            "Twitter" -> {
                Umeng.onEvent(activity, "ac_printWeb_twitter")
            }
            "Pinterest" -> {
                Umeng.onEvent(activity, "ac_printWeb_pinterest")
            }
            "Instagram" -> {
                Umeng.onEvent(activity, "ac_printWeb_instagram")
            }
            "Quora" -> {
                Umeng.onEvent(activity, "ac_printWeb_quora")
            }
            "Reddit" -> {
                Umeng.onEvent(activity, "ac_printWeb_reddit")
            }
            "Tumblr" -> {
                Umeng.onEvent(activity, "ac_printWeb_tumblr")
            }
            "wiki" -> {
                Umeng.onEvent(activity, "ac_printWeb_wiki")
            }
        }

        // The site opens for every entry, whether or not an event was logged.
        activity.showWebView(webIconModel.url)
    }
}
