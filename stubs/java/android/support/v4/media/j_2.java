// Stand-in for the string-concatenation helper that the shrinker placed in android.support.v4.media:
// a(x, y, z) joins the three strings.
package android.support.v4.media;

public final class j_2 {
    private j_2() {
    }

    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}
