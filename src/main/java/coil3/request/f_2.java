package coil3.request;

/**
 * Coil's request extras under the shrinker's name: {@code g} tells whether a file's key holds its last change.
 */
public final class f_2 {
    private f_2() {
    }

    public static boolean g(Options options) {
        return ImageRequestsKt.getAddLastModifiedToFileCacheKey(options);
    }
}
