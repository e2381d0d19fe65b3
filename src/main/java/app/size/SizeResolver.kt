package app.size

/** Compute the target size for fetching an image. */
interface SizeResolver {

    /** Awaits the current size. */
    suspend fun awaitSize(): Size?

    companion object {
        /** The [SizeResolver] used by default. */
        @JvmField val Default: SizeResolver = FixedSizeResolver(Size.ORIGINAL)
    }
}
