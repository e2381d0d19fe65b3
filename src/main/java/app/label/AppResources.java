/*
 * Holds int constants that repeat resource ids of the app's R class, grouped in nested holder
 * classes by resource kind: colors, icons, view ids, layouts, strings and styleables. Every
 * constant is assigned from its R field when its holder class is first loaded. Nothing here keeps
 * state or has methods, and every holder has a private constructor, so none is ever instantiated.
 * Several constant names differ from the R field they copy, and some kinds are split over two
 * holders, so trace a resource by the right-hand side rather than by the constant's name.
 */
package app.label;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class AppResources {
    /**
     * Private so the outer class cannot be instantiated; only its nested holders carry ids.
     */
    private AppResources() {
    }

    /**
     * Color ids from R.color; the lower-case color holder further down also reads R.color, so a
     * color id may live under either class.
     */
    public static final class Colors {
        private Colors() {
        }

        /**
         * The upper-case name is copied unchanged from the R.color field.
         */
        public static final int LABEL_EDIT_DIVIDER = com.landarix.phomemo.R.color.LABEL_EDIT_DIVIDER;
        /**
         * accent keeps the R field's lower-case name, unlike LABEL_EDIT_DIVIDER in the same
         * holder.
         */
        public static final int accent = com.landarix.phomemo.R.color.accent;
    }

    /**
     * Drawable ids; ROTATE is kept here while the other drawables sit in the lower-case drawable
     * holder.
     */
    public static final class Icons {
        private Icons() {
        }

        /**
         * The constant is upper-case but the R field it reads is the lower-case rotate.
         */
        public static final int ROTATE = com.landarix.phomemo.R.drawable.rotate;
    }

    /**
     * View ids from R.id. Most constants share their R field's name; alignCenter, alignLeft and
     * alignRight are the exceptions and resolve to the same ids as the rb_align_* constants
     * further down.
     */
    public static final class Id {
        private Id() {
        }

        /**
         * Af through Ye, like dz, ez, fz, gz, su, ww and yw below, keep their R.id names
         * unchanged, so a search for the same name in the layouts finds the view each one refers
         * to.
         */
        public static final int Af = com.landarix.phomemo.R.id.Af;
        public static final int Dx = com.landarix.phomemo.R.id.Dx;
        public static final int Ex = com.landarix.phomemo.R.id.Ex;
        public static final int F8 = com.landarix.phomemo.R.id.F8;
        public static final int H5 = com.landarix.phomemo.R.id.H5;
        public static final int It = com.landarix.phomemo.R.id.It;
        public static final int K8 = com.landarix.phomemo.R.id.K8;
        public static final int Pw = com.landarix.phomemo.R.id.Pw;
        public static final int Px = com.landarix.phomemo.R.id.Px;
        public static final int Qv = com.landarix.phomemo.R.id.Qv;
        public static final int Qx = com.landarix.phomemo.R.id.Qx;
        public static final int Tw = com.landarix.phomemo.R.id.Tw;
        public static final int U2 = com.landarix.phomemo.R.id.U2;
        public static final int Uw = com.landarix.phomemo.R.id.Uw;
        public static final int Wt = com.landarix.phomemo.R.id.Wt;
        public static final int Ww = com.landarix.phomemo.R.id.Ww;
        public static final int Ye = com.landarix.phomemo.R.id.Ye;
        /**
         * alignCenter and rb_align_center both read R.id.rb_align_center, so findViewById with
         * either returns the same view; renaming that R field means editing both constants.
         */
        public static final int alignCenter = com.landarix.phomemo.R.id.rb_align_center;
        /**
         * Same id as rb_align_left below.
         */
        public static final int alignLeft = com.landarix.phomemo.R.id.rb_align_left;
        /**
         * Same id as rb_align_right below.
         */
        public static final int alignRight = com.landarix.phomemo.R.id.rb_align_right;
        /**
         * barrier, barrier1 and barrier2 are three distinct R.id fields, not aliases of one
         * another.
         */
        public static final int barrier = com.landarix.phomemo.R.id.barrier;
        public static final int barrier1 = com.landarix.phomemo.R.id.barrier1;
        public static final int barrier2 = com.landarix.phomemo.R.id.barrier2;
        public static final int barrierFunctionAreaTop = com.landarix.phomemo.R.id.barrierFunctionAreaTop;
        public static final int btnCreateLabel = com.landarix.phomemo.R.id.btnCreateLabel;
        public static final int btnHistory = com.landarix.phomemo.R.id.btnHistory;
        public static final int btnLength = com.landarix.phomemo.R.id.btnLength;
        /**
         * btnPrint and btn_print below read two different R.id fields, so one cannot stand in for
         * the other.
         */
        public static final int btnPrint = com.landarix.phomemo.R.id.btnPrint;
        public static final int btnSave = com.landarix.phomemo.R.id.btnSave;
        public static final int btnWidth = com.landarix.phomemo.R.id.btnWidth;
        /**
         * Distinct from btnPrint above; each constant matches its own R.id name.
         */
        public static final int btn_print = com.landarix.phomemo.R.id.btn_print;
        public static final int btn_proofread = com.landarix.phomemo.R.id.btn_proofread;
        public static final int cbSelect = com.landarix.phomemo.R.id.cbSelect;
        public static final int cb_fixed_switch = com.landarix.phomemo.R.id.cb_fixed_switch;
        public static final int cb_mirror_switch = com.landarix.phomemo.R.id.cb_mirror_switch;
        public static final int clContainer = com.landarix.phomemo.R.id.clContainer;
        public static final int dz = com.landarix.phomemo.R.id.dz;
        public static final int emptyMessage = com.landarix.phomemo.R.id.emptyMessage;
        public static final int et_length = com.landarix.phomemo.R.id.et_length;
        public static final int et_result = com.landarix.phomemo.R.id.et_result;
        public static final int ez = com.landarix.phomemo.R.id.ez;
        public static final int fcv = com.landarix.phomemo.R.id.fcv;
        public static final int fcvPanel = com.landarix.phomemo.R.id.fcvPanel;
        public static final int fz = com.landarix.phomemo.R.id.fz;
        public static final int groupFunction = com.landarix.phomemo.R.id.groupFunction;
        public static final int groupWidthLength = com.landarix.phomemo.R.id.groupWidthLength;
        public static final int group_align = com.landarix.phomemo.R.id.group_align;
        public static final int group_concentration = com.landarix.phomemo.R.id.group_concentration;
        public static final int group_length = com.landarix.phomemo.R.id.group_length;
        public static final int group_mirror = com.landarix.phomemo.R.id.group_mirror;
        public static final int gz = com.landarix.phomemo.R.id.gz;
        public static final int indicator = com.landarix.phomemo.R.id.indicator;
        /**
         * ivCancel, ivClose and ivConfirm are separate from iv_close and iv_confirm further down;
         * each constant reads the R.id field of its own name.
         */
        public static final int ivCancel = com.landarix.phomemo.R.id.ivCancel;
        public static final int ivClose = com.landarix.phomemo.R.id.ivClose;
        public static final int ivConfirm = com.landarix.phomemo.R.id.ivConfirm;
        public static final int ivMenuDelete = com.landarix.phomemo.R.id.ivMenuDelete;
        public static final int ivMenuLeft = com.landarix.phomemo.R.id.ivMenuLeft;
        public static final int ivMenuRight = com.landarix.phomemo.R.id.ivMenuRight;
        public static final int ivThumb = com.landarix.phomemo.R.id.ivThumb;
        public static final int iv_add = com.landarix.phomemo.R.id.iv_add;
        /**
         * Not the same id as ivClose; the camelCase and snake_case forms are two resources.
         */
        public static final int iv_close = com.landarix.phomemo.R.id.iv_close;
        /**
         * Not the same id as ivConfirm above.
         */
        public static final int iv_confirm = com.landarix.phomemo.R.id.iv_confirm;
        public static final int iv_length_minus = com.landarix.phomemo.R.id.iv_length_minus;
        public static final int iv_length_plus = com.landarix.phomemo.R.id.iv_length_plus;
        public static final int labelEditAreaView = com.landarix.phomemo.R.id.labelEditAreaView;
        public static final int labelView = com.landarix.phomemo.R.id.labelView;
        public static final int lv = com.landarix.phomemo.R.id.lv;
        public static final int manageBar = com.landarix.phomemo.R.id.manageBar;
        public static final int npv_print_count = com.landarix.phomemo.R.id.npv_print_count;
        public static final int rbHistory = com.landarix.phomemo.R.id.rbHistory;
        public static final int rbHome = com.landarix.phomemo.R.id.rbHome;
        /**
         * rb_align_center is the same id as alignCenter above; rb_align_left and rb_align_right
         * likewise equal alignLeft and alignRight.
         */
        public static final int rb_align_center = com.landarix.phomemo.R.id.rb_align_center;
        public static final int rb_align_left = com.landarix.phomemo.R.id.rb_align_left;
        public static final int rb_align_right = com.landarix.phomemo.R.id.rb_align_right;
        public static final int rb_medium = com.landarix.phomemo.R.id.rb_medium;
        public static final int rb_sticker = com.landarix.phomemo.R.id.rb_sticker;
        public static final int rb_style = com.landarix.phomemo.R.id.rb_style;
        public static final int rb_thick = com.landarix.phomemo.R.id.rb_thick;
        public static final int rb_thin = com.landarix.phomemo.R.id.rb_thin;
        public static final int rgNavigationBar = com.landarix.phomemo.R.id.rgNavigationBar;
        public static final int rg_align = com.landarix.phomemo.R.id.rg_align;
        public static final int rg_concentration = com.landarix.phomemo.R.id.rg_concentration;
        public static final int rg_tab = com.landarix.phomemo.R.id.rg_tab;
        public static final int rlContainer = com.landarix.phomemo.R.id.rlContainer;
        public static final int rlMenu = com.landarix.phomemo.R.id.rlMenu;
        public static final int rvFunctionIndicator = com.landarix.phomemo.R.id.rvFunctionIndicator;
        public static final int rvHistoryList = com.landarix.phomemo.R.id.rvHistoryList;
        public static final int spacer = com.landarix.phomemo.R.id.spacer;
        public static final int stickyNotesPrintComplete = com.landarix.phomemo.R.id.stickyNotesPrintComplete;
        public static final int su = com.landarix.phomemo.R.id.su;
        public static final int tlFrameGroup = com.landarix.phomemo.R.id.tlFrameGroup;
        public static final int tlHistoryType = com.landarix.phomemo.R.id.tlHistoryType;
        public static final int tlLabelGroup = com.landarix.phomemo.R.id.tlLabelGroup;
        public static final int tlTab = com.landarix.phomemo.R.id.tlTab;
        public static final int toolbar = com.landarix.phomemo.R.id.toolbar;
        public static final int tvDataTime = com.landarix.phomemo.R.id.tvDataTime;
        public static final int tvSize = com.landarix.phomemo.R.id.tvSize;
        public static final int tv_align_title = com.landarix.phomemo.R.id.tv_align_title;
        public static final int tv_concentration = com.landarix.phomemo.R.id.tv_concentration;
        public static final int tv_fixed_description = com.landarix.phomemo.R.id.tv_fixed_description;
        public static final int tv_fixed_title = com.landarix.phomemo.R.id.tv_fixed_title;
        public static final int tv_length_description = com.landarix.phomemo.R.id.tv_length_description;
        public static final int tv_length_title = com.landarix.phomemo.R.id.tv_length_title;
        public static final int tv_limit = com.landarix.phomemo.R.id.tv_limit;
        public static final int tv_mirror = com.landarix.phomemo.R.id.tv_mirror;
        public static final int tv_mirror_describe = com.landarix.phomemo.R.id.tv_mirror_describe;
        public static final int tv_print_count = com.landarix.phomemo.R.id.tv_print_count;
        public static final int tv_title = com.landarix.phomemo.R.id.tv_title;
        public static final int vBg = com.landarix.phomemo.R.id.vBg;
        /**
         * vBottomBar and v_bottom_bar further down read two different R.id fields.
         */
        public static final int vBottomBar = com.landarix.phomemo.R.id.vBottomBar;
        public static final int vContainer = com.landarix.phomemo.R.id.vContainer;
        public static final int vFoldSpacing = com.landarix.phomemo.R.id.vFoldSpacing;
        public static final int vFunctionAreaBg = com.landarix.phomemo.R.id.vFunctionAreaBg;
        public static final int vLengthClickArea = com.landarix.phomemo.R.id.vLengthClickArea;
        public static final int vLine = com.landarix.phomemo.R.id.vLine;
        public static final int vPoint = com.landarix.phomemo.R.id.vPoint;
        public static final int vWidthClickArea = com.landarix.phomemo.R.id.vWidthClickArea;
        /**
         * Distinct from vBottomBar; the spelling picks the id.
         */
        public static final int v_bottom_bar = com.landarix.phomemo.R.id.v_bottom_bar;
        public static final int vpBarcodePanel = com.landarix.phomemo.R.id.vpBarcodePanel;
        public static final int vpFrameGroup = com.landarix.phomemo.R.id.vpFrameGroup;
        public static final int vpFunctionPager = com.landarix.phomemo.R.id.vpFunctionPager;
        public static final int vpGroupPager = com.landarix.phomemo.R.id.vpGroupPager;
        public static final int vpHistory = com.landarix.phomemo.R.id.vpHistory;
        public static final int vp_sticker_panel = com.landarix.phomemo.R.id.vp_sticker_panel;
        /**
         * Three separate ids; they appear in alphabetical order here, which is not the hundreds,
         * tens, ones order their names suggest.
         */
        public static final int wheel_hundreds = com.landarix.phomemo.R.id.wheel_hundreds;
        public static final int wheel_ones = com.landarix.phomemo.R.id.wheel_ones;
        public static final int wheel_tens = com.landarix.phomemo.R.id.wheel_tens;
        public static final int ww = com.landarix.phomemo.R.id.ww;
        public static final int yw = com.landarix.phomemo.R.id.yw;
    }

    /**
     * Layout ids from R.layout; they are split over Layout and Layout2, so look in both holders
     * for a layout.
     */
    public static final class Layout {
        private Layout() {
        }

        /**
         * L, M, N and S are upper-case but read the lower-case R.layout fields l, m, n and s.
         */
        public static final int L = com.landarix.phomemo.R.layout.l;
        public static final int M = com.landarix.phomemo.R.layout.m;
        public static final int N = com.landarix.phomemo.R.layout.n;
        public static final int S = com.landarix.phomemo.R.layout.s;
        /**
         * b1, g1 and i1 keep their R.layout names unchanged.
         */
        public static final int b1 = com.landarix.phomemo.R.layout.b1;
        /**
         * From here the names are camelCase forms of snake_case layout names, e.g. frameListItem
         * reads R.layout.frame_list_item and labelBoxActivity reads R.layout.label_box_activity.
         */
        public static final int frameListItem = com.landarix.phomemo.R.layout.frame_list_item;
        public static final int functionDivider = com.landarix.phomemo.R.layout.function_divider;
        public static final int g1 = com.landarix.phomemo.R.layout.g1;
        public static final int historyItem = com.landarix.phomemo.R.layout.history_item;
        public static final int historyListFragment = com.landarix.phomemo.R.layout.history_list_fragment;
        public static final int i1 = com.landarix.phomemo.R.layout.i1;
        public static final int labelBarcodePanelFragment = com.landarix.phomemo.R.layout.label_barcode_panel_fragment;
        public static final int labelBoxActivity = com.landarix.phomemo.R.layout.label_box_activity;
        public static final int labelCropActivity = com.landarix.phomemo.R.layout.label_crop_activity;
    }

    /**
     * Second layout holder; it mixes camelCase names such as confirmButtonLayout for
     * confirm_button_layout with names copied as they stand.
     */
    public static final class Layout2 {
        private Layout2() {
        }

        public static final int confirmButtonLayout = com.landarix.phomemo.R.layout.confirm_button_layout;
        public static final int emptyPage = com.landarix.phomemo.R.layout.empty_page;
        public static final int labelEditActivity = com.landarix.phomemo.R.layout.label_edit_activity;
        public static final int labelFramePanelFragment = com.landarix.phomemo.R.layout.label_frame_panel_fragment;
        public static final int labelFunctionItem = com.landarix.phomemo.R.layout.label_function_item;
        public static final int labelHistoryActivity = com.landarix.phomemo.R.layout.label_history_activity;
        public static final int labelHistoryFragment = com.landarix.phomemo.R.layout.label_history_fragment;
        public static final int labelHomeFragment = com.landarix.phomemo.R.layout.label_home_fragment;
        /**
         * From this line on the constant names match the R.layout names exactly, underscores
         * included.
         */
        public static final int label_length_panel_fragment = com.landarix.phomemo.R.layout.label_length_panel_fragment;
        public static final int label_ocr_result_activity = com.landarix.phomemo.R.layout.label_ocr_result_activity;
        public static final int label_print_panel_fragment = com.landarix.phomemo.R.layout.label_print_panel_fragment;
        public static final int label_sticker_panel_fragment = com.landarix.phomemo.R.layout.label_sticker_panel_fragment;
        public static final int view_fold_spacing = com.landarix.phomemo.R.layout.view_fold_spacing;
    }

    /**
     * String ids from R.string; the lower-case string holder at the end reads R.string too, so a
     * string id may be in either class.
     */
    public static final class Strings {
        private Strings() {
        }

        /**
         * LOAD_FAILED and SAVE_FAILED keep the upper-case R.string names; the rest of this holder
         * is camelCase.
         */
        public static final int LOAD_FAILED = com.landarix.phomemo.R.string.LOAD_FAILED;
        public static final int SAVE_FAILED = com.landarix.phomemo.R.string.SAVE_FAILED;
        public static final int deleteConfirm = com.landarix.phomemo.R.string.deleteConfirm;
        public static final int done = com.landarix.phomemo.R.string.done;
        public static final int lengthBelowContent = com.landarix.phomemo.R.string.lengthBelowContent;
        public static final int lengthRangeHint = com.landarix.phomemo.R.string.lengthRangeHint;
        public static final int manage = com.landarix.phomemo.R.string.manage;
        /**
         * proofreadClose and proofreadOpen are two separate strings.
         */
        public static final int proofreadClose = com.landarix.phomemo.R.string.proofreadClose;
        public static final int proofreadOpen = com.landarix.phomemo.R.string.proofreadOpen;
        public static final int selectAll = com.landarix.phomemo.R.string.selectAll;
        public static final int stickerDownloadFailed = com.landarix.phomemo.R.string.stickerDownloadFailed;
        public static final int tabEncode = com.landarix.phomemo.R.string.tabEncode;
        public static final int tabStyle = com.landarix.phomemo.R.string.tabStyle;
        public static final int textExceedsMaxLines = com.landarix.phomemo.R.string.textExceedsMaxLines;
        public static final int textSetFailed = com.landarix.phomemo.R.string.textSetFailed;
        /**
         * tipManageDisabled and tipManageEnabled are two separate strings.
         */
        public static final int tipManageDisabled = com.landarix.phomemo.R.string.tipManageDisabled;
        public static final int tipManageEnabled = com.landarix.phomemo.R.string.tipManageEnabled;
    }

    /**
     * Styleable entries for the label edit area view's custom attributes.
     */
    public static final class Styleable {
        private Styleable() {
        }

        /**
         * As with any R.styleable array, this holds attribute ids and is what a view passes to
         * obtainStyledAttributes.
         */
        public static final int[] LABEL_EDIT_AREA_VIEW = com.landarix.phomemo.R.styleable.LABEL_EDIT_AREA_VIEW;
        /**
         * An index into the TypedArray obtained with the array above, not a resource or attribute
         * id itself; passing it where a resource id is expected would look up an unrelated value.
         */
        public static final int LABEL_EDIT_AREA_VIEW_MENU_VIEW = com.landarix.phomemo.R.styleable.LABEL_EDIT_AREA_VIEW_MENU_VIEW;
    }

    /**
     * Lower-case holder for R.color, beside Colors above.
     */
    public static final class color {
        private color() {
        }

        /**
         * Shares its name with string.label_text_hint, but this is a color id and that one a
         * string id.
         */
        public static final int label_text_hint = com.landarix.phomemo.R.color.label_text_hint;
    }

    /**
     * Lower-case drawable holder, beside Icons above.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int element_foreground = com.landarix.phomemo.R.drawable.element_foreground;
        public static final int ic_frame_none = com.landarix.phomemo.R.drawable.ic_frame_none;
        public static final int ic_list_mode = com.landarix.phomemo.R.drawable.ic_list_mode;
        /**
         * imagePlaceholder reads R.drawable.image_placeholder; the other names in this holder
         * match R exactly.
         */
        public static final int imagePlaceholder = com.landarix.phomemo.R.drawable.image_placeholder;
        public static final int sticker_placeholder = com.landarix.phomemo.R.drawable.sticker_placeholder;
    }

    /**
     * Lower-case string holder, beside Strings above.
     */
    public static final class string {
        private string() {
        }

        public static final int empty_other_history_tip = com.landarix.phomemo.R.string.empty_other_history_tip;
        public static final int empty_other_history_title = com.landarix.phomemo.R.string.empty_other_history_title;
        public static final int empty_save_history_tip = com.landarix.phomemo.R.string.empty_save_history_tip;
        public static final int empty_save_history_title = com.landarix.phomemo.R.string.empty_save_history_title;
        public static final int guide_list_mode = com.landarix.phomemo.R.string.guide_list_mode;
        public static final int history_print = com.landarix.phomemo.R.string.history_print;
        public static final int history_save = com.landarix.phomemo.R.string.history_save;
        public static final int labelWidthPrefix = com.landarix.phomemo.R.string.labelWidthPrefix;
        public static final int labelWidthSuffix = com.landarix.phomemo.R.string.labelWidthSuffix;
        /**
         * A string id; passing it where a color id is expected, in place of color.label_text_hint,
         * resolves a resource of the wrong type.
         */
        public static final int label_text_hint = com.landarix.phomemo.R.string.label_text_hint;
        public static final int network_unavailable = com.landarix.phomemo.R.string.network_unavailable;
    }
}
