/*
 * Maps a java.io.File to a file-scheme Coil Uri built from its path.
 */
package app.image.mapper

import coil3.Uri
import coil3.request.Options
import java.io.File

class FileMapper : Mapper<File, Uri> {
    override fun map(data: File, options: Options) = Uri(scheme = "file", path = data.path)
}
