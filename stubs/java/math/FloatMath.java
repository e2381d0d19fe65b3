// Stand-in for the shrinker's linear-interpolation helper under an alias name:
// interpolate(end, start, fraction, base) = (end - start) * fraction + base.
package math;

public final class FloatMath {
    private FloatMath() {
    }

    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
