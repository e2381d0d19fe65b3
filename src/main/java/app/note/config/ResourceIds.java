/*
 * Collects the ids the note screens read as int constants, grouped into nested holders by resource
 * kind: colors, drawables, view ids, layouts, strings and raw files. Several kinds are split over
 * more than one holder, four for drawables and three each for colors and layouts, and some holders
 * differ from another only by letter case. Every field is final and every constructor private, so
 * the values are fixed once each holder class is initialized.
 */
package app.note.config;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class ResourceIds {
    /**
     * Private so the outer class is never instantiated; it exists only to scope the holders.
     */
    private ResourceIds() {
    }

    /**
     * Holds a raw resource id; raw files are packed without processing and read by id as a stream
     * rather than inflated, and raw.note_border_guide below is the same kind of id.
     */
    public static final class Animations {
        private Animations() {
        }

        /**
         * The constant name LOADING differs from the R field name loading, so search R by the
         * lowercase name when tracing it.
         */
        public static final int LOADING = com.landarix.phomemo.R.raw.loading;
    }

    /**
     * This nested Color has the same simple name as android.graphics.Color; in a file that imports
     * that class, write ResourceIds.Color to reach these ids.
     */
    public static final class Color {
        private Color() {
        }

        /**
         * guideCentered and guideOffset are separate R.color entries; each constant holds an id,
         * so the actual color comes from resolving it against a Context.
         */
        public static final int guideCentered = com.landarix.phomemo.R.color.guideCentered;
        public static final int guideOffset = com.landarix.phomemo.R.color.guideOffset;
        /**
         * measureLine is a third separate R.color entry, resolved the same way as the guide
         * colors.
         */
        public static final int measureLine = com.landarix.phomemo.R.color.measureLine;
    }

    /**
     * ColorIds mixes camelCase and snake_case names; each matches its R.color field as written, so
     * search R by the name exactly as it appears here.
     */
    public static final class ColorIds {
        private ColorIds() {
        }

        public static final int cellFocusBackground = com.landarix.phomemo.R.color.cellFocusBackground;
        public static final int frameStyleColor = com.landarix.phomemo.R.color.frameStyleColor;
        public static final int strokeColor = com.landarix.phomemo.R.color.strokeColor;
        public static final int textHint = com.landarix.phomemo.R.color.textHint;
        public static final int unfinished_work_highlight = com.landarix.phomemo.R.color.unfinished_work_highlight;
    }

    /**
     * Same simple name as android.graphics.drawable.Drawable, so a file using both must qualify
     * this one as ResourceIds.Drawable.
     */
    public static final class Drawable {
        private Drawable() {
        }

        public static final int ic_left_bottom = com.landarix.phomemo.R.drawable.ic_left_bottom;
        public static final int ic_right_bottom = com.landarix.phomemo.R.drawable.ic_right_bottom;
        public static final int ic_tab_hot = com.landarix.phomemo.R.drawable.ic_tab_hot;
        public static final int ic_tab_placeholder = com.landarix.phomemo.R.drawable.ic_tab_placeholder;
    }

    /**
     * Constant names here are camelCase while the R fields are snake_case, e.g. rotateIcon reads
     * R.drawable.rotate_icon, so a rename in R must change the right-hand side.
     */
    public static final class DrawableIds {
        private DrawableIds() {
        }

        public static final int rotateIcon = com.landarix.phomemo.R.drawable.rotate_icon;
        public static final int tableHandle = com.landarix.phomemo.R.drawable.table_handle;
        public static final int topLeftIcon = com.landarix.phomemo.R.drawable.top_left_icon;
    }

    /**
     * Drawable ids are spread over Drawable, DrawableIds, Drawables and Images, and no R field
     * appears in two of them, so each drawable has one place here.
     */
    public static final class Drawables {
        private Drawables() {
        }

        public static final int collect_tab_icon = com.landarix.phomemo.R.drawable.collect_tab_icon;
        public static final int ic_note_history = com.landarix.phomemo.R.drawable.ic_note_history;
        /**
         * resizeHandle reads R.drawable.resize_handle and typefacePlaceholder reads
         * typeface_placeholder, while the two names above keep the R spelling.
         */
        public static final int resizeHandle = com.landarix.phomemo.R.drawable.resize_handle;
        public static final int typefacePlaceholder = com.landarix.phomemo.R.drawable.typeface_placeholder;
    }

    /**
     * R.id values are given one per name across the app, so a constant here finds a view with that
     * id in whichever inflated layout holds it; toolbar here equals MhResourceIds.Id.toolbar.
     */
    public static final class Id {
        private Id() {
        }

        /**
         * These fields are compile-time constants only if the R fields they read are final;
         * otherwise they are assigned when Id is first initialized and cannot serve as switch case
         * labels.
         */
        public static final int anim_download_progress = com.landarix.phomemo.R.id.anim_download_progress;
        public static final int anim_guide = com.landarix.phomemo.R.id.anim_guide;
        public static final int barrier = com.landarix.phomemo.R.id.barrier;
        public static final int btn_confirm = com.landarix.phomemo.R.id.btn_confirm;
        public static final int cb_bold = com.landarix.phomemo.R.id.cb_bold;
        public static final int cb_italic = com.landarix.phomemo.R.id.cb_italic;
        public static final int cb_underline = com.landarix.phomemo.R.id.cb_underline;
        /**
         * clBorder and cl_border read different R fields and so are different ids, as are
         * clContainer and cl_container, ivThumb and iv_thumb, ivVip and iv_vip, tvTitle and
         * tv_title; pick the one whose name the layout declares.
         */
        public static final int clBorder = com.landarix.phomemo.R.id.clBorder;
        public static final int clContainer = com.landarix.phomemo.R.id.clContainer;
        public static final int clScrollInner = com.landarix.phomemo.R.id.clScrollInner;
        public static final int clVipTips = com.landarix.phomemo.R.id.clVipTips;
        public static final int cl_border = com.landarix.phomemo.R.id.cl_border;
        public static final int cl_container = com.landarix.phomemo.R.id.cl_container;
        public static final int closeView = com.landarix.phomemo.R.id.closeView;
        public static final int containerBottomBarrier = com.landarix.phomemo.R.id.containerBottomBarrier;
        public static final int editNoteCut = com.landarix.phomemo.R.id.editNoteCut;
        public static final int etContent = com.landarix.phomemo.R.id.etContent;
        public static final int fcvPanelContainer = com.landarix.phomemo.R.id.fcvPanelContainer;
        public static final int fcv_container = com.landarix.phomemo.R.id.fcv_container;
        public static final int flDefaultPage = com.landarix.phomemo.R.id.flDefaultPage;
        public static final int flScrollContent = com.landarix.phomemo.R.id.flScrollContent;
        public static final int flThumb = com.landarix.phomemo.R.id.flThumb;
        public static final int gl_center_vertical = com.landarix.phomemo.R.id.gl_center_vertical;
        /**
         * guLine and guLineBar read separate R.id fields and name two different views.
         */
        public static final int guLine = com.landarix.phomemo.R.id.guLine;
        public static final int guLineBar = com.landarix.phomemo.R.id.guLineBar;
        public static final int hsvBottomBar = com.landarix.phomemo.R.id.hsvBottomBar;
        public static final int indicator = com.landarix.phomemo.R.id.indicator;
        /**
         * iv-prefixed names come in both camelCase, as ivArrow, and snake_case, as iv_add; each
         * matches its R.id field exactly, so renaming one to fit the other style means renaming
         * the id in its layout too.
         */
        public static final int ivArrow = com.landarix.phomemo.R.id.ivArrow;
        public static final int ivIcon = com.landarix.phomemo.R.id.ivIcon;
        public static final int ivImage = com.landarix.phomemo.R.id.ivImage;
        public static final int ivSave = com.landarix.phomemo.R.id.ivSave;
        public static final int ivSelectStatus = com.landarix.phomemo.R.id.ivSelectStatus;
        public static final int ivThumb = com.landarix.phomemo.R.id.ivThumb;
        public static final int ivVip = com.landarix.phomemo.R.id.ivVip;
        public static final int iv_add = com.landarix.phomemo.R.id.iv_add;
        public static final int iv_border = com.landarix.phomemo.R.id.iv_border;
        public static final int iv_close = com.landarix.phomemo.R.id.iv_close;
        public static final int iv_collect = com.landarix.phomemo.R.id.iv_collect;
        public static final int iv_frame_style_list_back = com.landarix.phomemo.R.id.iv_frame_style_list_back;
        public static final int iv_letter_spacing_add = com.landarix.phomemo.R.id.iv_letter_spacing_add;
        public static final int iv_letter_spacing_subtract = com.landarix.phomemo.R.id.iv_letter_spacing_subtract;
        public static final int iv_line_spacing_add = com.landarix.phomemo.R.id.iv_line_spacing_add;
        public static final int iv_line_spacing_subtract = com.landarix.phomemo.R.id.iv_line_spacing_subtract;
        public static final int iv_right_arrow = com.landarix.phomemo.R.id.iv_right_arrow;
        public static final int iv_tab_icon = com.landarix.phomemo.R.id.iv_tab_icon;
        public static final int iv_thumb = com.landarix.phomemo.R.id.iv_thumb;
        public static final int iv_vip = com.landarix.phomemo.R.id.iv_vip;
        public static final int manageBar = com.landarix.phomemo.R.id.manageBar;
        public static final int materialDetailsPrintComplete = com.landarix.phomemo.R.id.materialDetailsPrintComplete;
        public static final int rb_border_black = com.landarix.phomemo.R.id.rb_border_blank;
        public static final int rb_border_gray = com.landarix.phomemo.R.id.rb_border_gray;
        public static final int rb_border_white = com.landarix.phomemo.R.id.rb_border_white;
        public static final int rb_bubble = com.landarix.phomemo.R.id.rb_bubble;
        public static final int rb_center = com.landarix.phomemo.R.id.rb_center;
        public static final int rb_keyboard = com.landarix.phomemo.R.id.rb_keyboard;
        public static final int rb_left = com.landarix.phomemo.R.id.rb_left;
        public static final int rb_line_black = com.landarix.phomemo.R.id.rb_line_blank;
        public static final int rb_line_gray = com.landarix.phomemo.R.id.rb_line_gray;
        public static final int rb_line_white = com.landarix.phomemo.R.id.rb_line_white;
        public static final int rb_reight = com.landarix.phomemo.R.id.rb_reight;
        public static final int rb_style = com.landarix.phomemo.R.id.rb_style;
        public static final int rb_typeface = com.landarix.phomemo.R.id.rb_typeface;
        public static final int rg_align = com.landarix.phomemo.R.id.rg_align;
        public static final int rg_tab = com.landarix.phomemo.R.id.rg_tab;
        public static final int rvRecordList = com.landarix.phomemo.R.id.rvRecordList;
        public static final int rvStickerList = com.landarix.phomemo.R.id.rvStickerList;
        public static final int rv_border_list = com.landarix.phomemo.R.id.rv_border_list;
        public static final int rv_frame_style_list = com.landarix.phomemo.R.id.rv_frame_style_list;
        public static final int rv_typeface = com.landarix.phomemo.R.id.rv_typeface;
        public static final int sb_text_size = com.landarix.phomemo.R.id.sb_text_size;
        public static final int svContainer = com.landarix.phomemo.R.id.svContainer;
        public static final int tlHistoryType = com.landarix.phomemo.R.id.tlHistoryType;
        public static final int tlStickerCollectGroup = com.landarix.phomemo.R.id.tlStickerCollectGroup;
        public static final int tl_tab = com.landarix.phomemo.R.id.tl_tab;
        public static final int toolbar = com.landarix.phomemo.R.id.toolbar;
        public static final int tvBorder = com.landarix.phomemo.R.id.tvBorder;
        public static final int tvCutout = com.landarix.phomemo.R.id.tvCutout;
        public static final int tvImage = com.landarix.phomemo.R.id.tvImage;
        public static final int tvInputLength = com.landarix.phomemo.R.id.tvInputLength;
        public static final int tvItemSize = com.landarix.phomemo.R.id.tvItemSize;
        public static final int tvMaterialFailure = com.landarix.phomemo.R.id.tvMaterialFailure;
        public static final int tvOldDataHint = com.landarix.phomemo.R.id.tvOldDataHint;
        public static final int tvQrCode = com.landarix.phomemo.R.id.tvQrCode;
        public static final int tvSticker = com.landarix.phomemo.R.id.tvSticker;
        public static final int tvTable = com.landarix.phomemo.R.id.tvTable;
        public static final int tvText = com.landarix.phomemo.R.id.tvText;
        public static final int tvTipsMessage = com.landarix.phomemo.R.id.tvTipsMessage;
        public static final int tvTitle = com.landarix.phomemo.R.id.tvTitle;
        public static final int tvUpdateTime = com.landarix.phomemo.R.id.tvUpdateTime;
        public static final int tv_content = com.landarix.phomemo.R.id.tv_content;
        public static final int tv_letter_spacing_value = com.landarix.phomemo.R.id.tv_letter_spacing_value;
        public static final int tv_line_spacing_value = com.landarix.phomemo.R.id.tv_line_spacing_value;
        public static final int tv_lose = com.landarix.phomemo.R.id.tv_lose;
        public static final int tv_msg = com.landarix.phomemo.R.id.tv_msg;
        public static final int tv_ok = com.landarix.phomemo.R.id.tv_ok;
        public static final int tv_tips = com.landarix.phomemo.R.id.tv_tips;
        public static final int tv_title = com.landarix.phomemo.R.id.tv_title;
        public static final int tv_typeface_name = com.landarix.phomemo.R.id.tv_typeface_name;
        public static final int vBlank = com.landarix.phomemo.R.id.vBlank;
        public static final int vBorderRedDot = com.landarix.phomemo.R.id.vBorderRedDot;
        public static final int vEditArea = com.landarix.phomemo.R.id.vEditArea;
        public static final int vHorizontalRuler = com.landarix.phomemo.R.id.vHorizontalRuler;
        public static final int vImagePanelClose = com.landarix.phomemo.R.id.vImagePanelClose;
        public static final int vReferenceLine = com.landarix.phomemo.R.id.vReferenceLine;
        public static final int vVerticalRuler = com.landarix.phomemo.R.id.vVerticalRuler;
        public static final int v_bg_spacing = com.landarix.phomemo.R.id.v_bg_spacing;
        public static final int v_line = com.landarix.phomemo.R.id.v_line;
        public static final int v_selected_border = com.landarix.phomemo.R.id.v_selected_border;
        public static final int v_spacing_line = com.landarix.phomemo.R.id.v_spacing_line;
        /**
         * vpRecord, vpStickerCollectGroup, vp_border_group and vp_text_typeface are four separate
         * ids in both name styles, each matching its R field.
         */
        public static final int vpRecord = com.landarix.phomemo.R.id.vpRecord;
        public static final int vpStickerCollectGroup = com.landarix.phomemo.R.id.vpStickerCollectGroup;
        public static final int vp_border_group = com.landarix.phomemo.R.id.vp_border_group;
        public static final int vp_text_typeface = com.landarix.phomemo.R.id.vp_text_typeface;
    }

    /**
     * Images puts UPPER_CASE names over snake_case R.drawable fields, e.g. PLACEHOLDER reads
     * placeholder; it shares no field with Drawables.typefacePlaceholder or
     * Drawable.ic_tab_placeholder.
     */
    public static final class Images {
        private Images() {
        }

        /**
         * NORMAL_ICON and SPECIAL_ICON read normal_icon and special_icon, two separate drawables.
         */
        public static final int NORMAL_ICON = com.landarix.phomemo.R.drawable.normal_icon;
        public static final int PLACEHOLDER = com.landarix.phomemo.R.drawable.placeholder;
        public static final int SPECIAL_ICON = com.landarix.phomemo.R.drawable.special_icon;
    }

    /**
     * Layout ids are split over Layout, Layout2 and the lowercase layout with no R field repeated
     * among them; all three hold R.layout values, so any can be passed where a layout id is
     * expected.
     */
    public static final class Layout {
        private Layout() {
        }

        public static final int edit_guide = com.landarix.phomemo.R.layout.edit_guide;
        public static final int frame_style_item = com.landarix.phomemo.R.layout.frame_style_item;
        public static final int frame_style_list_view_stub = com.landarix.phomemo.R.layout.frame_style_list_view_stub;
        public static final int item_note_border = com.landarix.phomemo.R.layout.item_note_border;
        /**
         * From here to noteStickerGroupFragment names are camelCase over snake_case R fields, e.g.
         * noteEditActivity reads R.layout.note_edit_activity.
         */
        public static final int noteDefaultPageEmptyRecord = com.landarix.phomemo.R.layout.note_default_page_empty_record;
        public static final int noteEditActivity = com.landarix.phomemo.R.layout.note_edit_activity;
        public static final int noteRecordActivity = com.landarix.phomemo.R.layout.note_record_activity;
        public static final int noteStickerCollectGroupFragment = com.landarix.phomemo.R.layout.note_sticker_collect_group_fragment;
        public static final int noteStickerCollectListFragment = com.landarix.phomemo.R.layout.note_sticker_collect_list_fragment;
        public static final int noteStickerCustomTab = com.landarix.phomemo.R.layout.note_sticker_custom_tab;
        public static final int noteStickerGroupFragment = com.landarix.phomemo.R.layout.note_sticker_group_fragment;
        /**
         * The last three return to names matching their R fields exactly.
         */
        public static final int note_border_group_fragment = com.landarix.phomemo.R.layout.note_border_group_fragment;
        public static final int note_border_guide_dialog = com.landarix.phomemo.R.layout.note_border_guide_dialog;
        public static final int note_border_panel_fragment = com.landarix.phomemo.R.layout.note_border_panel_fragment;
    }

    /**
     * Layout2 mixes both name styles: editNoteDelete, qrCodeInputDialog, recordItem,
     * recordListFragment and wideNoteEditActivity are camelCase over snake_case R fields, and the
     * rest match R as written.
     */
    public static final class Layout2 {
        private Layout2() {
        }

        public static final int editNoteDelete = com.landarix.phomemo.R.layout.edit_note_delete;
        public static final int item_sticker_tab = com.landarix.phomemo.R.layout.item_sticker_tab;
        public static final int note_text_panel_fragment = com.landarix.phomemo.R.layout.note_text_panel_fragment;
        public static final int note_text_style_fragment = com.landarix.phomemo.R.layout.note_text_style_fragment;
        public static final int note_text_typeface_fragment = com.landarix.phomemo.R.layout.note_text_typeface_fragment;
        public static final int note_text_typeface_group_fragment = com.landarix.phomemo.R.layout.note_text_typeface_group_fragment;
        public static final int note_text_typeface_list_fragment = com.landarix.phomemo.R.layout.note_text_typeface_list_fragment;
        public static final int note_typeface_item = com.landarix.phomemo.R.layout.note_typeface_item;
        public static final int note_typeface_page_empty_data = com.landarix.phomemo.R.layout.note_typeface_page_empty_data;
        public static final int qrCodeInputDialog = com.landarix.phomemo.R.layout.qr_code_input_dialog;
        public static final int recordItem = com.landarix.phomemo.R.layout.record_item;
        public static final int recordListFragment = com.landarix.phomemo.R.layout.record_list_fragment;
        /**
         * wideNoteEditActivity and Layout.noteEditActivity read separate R.layout fields, so they
         * name two different layouts.
         */
        public static final int wideNoteEditActivity = com.landarix.phomemo.R.layout.wide_note_edit_activity;
    }

    /**
     * Strings and the lowercase string both hold R.string ids; sticker_load_failed appears in each
     * and reads the same field, so the two constants are equal.
     */
    public static final class Strings {
        private Strings() {
        }

        /**
         * Each name is the R.string field name as written, including CollectTypeface_hint_Vip.
         */
        public static final int CollectTypeface_hint_Vip = com.landarix.phomemo.R.string.CollectTypeface_hint_Vip;
        /**
         * default_typeface_name is only a string id; the text comes from resolving it against a
         * Context.
         */
        public static final int default_typeface_name = com.landarix.phomemo.R.string.default_typeface_name;
        public static final int downloadFailed = com.landarix.phomemo.R.string.downloadFailed;
        public static final int draftTitle = com.landarix.phomemo.R.string.draftTitle;
        /**
         * The three empty_element strings, like the two over_length strings below, are separate
         * resources read one field each.
         */
        public static final int empty_element_confirm = com.landarix.phomemo.R.string.empty_element_confirm;
        public static final int empty_element_message = com.landarix.phomemo.R.string.empty_element_message;
        public static final int empty_element_title = com.landarix.phomemo.R.string.empty_element_title;
        public static final int firstBorderTabTitle = com.landarix.phomemo.R.string.firstBorderTabTitle;
        public static final int historyTitle = com.landarix.phomemo.R.string.historyTitle;
        /**
         * load_failed, load_record_failed, save_failed, downloadFailed and
         * typeface_download_failed each read their own R.string field, so they name distinct
         * resources.
         */
        public static final int load_failed = com.landarix.phomemo.R.string.load_failed;
        public static final int load_record_failed = com.landarix.phomemo.R.string.load_record_failed;
        /**
         * Reads the same R field as MhResourceIds.MhStringIds.network_unavailable and
         * LoginResourceIds.LoginStringIds.network_unavailable, so all three hold one value.
         */
        public static final int network_unavailable = com.landarix.phomemo.R.string.network_unavailable;
        public static final int note_content_empty = com.landarix.phomemo.R.string.note_content_empty;
        public static final int over_length_confirm = com.landarix.phomemo.R.string.over_length_confirm;
        public static final int over_length_message = com.landarix.phomemo.R.string.over_length_message;
        public static final int putawayHint = com.landarix.phomemo.R.string.putawayHint;
        public static final int quit_confirm_message = com.landarix.phomemo.R.string.quit_confirm_message;
        public static final int save_failed = com.landarix.phomemo.R.string.save_failed;
        public static final int save_success = com.landarix.phomemo.R.string.save_success;
        public static final int scan_crop_fail = com.landarix.phomemo.R.string.scan_crop_fail;
        public static final int single_series_name = com.landarix.phomemo.R.string.single_series_name;
        public static final int sticker_load_failed = com.landarix.phomemo.R.string.sticker_load_failed;
        public static final int table_border_style = com.landarix.phomemo.R.string.table_border_style;
        public static final int table_line_style = com.landarix.phomemo.R.string.table_line_style;
        public static final int textHint = com.landarix.phomemo.R.string.textHint;
        public static final int typeface_download_failed = com.landarix.phomemo.R.string.typeface_download_failed;
        public static final int unfinished_work_cancel = com.landarix.phomemo.R.string.unfinished_work_cancel;
        public static final int unfinished_work_continue = com.landarix.phomemo.R.string.unfinished_work_continue;
        public static final int unfinished_work_message = com.landarix.phomemo.R.string.unfinished_work_message;
    }

    /**
     * This lowercase color is a separate type from Color and ColorIds because Java names are
     * case-sensitive; refer to it with its exact case.
     */
    public static final class color {
        private color() {
        }

        public static final int delete_button_color = com.landarix.phomemo.R.color.delete_button_color;
    }

    /**
     * Holds two more R.layout ids kept apart from Layout and Layout2; neither repeats a field held
     * there.
     */
    public static final class layout {
        private layout() {
        }

        /**
         * note_typeface_default_page sits apart from the note_typeface layouts in Layout2 but is
         * read the same way.
         */
        public static final int note_typeface_default_page = com.landarix.phomemo.R.layout.note_typeface_default_page;
        public static final int record_list_empty = com.landarix.phomemo.R.layout.record_list_empty;
    }

    /**
     * Holds a second raw resource id beside Animations.LOADING; both are R.raw values read the
     * same way.
     */
    public static final class raw {
        private raw() {
        }

        /**
         * note_border_guide is an R.raw id and a different resource from
         * Layout.note_border_guide_dialog, which is an R.layout id.
         */
        public static final int note_border_guide = com.landarix.phomemo.R.raw.note_border_guide;
    }

    /**
     * Holds R.string ids, one of which, sticker_load_failed, repeats Strings.sticker_load_failed
     * with the same value.
     */
    public static final class string {
        private string() {
        }

        public static final int delete = com.landarix.phomemo.R.string.delete;
        public static final int delete_confirm_message = com.landarix.phomemo.R.string.delete_confirm_message;
        public static final int delete_failed = com.landarix.phomemo.R.string.delete_failed;
        public static final int delete_success = com.landarix.phomemo.R.string.delete_success;
        /**
         * record_manage and record_manage_done read separate R fields, so each names its own
         * string resource.
         */
        public static final int record_manage = com.landarix.phomemo.R.string.record_manage;
        public static final int record_manage_done = com.landarix.phomemo.R.string.record_manage_done;
        public static final int sticker_load_failed = com.landarix.phomemo.R.string.sticker_load_failed;
    }
}
