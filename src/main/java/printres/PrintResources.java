package printres;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class PrintResources {
    private PrintResources() {
    }

    public static final class StringIds {
        private StringIds() {
        }

        public static final int image_load_failed = com.landarix.phomemo.R.string.image_load_failed;
    }
}
