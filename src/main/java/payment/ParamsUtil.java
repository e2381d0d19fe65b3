/*
 * Copies the app R's view ids and layout ids into nested id and layout classes named after R's own
 * kinds. Payment code can then write ParamsUtil.id.text_price where R.id.text_price would stand.
 * Each field is a static final int taken from the R field of the same name. The private
 * constructors keep the holders from being instantiated.
 */
package payment;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class ParamsUtil {
    private ParamsUtil() {
    }

    public static final class id {
        private id() {
        }

        /**
         * findViewById with an id that the inflated layout doesn't define returns null rather than
         * failing, so each id here resolves only inside a layout that has it.
         */
        public static final int icon_check = com.landarix.phomemo.R.id.icon_check;
        public static final int icon_gift = com.landarix.phomemo.R.id.icon_gift;
        public static final int icon_shield = com.landarix.phomemo.R.id.icon_shield;
        public static final int icon_star = com.landarix.phomemo.R.id.icon_star;
        public static final int icon_tattoo_vip = com.landarix.phomemo.R.id.icon_tattoo_vip;
        public static final int icon_vip = com.landarix.phomemo.R.id.icon_vip;
        public static final int layout_benefits = com.landarix.phomemo.R.id.layout_benefits;
        public static final int layout_footer = com.landarix.phomemo.R.id.layout_footer;
        public static final int layout_header = com.landarix.phomemo.R.id.layout_header;
        public static final int layout_price = com.landarix.phomemo.R.id.layout_price;
        /**
         * layout_tattoo_header and icon_tattoo_vip are ids of their own, distinct from
         * layout_header and icon_vip.
         */
        public static final int layout_tattoo_header = com.landarix.phomemo.R.id.layout_tattoo_header;
        public static final int recycler_benefits = com.landarix.phomemo.R.id.recycler_benefits;
        public static final int text_button = com.landarix.phomemo.R.id.text_button;
        public static final int text_description = com.landarix.phomemo.R.id.text_description;
        public static final int text_footer = com.landarix.phomemo.R.id.text_footer;
        public static final int text_original_price = com.landarix.phomemo.R.id.text_original_price;
        public static final int text_price = com.landarix.phomemo.R.id.text_price;
        public static final int text_subtitle = com.landarix.phomemo.R.id.text_subtitle;
        public static final int text_title = com.landarix.phomemo.R.id.text_title;
        public static final int toolbar = com.landarix.phomemo.R.id.toolbar;
    }

    public static final class layout {
        private layout() {
        }

        /**
         * The two layouts are separate resources, so inflating one gives none of the views defined
         * only in the other.
         */
        public static final int vip_benefits_layout = com.landarix.phomemo.R.layout.vip_benefits_layout;
        public static final int vip_tattoo_benefits_layout = com.landarix.phomemo.R.layout.vip_tattoo_benefits_layout;
    }
}
