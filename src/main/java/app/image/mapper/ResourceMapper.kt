/*
 * Turns an Android resource id into an android.resource URI for the current package, and returns
 * null instead when the id does not resolve to a resource.
 */
package app.image.mapper

import android.content.Context
import android.content.res.Resources
import androidx.annotation.AnyRes
import coil3.Uri
import coil3.request.Options
import coil3.toUri

/**
 * 资源映射器.
 */
class ResourceMapper : Mapper<Int, Uri> {

    override fun map(@AnyRes data: Int, options: Options) = mapResource(data, options)

    /**
     * 判断资源是否合法
     */
    private fun isResourceValid(@AnyRes data: Int, context: Context): Boolean {
        try {
            // getResourceEntryName throws NotFoundException for an id that is not among the app's
            // resources, and that case is reported as invalid.
            val resourceEntryName: String = context.resources.getResourceEntryName(data)
            if (resourceEntryName != null) {
                return true
            }
        } catch (e: Resources.NotFoundException) {
            return false
        }
        return false
    }

    /**
     * 映射资源.
     */
    private fun mapResource(@AnyRes data: Int, options: Options): Uri? {
        // 判断资源是否合法，不合法时返回null
        if (!isResourceValid(data, options.context)) {
            return null
        }

        val uri = "android.resource://" + options.context.packageName + "/" + data
        return uri.toUri()
    }
}
