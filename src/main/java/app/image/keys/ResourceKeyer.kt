/*
 * Builds cache keys only for android.resource URIs, appending I_2.e of the current configuration;
 * every other scheme yields null, so no key is produced.
 */
package app.image.keys

import android.content.ContentResolver
import coil3.Uri
import coil3.request.Options
import coil3.util.I_2

public class ResourceKeyer() : Keyer<Uri> {
    override fun key(data: Uri, options: Options) = when {
        data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE -> {
            "$data:${I_2.e(options.context.resources.configuration)}"
        }
        else -> null
    }

}
