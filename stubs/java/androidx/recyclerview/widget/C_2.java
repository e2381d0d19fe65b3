// Stand-in for the string-concatenation helper that the shrinker placed in androidx.recyclerview.widget:
// a(x, s, y) joins the three values.
package androidx.recyclerview.widget;

public final class C_2 {
    private C_2() {
    }

    public static String a(int first, String middle, int last) {
        return first + middle + last;
    }
}
