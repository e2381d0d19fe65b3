/*
 * Maps an okio Path to a file-scheme Coil Uri using its string form.
 */
package app.image.mapper

import coil3.Uri
import coil3.request.Options
import okio.Path

class BufferMapper : Mapper<Path, Uri> {
    override fun map(data: Path, options: Options) = Uri(scheme = "file", path = data.toString())
}
