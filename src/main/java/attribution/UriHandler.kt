/*
 * Callback for a nullable Uri and optional Bundle extras, given a Context.
 */
package attribution

import android.content.Context
import android.net.Uri
import android.os.Bundle

interface UriHandler {
    fun handle(context: Context, uri: Uri?, extras: Bundle?)
}
