package app.image.loader

/**
 * Holds the image loader that the UI kit pages and the splash ads draw with (Glide unless replaced).
 */
object ImageLoaderHolder {

    @JvmStatic
    var imageLoader: ImageLoader = GlideImageLoader()

    /** The same loader, under the name the splash-ad classes read. */
    @JvmStatic
    val loader: ImageLoader
        get() = imageLoader
}
