package coil3;

/**
 * Coil's Uri helpers under the shrinker's name: {@code d} is the uri's file path.
 */
public final class K_2 {
    private K_2() {
    }

    public static String d(Uri uri) {
        return UriKt.getFilePath(uri);
    }
}
