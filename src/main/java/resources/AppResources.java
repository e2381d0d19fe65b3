/*
 * Holds Android resource ids in nested groups, each field copied from the app's R class. The same
 * simple class name exists in package res with different fields, so a caller's import decides
 * which set it gets.
 */
package resources;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class AppResources {
    private AppResources() {
    }

    /**
     * R.string ids despite the group name. save_failed and save_success also appear in the string
     * group below, both reading the same R fields, so either path gives the same id.
     */
    public static final class ErrorMessages {
        private ErrorMessages() {
        }

        public static final int member_dialog_message = com.landarix.phomemo.R.string.member_dialog_message;
        public static final int member_dialog_title = com.landarix.phomemo.R.string.member_dialog_title;
        public static final int network_error = com.landarix.phomemo.R.string.network_error;
        public static final int print_preparing = com.landarix.phomemo.R.string.print_preparing;
        public static final int printer_busy = com.landarix.phomemo.R.string.printer_busy;
        public static final int printer_not_connected = com.landarix.phomemo.R.string.printer_not_connected;
        public static final int record_too_short = com.landarix.phomemo.R.string.record_too_short;
        public static final int save_failed = com.landarix.phomemo.R.string.save_failed;
        public static final int save_success = com.landarix.phomemo.R.string.save_success;
    }

    public static final class Style {
        private Style() {
        }

        /**
         * A style resource id from R.style, used where a theme or style argument is expected, not
         * as a string or color.
         */
        public static final int FULL_SCREEN = com.landarix.phomemo.R.style.FULL_SCREEN;
    }

    /**
     * The lower-case color and string groups mirror R's group names; ErrorMessages above also
     * holds R.string ids.
     */
    public static final class color {
        private color() {
        }

        /**
         * Color resource ids, not ARGB values; resolve them through the Context before use.
         */
        public static final int printer_connected_text = com.landarix.phomemo.R.color.printer_connected_text;
        public static final int printer_disconnected_text = com.landarix.phomemo.R.color.printer_disconnected_text;
        public static final int status_bar = com.landarix.phomemo.R.color.status_bar;
    }

    public static final class string {
        private string() {
        }

        public static final int add_element_failed = com.landarix.phomemo.R.string.add_element_failed;
        public static final int connect_printer = com.landarix.phomemo.R.string.connect_printer;
        public static final int label_length = com.landarix.phomemo.R.string.label_length;
        public static final int label_width = com.landarix.phomemo.R.string.label_width;
        public static final int load_history_failed = com.landarix.phomemo.R.string.load_history_failed;
        public static final int print_image_failed = com.landarix.phomemo.R.string.print_image_failed;
        public static final int print_not_allowed = com.landarix.phomemo.R.string.print_not_allowed;
        public static final int printer_connected = com.landarix.phomemo.R.string.printer_connected;
        public static final int save_failed = com.landarix.phomemo.R.string.save_failed;
        public static final int save_success = com.landarix.phomemo.R.string.save_success;
        public static final int toggle_orientation_failed = com.landarix.phomemo.R.string.toggle_orientation_failed;
    }
}
