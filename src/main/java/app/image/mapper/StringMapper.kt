/*
 * Hands every string to Coil's toUri, so this mapper never returns null.
 */
package app.image.mapper

import coil3.Uri
import coil3.request.Options
import coil3.toUri

class StringMapper : Mapper<String, Uri> {

    override fun map(data: String, options: Options) = mapString(data, options)

    private fun mapString(data: String, options: Options): Uri {
        return data.toUri()
    }
}
