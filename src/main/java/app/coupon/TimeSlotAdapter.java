/*
 * Gives the code of this package its resource ids under local names. Each constant is read
 * straight from the app's R class, so it always names the same resource as the app build. The id
 * holder names views, and the layout holder names the one dialog layout.
 */
package app.coupon;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class TimeSlotAdapter {
    /**
     * Private constructor: this class and its nested holders only carry static constants and are
     * never instantiated.
     */
    private TimeSlotAdapter() {
    }

    /**
     * View ids, each with the same name as its R.id field, so a view renamed in the app's layouts
     * must also be renamed here.
     */
    public static final class id {
        private id() {
        }

        public static final int action_text = com.landarix.phomemo.R.id.action_text;
        public static final int animation_view = com.landarix.phomemo.R.id.animation_view;
        public static final int body_layout = com.landarix.phomemo.R.id.body_layout;
        public static final int bottom_layout = com.landarix.phomemo.R.id.bottom_layout;
        public static final int card_view = com.landarix.phomemo.R.id.card_view;
        public static final int expiry_text = com.landarix.phomemo.R.id.expiry_text;
        public static final int icon_image = com.landarix.phomemo.R.id.icon_image;
        public static final int left_frame = com.landarix.phomemo.R.id.left_frame;
        public static final int linear_container = com.landarix.phomemo.R.id.linear_container;
        public static final int price_text = com.landarix.phomemo.R.id.price_text;
        public static final int primary_text = com.landarix.phomemo.R.id.primary_text;
        public static final int right_frame = com.landarix.phomemo.R.id.right_frame;
        public static final int secondary_text = com.landarix.phomemo.R.id.secondary_text;
        public static final int subtitle_text = com.landarix.phomemo.R.id.subtitle_text;
        public static final int title_text = com.landarix.phomemo.R.id.title_text;
        public static final int top_layout = com.landarix.phomemo.R.id.top_layout;
    }

    public static final class layout {
        private layout() {
        }

        public static final int coupon_dialog = com.landarix.phomemo.R.layout.coupon_dialog;
    }
}
