/*
 * Collects the resource ids this package uses into nested holders by kind: colors, drawables,
 * strings, view ids, layouts and the attribute set of a custom radio group. The holders are looked
 * up by name only and carry no logic. Two constants that name the same R field hold equal ints.
 */
package config;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class ParamsUtil {
    /**
     * No instances: this class and its holders exist only to group static constants.
     */
    private ParamsUtil() {
    }

    /**
     * Color ids are split across two holders, ColorRes and Colors, by name only; both hold R.color
     * ids and resolve the same way, e.g. through ContextCompat.getColor.
     */
    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int labelTextColor = com.landarix.phomemo.R.color.labelTextColor;
        /**
         * Paired with labelTextColor as a plain and a Special variant, the same pairing as the
         * label and item backgrounds in DrawableRes.
         */
        public static final int labelTextColorSpecial = com.landarix.phomemo.R.color.labelTextColorSpecial;
    }

    public static final class Colors {
        private Colors() {
        }

        public static final int borderColor = com.landarix.phomemo.R.color.borderColor;
        public static final int tattooPaperLower = com.landarix.phomemo.R.color.tattooPaperLower;
    }

    /**
     * SMART_SCAN_PANEL names R.id.fragment_container_view, so it equals id.fragment_container_view
     * below; both names refer to one view.
     */
    public static final class ContainerIds {
        private ContainerIds() {
        }

        public static final int SMART_SCAN_PANEL = com.landarix.phomemo.R.id.fragment_container_view;
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }

        /**
         * Drawable ids to pass to setImageResource, setBackgroundResource or
         * ContextCompat.getDrawable.
         */
        public static final int filterPlaceholder = com.landarix.phomemo.R.drawable.filter_placeholder;
        public static final int itemBackground = com.landarix.phomemo.R.drawable.item_background;
        public static final int itemBackgroundSpecial = com.landarix.phomemo.R.drawable.item_background_special;
        public static final int labelBackground = com.landarix.phomemo.R.drawable.label_background;
        public static final int labelBackgroundSpecial = com.landarix.phomemo.R.drawable.label_background_special;
        public static final int lineDraftPlaceholder = com.landarix.phomemo.R.drawable.line_draft_placeholder;
        public static final int vipBadge = com.landarix.phomemo.R.drawable.vip_badge;
    }

    public static final class FragmentIds {
        private FragmentIds() {
        }

        /**
         * A different id from SMART_SCAN_PANEL: this is R.id.fragment_container, not
         * fragment_container_view, so the two containers are not interchangeable.
         */
        public static final int PANEL_CONTAINER = com.landarix.phomemo.R.id.fragment_container;
    }

    public static final class StringRes {
        private StringRes() {
        }

        /**
         * A string id, not text; resolve it with getString before showing it.
         */
        public static final int lineDraftDefaultName = com.landarix.phomemo.R.string.lineDraftDefaultName;
    }

    public static final class Styleable {
        private Styleable() {
        }

        /**
         * HornRadioGroup is the attribute array to pass to obtainStyledAttributes, and the three
         * ints after it are indices into the resulting TypedArray, not resource ids. The field
         * holds R's own array object, so writing into it changes the array R holds as well.
         */
        public static final int[] HornRadioGroup = com.landarix.phomemo.R.styleable.HornRadioGroup;
        /**
         * Each index picks one attribute from the TypedArray, e.g. getColor(color, fallback).
         */
        public static final int color = com.landarix.phomemo.R.styleable.HornRadioGroup_color;
        public static final int maxRadius = com.landarix.phomemo.R.styleable.HornRadioGroup_maxRadius;
        public static final int minRadius = com.landarix.phomemo.R.styleable.HornRadioGroup_minRadius;
    }

    /**
     * Plain view ids whose names follow R.id exactly, so the numbered ones sort as text, putting
     * text_view_10 to text_view_19 before text_view_2.
     */
    public static final class id {
        private id() {
        }

        public static final int app_compat_image_view = com.landarix.phomemo.R.id.app_compat_image_view;
        public static final int app_compat_text_view = com.landarix.phomemo.R.id.app_compat_text_view;
        public static final int constraint_layout = com.landarix.phomemo.R.id.constraint_layout;
        public static final int constraint_layout_2 = com.landarix.phomemo.R.id.constraint_layout_2;
        public static final int constraint_layout_3 = com.landarix.phomemo.R.id.constraint_layout_3;
        public static final int constraint_layout_4 = com.landarix.phomemo.R.id.constraint_layout_4;
        /**
         * Same value as ContainerIds.SMART_SCAN_PANEL.
         */
        public static final int fragment_container_view = com.landarix.phomemo.R.id.fragment_container_view;
        public static final int horizontal_scroll_view = com.landarix.phomemo.R.id.horizontal_scroll_view;
        public static final int image_view = com.landarix.phomemo.R.id.image_view;
        public static final int image_view_2 = com.landarix.phomemo.R.id.image_view_2;
        public static final int image_view_3 = com.landarix.phomemo.R.id.image_view_3;
        public static final int image_view_4 = com.landarix.phomemo.R.id.image_view_4;
        public static final int radio_button = com.landarix.phomemo.R.id.radio_button;
        public static final int radio_button_2 = com.landarix.phomemo.R.id.radio_button_2;
        public static final int radio_group = com.landarix.phomemo.R.id.radio_group;
        public static final int text_view = com.landarix.phomemo.R.id.text_view;
        public static final int text_view_10 = com.landarix.phomemo.R.id.text_view_10;
        public static final int text_view_11 = com.landarix.phomemo.R.id.text_view_11;
        public static final int text_view_12 = com.landarix.phomemo.R.id.text_view_12;
        public static final int text_view_13 = com.landarix.phomemo.R.id.text_view_13;
        public static final int text_view_14 = com.landarix.phomemo.R.id.text_view_14;
        public static final int text_view_15 = com.landarix.phomemo.R.id.text_view_15;
        public static final int text_view_16 = com.landarix.phomemo.R.id.text_view_16;
        public static final int text_view_17 = com.landarix.phomemo.R.id.text_view_17;
        public static final int text_view_18 = com.landarix.phomemo.R.id.text_view_18;
        public static final int text_view_19 = com.landarix.phomemo.R.id.text_view_19;
        public static final int text_view_2 = com.landarix.phomemo.R.id.text_view_2;
        public static final int text_view_3 = com.landarix.phomemo.R.id.text_view_3;
        public static final int text_view_4 = com.landarix.phomemo.R.id.text_view_4;
        public static final int text_view_5 = com.landarix.phomemo.R.id.text_view_5;
        public static final int text_view_6 = com.landarix.phomemo.R.id.text_view_6;
        public static final int text_view_7 = com.landarix.phomemo.R.id.text_view_7;
        public static final int text_view_8 = com.landarix.phomemo.R.id.text_view_8;
        public static final int text_view_9 = com.landarix.phomemo.R.id.text_view_9;
        public static final int view = com.landarix.phomemo.R.id.view;
        public static final int view_2 = com.landarix.phomemo.R.id.view_2;
    }

    /**
     * Layout ids for inflation; as in every holder here, a removed layout resource fails the build
     * at the matching line.
     */
    public static final class layout {
        private layout() {
        }

        public static final int tattoo_image_panel_fragment = com.landarix.phomemo.R.layout.tattoo_image_panel_fragment;
        public static final int tattoo_preview_image_panel_fragment = com.landarix.phomemo.R.layout.tattoo_preview_image_panel_fragment;
        public static final int wide_smart_ocr_panel_fragment = com.landarix.phomemo.R.layout.wide_smart_ocr_panel_fragment;
        public static final int wide_smart_scan_panel_fragment = com.landarix.phomemo.R.layout.wide_smart_scan_panel_fragment;
    }
}
