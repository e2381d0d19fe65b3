/*
 * Holds drawable and string ids that come in high and low variants, each taken from the app R
 * field of the same name and split into a drawable holder and a string holder. Renaming a resource
 * in the app stops this class from compiling.
 */
package collection;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class CollectionResources {
    private CollectionResources() {
    }

    /**
     * One result icon per variant, high and low.
     */
    public static final class DrawableRes {
        private DrawableRes() {
        }

        public static final int nps_result_icon_high = com.landarix.phomemo.R.drawable.nps_result_icon_high;
        public static final int nps_result_icon_low = com.landarix.phomemo.R.drawable.nps_result_icon_low;
    }

    /**
     * Title, message and link-button text come in high and low pairs; the confirm button and the
     * submitted tip have one version each.
     */
    public static final class StringRes {
        private StringRes() {
        }

        public static final int nps_confirm_button = com.landarix.phomemo.R.string.nps_confirm_button;
        public static final int nps_link_button_high = com.landarix.phomemo.R.string.nps_link_button_high;
        public static final int nps_link_button_low = com.landarix.phomemo.R.string.nps_link_button_low;
        public static final int nps_message_high = com.landarix.phomemo.R.string.nps_message_high;
        public static final int nps_message_low = com.landarix.phomemo.R.string.nps_message_low;
        public static final int nps_submitted_tip = com.landarix.phomemo.R.string.nps_submitted_tip;
        public static final int nps_title_high = com.landarix.phomemo.R.string.nps_title_high;
        public static final int nps_title_low = com.landarix.phomemo.R.string.nps_title_low;
    }
}
