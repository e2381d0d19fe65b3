package shared;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class SharedResourceIds {
    private SharedResourceIds() {
    }

    public static final class color {
        private color() {
        }

        public static final int button_enabled = com.landarix.phomemo.R.color.button_enabled;
    }

    public static final class string {
        private string() {
        }

        public static final int network_unavailable = com.landarix.phomemo.R.string.network_unavailable;
        public static final int submit = com.landarix.phomemo.R.string.submit;
    }
}
