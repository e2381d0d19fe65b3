/*
 * Keys any Uri by its full string form and never returns null.
 */
package app.image.keys

import coil3.Uri
import coil3.request.Options

public class StringKeyer(): Keyer<Uri> {
    override fun key(data: Uri, options: Options): String {
        return data.toString()
    }
}
