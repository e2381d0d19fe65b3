package res;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class AppRes {
    private AppRes() {
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static final int loadFailedMessage = com.landarix.phomemo.R.string.loadFailedMessage;
    }
}
