// Stand-in for the shrinker's linear-interpolation helper: a(end, start, fraction, base) = (end - start) * fraction + base.
package q;

public final class d_2 {
    private d_2() {
    }

    public static float a(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
