// Stand-in under a shrinker-renamed name for kotlinx.coroutines.Dispatchers.
package kotlinx.coroutines;

public final class g0_2 {

    private g0_2() {
    }

    public static CoroutineDispatcher c() {
        return Dispatchers.getIO();
    }

    public static MainCoroutineDispatcher e() {
        return Dispatchers.getMain();
    }
}
