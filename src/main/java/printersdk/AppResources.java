package printersdk;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class AppResources {
    private AppResources() {
    }

    public static final class string {
        private string() {
        }

        public static final int loading = com.landarix.phomemo.R.string.loading;
    }
}
