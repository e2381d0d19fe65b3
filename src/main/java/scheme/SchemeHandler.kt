/*
 * Contract for a handler: canHandle tests a URI, and handle attempts the jump and returns whether
 * it took it.
 */
package scheme

import android.content.Context
import android.net.Uri

interface SchemeHandler {

    fun handle(contextForJump: Context, jumpConfig: SchemeJumpConfig): Boolean

    fun canHandle(uri: Uri?): Boolean

}
