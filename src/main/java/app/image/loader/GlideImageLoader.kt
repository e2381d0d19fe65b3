/*
 * Implements ImageLoader with Glide. Both load methods share one request-shaping step, and the
 * suspend methods run blocking downloads on the IO dispatcher and turn any exception into false.
 */
package app.image.loader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talmevia.bizuikit.component.row.bean.ItemSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The ImageLoader over Glide: corners rounded when a radius is given, the request sized to the item's image.
 */
class GlideImageLoader : ImageLoader {

    private fun <T> RequestBuilder<T>.shaped(cornerRadius: Float, itemSize: ItemSize?): RequestBuilder<T> {
        var b = this
        // The radius is truncated to whole pixels, e.g. 2.7 becomes 2. A zero or negative radius
        // adds no transform.
        if (cornerRadius > 0f) b = b.transform(RoundedCorners(cornerRadius.toInt()))
        // Only a size with both sides positive overrides the target size; otherwise Glide sizes
        // the image to the view.
        if (itemSize != null && itemSize.imageWidth > 0 && itemSize.imageHeight > 0) {
            b = b.override(itemSize.imageWidth, itemSize.imageHeight)
        }
        return b
    }

    override fun loadImage(context: Context, imageView: ImageView, url: Any?, cornerRadius: Float, itemSize: ItemSize?) {
        Glide.with(context).load(url).shaped(cornerRadius, itemSize).into(imageView)
    }

    override fun loadGif(context: Context, imageView: ImageView, url: Any?, cornerRadius: Float, itemSize: ItemSize?) {
        Glide.with(context).asGif().load(url).shaped(cornerRadius, itemSize).into(imageView)
    }

    override fun clearCache(context: Context, cacheKey: String?) {
        // The cache key is ignored: the whole memory cache is cleared, and the disk cache is left
        // alone.
        Glide.get(context).clearMemory()
    }

    override suspend fun preloadImage(context: Context, url: Any?, cacheKey: String?): Boolean =
        withContext(Dispatchers.IO) {
            try {
                // get blocks until the file is in Glide's cache or loading fails.
                Glide.with(context).downloadOnly().load(url).submit().get()
                true
            } catch (e: Exception) {
                false
            }
        }

    override suspend fun isImageCached(context: Context, url: Any?, cacheKey: String?): Boolean =
        withContext(Dispatchers.IO) {
            try {
                // onlyRetrieveFromCache makes the request fail instead of downloading, so a cache
                // miss lands in the catch and returns false.
                Glide.with(context).downloadOnly().load(url).onlyRetrieveFromCache(true).submit().get()
                true
            } catch (e: Exception) {
                false
            }
        }
}
