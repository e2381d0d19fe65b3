// Stand-in for the shrinker's toString helper: a(builder, flag, end) appends the flag and the closing character.
package androidx.recyclerview.widget;

public final class s_2 {
    private s_2() {
    }

    public static String a(StringBuilder builder, boolean flag, char end) {
        return builder.append(flag).append(end).toString();
    }
}
