/*
 * Points this package's resource references at the app module's R class. The nested holders are
 * named id and layout, like R's own, and carry int constants copied from the matching R fields. A
 * call site that wrote R.id.save_button reads the same as ParamsUtil.id.save_button, so only the
 * import changes. Each constant is bound to its R field by name, so a resource renamed or removed
 * in the app makes this class fail to compile rather than point at a wrong view.
 */
package imagepanel;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class ParamsUtil {
    /**
     * Private constructors here and in both holders keep the class a static namespace that nothing
     * instantiates.
     */
    private ParamsUtil() {
    }

    /**
     * The lowercase holder name matches R.id, which keeps references shaped as ParamsUtil.id.name.
     */
    public static final class id {
        private id() {
        }

        /**
         * Entries are sorted by name, not grouped by screen, and each line reads its R field, so
         * add only ids that exist in the app's R and keep the order when inserting one.
         */
        public static final int bottom_divider = com.landarix.phomemo.R.id.bottom_divider;
        public static final int bottom_image = com.landarix.phomemo.R.id.bottom_image;
        public static final int bottom_layout = com.landarix.phomemo.R.id.bottom_layout;
        public static final int brightness_seek_bar = com.landarix.phomemo.R.id.brightness_seek_bar;
        public static final int canvas_container = com.landarix.phomemo.R.id.canvas_container;
        public static final int ccw_radio = com.landarix.phomemo.R.id.ccw_radio;
        public static final int contrast_seek_bar = com.landarix.phomemo.R.id.contrast_seek_bar;
        public static final int cw_radio = com.landarix.phomemo.R.id.cw_radio;
        public static final int erasure_image_view = com.landarix.phomemo.R.id.erasure_image_view;
        public static final int flip_x_radio = com.landarix.phomemo.R.id.flip_x_radio;
        public static final int flip_y_radio = com.landarix.phomemo.R.id.flip_y_radio;
        public static final int fragment_container = com.landarix.phomemo.R.id.fragment_container;
        public static final int hint_text = com.landarix.phomemo.R.id.hint_text;
        public static final int left_icon = com.landarix.phomemo.R.id.left_icon;
        public static final int mode_radio = com.landarix.phomemo.R.id.mode_radio;
        public static final int mode_radio1 = com.landarix.phomemo.R.id.mode_radio1;
        public static final int mode_radio2 = com.landarix.phomemo.R.id.mode_radio2;
        public static final int mode_radio3 = com.landarix.phomemo.R.id.mode_radio3;
        public static final int mode_radio4 = com.landarix.phomemo.R.id.mode_radio4;
        public static final int mode_radio_group = com.landarix.phomemo.R.id.mode_radio_group;
        public static final int option_scroll = com.landarix.phomemo.R.id.option_scroll;
        public static final int overlay_view = com.landarix.phomemo.R.id.overlay_view;
        public static final int panel_layout = com.landarix.phomemo.R.id.panel_layout;
        public static final int panel_title_text = com.landarix.phomemo.R.id.panel_title_text;
        public static final int preview_image1 = com.landarix.phomemo.R.id.preview_image1;
        public static final int preview_image2 = com.landarix.phomemo.R.id.preview_image2;
        public static final int preview_image3 = com.landarix.phomemo.R.id.preview_image3;
        /**
         * The preview ids jump from preview_image3 to preview_image6 with no 4 or 5. Only these
         * five preview ids are mirrored, so this class gives no route to any other.
         */
        public static final int preview_image6 = com.landarix.phomemo.R.id.preview_image6;
        public static final int preview_image7 = com.landarix.phomemo.R.id.preview_image7;
        public static final int right_icon = com.landarix.phomemo.R.id.right_icon;
        public static final int save_button = com.landarix.phomemo.R.id.save_button;
        public static final int subtitle_text = com.landarix.phomemo.R.id.subtitle_text;
        public static final int title_text = com.landarix.phomemo.R.id.title_text;
        public static final int toolbar_layout = com.landarix.phomemo.R.id.toolbar_layout;
        public static final int top_divider = com.landarix.phomemo.R.id.top_divider;
        public static final int top_image = com.landarix.phomemo.R.id.top_image;
    }

    public static final class layout {
        private layout() {
        }

        /**
         * Layout ids go to inflation or setContentView rather than findViewById, and these four
         * are the only layouts mirrored here.
         */
        public static final int activity_rub_image = com.landarix.phomemo.R.layout.activity_rub_image;
        public static final int activity_wide_rub_image = com.landarix.phomemo.R.layout.activity_wide_rub_image;
        public static final int adjust_page_fragment = com.landarix.phomemo.R.layout.adjust_page_fragment;
        public static final int ai_cutout_edit_panel_fragment = com.landarix.phomemo.R.layout.ai_cutout_edit_panel_fragment;
    }
}
