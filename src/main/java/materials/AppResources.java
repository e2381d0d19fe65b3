package materials;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class AppResources {
    private AppResources() {
    }

    public static final class StringIds {
        private StringIds() {
        }

        public static final int operationFailed = com.landarix.phomemo.R.string.operationFailed;
    }
}
