/*
 * Gives the code of this package its resource ids, grouped by use into nested holders: orientation
 * icons and texts, style-option drawables, colors, a text-size array, column tips, dialog colors,
 * and source icons and strings. Every constant is copied from the app's R class, so it names the
 * same resource as the app build. Holder and field names often differ from the resource names, so
 * search for the right-hand side when tracing a resource.
 */
package app.document2;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class Res {
    /**
     * Private constructors here and in each nested holder keep these classes as plain constant
     * holders.
     */
    private Res() {
    }

    /**
     * Drawables for horizontal and vertical orientation, named the same as their R.drawable
     * fields.
     */
    public static final class Drawables {
        private Drawables() {
        }

        public static final int ic_orientation_horizontal = com.landarix.phomemo.R.drawable.ic_orientation_horizontal;
        public static final int ic_orientation_vertical = com.landarix.phomemo.R.drawable.ic_orientation_vertical;
    }

    /**
     * Drawable ids in alt and default pairs. Each field is named after a style property, but the
     * drawable it points at is a doc_style check, radio, print or title image, so the field name
     * alone does not tell which image loads.
     */
    public static final class Primary {
        private Primary() {
        }

        public static final int iconColorAlt = com.landarix.phomemo.R.drawable.doc_style_check_alt;
        public static final int iconColorDefault = com.landarix.phomemo.R.drawable.doc_style_check_default;
        public static final int iconPaddingAlt = com.landarix.phomemo.R.drawable.doc_style_radio_alt;
        public static final int iconPaddingDefault = com.landarix.phomemo.R.drawable.doc_style_radio_default;
        public static final int lineSpacingAlt = com.landarix.phomemo.R.drawable.doc_style_print_alt;
        public static final int lineSpacingDefault = com.landarix.phomemo.R.drawable.doc_style_print_default;
        public static final int titleSizeAlt = com.landarix.phomemo.R.drawable.doc_style_title_alt;
        public static final int titleSizeDefault = com.landarix.phomemo.R.drawable.doc_style_title_default;
    }

    /**
     * Despite the property-like field names, each of these is an R.color id and must be resolved
     * as a color, not as a size or width.
     */
    public static final class Secondary {
        private Secondary() {
        }

        public static final int bodyColorDefault = com.landarix.phomemo.R.color.bodyColorDefault;
        public static final int bodySizeDefault = com.landarix.phomemo.R.color.bodySizeDefault;
        public static final int cornerRadiusDefault = com.landarix.phomemo.R.color.cornerRadiusDefault;
        public static final int iconSizeAlt = com.landarix.phomemo.R.color.iconSizeAlt;
        public static final int iconSizeDefault = com.landarix.phomemo.R.color.iconSizeDefault;
        public static final int sharedAlt = com.landarix.phomemo.R.color.sharedAlt;
        public static final int strokeWidthAlt = com.landarix.phomemo.R.color.strokeWidthAlt;
        public static final int titleColorDefault = com.landarix.phomemo.R.color.titleColorDefault;
    }

    /**
     * String ids for load failures, unsupported Excel, the network, orientation, page selection
     * and the reformatted notice. The two-letter fields keep the names of their R.string fields.
     */
    public static final class Strings {
        private Strings() {
        }

        public static final int Fm = com.landarix.phomemo.R.string.Fm;
        public static final int d4 = com.landarix.phomemo.R.string.d4;
        public static final int document_load_failed = com.landarix.phomemo.R.string.document_load_failed;
        public static final int excelUnsupported = com.landarix.phomemo.R.string.excelUnsupported;
        public static final int networkUnavailable = com.landarix.phomemo.R.string.networkUnavailable;
        public static final int orientation_horizontal = com.landarix.phomemo.R.string.orientation_horizontal;
        public static final int orientation_vertical = com.landarix.phomemo.R.string.orientation_vertical;
        public static final int page_deselect_failed = com.landarix.phomemo.R.string.page_deselect_failed;
        public static final int page_select_failed = com.landarix.phomemo.R.string.page_select_failed;
        public static final int reformatted_confirm = com.landarix.phomemo.R.string.reformatted_confirm;
        public static final int reformatted_message = com.landarix.phomemo.R.string.reformatted_message;
        public static final int sj = com.landarix.phomemo.R.string.sj;
        public static final int switch_orientation_bubble = com.landarix.phomemo.R.string.switch_orientation_bubble;
        public static final int switched_to_horizontal = com.landarix.phomemo.R.string.switched_to_horizontal;
        public static final int switched_to_vertical = com.landarix.phomemo.R.string.switched_to_vertical;
    }

    /**
     * The id of an array resource, so it is read with the array getters, not as a single string.
     */
    public static final class TextSizeEntries {
        private TextSizeEntries() {
        }

        public static final int textSizes = com.landarix.phomemo.R.array.textSizes;
    }

    /**
     * String ids for the single-column and double-column tips.
     */
    public static final class TipRes {
        private TipRes() {
        }

        public static final int doubleColumnTip = com.landarix.phomemo.R.string.doubleColumnTip;
        public static final int singleColumnTip = com.landarix.phomemo.R.string.singleColumnTip;
    }

    /**
     * Color ids named after dialog content text and confirm text.
     */
    public static final class color {
        private color() {
        }

        public static final int dialog_confirm_text = com.landarix.phomemo.R.color.dialog_confirm_text;
        public static final int dialog_content_text = com.landarix.phomemo.R.color.dialog_content_text;
    }

    /**
     * One icon per document source. Each lines up by name with a source string in the string
     * holder below, e.g. ic_source_line with source_line.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int ic_source_gmail = com.landarix.phomemo.R.drawable.ic_source_gmail;
        public static final int ic_source_kakao = com.landarix.phomemo.R.drawable.ic_source_kakao;
        public static final int ic_source_line = com.landarix.phomemo.R.drawable.ic_source_line;
        public static final int ic_source_other = com.landarix.phomemo.R.drawable.ic_source_other;
        public static final int ic_source_skype = com.landarix.phomemo.R.drawable.ic_source_skype;
        public static final int ic_source_whatsapp = com.landarix.phomemo.R.drawable.ic_source_whatsapp;
    }

    /**
     * String ids for the custom page range, single-side and double-side printing, the size-limit
     * title, content and confirm texts, and the source names.
     */
    public static final class string {
        private string() {
        }

        public static final int custom_page_range = com.landarix.phomemo.R.string.custom_page_range;
        public static final int excel_not_supported = com.landarix.phomemo.R.string.excel_not_supported;
        public static final int print_double_side = com.landarix.phomemo.R.string.print_double_side;
        public static final int print_single_side = com.landarix.phomemo.R.string.print_single_side;
        public static final int size_limit_confirm = com.landarix.phomemo.R.string.size_limit_confirm;
        public static final int size_limit_content = com.landarix.phomemo.R.string.size_limit_content;
        public static final int size_limit_title = com.landarix.phomemo.R.string.size_limit_title;
        public static final int source_gmail = com.landarix.phomemo.R.string.source_gmail;
        public static final int source_kakao = com.landarix.phomemo.R.string.source_kakao;
        public static final int source_line = com.landarix.phomemo.R.string.source_line;
        public static final int source_other = com.landarix.phomemo.R.string.source_other;
        public static final int source_skype = com.landarix.phomemo.R.string.source_skype;
        public static final int source_whatsapp = com.landarix.phomemo.R.string.source_whatsapp;
    }
}
