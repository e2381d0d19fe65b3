package app.image.keys

import coil3.filePath
import coil3.Uri
import coil3.request.Options
import coil3.request.addLastModifiedToFileCacheKey
import coil3.util.H_2
import okio.Path.Companion.toPath

/**
 * Returns null for non-local uris or if there was a problem getting the file path.
 */
class FileUriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String? {
        return when {
            H_2.m(data) && options.addLastModifiedToFileCacheKey -> {
                // No file path means no key.
                val path = data.filePath ?: return null
                // The modification time and size in the key make a changed file miss its old entry, e.g. "<uri>-1700000000000-1024".
                val metadata = options.fileSystem.metadata(path.toPath())
                "$data-${metadata.lastModifiedAtMillis}-${metadata.size}"
            }
            else -> null
        }
    }
}
