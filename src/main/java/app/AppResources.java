/*
 * Exposes two color ids and five string ids as static ints, grouped in ColorIds and StringIds.
 * Each int is a resource id, not the color or text itself, so it must be resolved through
 * Resources.
 */
package app;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class AppResources {
    /**
     * Private constructors here and in both groups mean the holders never have instances.
     */
    private AppResources() {
    }

    public static final class ColorIds {
        private ColorIds() {
        }

        public static final int button_disabled = com.landarix.phomemo.R.color.button_disabled;
        public static final int button_loading = com.landarix.phomemo.R.color.button_loading;
    }

    public static final class StringIds {
        private StringIds() {
        }

        public static final int request_failed = com.landarix.phomemo.R.string.request_failed;
        public static final int user_name_invalid = com.landarix.phomemo.R.string.user_name_invalid;
        public static final int user_name_title = com.landarix.phomemo.R.string.user_name_title;
        public static final int user_name_title_personal = com.landarix.phomemo.R.string.user_name_title_personal;
        public static final int user_name_unavailable = com.landarix.phomemo.R.string.user_name_unavailable;
    }
}
