/*
 * Collects Android resource ids into nested groups, each field copied from the app's R class. Two
 * naming styles sit side by side: capitalised groups (Colors, Drawables, Strings) and groups named
 * like R's own (color, drawable, string). Within each pair the resource kinds match, so either can
 * hold a new id of that kind. The class shares its simple name with res.ResourceIds, which has
 * different fields.
 */
package resources;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class Colors {
        private Colors() {
        }

        public static final int logoutConfirmColor = com.landarix.phomemo.R.color.logoutConfirmColor;
    }

    public static final class Drawables {
        private Drawables() {
        }

        /**
         * Reads R.drawable.update_dialog_image under a camel-case name, so tracing the drawable
         * needs a search for the R name.
         */
        public static final int updateDialogImage = com.landarix.phomemo.R.drawable.update_dialog_image;
    }

    public static final class Strings {
        private Strings() {
        }

        public static final int cacheCleared = com.landarix.phomemo.R.string.cacheCleared;
        public static final int logoutConfirm = com.landarix.phomemo.R.string.logoutConfirm;
        public static final int logoutContent = com.landarix.phomemo.R.string.logoutContent;
        public static final int logoutFailed = com.landarix.phomemo.R.string.logoutFailed;
        public static final int newVersionAvailable = com.landarix.phomemo.R.string.newVersionAvailable;
        public static final int noNewVersion = com.landarix.phomemo.R.string.noNewVersion;
        public static final int updateTitle = com.landarix.phomemo.R.string.updateTitle;
    }

    public static final class color {
        private color() {
        }

        public static final int om = com.landarix.phomemo.R.color.om;
        public static final int x0 = com.landarix.phomemo.R.color.x0;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int u7 = com.landarix.phomemo.R.drawable.u7;
    }

    /**
     * close_reason_1 to close_reason_4 are four separate ids; nothing here groups them into an
     * array, so code that wants them as a list must gather them itself.
     */
    public static final class string {
        private string() {
        }

        public static final int Zh = com.landarix.phomemo.R.string.Zh;
        public static final int a2 = com.landarix.phomemo.R.string.a2;
        public static final int b2 = com.landarix.phomemo.R.string.b2;
        public static final int close_reason_1 = com.landarix.phomemo.R.string.close_reason_1;
        public static final int close_reason_2 = com.landarix.phomemo.R.string.close_reason_2;
        public static final int close_reason_3 = com.landarix.phomemo.R.string.close_reason_3;
        public static final int close_reason_4 = com.landarix.phomemo.R.string.close_reason_4;
        public static final int start_collecting = com.landarix.phomemo.R.string.start_collecting;
    }
}
