package shared;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class SharedResources {
    private SharedResources() {
    }

    public static final class Strings {
        private Strings() {
        }

        public static final int update_failed = com.landarix.phomemo.R.string.update_failed;
    }
}
