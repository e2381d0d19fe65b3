/*
 * Converts an Android Uri into Coil's Uri type with toCoilUri.
 */
package app.image.mapper

import android.net.Uri
import coil3.request.Options
import coil3.toCoilUri

class UriMapper : Mapper<Uri, coil3.Uri> {
    override fun map(data: Uri, options: Options): coil3.Uri = data.toCoilUri()
}
