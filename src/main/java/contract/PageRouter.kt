package contract

import android.content.Context

/** The app's own opener for a page link; false when it did not handle the link. */
interface PageRouter {
    fun openFromOutside(context: Context, scheme: String, fromOutside: Boolean): Boolean
}
