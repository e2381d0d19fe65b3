package baseres;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class BaseResources {
    private BaseResources() {
    }

    public static final class Strings {
        private Strings() {
        }

        public static final int networkUnavailable = com.landarix.phomemo.R.string.networkUnavailable;
    }
}
