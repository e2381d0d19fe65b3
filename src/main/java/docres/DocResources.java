/*
 * Nested color and string classes copy the R layout, so this package can write
 * DocResources.string.x where it would write R.string.x. They hold only constants, and every
 * constructor here is private, so neither class can be instantiated.
 */
package docres;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class DocResources {
    private DocResources() {
    }

    public static final class color {
        private color() {
        }

        public static final int limit_dialog_button = com.landarix.phomemo.R.color.limit_dialog_button;
    }

    public static final class string {
        private string() {
        }

        /**
         * Each name matches the R field it reads one to one. A new resource needs a field of the
         * same name here that points at com.landarix.phomemo.R.string.
         */
        public static final int continue_print = com.landarix.phomemo.R.string.continue_print;
        public static final int no_printable_pages = com.landarix.phomemo.R.string.no_printable_pages;
        public static final int page_deselect_failed = com.landarix.phomemo.R.string.page_deselect_failed;
        public static final int page_limit_message = com.landarix.phomemo.R.string.page_limit_message;
        public static final int page_select_failed = com.landarix.phomemo.R.string.page_select_failed;
        public static final int remote_print_complete = com.landarix.phomemo.R.string.remote_print_complete;
        public static final int remote_print_interrupted = com.landarix.phomemo.R.string.remote_print_interrupted;
        public static final int selected_page_count = com.landarix.phomemo.R.string.selected_page_count;
    }
}
