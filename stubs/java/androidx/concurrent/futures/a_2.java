// Stand-in for the string-concatenation helper that the shrinker placed in androidx.concurrent.futures:
// a(x, y) joins the two strings.
package androidx.concurrent.futures;

public final class a_2 {
    private a_2() {
    }

    public static String a(String first, String second) {
        return first + second;
    }
}
