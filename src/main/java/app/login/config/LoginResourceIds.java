package app.login.config;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class LoginResourceIds {
    private LoginResourceIds() {
    }

    public static final class LoginStringIds {
        private LoginStringIds() {
        }

        public static final int network_unavailable = com.landarix.phomemo.R.string.network_unavailable;
    }

    public static final class StringIds {
        private StringIds() {
        }

        public static final int settingSaveFailed = com.landarix.phomemo.R.string.settingSaveFailed;
    }
}
