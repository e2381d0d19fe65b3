/*
 * Gathers the R ids this package reads into nested holder classes sorted by resource kind: colors,
 * drawables, strings, view ids, layouts, styles, arrays and styleables. A kind is often spread
 * over several holders whose names differ only in case, plural or a trailing digit, and the
 * holder's name does not decide the kind; the R type on the right of each field does. Some R
 * entries appear under two fields, which then hold the same int, while many look-alike fields
 * reference separate R entries and are not interchangeable. Nothing is computed or cached beyond
 * the field values.
 */
package app.config4;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class AppResources {
    /**
     * No instances: the class is only a namespace for the static holders below, each of which also
     * hides its constructor.
     */
    private AppResources() {
    }

    /**
     * R.color ids, not color values. Resolve one with ContextCompat.getColor(context, Color.white)
     * before handing it to a paint or view setter; passing the id itself to a method that expects
     * an ARGB int would draw with the id's bits as the color.
     */
    public static final class Color {
        private Color() {
        }

        public static final int canvas = com.landarix.phomemo.R.color.canvas;
        /**
         * default_button_text and default_button_text_special are separate color entries, and
         * ModuleKeys has drawables with the same stems (bg_default_button and
         * bg_default_button_special). Nothing in this file pairs a plain entry with its special
         * twin, so code that switches between them picks each id on its own.
         */
        public static final int default_button_text = com.landarix.phomemo.R.color.default_button_text;
        public static final int default_button_text_special = com.landarix.phomemo.R.color.default_button_text_special;
        /**
         * A different entry from ColorResource.link_text_color; using one in place of the other
         * loads a different color resource even though both names mention link text.
         */
        public static final int default_link_text = com.landarix.phomemo.R.color.default_link_text;
        public static final int white = com.landarix.phomemo.R.color.white;
        /**
         * windowBackground, Colors.BACKGROUND and Colors.themeBackground reference three separate
         * R.color entries, so a change made to one XML color does not carry over to code reading
         * the others.
         */
        public static final int windowBackground = com.landarix.phomemo.R.color.windowBackground;
    }

    /**
     * Two more R.color ids under a name that suggests lookup keys; each field is just the id, to
     * be resolved like any other color resource. Neither id is repeated in the other color
     * holders.
     */
    public static final class ColorKeys {
        private ColorKeys() {
        }

        public static final int primaryColor = com.landarix.phomemo.R.color.primaryColor;
        public static final int tattooFrameColor = com.landarix.phomemo.R.color.tattooFrameColor;
    }

    /**
     * Holds a single R.color id, link_text_color, kept apart from Color.default_link_text.
     */
    public static final class ColorResource {
        private ColorResource() {
        }

        public static final int link_text_color = com.landarix.phomemo.R.color.link_text_color;
    }

    /**
     * The largest R.color group. Field names copy the R names exactly, upper-case and two-letter
     * ones included, so searching for the R name finds its alias here. As with Color, each value
     * is an id that still has to be resolved to a color.
     */
    public static final class Colors {
        private Colors() {
        }

        public static final int Am = com.landarix.phomemo.R.color.Am;
        public static final int BACKGROUND = com.landarix.phomemo.R.color.BACKGROUND;
        public static final int MAIN = com.landarix.phomemo.R.color.MAIN;
        public static final int abnormalCarbon = com.landarix.phomemo.R.color.abnormalCarbon;
        public static final int ai_setting_question_confirm_color = com.landarix.phomemo.R.color.ai_setting_question_confirm_color;
        /**
         * buttonTint and iconTint are ids, so tinting needs a resolved value;
         * ContextCompat.getColorStateList accepts both a plain color entry and a selector, while
         * getColor returns a single color.
         */
        public static final int buttonTint = com.landarix.phomemo.R.color.buttonTint;
        public static final int dialogCancelText = com.landarix.phomemo.R.color.dialogCancelText;
        public static final int e1 = com.landarix.phomemo.R.color.e1;
        public static final int iconTint = com.landarix.phomemo.R.color.iconTint;
        /**
         * moreText and moreTextSpecial are separate entries. The same plain/special split runs
         * through ModuleKeys (moreIcon, moreItem, moreStyle, styleBorder, thumbBorder,
         * imageBackground) and Color.default_button_text; every Special field references its own R
         * entry, and this file holds no rule for when the special form applies.
         */
        public static final int moreText = com.landarix.phomemo.R.color.moreText;
        public static final int moreTextSpecial = com.landarix.phomemo.R.color.moreTextSpecial;
        public static final int o0 = com.landarix.phomemo.R.color.o0;
        public static final int print_icon_tint = com.landarix.phomemo.R.color.print_icon_tint;
        /**
         * statusBarColor and tattooPaperStatusBar are two distinct entries; code setting the
         * status bar color names one of them explicitly.
         */
        public static final int statusBarColor = com.landarix.phomemo.R.color.statusBarColor;
        public static final int tattooPaperStatusBar = com.landarix.phomemo.R.color.tattooPaperStatusBar;
        public static final int tattoo_record_indicator = com.landarix.phomemo.R.color.tattoo_record_indicator;
        public static final int themeBackground = com.landarix.phomemo.R.color.themeBackground;
        public static final int v0 = com.landarix.phomemo.R.color.v0;
    }

    /**
     * R.drawable ids, passed to setImageResource or ContextCompat.getDrawable. Eight ratio
     * suffixes (16_9, 1_1, 21_9, 2_3, 3_2, 4_5, 5_4, 9_16) each have a _normal and a _selected
     * field here; ModuleKeys holds a second set, ic_ratio_* and ic_ratio_*_selected, for the same
     * eight suffixes, and the two sets are different R entries.
     */
    public static final class Drawables {
        private Drawables() {
        }

        /**
         * defaultTypefaceThumb and typefacePlaceholder are two separate drawables; nothing here
         * makes one a fallback for the other.
         */
        public static final int defaultTypefaceThumb = com.landarix.phomemo.R.drawable.default_typeface_thumb;
        public static final int print_work_activity_download = com.landarix.phomemo.R.drawable.print_work_activity_download;
        /**
         * Same int as ModuleKeys.ratio_item_background, since both read
         * R.drawable.ratio_item_background; either field can be used and they compare equal.
         */
        public static final int ratioItemBackground = com.landarix.phomemo.R.drawable.ratio_item_background;
        /**
         * Each normal/selected pair is two plain ids that this file does not combine into a state
         * list, so a caller showing the current selection swaps between them itself, e.g.
         * ratio_16_9_selected for the chosen 16_9 item and ratio_16_9_normal for the rest.
         */
        public static final int ratio_16_9_normal = com.landarix.phomemo.R.drawable.ratio_16_9_normal;
        public static final int ratio_16_9_selected = com.landarix.phomemo.R.drawable.ratio_16_9_selected;
        public static final int ratio_1_1_normal = com.landarix.phomemo.R.drawable.ratio_1_1_normal;
        public static final int ratio_1_1_selected = com.landarix.phomemo.R.drawable.ratio_1_1_selected;
        public static final int ratio_21_9_normal = com.landarix.phomemo.R.drawable.ratio_21_9_normal;
        public static final int ratio_21_9_selected = com.landarix.phomemo.R.drawable.ratio_21_9_selected;
        public static final int ratio_2_3_normal = com.landarix.phomemo.R.drawable.ratio_2_3_normal;
        public static final int ratio_2_3_selected = com.landarix.phomemo.R.drawable.ratio_2_3_selected;
        public static final int ratio_3_2_normal = com.landarix.phomemo.R.drawable.ratio_3_2_normal;
        public static final int ratio_3_2_selected = com.landarix.phomemo.R.drawable.ratio_3_2_selected;
        public static final int ratio_4_5_normal = com.landarix.phomemo.R.drawable.ratio_4_5_normal;
        public static final int ratio_4_5_selected = com.landarix.phomemo.R.drawable.ratio_4_5_selected;
        public static final int ratio_5_4_normal = com.landarix.phomemo.R.drawable.ratio_5_4_normal;
        public static final int ratio_5_4_selected = com.landarix.phomemo.R.drawable.ratio_5_4_selected;
        public static final int ratio_9_16_normal = com.landarix.phomemo.R.drawable.ratio_9_16_normal;
        public static final int ratio_9_16_selected = com.landarix.phomemo.R.drawable.ratio_9_16_selected;
        public static final int typefacePlaceholder = com.landarix.phomemo.R.drawable.typeface_placeholder;
    }

    /**
     * R.string ids of every kind despite the holder's name: besides failure messages it carries
     * entries such as cancel, saveSuccess, unit labels and tab titles. Resolve them with
     * Context.getString(id), or getString(id, args) for entries whose text holds format
     * specifiers; a specifier with no matching argument makes the formatting call throw.
     */
    public static final class ErrorMessages {
        private ErrorMessages() {
        }

        /**
         * AISetting_topup and ai_setting_recharge are separate string entries; the ai_setting_*
         * group and Colors.ai_setting_question_confirm_color share a prefix only, not a lookup.
         */
        public static final int AISetting_topup = com.landarix.phomemo.R.string.AISetting_topup;
        /**
         * Eight TITLE/DESC stems appear here (BASE, CREATE, CUTOUT, EXTRA, FILTER, FUSION,
         * ITEM_FOUR, SPLICE), and BASE alone also has _ALT variants. ModuleKeys has eight
         * drawables with matching stems (BASE, AI_CREATE_IMAGE, AI_CUTOUT, EXTRA, AI_FILTER,
         * AI_FUSION, ITEM_FOUR, SPLICE_IMAGE); the stems line up by name only, so code listing a
         * feature with its title, description and icon names all three ids itself.
         */
        public static final int BASE_DESC = com.landarix.phomemo.R.string.BASE_DESC;
        public static final int BASE_DESC_ALT = com.landarix.phomemo.R.string.BASE_DESC_ALT;
        public static final int BASE_TITLE = com.landarix.phomemo.R.string.BASE_TITLE;
        public static final int BASE_TITLE_ALT = com.landarix.phomemo.R.string.BASE_TITLE_ALT;
        public static final int CREATE_DESC = com.landarix.phomemo.R.string.CREATE_DESC;
        public static final int CREATE_TITLE = com.landarix.phomemo.R.string.CREATE_TITLE;
        public static final int CUTOUT_DESC = com.landarix.phomemo.R.string.CUTOUT_DESC;
        public static final int CUTOUT_TITLE = com.landarix.phomemo.R.string.CUTOUT_TITLE;
        public static final int EXTRA_DESC = com.landarix.phomemo.R.string.EXTRA_DESC;
        public static final int EXTRA_TITLE = com.landarix.phomemo.R.string.EXTRA_TITLE;
        public static final int FILTER_DESC = com.landarix.phomemo.R.string.FILTER_DESC;
        public static final int FILTER_TITLE = com.landarix.phomemo.R.string.FILTER_TITLE;
        public static final int FUSION_DESC = com.landarix.phomemo.R.string.FUSION_DESC;
        public static final int FUSION_TITLE = com.landarix.phomemo.R.string.FUSION_TITLE;
        public static final int ITEM_FOUR_DESC = com.landarix.phomemo.R.string.ITEM_FOUR_DESC;
        public static final int ITEM_FOUR_TITLE = com.landarix.phomemo.R.string.ITEM_FOUR_TITLE;
        public static final int Rt = com.landarix.phomemo.R.string.Rt;
        public static final int SPLICE_DESC = com.landarix.phomemo.R.string.SPLICE_DESC;
        public static final int SPLICE_TITLE = com.landarix.phomemo.R.string.SPLICE_TITLE;
        public static final int Te = com.landarix.phomemo.R.string.Te;
        public static final int ai_setting_load_failed = com.landarix.phomemo.R.string.ai_setting_load_failed;
        /**
         * ai_setting_question_confirm and ai_setting_question_content differ from questionConfirm
         * and questionMessage further down; the four are independent entries.
         */
        public static final int ai_setting_question_confirm = com.landarix.phomemo.R.string.ai_setting_question_confirm;
        public static final int ai_setting_question_content = com.landarix.phomemo.R.string.ai_setting_question_content;
        public static final int ai_setting_recharge = com.landarix.phomemo.R.string.ai_setting_recharge;
        public static final int ai_setting_update_failed = com.landarix.phomemo.R.string.ai_setting_update_failed;
        public static final int ai_setting_update_success = com.landarix.phomemo.R.string.ai_setting_update_success;
        /**
         * The member and credit tips are spread over several entries with similar names;
         * creditMemberTip and credit_member_tip in particular are two different R.string fields,
         * so switching the reference changes the text shown.
         */
        public static final int alreadyMemberTip = com.landarix.phomemo.R.string.alreadyMemberTip;
        public static final int cancel = com.landarix.phomemo.R.string.cancel;
        public static final int closing_tip = com.landarix.phomemo.R.string.closing_tip;
        public static final int configLoadFailed = com.landarix.phomemo.R.string.configLoadFailed;
        public static final int contentViolation = com.landarix.phomemo.R.string.contentViolation;
        public static final int continuePrint = com.landarix.phomemo.R.string.continuePrint;
        public static final int count_unit = com.landarix.phomemo.R.string.count_unit;
        public static final int creditMemberPurchaseTip = com.landarix.phomemo.R.string.creditMemberPurchaseTip;
        public static final int creditMemberTip = com.landarix.phomemo.R.string.creditMemberTip;
        public static final int credit_member_limit = com.landarix.phomemo.R.string.credit_member_limit;
        public static final int credit_member_tip = com.landarix.phomemo.R.string.credit_member_tip;
        /**
         * cropFailed and crop_failed are two entries. The same camelCase/snake_case split recurs
         * below for saves, quits, load failures, network messages and units, and in each case the
         * two forms reference different R fields.
         */
        public static final int cropFailed = com.landarix.phomemo.R.string.cropFailed;
        public static final int crop_failed = com.landarix.phomemo.R.string.crop_failed;
        public static final int cut_count_format = com.landarix.phomemo.R.string.cut_count_format;
        /**
         * Descriptions exist for six grid suffixes only (1x2, 2x0, 2x1, 2x2, 2x3, 3x3), while
         * ModuleKeys holds nineteen cut_* drawables from cut_1x1 to cut_4x4; code pairing a cut
         * drawable with its description finds no text here for the other thirteen.
         */
        public static final int cut_desc_1x2 = com.landarix.phomemo.R.string.cut_desc_1x2;
        public static final int cut_desc_2x0 = com.landarix.phomemo.R.string.cut_desc_2x0;
        public static final int cut_desc_2x1 = com.landarix.phomemo.R.string.cut_desc_2x1;
        public static final int cut_desc_2x2 = com.landarix.phomemo.R.string.cut_desc_2x2;
        public static final int cut_desc_2x3 = com.landarix.phomemo.R.string.cut_desc_2x3;
        public static final int cut_desc_3x3 = com.landarix.phomemo.R.string.cut_desc_3x3;
        /**
         * decimalUnitLabel and integerUnitLabel are separate entries, distinct from the unit_* and
         * unitInch/unitMm strings below.
         */
        public static final int decimalUnitLabel = com.landarix.phomemo.R.string.decimalUnitLabel;
        public static final int defaultTypefaceName = com.landarix.phomemo.R.string.defaultTypefaceName;
        public static final int downloadFailedTip = com.landarix.phomemo.R.string.downloadFailedTip;
        public static final int downloadSuccessTip = com.landarix.phomemo.R.string.downloadSuccessTip;
        public static final int download_failed = com.landarix.phomemo.R.string.download_failed;
        /**
         * Two hint entries, edit_hint_default and edit_hint_type_two; which one an input shows is
         * chosen where the hint is set.
         */
        public static final int edit_hint_default = com.landarix.phomemo.R.string.edit_hint_default;
        public static final int edit_hint_type_two = com.landarix.phomemo.R.string.edit_hint_type_two;
        public static final int feedback_empty = com.landarix.phomemo.R.string.feedback_empty;
        public static final int feedback_over_limit = com.landarix.phomemo.R.string.feedback_over_limit;
        public static final int feedback_submitted = com.landarix.phomemo.R.string.feedback_submitted;
        /**
         * Five tab titles, first through fifth, are scattered by the alphabetical order. They are
         * independent ids, not an indexed array, so a tab index maps to a title only through code
         * that names each field.
         */
        public static final int fifthTabTitle = com.landarix.phomemo.R.string.fifthTabTitle;
        public static final int fileLoadFailed = com.landarix.phomemo.R.string.fileLoadFailed;
        public static final int firstTabTitle = com.landarix.phomemo.R.string.firstTabTitle;
        public static final int fourthTabTitle = com.landarix.phomemo.R.string.fourthTabTitle;
        /**
         * generateError and generateFailed are distinct strings with close names.
         */
        public static final int generateError = com.landarix.phomemo.R.string.generateError;
        public static final int generateFailed = com.landarix.phomemo.R.string.generateFailed;
        public static final int gl = com.landarix.phomemo.R.string.gl;
        /**
         * guide_title and guide_title_alt are separate entries; like BASE_*_ALT above, the _alt
         * form is just another id and nothing here chooses it.
         */
        public static final int guide_title = com.landarix.phomemo.R.string.guide_title;
        public static final int guide_title_alt = com.landarix.phomemo.R.string.guide_title_alt;
        public static final int hl = com.landarix.phomemo.R.string.hl;
        /**
         * imageLoadFailed, image_load_failed and load_image_failed are three separate R.string
         * entries, beside loadFailed, fileLoadFailed, configLoadFailed, ai_setting_load_failed and
         * string.ERROR_LOAD_FAILED. Strings.imageLoadFailed is the same int as imageLoadFailed
         * here, so editing that one XML string changes both aliases, while the others keep their
         * own text.
         */
        public static final int imageLoadFailed = com.landarix.phomemo.R.string.imageLoadFailed;
        public static final int image_load_failed = com.landarix.phomemo.R.string.image_load_failed;
        public static final int image_size_label = com.landarix.phomemo.R.string.image_size_label;
        public static final int input_limit_exceeded = com.landarix.phomemo.R.string.input_limit_exceeded;
        public static final int integerUnitLabel = com.landarix.phomemo.R.string.integerUnitLabel;
        public static final int item_limit_tip = com.landarix.phomemo.R.string.item_limit_tip;
        /**
         * item_limit_tip and item_limit_tip_tk83 are two entries; field names are kept as R has
         * them.
         */
        public static final int item_limit_tip_tk83 = com.landarix.phomemo.R.string.item_limit_tip_tk83;
        public static final int jl = com.landarix.phomemo.R.string.jl;
        public static final int kl = com.landarix.phomemo.R.string.kl;
        public static final int loadFailed = com.landarix.phomemo.R.string.loadFailed;
        public static final int load_image_failed = com.landarix.phomemo.R.string.load_image_failed;
        public static final int lowQualityError = com.landarix.phomemo.R.string.lowQualityError;
        public static final int ml = com.landarix.phomemo.R.string.ml;
        public static final int msgEmptyPath = com.landarix.phomemo.R.string.msgEmptyPath;
        public static final int msgNoDesc = com.landarix.phomemo.R.string.msgNoDesc;
        public static final int mutil_record_default_link = com.landarix.phomemo.R.string.mutil_record_default_link;
        public static final int mutil_record_default_tips = com.landarix.phomemo.R.string.mutil_record_default_tips;
        public static final int needVipTip = com.landarix.phomemo.R.string.needVipTip;
        /**
         * Five network-related strings (networkError, networkUnavailable, network_lose_tips,
         * network_unavailable, no_network) reference five different R entries; a check comparing a
         * shown message id against one of them does not match the others.
         */
        public static final int networkError = com.landarix.phomemo.R.string.networkError;
        public static final int networkUnavailable = com.landarix.phomemo.R.string.networkUnavailable;
        public static final int network_lose_tips = com.landarix.phomemo.R.string.network_lose_tips;
        public static final int network_unavailable = com.landarix.phomemo.R.string.network_unavailable;
        public static final int noBorderPrint = com.landarix.phomemo.R.string.noBorderPrint;
        public static final int noRecord = com.landarix.phomemo.R.string.noRecord;
        public static final int no_network = com.landarix.phomemo.R.string.no_network;
        public static final int on = com.landarix.phomemo.R.string.on;
        public static final int operationFailed = com.landarix.phomemo.R.string.operationFailed;
        public static final int otherPaperType = com.landarix.phomemo.R.string.otherPaperType;
        public static final int paperMismatchTip = com.landarix.phomemo.R.string.paperMismatchTip;
        public static final int printer_closing = com.landarix.phomemo.R.string.printer_closing;
        public static final int ql = com.landarix.phomemo.R.string.ql;
        public static final int questionConfirm = com.landarix.phomemo.R.string.questionConfirm;
        public static final int questionMessage = com.landarix.phomemo.R.string.questionMessage;
        /**
         * quitConfirmContent, quit_confirm_content and quit_edit_confirm are three entries, and
         * string.ERROR_QUIT_CONFIRM_CONTENT is a fourth.
         */
        public static final int quitConfirmContent = com.landarix.phomemo.R.string.quitConfirmContent;
        public static final int quit_confirm_content = com.landarix.phomemo.R.string.quit_confirm_content;
        public static final int quit_edit_confirm = com.landarix.phomemo.R.string.quit_edit_confirm;
        public static final int rangeLabel = com.landarix.phomemo.R.string.rangeLabel;
        public static final int replaceFailed = com.landarix.phomemo.R.string.replaceFailed;
        public static final int replace_image_failed = com.landarix.phomemo.R.string.replace_image_failed;
        public static final int resultFailure = com.landarix.phomemo.R.string.resultFailure;
        public static final int resultSuccess = com.landarix.phomemo.R.string.resultSuccess;
        /**
         * saveFailed/save_failed and saveSuccess/save_success are four entries; settingSaveFailed,
         * settingSaveSuccess and string.ERROR_SAVE_FAILED/ERROR_SAVE_SUCCEEDED add four more. Each
         * save path shows whichever id it names, so changing one message text in XML leaves the
         * other paths unchanged.
         */
        public static final int saveFailed = com.landarix.phomemo.R.string.saveFailed;
        public static final int saveSuccess = com.landarix.phomemo.R.string.saveSuccess;
        public static final int save_failed = com.landarix.phomemo.R.string.save_failed;
        public static final int save_success = com.landarix.phomemo.R.string.save_success;
        /**
         * Five scene_* names, one entry each; they form no array, so a list of scenes is built by
         * naming each field.
         */
        public static final int scene_ar_fusion = com.landarix.phomemo.R.string.scene_ar_fusion;
        public static final int scene_customize = com.landarix.phomemo.R.string.scene_customize;
        public static final int scene_guided_shoot = com.landarix.phomemo.R.string.scene_guided_shoot;
        public static final int scene_people_group = com.landarix.phomemo.R.string.scene_people_group;
        public static final int scene_pet_group = com.landarix.phomemo.R.string.scene_pet_group;
        public static final int secondTabTitle = com.landarix.phomemo.R.string.secondTabTitle;
        public static final int settingSaveFailed = com.landarix.phomemo.R.string.settingSaveFailed;
        public static final int settingSaveSuccess = com.landarix.phomemo.R.string.settingSaveSuccess;
        /**
         * size_out_of_range and size_range differ from Strings.sizeOutOfRange and
         * Strings.sizeRangeLabel, and from rangeLabel and image_size_label here; all are separate
         * R entries.
         */
        public static final int size_out_of_range = com.landarix.phomemo.R.string.size_out_of_range;
        public static final int size_range = com.landarix.phomemo.R.string.size_range;
        public static final int splitError = com.landarix.phomemo.R.string.splitError;
        public static final int stickyNotesPrint = com.landarix.phomemo.R.string.stickyNotesPrint;
        public static final int style_tab_title = com.landarix.phomemo.R.string.style_tab_title;
        public static final int subscribeMember = com.landarix.phomemo.R.string.subscribeMember;
        public static final int subscribeNonMember = com.landarix.phomemo.R.string.subscribeNonMember;
        public static final int task_in_progress = com.landarix.phomemo.R.string.task_in_progress;
        public static final int tattooRollPaper = com.landarix.phomemo.R.string.tattooRollPaper;
        public static final int tattoo_preview_title = com.landarix.phomemo.R.string.tattoo_preview_title;
        /**
         * tattoo_record_tab_first, _second and _third, plus _first_alt and _third_alt; there is no
         * _second_alt entry.
         */
        public static final int tattoo_record_tab_first = com.landarix.phomemo.R.string.tattoo_record_tab_first;
        public static final int tattoo_record_tab_first_alt = com.landarix.phomemo.R.string.tattoo_record_tab_first_alt;
        public static final int tattoo_record_tab_second = com.landarix.phomemo.R.string.tattoo_record_tab_second;
        public static final int tattoo_record_tab_third = com.landarix.phomemo.R.string.tattoo_record_tab_third;
        public static final int tattoo_record_tab_third_alt = com.landarix.phomemo.R.string.tattoo_record_tab_third_alt;
        public static final int thirdTabTitle = com.landarix.phomemo.R.string.thirdTabTitle;
        public static final int tm = com.landarix.phomemo.R.string.tm;
        /**
         * Same int as ResourceIds.strings.typefaceOffShelf, as both read
         * R.string.typefaceOffShelf; typeface_unavailable below is a different entry.
         */
        public static final int typefaceOffShelf = com.landarix.phomemo.R.string.typefaceOffShelf;
        public static final int typeface_unavailable = com.landarix.phomemo.R.string.typeface_unavailable;
        /**
         * unitInch and unitMm are the same ints as Strings.unitInch and Strings.unitMm; unit_inch,
         * unit_mm and unit_default are three other entries.
         */
        public static final int unitInch = com.landarix.phomemo.R.string.unitInch;
        public static final int unitMm = com.landarix.phomemo.R.string.unitMm;
        public static final int unit_default = com.landarix.phomemo.R.string.unit_default;
        public static final int unit_inch = com.landarix.phomemo.R.string.unit_inch;
        public static final int unit_mm = com.landarix.phomemo.R.string.unit_mm;
        public static final int violationError = com.landarix.phomemo.R.string.violationError;
        public static final int vipPurchaseTip = com.landarix.phomemo.R.string.vipPurchaseTip;
        public static final int x0 = com.landarix.phomemo.R.string.x0;
        public static final int y = com.landarix.phomemo.R.string.y;
        public static final int z = com.landarix.phomemo.R.string.z;
    }

    /**
     * R.id view ids for findViewById and for comparing view.getId() in click handlers. Many ids
     * come in both a camelCase and a snake_case form, such as clSend and cl_send or vpContent and
     * vp_content; each form is its own R entry, so findViewById returns only the view declared
     * with exactly that id in the hierarchy searched, and null when none matches.
     */
    public static final class Id {
        private Id() {
        }

        /**
         * addImageLayout, add_image, btn_add_image, btn_add_img, ll_add_img,
         * cl_add_image_container, ivAdd and ivAddIcon are all separate ids; a handler comparing
         * view.getId() with one of them ignores taps on views carrying the others.
         */
        public static final int addImageLayout = com.landarix.phomemo.R.id.addImageLayout;
        public static final int addTattooText = com.landarix.phomemo.R.id.addTattooText;
        public static final int add_image = com.landarix.phomemo.R.id.add_image;
        /**
         * animLoadingView, anim_loading and anim_loading_view are three ids, and animView and
         * anim_view two more; each matches only the view declared with it.
         */
        public static final int animLoadingView = com.landarix.phomemo.R.id.animLoadingView;
        public static final int animView = com.landarix.phomemo.R.id.animView;
        public static final int anim_download_progress = com.landarix.phomemo.R.id.anim_download_progress;
        public static final int anim_guide = com.landarix.phomemo.R.id.anim_guide;
        public static final int anim_guide_view = com.landarix.phomemo.R.id.anim_guide_view;
        public static final int anim_loading = com.landarix.phomemo.R.id.anim_loading;
        public static final int anim_loading_view = com.landarix.phomemo.R.id.anim_loading_view;
        public static final int anim_view = com.landarix.phomemo.R.id.anim_view;
        public static final int auto_text_switcher = com.landarix.phomemo.R.id.auto_text_switcher;
        public static final int background = com.landarix.phomemo.R.id.background;
        public static final int bitmapImage = com.landarix.phomemo.R.id.bitmapImage;
        public static final int blank = com.landarix.phomemo.R.id.blank;
        public static final int blur_target = com.landarix.phomemo.R.id.blur_target;
        public static final int blur_view = com.landarix.phomemo.R.id.blur_view;
        public static final int bottomBar = com.landarix.phomemo.R.id.bottomBar;
        public static final int bt_unit_type = com.landarix.phomemo.R.id.bt_unit_type;
        public static final int btn_add_image = com.landarix.phomemo.R.id.btn_add_image;
        public static final int btn_add_img = com.landarix.phomemo.R.id.btn_add_img;
        /**
         * Cancel and confirm controls carry many ids: btn_cancel/btn_confirm,
         * cancelIcon/confirmIcon, cancelImage/confirmImage, imgCancel/imgSure,
         * iv_cancel/iv_confirm and iv_ok. None is an alias of another.
         */
        public static final int btn_cancel = com.landarix.phomemo.R.id.btn_cancel;
        public static final int btn_confirm = com.landarix.phomemo.R.id.btn_confirm;
        public static final int btn_default_action = com.landarix.phomemo.R.id.btn_default_action;
        public static final int btn_delete = com.landarix.phomemo.R.id.btn_delete;
        public static final int btn_delete_img = com.landarix.phomemo.R.id.btn_delete_img;
        public static final int btn_edit_img = com.landarix.phomemo.R.id.btn_edit_img;
        public static final int btn_quit = com.landarix.phomemo.R.id.btn_quit;
        public static final int cancelIcon = com.landarix.phomemo.R.id.cancelIcon;
        public static final int cancelImage = com.landarix.phomemo.R.id.cancelImage;
        public static final int cb_bold = com.landarix.phomemo.R.id.cb_bold;
        public static final int cb_italic = com.landarix.phomemo.R.id.cb_italic;
        public static final int cb_select_all = com.landarix.phomemo.R.id.cb_select_all;
        public static final int cb_underline = com.landarix.phomemo.R.id.cb_underline;
        /**
         * The cl* camelCase ids and the cl_* snake_case ids below, e.g. clContainer and
         * cl_container or clTop and cl_top, are separate R entries; looking one up in a layout
         * that declares the other form gives null.
         */
        public static final int clBottom = com.landarix.phomemo.R.id.clBottom;
        public static final int clContainer = com.landarix.phomemo.R.id.clContainer;
        public static final int clDialogView = com.landarix.phomemo.R.id.clDialogView;
        public static final int clEditHeight = com.landarix.phomemo.R.id.clEditHeight;
        public static final int clEditWidth = com.landarix.phomemo.R.id.clEditWidth;
        public static final int clFailImage = com.landarix.phomemo.R.id.clFailImage;
        public static final int clFailInnerContainer = com.landarix.phomemo.R.id.clFailInnerContainer;
        public static final int clFusionImage = com.landarix.phomemo.R.id.clFusionImage;
        public static final int clGenerateImageContainer = com.landarix.phomemo.R.id.clGenerateImageContainer;
        public static final int clGenerateImageInnerContainer = com.landarix.phomemo.R.id.clGenerateImageInnerContainer;
        public static final int clGenerateParentImage = com.landarix.phomemo.R.id.clGenerateParentImage;
        public static final int clInputContent = com.landarix.phomemo.R.id.clInputContent;
        public static final int clLoading = com.landarix.phomemo.R.id.clLoading;
        public static final int clLoadingContainer = com.landarix.phomemo.R.id.clLoadingContainer;
        public static final int clLoadingContent = com.landarix.phomemo.R.id.clLoadingContent;
        public static final int clMainContainer = com.landarix.phomemo.R.id.clMainContainer;
        public static final int clQuantity = com.landarix.phomemo.R.id.clQuantity;
        public static final int clQuantityDetail = com.landarix.phomemo.R.id.clQuantityDetail;
        public static final int clRatio = com.landarix.phomemo.R.id.clRatio;
        public static final int clReloadGenerate = com.landarix.phomemo.R.id.clReloadGenerate;
        /**
         * clSend, cl_send, cvSend, cv_send, ivSend and iv_send are six distinct ids, and none of
         * them resolves to another.
         */
        public static final int clSend = com.landarix.phomemo.R.id.clSend;
        public static final int clTattooEdit = com.landarix.phomemo.R.id.clTattooEdit;
        public static final int clText = com.landarix.phomemo.R.id.clText;
        public static final int clTop = com.landarix.phomemo.R.id.clTop;
        public static final int clWrapper = com.landarix.phomemo.R.id.clWrapper;
        public static final int cl_add_image_container = com.landarix.phomemo.R.id.cl_add_image_container;
        public static final int cl_add_image_inner_container = com.landarix.phomemo.R.id.cl_add_image_inner_container;
        public static final int cl_add_result_image = com.landarix.phomemo.R.id.cl_add_result_image;
        public static final int cl_blur = com.landarix.phomemo.R.id.cl_blur;
        public static final int cl_border = com.landarix.phomemo.R.id.cl_border;
        public static final int cl_container = com.landarix.phomemo.R.id.cl_container;
        public static final int cl_content = com.landarix.phomemo.R.id.cl_content;
        public static final int cl_cutout_top_bottom = com.landarix.phomemo.R.id.cl_cutout_top_bottom;
        public static final int cl_default = com.landarix.phomemo.R.id.cl_default;
        public static final int cl_delete = com.landarix.phomemo.R.id.cl_delete;
        public static final int cl_generate_image_container = com.landarix.phomemo.R.id.cl_generate_image_container;
        public static final int cl_generate_image_inner_container = com.landarix.phomemo.R.id.cl_generate_image_inner_container;
        public static final int cl_generate_parent_image = com.landarix.phomemo.R.id.cl_generate_parent_image;
        public static final int cl_header = com.landarix.phomemo.R.id.cl_header;
        public static final int cl_input_content = com.landarix.phomemo.R.id.cl_input_content;
        public static final int cl_loading = com.landarix.phomemo.R.id.cl_loading;
        public static final int cl_main_container = com.landarix.phomemo.R.id.cl_main_container;
        public static final int cl_panel = com.landarix.phomemo.R.id.cl_panel;
        public static final int cl_quantity_detail = com.landarix.phomemo.R.id.cl_quantity_detail;
        public static final int cl_selected_style = com.landarix.phomemo.R.id.cl_selected_style;
        public static final int cl_send = com.landarix.phomemo.R.id.cl_send;
        public static final int cl_service = com.landarix.phomemo.R.id.cl_service;
        public static final int cl_subscribe = com.landarix.phomemo.R.id.cl_subscribe;
        public static final int cl_subscribe_pro_slogan = com.landarix.phomemo.R.id.cl_subscribe_pro_slogan;
        public static final int cl_switch_origin = com.landarix.phomemo.R.id.cl_switch_origin;
        public static final int cl_tab = com.landarix.phomemo.R.id.cl_tab;
        public static final int cl_top = com.landarix.phomemo.R.id.cl_top;
        public static final int cl_vip_tips = com.landarix.phomemo.R.id.cl_vip_tips;
        public static final int cl_wrapper = com.landarix.phomemo.R.id.cl_wrapper;
        /**
         * closeLineDraftLabel, openLineDraftLabel, lineDraftStrengthBar, ll_line_draft and
         * tv_line_draft are independent ids with a shared stem.
         */
        public static final int closeLineDraftLabel = com.landarix.phomemo.R.id.closeLineDraftLabel;
        public static final int confirmIcon = com.landarix.phomemo.R.id.confirmIcon;
        public static final int confirmImage = com.landarix.phomemo.R.id.confirmImage;
        public static final int connectPrinter = com.landarix.phomemo.R.id.connectPrinter;
        public static final int container = com.landarix.phomemo.R.id.container;
        public static final int containerBottomBarrier = com.landarix.phomemo.R.id.containerBottomBarrier;
        public static final int cropImage = com.landarix.phomemo.R.id.cropImage;
        public static final int cropLabel = com.landarix.phomemo.R.id.cropLabel;
        public static final int cta_navigate_to_edit = com.landarix.phomemo.R.id.cta_navigate_to_edit;
        public static final int cutPreview = com.landarix.phomemo.R.id.cutPreview;
        public static final int cvSend = com.landarix.phomemo.R.id.cvSend;
        public static final int cv_send = com.landarix.phomemo.R.id.cv_send;
        public static final int cv_style = com.landarix.phomemo.R.id.cv_style;
        /**
         * divideLine, divider and dividerLine here, plus vDivide, vDivideLine, v_divider,
         * v_top_divider and vPanelTabDivider further down, are eight distinct ids.
         */
        public static final int divideLine = com.landarix.phomemo.R.id.divideLine;
        public static final int divider = com.landarix.phomemo.R.id.divider;
        public static final int dividerLine = com.landarix.phomemo.R.id.dividerLine;
        public static final int dlv_image_list = com.landarix.phomemo.R.id.dlv_image_list;
        public static final int dragHandle = com.landarix.phomemo.R.id.dragHandle;
        public static final int edFeedback = com.landarix.phomemo.R.id.edFeedback;
        /**
         * edText and ed_text are two ids, separate from et_content and edFeedback.
         */
        public static final int edText = com.landarix.phomemo.R.id.edText;
        public static final int ed_text = com.landarix.phomemo.R.id.ed_text;
        public static final int editContainer = com.landarix.phomemo.R.id.editContainer;
        public static final int editHeightLayout = com.landarix.phomemo.R.id.editHeightLayout;
        public static final int editNoteCut = com.landarix.phomemo.R.id.editNoteCut;
        public static final int editPanelClose = com.landarix.phomemo.R.id.editPanelClose;
        public static final int editWidthLayout = com.landarix.phomemo.R.id.editWidthLayout;
        public static final int education = com.landarix.phomemo.R.id.education;
        public static final int errorImage = com.landarix.phomemo.R.id.errorImage;
        public static final int errorLabel = com.landarix.phomemo.R.id.errorLabel;
        public static final int error_layout = com.landarix.phomemo.R.id.error_layout;
        /**
         * Height and width controls exist under several ids: etHeight/etWidth,
         * heightInput/widthInput, clEditHeight/clEditWidth, editHeightLayout/editWidthLayout and
         * tvHeight/tvWidth, plus separate label, range and unit ids for each side. Each of these
         * is its own R entry.
         */
        public static final int etHeight = com.landarix.phomemo.R.id.etHeight;
        public static final int etWidth = com.landarix.phomemo.R.id.etWidth;
        public static final int et_content = com.landarix.phomemo.R.id.et_content;
        public static final int fcv = com.landarix.phomemo.R.id.fcv;
        public static final int fcvContainer = com.landarix.phomemo.R.id.fcvContainer;
        public static final int fcvPanelContainer = com.landarix.phomemo.R.id.fcvPanelContainer;
        public static final int fcv_style_panel = com.landarix.phomemo.R.id.fcv_style_panel;
        /**
         * flDown/flUp and fl_down/fl_up are four ids, and ivDown/ivUp and iv_down/iv_up four more.
         */
        public static final int flDown = com.landarix.phomemo.R.id.flDown;
        public static final int flSelectedStyle = com.landarix.phomemo.R.id.flSelectedStyle;
        public static final int flStyle = com.landarix.phomemo.R.id.flStyle;
        public static final int flUp = com.landarix.phomemo.R.id.flUp;
        public static final int fl_checkbox = com.landarix.phomemo.R.id.fl_checkbox;
        public static final int fl_close_tips = com.landarix.phomemo.R.id.fl_close_tips;
        public static final int fl_container = com.landarix.phomemo.R.id.fl_container;
        public static final int fl_default_page = com.landarix.phomemo.R.id.fl_default_page;
        public static final int fl_down = com.landarix.phomemo.R.id.fl_down;
        public static final int fl_icon_activate = com.landarix.phomemo.R.id.fl_icon_activate;
        public static final int fl_print = com.landarix.phomemo.R.id.fl_print;
        public static final int fl_thumb = com.landarix.phomemo.R.id.fl_thumb;
        public static final int fl_up = com.landarix.phomemo.R.id.fl_up;
        public static final int fragmentContainer = com.landarix.phomemo.R.id.fragmentContainer;
        public static final int frameContainer = com.landarix.phomemo.R.id.frameContainer;
        public static final int fv_record = com.landarix.phomemo.R.id.fv_record;
        public static final int giv = com.landarix.phomemo.R.id.giv;
        public static final int gl_center_vertical = com.landarix.phomemo.R.id.gl_center_vertical;
        /**
         * Four group_* ids (fail, requesting, success, waveform) stand beside
         * lottie_record_waveform and lottie_requesting; each is a separate id.
         */
        public static final int group_fail = com.landarix.phomemo.R.id.group_fail;
        public static final int group_requesting = com.landarix.phomemo.R.id.group_requesting;
        public static final int group_success = com.landarix.phomemo.R.id.group_success;
        public static final int group_waveform = com.landarix.phomemo.R.id.group_waveform;
        public static final int guideline_left_bubble = com.landarix.phomemo.R.id.guideline_left_bubble;
        public static final int guideline_right_bubble = com.landarix.phomemo.R.id.guideline_right_bubble;
        public static final int guidelineTop = com.landarix.phomemo.R.id.guidelineTop;
        public static final int heightInput = com.landarix.phomemo.R.id.heightInput;
        public static final int heightLabel = com.landarix.phomemo.R.id.heightLabel;
        public static final int heightRangeLabel = com.landarix.phomemo.R.id.heightRangeLabel;
        public static final int heightUnitLabel = com.landarix.phomemo.R.id.heightUnitLabel;
        public static final int homePageMicro = com.landarix.phomemo.R.id.homePageMicro;
        /**
         * horizontalRuler, vHorizontalRuler, verticalRuler, vVerticalRuler and vVerticalRulerBg
         * are five separate ids; vVerticalRulerBg sits out of alphabetical order near the end of
         * the class, which has no effect on its value.
         */
        public static final int horizontalRuler = com.landarix.phomemo.R.id.horizontalRuler;
        public static final int imgCancel = com.landarix.phomemo.R.id.imgCancel;
        public static final int imgSure = com.landarix.phomemo.R.id.imgSure;
        public static final int indicator = com.landarix.phomemo.R.id.indicator;
        public static final int itemSize = com.landarix.phomemo.R.id.itemSize;
        public static final int iv = com.landarix.phomemo.R.id.iv;
        public static final int ivAdd = com.landarix.phomemo.R.id.ivAdd;
        public static final int ivAddIcon = com.landarix.phomemo.R.id.ivAddIcon;
        public static final int ivClose = com.landarix.phomemo.R.id.ivClose;
        public static final int ivDown = com.landarix.phomemo.R.id.ivDown;
        public static final int ivEmptyData = com.landarix.phomemo.R.id.ivEmptyData;
        public static final int ivFail = com.landarix.phomemo.R.id.ivFail;
        public static final int ivFailImage = com.landarix.phomemo.R.id.ivFailImage;
        public static final int ivGenerateIcon = com.landarix.phomemo.R.id.ivGenerateIcon;
        public static final int ivIcon = com.landarix.phomemo.R.id.ivIcon;
        public static final int ivImage = com.landarix.phomemo.R.id.ivImage;
        public static final int ivImageGenerate = com.landarix.phomemo.R.id.ivImageGenerate;
        /**
         * ivSelectedStyle, ivStyle, ivStyleImage, iv_select_style and iv_style are five different
         * ids.
         */
        public static final int ivSelectedStyle = com.landarix.phomemo.R.id.ivSelectedStyle;
        public static final int ivSend = com.landarix.phomemo.R.id.ivSend;
        public static final int ivStyle = com.landarix.phomemo.R.id.ivStyle;
        public static final int ivStyleImage = com.landarix.phomemo.R.id.ivStyleImage;
        /**
         * ivSubscribeProSlogan and iv_subscribe_pro_slogan, their *Close twins, and
         * tvSubscribeProSlogan and tv_subscribe_pro_slogan are separate ids, alongside
         * cl_subscribe_pro_slogan.
         */
        public static final int ivSubscribeProSlogan = com.landarix.phomemo.R.id.ivSubscribeProSlogan;
        public static final int ivSubscribeProSloganClose = com.landarix.phomemo.R.id.ivSubscribeProSloganClose;
        public static final int ivUp = com.landarix.phomemo.R.id.ivUp;
        public static final int iv_add_result_image = com.landarix.phomemo.R.id.iv_add_result_image;
        public static final int iv_back = com.landarix.phomemo.R.id.iv_back;
        public static final int iv_bg = com.landarix.phomemo.R.id.iv_bg;
        public static final int iv_bubble = com.landarix.phomemo.R.id.iv_bubble;
        public static final int iv_cancel = com.landarix.phomemo.R.id.iv_cancel;
        public static final int iv_checkbox = com.landarix.phomemo.R.id.iv_checkbox;
        public static final int iv_clear = com.landarix.phomemo.R.id.iv_clear;
        public static final int iv_close = com.landarix.phomemo.R.id.iv_close;
        public static final int iv_close_tips = com.landarix.phomemo.R.id.iv_close_tips;
        public static final int iv_collect = com.landarix.phomemo.R.id.iv_collect;
        public static final int iv_comparison = com.landarix.phomemo.R.id.iv_comparison;
        public static final int iv_confirm = com.landarix.phomemo.R.id.iv_confirm;
        public static final int iv_crop = com.landarix.phomemo.R.id.iv_crop;
        public static final int iv_cut_count = com.landarix.phomemo.R.id.iv_cut_count;
        public static final int iv_cut_preview = com.landarix.phomemo.R.id.iv_cut_preview;
        public static final int iv_default_image = com.landarix.phomemo.R.id.iv_default_image;
        public static final int iv_down = com.landarix.phomemo.R.id.iv_down;
        public static final int iv_empty_data = com.landarix.phomemo.R.id.iv_empty_data;
        public static final int iv_fail = com.landarix.phomemo.R.id.iv_fail;
        public static final int iv_guide = com.landarix.phomemo.R.id.iv_guide;
        public static final int iv_history = com.landarix.phomemo.R.id.iv_history;
        public static final int iv_icon_activate = com.landarix.phomemo.R.id.iv_icon_activate;
        public static final int iv_image = com.landarix.phomemo.R.id.iv_image;
        public static final int iv_img = com.landarix.phomemo.R.id.iv_img;
        public static final int iv_last_select = com.landarix.phomemo.R.id.iv_last_select;
        public static final int iv_letter_spacing_add = com.landarix.phomemo.R.id.iv_letter_spacing_add;
        public static final int iv_letter_spacing_subtract = com.landarix.phomemo.R.id.iv_letter_spacing_subtract;
        public static final int iv_line_spacing_add = com.landarix.phomemo.R.id.iv_line_spacing_add;
        public static final int iv_line_spacing_subtract = com.landarix.phomemo.R.id.iv_line_spacing_subtract;
        public static final int iv_load = com.landarix.phomemo.R.id.iv_load;
        public static final int iv_ok = com.landarix.phomemo.R.id.iv_ok;
        public static final int iv_out = com.landarix.phomemo.R.id.iv_out;
        public static final int iv_ratio_bg = com.landarix.phomemo.R.id.iv_ratio_bg;
        public static final int iv_record = com.landarix.phomemo.R.id.iv_record;
        public static final int iv_select_status = com.landarix.phomemo.R.id.iv_select_status;
        public static final int iv_select_style = com.landarix.phomemo.R.id.iv_select_style;
        public static final int iv_send = com.landarix.phomemo.R.id.iv_send;
        public static final int iv_share_transition = com.landarix.phomemo.R.id.iv_share_transition;
        public static final int iv_small_state = com.landarix.phomemo.R.id.iv_small_state;
        public static final int iv_style = com.landarix.phomemo.R.id.iv_style;
        public static final int iv_subscribe_pro_slogan = com.landarix.phomemo.R.id.iv_subscribe_pro_slogan;
        public static final int iv_subscribe_pro_slogan_close = com.landarix.phomemo.R.id.iv_subscribe_pro_slogan_close;
        public static final int iv_switch = com.landarix.phomemo.R.id.iv_switch;
        public static final int iv_switch_origin = com.landarix.phomemo.R.id.iv_switch_origin;
        public static final int iv_thumb = com.landarix.phomemo.R.id.iv_thumb;
        /**
         * iv_tips1 to iv_tips3 pair by number with tv_tips1 to tv_tips3 and their _info and _open
         * ids further down; the numbering lives in the names only, so code walking the three tips
         * names every id for each index.
         */
        public static final int iv_tips1 = com.landarix.phomemo.R.id.iv_tips1;
        public static final int iv_tips2 = com.landarix.phomemo.R.id.iv_tips2;
        public static final int iv_tips3 = com.landarix.phomemo.R.id.iv_tips3;
        public static final int iv_to_bottom = com.landarix.phomemo.R.id.iv_to_bottom;
        public static final int iv_up = com.landarix.phomemo.R.id.iv_up;
        public static final int iv_vip = com.landarix.phomemo.R.id.iv_vip;
        public static final int iv_vip_icon = com.landarix.phomemo.R.id.iv_vip_icon;
        public static final int iv_voice_wave = com.landarix.phomemo.R.id.iv_voice_wave;
        public static final int layout_state = com.landarix.phomemo.R.id.layout_state;
        public static final int lineDraftStrengthBar = com.landarix.phomemo.R.id.lineDraftStrengthBar;
        public static final int llBottomAction = com.landarix.phomemo.R.id.llBottomAction;
        public static final int llBottomTabBar = com.landarix.phomemo.R.id.llBottomTabBar;
        public static final int llBottomTabInner = com.landarix.phomemo.R.id.llBottomTabInner;
        public static final int llFusionImage = com.landarix.phomemo.R.id.llFusionImage;
        public static final int ll_add_img = com.landarix.phomemo.R.id.ll_add_img;
        public static final int ll_bottom_action = com.landarix.phomemo.R.id.ll_bottom_action;
        public static final int ll_info = com.landarix.phomemo.R.id.ll_info;
        public static final int ll_line = com.landarix.phomemo.R.id.ll_line;
        public static final int ll_line_draft = com.landarix.phomemo.R.id.ll_line_draft;
        public static final int ll_no_img = com.landarix.phomemo.R.id.ll_no_img;
        /**
         * Failure and retry views have several ids: loadFailLayout, error_layout, errorImage,
         * errorLabel, retryLabel, retry_text and tv_retry, plus the networkLoss* ids below.
         */
        public static final int loadFailLayout = com.landarix.phomemo.R.id.loadFailLayout;
        /**
         * loadingView and loading_view are two ids, distinct from clLoading, cl_loading,
         * tv_loading and the anim_loading ids above.
         */
        public static final int loadingView = com.landarix.phomemo.R.id.loadingView;
        public static final int loading_view = com.landarix.phomemo.R.id.loading_view;
        public static final int lockLabel = com.landarix.phomemo.R.id.lockLabel;
        public static final int lockSwitch = com.landarix.phomemo.R.id.lockSwitch;
        public static final int lottie_record_waveform = com.landarix.phomemo.R.id.lottie_record_waveform;
        public static final int lottie_requesting = com.landarix.phomemo.R.id.lottie_requesting;
        /**
         * manage_bar and manageBar are two ids; their placement out of order does not matter.
         * Layout2.tattoo_record_manage_bar_include is a layout id, not a view id.
         */
        public static final int manage_bar = com.landarix.phomemo.R.id.manage_bar;
        public static final int manageBar = com.landarix.phomemo.R.id.manageBar;
        public static final int materialDetailsPrintComplete = com.landarix.phomemo.R.id.materialDetailsPrintComplete;
        public static final int message = com.landarix.phomemo.R.id.message;
        public static final int messageLayout = com.landarix.phomemo.R.id.messageLayout;
        public static final int networkLossImage = com.landarix.phomemo.R.id.networkLossImage;
        public static final int networkLossLabel = com.landarix.phomemo.R.id.networkLossLabel;
        /**
         * networkLossLayout and network_loss_layout are separate ids.
         */
        public static final int networkLossLayout = com.landarix.phomemo.R.id.networkLossLayout;
        public static final int network_loss_layout = com.landarix.phomemo.R.id.network_loss_layout;
        public static final int nl_scv = com.landarix.phomemo.R.id.nl_scv;
        public static final int np_number = com.landarix.phomemo.R.id.np_number;
        public static final int nsh_cue_word = com.landarix.phomemo.R.id.nsh_cue_word;
        public static final int openLineDraftLabel = com.landarix.phomemo.R.id.openLineDraftLabel;
        public static final int operaLayout = com.landarix.phomemo.R.id.operaLayout;
        public static final int originalImageLabel = com.landarix.phomemo.R.id.originalImageLabel;
        public static final int panelBackground = com.landarix.phomemo.R.id.panelBackground;
        public static final int param = com.landarix.phomemo.R.id.param;
        public static final int previewImage = com.landarix.phomemo.R.id.previewImage;
        public static final int proTips = com.landarix.phomemo.R.id.proTips;
        /**
         * proTips, proTipsLayout and pro_tips_layout are three ids.
         */
        public static final int proTipsLayout = com.landarix.phomemo.R.id.proTipsLayout;
        public static final int pro_tips_layout = com.landarix.phomemo.R.id.pro_tips_layout;
        /**
         * The field names rb_center, rb_left and rb_reight do not match their R entries: they hold
         * R.id.align_center, align_left and align_right. ResourceIds.id has fields with the first
         * two names that hold R.id.rb_center and rb_left instead, so AppResources.Id.rb_left and
         * ResourceIds.id.rb_left are different ints and find different views.
         */
        public static final int rb_center = com.landarix.phomemo.R.id.align_center;
        public static final int rb_left = com.landarix.phomemo.R.id.align_left;
        public static final int rb_reight = com.landarix.phomemo.R.id.align_right;
        /**
         * rbBubble, rbKeyboard, rbStyle and rbTypeface are four independent ids.
         */
        public static final int rbBubble = com.landarix.phomemo.R.id.rbBubble;
        public static final int rbKeyboard = com.landarix.phomemo.R.id.rbKeyboard;
        public static final int rbStyle = com.landarix.phomemo.R.id.rbStyle;
        public static final int rbTypeface = com.landarix.phomemo.R.id.rbTypeface;
        public static final int referenceLine = com.landarix.phomemo.R.id.referenceLine;
        public static final int resetButton = com.landarix.phomemo.R.id.resetButton;
        public static final int retryLabel = com.landarix.phomemo.R.id.retryLabel;
        public static final int retry_text = com.landarix.phomemo.R.id.retry_text;
        /**
         * rg_align, rg_toolbar and rgTab are three separate ids.
         */
        public static final int rg_align = com.landarix.phomemo.R.id.rg_align;
        public static final int rg_toolbar = com.landarix.phomemo.R.id.rg_toolbar;
        public static final int rgTab = com.landarix.phomemo.R.id.rgTab;
        /**
         * rvImageList and rv_image_list, and rvStyleList and rv_style_list, are two pairs of
         * distinct ids; dlv_image_list is another.
         */
        public static final int rvCutCount = com.landarix.phomemo.R.id.rvCutCount;
        public static final int rvFeedbackList = com.landarix.phomemo.R.id.rvFeedbackList;
        public static final int rvImageList = com.landarix.phomemo.R.id.rvImageList;
        public static final int rvStyleList = com.landarix.phomemo.R.id.rvStyleList;
        public static final int rv_cue_word_list = com.landarix.phomemo.R.id.rv_cue_word_list;
        public static final int rv_example = com.landarix.phomemo.R.id.rv_example;
        public static final int rv_image_list = com.landarix.phomemo.R.id.rv_image_list;
        public static final int rv_images = com.landarix.phomemo.R.id.rv_images;
        public static final int rv_list = com.landarix.phomemo.R.id.rv_list;
        public static final int rv_message_list = com.landarix.phomemo.R.id.rv_message_list;
        public static final int rv_ratio = com.landarix.phomemo.R.id.rv_ratio;
        public static final int rv_record_list = com.landarix.phomemo.R.id.rv_record_list;
        public static final int rv_selector = com.landarix.phomemo.R.id.rv_selector;
        public static final int rv_style_list = com.landarix.phomemo.R.id.rv_style_list;
        public static final int rv_typeface = com.landarix.phomemo.R.id.rv_typeface;
        public static final int sb_text_size = com.landarix.phomemo.R.id.sb_text_size;
        public static final int scrollContainer = com.landarix.phomemo.R.id.scrollContainer;
        public static final int selector = com.landarix.phomemo.R.id.selector;
        public static final int selvoLiaCollage = com.landarix.phomemo.R.id.selvoLiaCollage;
        public static final int setImageSizeLayout = com.landarix.phomemo.R.id.setImageSizeLayout;
        public static final int setting = com.landarix.phomemo.R.id.setting;
        public static final int settingArrow = com.landarix.phomemo.R.id.settingArrow;
        public static final int size = com.landarix.phomemo.R.id.size;
        public static final int sl_message_list = com.landarix.phomemo.R.id.sl_message_list;
        public static final int spliceImage = com.landarix.phomemo.R.id.spliceImage;
        public static final int srl_refresh = com.landarix.phomemo.R.id.srl_refresh;
        public static final int stateRootLayout = com.landarix.phomemo.R.id.stateRootLayout;
        /**
         * sv_container and svContainer are two ids, listed here in reverse alphabetical order.
         */
        public static final int sv_container = com.landarix.phomemo.R.id.sv_container;
        public static final int svContainer = com.landarix.phomemo.R.id.svContainer;
        public static final int tabLayout = com.landarix.phomemo.R.id.tabLayout;
        /**
         * tattooEdit, clTattooEdit, vTattooEdit and v_tattoo_edit are view ids; Layout2.tattooEdit
         * shares this field's name but holds R.layout.tattoo_edit. The two ints name different
         * kinds of resource, one found in a view tree and one inflated from a file, and they
         * cannot stand in for each other.
         */
        public static final int tattooEdit = com.landarix.phomemo.R.id.tattooEdit;
        public static final int tattooLibraryText = com.landarix.phomemo.R.id.tattooLibraryText;
        public static final int thumbList = com.landarix.phomemo.R.id.thumbList;
        public static final int thumbRecycler = com.landarix.phomemo.R.id.thumbRecycler;
        public static final int timeTablePrint = com.landarix.phomemo.R.id.timeTablePrint;
        public static final int titleLabel = com.landarix.phomemo.R.id.titleLabel;
        public static final int titleView = com.landarix.phomemo.R.id.titleView;
        /**
         * tlGroup/tl_group and tlTab/tl_tab are two pairs of separate ids, next to tabLayout,
         * tlHistoryType and tl_manage_type.
         */
        public static final int tlGroup = com.landarix.phomemo.R.id.tlGroup;
        public static final int tlHistoryType = com.landarix.phomemo.R.id.tlHistoryType;
        public static final int tlTab = com.landarix.phomemo.R.id.tlTab;
        public static final int tl_group = com.landarix.phomemo.R.id.tl_group;
        public static final int tl_manage_type = com.landarix.phomemo.R.id.tl_manage_type;
        public static final int tl_tab = com.landarix.phomemo.R.id.tl_tab;
        public static final int toolbar = com.landarix.phomemo.R.id.toolbar;
        public static final int topLayout = com.landarix.phomemo.R.id.topLayout;
        /**
         * tvActionDownload, tvActionEdit, tvActionNewImage, tvActionPrint and tvActionTransferLine
         * each have a snake_case twin (tv_action_*) that is another id; tvActionCollect has no
         * twin, and tvNewImage is a further separate id.
         */
        public static final int tvActionCollect = com.landarix.phomemo.R.id.tvActionCollect;
        public static final int tvActionDownload = com.landarix.phomemo.R.id.tvActionDownload;
        public static final int tvActionEdit = com.landarix.phomemo.R.id.tvActionEdit;
        public static final int tvActionNewImage = com.landarix.phomemo.R.id.tvActionNewImage;
        public static final int tvActionPrint = com.landarix.phomemo.R.id.tvActionPrint;
        public static final int tvActionTransferLine = com.landarix.phomemo.R.id.tvActionTransferLine;
        /**
         * Many tv* ids have a tv_* twin that is a different entry, e.g. tvAgain/tv_again,
         * tvRegenerate/tv_regenerate, tvTitle/tv_title, tvToPay/tv_to_pay and
         * tvEmptyData/tv_empty_data, with tv_empty as a third; the same holds for iv* pairs such
         * as ivClose/iv_close.
         */
        public static final int tvAgain = com.landarix.phomemo.R.id.tvAgain;
        public static final int tvAiSend = com.landarix.phomemo.R.id.tvAiSend;
        public static final int tvEmptyData = com.landarix.phomemo.R.id.tvEmptyData;
        public static final int tvFeatureDesc = com.landarix.phomemo.R.id.tvFeatureDesc;
        public static final int tvFeatureTitle = com.landarix.phomemo.R.id.tvFeatureTitle;
        public static final int tvFeedback = com.landarix.phomemo.R.id.tvFeedback;
        public static final int tvGenerateImage = com.landarix.phomemo.R.id.tvGenerateImage;
        public static final int tvHeight = com.landarix.phomemo.R.id.tvHeight;
        public static final int tvHeightRange = com.landarix.phomemo.R.id.tvHeightRange;
        public static final int tvHeightUnit = com.landarix.phomemo.R.id.tvHeightUnit;
        public static final int tvItemSize = com.landarix.phomemo.R.id.tvItemSize;
        public static final int tvLockWidthAndHeight = com.landarix.phomemo.R.id.tvLockWidthAndHeight;
        public static final int tvMore = com.landarix.phomemo.R.id.tvMore;
        public static final int tvName = com.landarix.phomemo.R.id.tvName;
        public static final int tvNewImage = com.landarix.phomemo.R.id.tvNewImage;
        public static final int tvOk = com.landarix.phomemo.R.id.tvOk;
        public static final int tvQuantity = com.landarix.phomemo.R.id.tvQuantity;
        public static final int tvQuantityTitle = com.landarix.phomemo.R.id.tvQuantityTitle;
        public static final int tvQuantityValue = com.landarix.phomemo.R.id.tvQuantityValue;
        public static final int tvRatioTitle = com.landarix.phomemo.R.id.tvRatioTitle;
        public static final int tvRatioValue = com.landarix.phomemo.R.id.tvRatioValue;
        public static final int tvRecord = com.landarix.phomemo.R.id.tvRecord;
        public static final int tvRefresh = com.landarix.phomemo.R.id.tvRefresh;
        public static final int tvRegenerate = com.landarix.phomemo.R.id.tvRegenerate;
        public static final int tvSubmit = com.landarix.phomemo.R.id.tvSubmit;
        public static final int tvSubscribeProSlogan = com.landarix.phomemo.R.id.tvSubscribeProSlogan;
        public static final int tvTabFont = com.landarix.phomemo.R.id.tvTabFont;
        public static final int tvTabImage = com.landarix.phomemo.R.id.tvTabImage;
        public static final int tvTabMaterial = com.landarix.phomemo.R.id.tvTabMaterial;
        public static final int tvText = com.landarix.phomemo.R.id.tvText;
        public static final int tvTime = com.landarix.phomemo.R.id.tvTime;
        public static final int tvTitle = com.landarix.phomemo.R.id.tvTitle;
        public static final int tvToPay = com.landarix.phomemo.R.id.tvToPay;
        public static final int tvTry = com.landarix.phomemo.R.id.tvTry;
        public static final int tvWidth = com.landarix.phomemo.R.id.tvWidth;
        public static final int tvWidthRange = com.landarix.phomemo.R.id.tvWidthRange;
        public static final int tvWidthUnit = com.landarix.phomemo.R.id.tvWidthUnit;
        public static final int tv_action_download = com.landarix.phomemo.R.id.tv_action_download;
        public static final int tv_action_edit = com.landarix.phomemo.R.id.tv_action_edit;
        public static final int tv_action_new_image = com.landarix.phomemo.R.id.tv_action_new_image;
        public static final int tv_action_print = com.landarix.phomemo.R.id.tv_action_print;
        public static final int tv_action_transfer_line = com.landarix.phomemo.R.id.tv_action_transfer_line;
        public static final int tv_add_tattoo = com.landarix.phomemo.R.id.tv_add_tattoo;
        public static final int tv_again = com.landarix.phomemo.R.id.tv_again;
        public static final int tv_ai_header = com.landarix.phomemo.R.id.tv_ai_header;
        public static final int tv_ai_send = com.landarix.phomemo.R.id.tv_ai_send;
        public static final int tv_check = com.landarix.phomemo.R.id.tv_check;
        public static final int tv_content = com.landarix.phomemo.R.id.tv_content;
        public static final int tv_content_hint = com.landarix.phomemo.R.id.tv_content_hint;
        public static final int tv_create = com.landarix.phomemo.R.id.tv_create;
        public static final int tv_crop = com.landarix.phomemo.R.id.tv_crop;
        public static final int tv_cue_word = com.landarix.phomemo.R.id.tv_cue_word;
        public static final int tv_cut_count = com.landarix.phomemo.R.id.tv_cut_count;
        public static final int tv_default_text = com.landarix.phomemo.R.id.tv_default_text;
        public static final int tv_default_tips = com.landarix.phomemo.R.id.tv_default_tips;
        public static final int tv_delete = com.landarix.phomemo.R.id.tv_delete;
        public static final int tv_desc = com.landarix.phomemo.R.id.tv_desc;
        public static final int tv_download = com.landarix.phomemo.R.id.tv_download;
        public static final int tv_edit = com.landarix.phomemo.R.id.tv_edit;
        public static final int tv_empty = com.landarix.phomemo.R.id.tv_empty;
        public static final int tv_empty_data = com.landarix.phomemo.R.id.tv_empty_data;
        public static final int tv_fail = com.landarix.phomemo.R.id.tv_fail;
        public static final int tv_fail_text = com.landarix.phomemo.R.id.tv_fail_text;
        public static final int tv_free_count = com.landarix.phomemo.R.id.tv_free_count;
        public static final int tv_help = com.landarix.phomemo.R.id.tv_help;
        public static final int tv_image_real_size = com.landarix.phomemo.R.id.tv_image_real_size;
        public static final int tv_img_info = com.landarix.phomemo.R.id.tv_img_info;
        public static final int tv_index = com.landarix.phomemo.R.id.tv_index;
        public static final int tv_input_length = com.landarix.phomemo.R.id.tv_input_length;
        public static final int tv_item_size = com.landarix.phomemo.R.id.tv_item_size;
        public static final int tv_letter_spacing_value = com.landarix.phomemo.R.id.tv_letter_spacing_value;
        public static final int tv_line_draft = com.landarix.phomemo.R.id.tv_line_draft;
        public static final int tv_line_spacing_value = com.landarix.phomemo.R.id.tv_line_spacing_value;
        public static final int tv_loading = com.landarix.phomemo.R.id.tv_loading;
        public static final int tv_lose = com.landarix.phomemo.R.id.tv_lose;
        public static final int tv_magic_tips = com.landarix.phomemo.R.id.tv_magic_tips;
        public static final int tv_material_failure = com.landarix.phomemo.R.id.tv_material_failure;
        public static final int tv_message = com.landarix.phomemo.R.id.tv_message;
        public static final int tv_msg = com.landarix.phomemo.R.id.tv_msg;
        public static final int tv_negative = com.landarix.phomemo.R.id.tv_negative;
        public static final int tv_ok = com.landarix.phomemo.R.id.tv_ok;
        public static final int tv_old_data_hint = com.landarix.phomemo.R.id.tv_old_data_hint;
        public static final int tv_paper_count = com.landarix.phomemo.R.id.tv_paper_count;
        public static final int tv_positive = com.landarix.phomemo.R.id.tv_positive;
        public static final int tv_print = com.landarix.phomemo.R.id.tv_print;
        public static final int tv_printer_operate_guide = com.landarix.phomemo.R.id.tv_printer_operate_guide;
        public static final int tv_quantity = com.landarix.phomemo.R.id.tv_quantity;
        public static final int tv_recommend = com.landarix.phomemo.R.id.tv_recommend;
        public static final int tv_record = com.landarix.phomemo.R.id.tv_record;
        public static final int tv_refresh_history = com.landarix.phomemo.R.id.tv_refresh_history;
        public static final int tv_regenerate = com.landarix.phomemo.R.id.tv_regenerate;
        public static final int tv_rerecord = com.landarix.phomemo.R.id.tv_rerecord;
        public static final int tv_reset = com.landarix.phomemo.R.id.tv_reset;
        public static final int tv_retry = com.landarix.phomemo.R.id.tv_retry;
        public static final int tv_service = com.landarix.phomemo.R.id.tv_service;
        public static final int tv_start = com.landarix.phomemo.R.id.tv_start;
        public static final int tv_start_tattoo = com.landarix.phomemo.R.id.tv_start_tattoo;
        public static final int tv_style_name = com.landarix.phomemo.R.id.tv_style_name;
        public static final int tv_sub_tips = com.landarix.phomemo.R.id.tv_sub_tips;
        public static final int tv_subscribe = com.landarix.phomemo.R.id.tv_subscribe;
        public static final int tv_subscribe_pro_slogan = com.landarix.phomemo.R.id.tv_subscribe_pro_slogan;
        public static final int tv_subtitle = com.landarix.phomemo.R.id.tv_subtitle;
        public static final int tv_suit_position = com.landarix.phomemo.R.id.tv_suit_position;
        public static final int tv_tattoo_library = com.landarix.phomemo.R.id.tv_tattoo_library;
        public static final int tv_time = com.landarix.phomemo.R.id.tv_time;
        public static final int tv_tips = com.landarix.phomemo.R.id.tv_tips;
        public static final int tv_tips1 = com.landarix.phomemo.R.id.tv_tips1;
        public static final int tv_tips1_info = com.landarix.phomemo.R.id.tv_tips1_info;
        public static final int tv_tips1_open = com.landarix.phomemo.R.id.tv_tips1_open;
        public static final int tv_tips2 = com.landarix.phomemo.R.id.tv_tips2;
        public static final int tv_tips2_info = com.landarix.phomemo.R.id.tv_tips2_info;
        public static final int tv_tips2_open = com.landarix.phomemo.R.id.tv_tips2_open;
        public static final int tv_tips3 = com.landarix.phomemo.R.id.tv_tips3;
        public static final int tv_tips3_info = com.landarix.phomemo.R.id.tv_tips3_info;
        public static final int tv_tips3_open = com.landarix.phomemo.R.id.tv_tips3_open;
        public static final int tv_title = com.landarix.phomemo.R.id.tv_title;
        public static final int tv_to_pay = com.landarix.phomemo.R.id.tv_to_pay;
        public static final int tv_typeface_name = com.landarix.phomemo.R.id.tv_typeface_name;
        public static final int tv_update_time = com.landarix.phomemo.R.id.tv_update_time;
        /**
         * unitType, unitTypeButton and bt_unit_type are three ids; clearButton sits between them
         * out of alphabetical order, with no effect.
         */
        public static final int unitType = com.landarix.phomemo.R.id.unitType;
        public static final int clearButton = com.landarix.phomemo.R.id.clearButton;
        public static final int unitTypeButton = com.landarix.phomemo.R.id.unitTypeButton;
        public static final int vBlank = com.landarix.phomemo.R.id.vBlank;
        public static final int vBlankCancel = com.landarix.phomemo.R.id.vBlankCancel;
        public static final int vBorder = com.landarix.phomemo.R.id.vBorder;
        public static final int vDivide = com.landarix.phomemo.R.id.vDivide;
        public static final int vDivideLine = com.landarix.phomemo.R.id.vDivideLine;
        public static final int vEditArea = com.landarix.phomemo.R.id.vEditArea;
        public static final int vHorizontalRuler = com.landarix.phomemo.R.id.vHorizontalRuler;
        public static final int vLine = com.landarix.phomemo.R.id.vLine;
        public static final int vLine1 = com.landarix.phomemo.R.id.vLine1;
        public static final int vLine2 = com.landarix.phomemo.R.id.vLine2;
        public static final int vPanelTabDivider = com.landarix.phomemo.R.id.vPanelTabDivider;
        public static final int vpRecord = com.landarix.phomemo.R.id.vpRecord;
        /**
         * vReferenceLine and referenceLine are two separate ids.
         */
        public static final int vReferenceLine = com.landarix.phomemo.R.id.vReferenceLine;
        public static final int vTattooEdit = com.landarix.phomemo.R.id.vTattooEdit;
        public static final int vVerticalRuler = com.landarix.phomemo.R.id.vVerticalRuler;
        public static final int v_add = com.landarix.phomemo.R.id.v_add;
        public static final int v_bg = com.landarix.phomemo.R.id.v_bg;
        public static final int v_bg_spacing = com.landarix.phomemo.R.id.v_bg_spacing;
        public static final int v_button_center_line = com.landarix.phomemo.R.id.v_button_center_line;
        public static final int v_button_top_line = com.landarix.phomemo.R.id.v_button_top_line;
        public static final int v_divider = com.landarix.phomemo.R.id.v_divider;
        public static final int v_edit = com.landarix.phomemo.R.id.v_edit;
        public static final int v_edit_panel_close = com.landarix.phomemo.R.id.v_edit_panel_close;
        public static final int v_free_edit = com.landarix.phomemo.R.id.v_free_edit;
        public static final int v_line = com.landarix.phomemo.R.id.v_line;
        public static final int v_line_bottom = com.landarix.phomemo.R.id.v_line_bottom;
        public static final int v_mosaic = com.landarix.phomemo.R.id.v_mosaic;
        public static final int v_new = com.landarix.phomemo.R.id.v_new;
        public static final int v_panel_bg = com.landarix.phomemo.R.id.v_panel_bg;
        public static final int v_spacing_line = com.landarix.phomemo.R.id.v_spacing_line;
        public static final int v_sub_panel_close = com.landarix.phomemo.R.id.v_sub_panel_close;
        public static final int v_tattoo_edit = com.landarix.phomemo.R.id.v_tattoo_edit;
        public static final int v_toolbar = com.landarix.phomemo.R.id.v_toolbar;
        public static final int v_top_divider = com.landarix.phomemo.R.id.v_top_divider;
        public static final int v_water_mark = com.landarix.phomemo.R.id.v_water_mark;
        public static final int verticalRuler = com.landarix.phomemo.R.id.verticalRuler;
        public static final int viewMask = com.landarix.phomemo.R.id.viewMask;
        /**
         * viewPager, vpContent, vp_content and vpRecord are four separate ids.
         */
        public static final int viewPager = com.landarix.phomemo.R.id.viewPager;
        public static final int view_bg = com.landarix.phomemo.R.id.view_bg;
        public static final int view_but_bg = com.landarix.phomemo.R.id.view_but_bg;
        public static final int view_line = com.landarix.phomemo.R.id.view_line;
        public static final int view_line_white = com.landarix.phomemo.R.id.view_line_white;
        public static final int voice_record_button = com.landarix.phomemo.R.id.voice_record_button;
        public static final int vpContent = com.landarix.phomemo.R.id.vpContent;
        public static final int vp_content = com.landarix.phomemo.R.id.vp_content;
        public static final int vp_cue_word = com.landarix.phomemo.R.id.vp_cue_word;
        public static final int vp_image = com.landarix.phomemo.R.id.vp_image;
        public static final int vp_list = com.landarix.phomemo.R.id.vp_list;
        public static final int vp_text_typeface = com.landarix.phomemo.R.id.vp_text_typeface;
        public static final int vVerticalRulerBg = com.landarix.phomemo.R.id.vVerticalRulerBg;
        public static final int widthInput = com.landarix.phomemo.R.id.widthInput;
        public static final int widthLabel = com.landarix.phomemo.R.id.widthLabel;
        public static final int widthRangeLabel = com.landarix.phomemo.R.id.widthRangeLabel;
        public static final int widthUnitLabel = com.landarix.phomemo.R.id.widthUnitLabel;
    }

    /**
     * R.layout ids, the values passed to setContentView or LayoutInflater.inflate. Most field
     * names equal the layout file name; some are camelCase aliases of a snake_case file, and the
     * file is found by the R name on the right.
     */
    public static final class Layout {
        private Layout() {
        }

        public static final int intellij_matting_activity = com.landarix.phomemo.R.layout.intellij_matting_activity;
        public static final int intellij_matting_dialog = com.landarix.phomemo.R.layout.intellij_matting_dialog;
        public static final int intellij_matting_print_complete_dialog = com.landarix.phomemo.R.layout.intellij_matting_print_complete_dialog;
        public static final int item_voice_to_image_record = com.landarix.phomemo.R.layout.item_voice_to_image_record;
        public static final int iti_loading_dialog = com.landarix.phomemo.R.layout.iti_loading_dialog;
        public static final int iti_style_panel_fragment = com.landarix.phomemo.R.layout.iti_style_panel_fragment;
        /**
         * largeImageSetSizeActivity reads R.layout.large_image_set_size_activity, so the file to
         * edit is large_image_set_size_activity.xml; the other camelCase fields map the same way.
         */
        public static final int largeImageSetSizeActivity = com.landarix.phomemo.R.layout.large_image_set_size_activity;
        public static final int largeImgCutSelectorItem = com.landarix.phomemo.R.layout.large_img_cut_selector_item;
        public static final int largeImgLineDraftActivity = com.landarix.phomemo.R.layout.large_img_line_draft_activity;
        public static final int large_image_cut_activity = com.landarix.phomemo.R.layout.large_image_cut_activity;
        public static final int large_image_cut_count_item = com.landarix.phomemo.R.layout.large_image_cut_count_item;
        public static final int layoutVoiceToImageFooter = com.landarix.phomemo.R.layout.layout_voice_to_image_footer;
        /**
         * Same int as Layout2.load_default_view; both read R.layout.load_default_view.
         */
        public static final int loadDefaultView = com.landarix.phomemo.R.layout.load_default_view;
        public static final int note_typeface_page_empty_data = com.landarix.phomemo.R.layout.note_typeface_page_empty_data;
        public static final int qr_code_input_dialog = com.landarix.phomemo.R.layout.qr_code_input_dialog;
        public static final int recommend_title_item = com.landarix.phomemo.R.layout.recommend_title_item;
        public static final int record_default_page = com.landarix.phomemo.R.layout.record_default_page;
        public static final int record_item = com.landarix.phomemo.R.layout.record_item;
        public static final int record_list_fragment = com.landarix.phomemo.R.layout.record_list_fragment;
        public static final int single_image_edit_activity = com.landarix.phomemo.R.layout.single_image_edit_activity;
        public static final int small_voice_to_image_record_activity = com.landarix.phomemo.R.layout.small_voice_to_image_record_activity;
        public static final int splice_mode_fragment = com.landarix.phomemo.R.layout.splice_mode_fragment;
        public static final int splice_mode_list_head_foot_item = com.landarix.phomemo.R.layout.splice_mode_list_head_foot_item;
        public static final int tattoo_extract_activity = com.landarix.phomemo.R.layout.tattoo_extract_activity;
        public static final int tattoo_extract_home_activity = com.landarix.phomemo.R.layout.tattoo_extract_home_activity;
        public static final int tattoo_extract_record_activity = com.landarix.phomemo.R.layout.tattoo_extract_record_activity;
        public static final int tattoo_generate_fail_dialog = com.landarix.phomemo.R.layout.tattoo_generate_fail_dialog;
        public static final int tattoo_home_head = com.landarix.phomemo.R.layout.tattoo_home_head;
        public static final int tattoo_image_item = com.landarix.phomemo.R.layout.tattoo_image_item;
        public static final int voice_to_image_small_activity = com.landarix.phomemo.R.layout.voice_to_image_small_activity;
        public static final int voice_to_image_state = com.landarix.phomemo.R.layout.voice_to_image_state;
        public static final int voice_to_image_state_small = com.landarix.phomemo.R.layout.voice_to_image_state_small;
    }

    /**
     * A second R.layout holder, no different in kind from Layout; a layout id may sit in either,
     * and one file appears in both.
     */
    public static final class Layout2 {
        private Layout2() {
        }

        /**
         * aiGuideDefaultPageLoadFailed, ai_mutil_record_default_page, ai_record_default_page,
         * ai_style_default_page and iti_style_default_page, plus Layout.record_default_page and
         * page_no_image, are separate layout files.
         */
        public static final int aiGuideDefaultPageLoadFailed = com.landarix.phomemo.R.layout.ai_guide_default_page_load_failed;
        public static final int ai_cutout_edit_activity = com.landarix.phomemo.R.layout.ai_cutout_edit_activity;
        public static final int ai_draw_activity = com.landarix.phomemo.R.layout.ai_draw_activity;
        public static final int ai_draw_bottom_sheet_frament = com.landarix.phomemo.R.layout.ai_draw_bottom_sheet_frament;
        public static final int ai_draw_cue_tab = com.landarix.phomemo.R.layout.ai_draw_cue_tab;
        public static final int ai_draw_cue_word_body_fragment = com.landarix.phomemo.R.layout.ai_draw_cue_word_body_fragment;
        public static final int ai_draw_cue_word_fragment = com.landarix.phomemo.R.layout.ai_draw_cue_word_fragment;
        public static final int ai_miti_generate_activity = com.landarix.phomemo.R.layout.ai_miti_generate_activity;
        public static final int ai_miti_guided_shoot_item = com.landarix.phomemo.R.layout.ai_miti_guided_shoot_item;
        public static final int ai_miti_new_guide_dialog = com.landarix.phomemo.R.layout.ai_miti_new_guide_dialog;
        public static final int ai_multi_image_to_image = com.landarix.phomemo.R.layout.ai_multi_image_to_image;
        public static final int ai_mutil_iti_style_item = com.landarix.phomemo.R.layout.ai_mutil_iti_style_item;
        public static final int ai_mutil_record_default_page = com.landarix.phomemo.R.layout.ai_mutil_record_default_page;
        public static final int ai_number_selector_dialog = com.landarix.phomemo.R.layout.ai_number_selector_dialog;
        public static final int ai_outside_link_activity = com.landarix.phomemo.R.layout.ai_outside_link_activity;
        public static final int ai_record_activity = com.landarix.phomemo.R.layout.ai_record_activity;
        public static final int ai_record_default_page = com.landarix.phomemo.R.layout.ai_record_default_page;
        public static final int ai_record_fragment = com.landarix.phomemo.R.layout.ai_record_fragment;
        public static final int ai_select_image_guide_dialog = com.landarix.phomemo.R.layout.ai_select_image_guide_dialog;
        public static final int ai_select_image_guide_item = com.landarix.phomemo.R.layout.ai_select_image_guide_item;
        public static final int ai_setting_activity = com.landarix.phomemo.R.layout.ai_setting_activity;
        public static final int ai_style_default_page = com.landarix.phomemo.R.layout.ai_style_default_page;
        public static final int ai_tattoo_bottom_frament = com.landarix.phomemo.R.layout.ai_tattoo_bottom_frament;
        public static final int ai_tattoo_feedback_dialog = com.landarix.phomemo.R.layout.ai_tattoo_feedback_dialog;
        public static final int ai_tattoo_feedback_item = com.landarix.phomemo.R.layout.ai_tattoo_feedback_item;
        public static final int ai_tattoo_guide_dialog = com.landarix.phomemo.R.layout.ai_tattoo_guide_dialog;
        public static final int ai_tattoo_home_activity = com.landarix.phomemo.R.layout.ai_tattoo_home_activity;
        public static final int ai_tattoo_message_footer_item = com.landarix.phomemo.R.layout.ai_tattoo_message_footer_item;
        public static final int ai_tattoo_message_header_item = com.landarix.phomemo.R.layout.ai_tattoo_message_header_item;
        public static final int ai_tattoo_message_receive_item = com.landarix.phomemo.R.layout.ai_tattoo_message_receive_item;
        public static final int ai_tattoo_message_send_item = com.landarix.phomemo.R.layout.ai_tattoo_message_send_item;
        public static final int ai_tattoo_ratio_activity = com.landarix.phomemo.R.layout.ai_tattoo_ratio_activity;
        public static final int ai_tattoo_select_style_fragment = com.landarix.phomemo.R.layout.ai_tattoo_select_style_fragment;
        public static final int iti_style_default_page = com.landarix.phomemo.R.layout.iti_style_default_page;
        public static final int load_default_view = com.landarix.phomemo.R.layout.load_default_view;
        public static final int page_no_image = com.landarix.phomemo.R.layout.page_no_image;
        /**
         * spliceHeadFoot, spliceItem, spliceModeListItem and splice_drag_item are four splice
         * layouts, apart from Layout.splice_mode_fragment and
         * Layout.splice_mode_list_head_foot_item.
         */
        public static final int spliceHeadFoot = com.landarix.phomemo.R.layout.splice_head_foot;
        public static final int spliceItem = com.landarix.phomemo.R.layout.splice_item;
        public static final int spliceModeListItem = com.landarix.phomemo.R.layout.splice_mode_list_item;
        public static final int splice_drag_item = com.landarix.phomemo.R.layout.splice_drag_item;
        public static final int subscibeMemberProLayout = com.landarix.phomemo.R.layout.subscibe_member_pro_layout;
        public static final int tattoMatteManualDialog = com.landarix.phomemo.R.layout.tatto_matte_manual_dialog;
        public static final int tattoo_note_edit_activity = com.landarix.phomemo.R.layout.tattoo_note_edit_activity;
        public static final int tattoo_note_record_activity = com.landarix.phomemo.R.layout.tattoo_note_record_activity;
        public static final int tattoo_note_text_panel_fragment = com.landarix.phomemo.R.layout.tattoo_note_text_panel_fragment;
        public static final int tattooChangeSizeDialog = com.landarix.phomemo.R.layout.tattoo_change_size_dialog;
        public static final int tattooCutCountActivity = com.landarix.phomemo.R.layout.tattoo_cut_count_activity;
        public static final int tattooCutEditActivity = com.landarix.phomemo.R.layout.tattoo_cut_edit_activity;
        public static final int tattooCutPreview = com.landarix.phomemo.R.layout.tattoo_cut_preview;
        public static final int tattooCutPrint = com.landarix.phomemo.R.layout.tattoo_cut_print;
        /**
         * Holds R.layout.tattoo_edit; Id.tattooEdit has the same field name but is a view id.
         */
        public static final int tattooEdit = com.landarix.phomemo.R.layout.tattoo_edit;
        public static final int tattooEditRecordPrint = com.landarix.phomemo.R.layout.tattoo_edit_record_print;
        public static final int tattooExample = com.landarix.phomemo.R.layout.tattoo_example;
        public static final int tattoo_note_text_style_fragment = com.landarix.phomemo.R.layout.tattoo_note_text_style_fragment;
        public static final int tattoo_note_text_typeface_group_fragment = com.landarix.phomemo.R.layout.tattoo_note_text_typeface_group_fragment;
        public static final int tattoo_note_text_typeface_list_fragment = com.landarix.phomemo.R.layout.tattoo_note_text_typeface_list_fragment;
        public static final int tattoo_note_typeface_item = com.landarix.phomemo.R.layout.tattoo_note_typeface_item;
        public static final int tattoo_over_oribitmap_size_dialog = com.landarix.phomemo.R.layout.tattoo_over_oribitmap_size_dialog;
        public static final int tattoo_paper_activity = com.landarix.phomemo.R.layout.tattoo_paper_activity;
        public static final int tattoo_preview_activity = com.landarix.phomemo.R.layout.tattoo_preview_activity;
        public static final int tattoo_preview_dialog = com.landarix.phomemo.R.layout.tattoo_preview_dialog;
        public static final int tattoo_preview_img_crop_activity = com.landarix.phomemo.R.layout.tattoo_preview_img_crop_activity;
        public static final int tattoo_record_foot = com.landarix.phomemo.R.layout.tattoo_record_foot;
        public static final int tattoo_record_item = com.landarix.phomemo.R.layout.tattoo_record_item;
        public static final int tattoo_record_list_fragment = com.landarix.phomemo.R.layout.tattoo_record_list_fragment;
        public static final int tattoo_record_manage_activity = com.landarix.phomemo.R.layout.tattoo_record_manage_activity;
        public static final int tattoo_record_manage_bar_include = com.landarix.phomemo.R.layout.tattoo_record_manage_bar_include;
        /**
         * thumbListLayout is a layout; Id.thumbList and Id.thumbRecycler are view ids.
         */
        public static final int thumbListLayout = com.landarix.phomemo.R.layout.thumb_list_layout;
        public static final int thumbPopupLayout = com.landarix.phomemo.R.layout.thumb_popup_layout;
        /**
         * Despite the Id in its name this is an R.layout value, used for inflation, not for a view
         * lookup.
         */
        public static final int typefaceLayoutId = com.landarix.phomemo.R.layout.typeface_layout_id;
        public static final int voice_to_image_stting_activity = com.landarix.phomemo.R.layout.voice_to_image_stting_activity;
        public static final int voice_to_image_tips_activity = com.landarix.phomemo.R.layout.voice_to_image_tips_activity;
        public static final int welnoTiaReceiveItem = com.landarix.phomemo.R.layout.welno_tia_receive_item;
        public static final int welnoTiaSelectStyleFragment = com.landarix.phomemo.R.layout.welno_tia_select_style_fragment;
        public static final int welnoTiaSendItem = com.landarix.phomemo.R.layout.welno_tia_send_item;
        public static final int welnoTiaStyleItem = com.landarix.phomemo.R.layout.welno_tia_style_item;
        public static final int welnoTiaTailItem = com.landarix.phomemo.R.layout.welno_tia_tail_item;
        public static final int wide_batch_print_activity = com.landarix.phomemo.R.layout.wide_batch_print_activity;
        public static final int wide_free_edit_activity = com.landarix.phomemo.R.layout.wide_free_edit_activity;
    }

    /**
     * R.drawable ids despite the holder's name; each field is the id passed to setImageResource or
     * ContextCompat.getDrawable, not a key into a map or preference.
     */
    public static final class ModuleKeys {
        private ModuleKeys() {
        }

        /**
         * The eight feature drawables whose stems match the TITLE/DESC pairs in ErrorMessages; no
         * code here links an icon to its texts.
         */
        public static final int AI_CREATE_IMAGE = com.landarix.phomemo.R.drawable.ai_create_image;
        public static final int AI_CUTOUT = com.landarix.phomemo.R.drawable.ai_cutout;
        public static final int AI_FILTER = com.landarix.phomemo.R.drawable.ai_filter;
        public static final int AI_FUSION = com.landarix.phomemo.R.drawable.ai_fusion;
        public static final int BASE = com.landarix.phomemo.R.drawable.base;
        public static final int EXTRA = com.landarix.phomemo.R.drawable.extra;
        public static final int ITEM_FOUR = com.landarix.phomemo.R.drawable.item_four;
        public static final int SPLICE_IMAGE = com.landarix.phomemo.R.drawable.splice_image;
        /**
         * VOICE_IMAGE_FAIL and VOICE_IMAGE_FAIL_SMALL are two drawables that match by suffix the
         * voice_to_image_state and voice_to_image_state_small layouts in Layout; the pairing is by
         * name only.
         */
        public static final int VOICE_IMAGE_FAIL = com.landarix.phomemo.R.drawable.voice_image_fail;
        public static final int VOICE_IMAGE_FAIL_SMALL = com.landarix.phomemo.R.drawable.voice_image_fail_small;
        /**
         * bgWhite is a drawable and Color.white a color; the two ints come from different R types
         * and are not interchangeable.
         */
        public static final int bgWhite = com.landarix.phomemo.R.drawable.bg_white;
        public static final int bg_default_button = com.landarix.phomemo.R.drawable.bg_default_button;
        public static final int bg_default_button_special = com.landarix.phomemo.R.drawable.bg_default_button_special;
        public static final int bottomRightIconRes = com.landarix.phomemo.R.drawable.bottom_right_icon_res;
        /**
         * Seven numbered bubbles plus bubbleDefault are eight separate fields, not an array:
         * choosing by position, say 3, means naming bubble3, and a position outside 1 to 7 has no
         * numbered field here; bubbleDefault is the only other bubble id.
         */
        public static final int bubble1 = com.landarix.phomemo.R.drawable.bubble1;
        public static final int bubble2 = com.landarix.phomemo.R.drawable.bubble2;
        public static final int bubble3 = com.landarix.phomemo.R.drawable.bubble3;
        public static final int bubble4 = com.landarix.phomemo.R.drawable.bubble4;
        public static final int bubble5 = com.landarix.phomemo.R.drawable.bubble5;
        public static final int bubble6 = com.landarix.phomemo.R.drawable.bubble6;
        public static final int bubble7 = com.landarix.phomemo.R.drawable.bubble7;
        public static final int bubbleDefault = com.landarix.phomemo.R.drawable.bubble_default;
        public static final int copyIconRes = com.landarix.phomemo.R.drawable.copy_icon_res;
        /**
         * Nineteen cut_* drawables run from cut_1x1 to cut_4x4, with an x0 entry for first digits
         * 2, 3 and 4 but no cut_1x0; ErrorMessages has descriptions for six of them.
         */
        public static final int cut_1x1 = com.landarix.phomemo.R.drawable.cut_1x1;
        public static final int cut_1x2 = com.landarix.phomemo.R.drawable.cut_1x2;
        public static final int cut_1x3 = com.landarix.phomemo.R.drawable.cut_1x3;
        public static final int cut_1x4 = com.landarix.phomemo.R.drawable.cut_1x4;
        public static final int cut_2x0 = com.landarix.phomemo.R.drawable.cut_2x0;
        public static final int cut_2x1 = com.landarix.phomemo.R.drawable.cut_2x1;
        public static final int cut_2x2 = com.landarix.phomemo.R.drawable.cut_2x2;
        public static final int cut_2x3 = com.landarix.phomemo.R.drawable.cut_2x3;
        public static final int cut_2x4 = com.landarix.phomemo.R.drawable.cut_2x4;
        public static final int cut_3x0 = com.landarix.phomemo.R.drawable.cut_3x0;
        public static final int cut_3x1 = com.landarix.phomemo.R.drawable.cut_3x1;
        public static final int cut_3x2 = com.landarix.phomemo.R.drawable.cut_3x2;
        public static final int cut_3x3 = com.landarix.phomemo.R.drawable.cut_3x3;
        public static final int cut_3x4 = com.landarix.phomemo.R.drawable.cut_3x4;
        public static final int cut_4x0 = com.landarix.phomemo.R.drawable.cut_4x0;
        public static final int cut_4x1 = com.landarix.phomemo.R.drawable.cut_4x1;
        public static final int cut_4x2 = com.landarix.phomemo.R.drawable.cut_4x2;
        public static final int cut_4x3 = com.landarix.phomemo.R.drawable.cut_4x3;
        public static final int cut_4x4 = com.landarix.phomemo.R.drawable.cut_4x4;
        /**
         * drawableDark and drawableLight are two entries; choosing between them is left to the
         * caller.
         */
        public static final int drawableDark = com.landarix.phomemo.R.drawable.drawable_dark;
        public static final int drawableLight = com.landarix.phomemo.R.drawable.drawable_light;
        /**
         * firstFailReason, secondFailReason, thirdFailReason and fourthFailReason are four
         * drawables spread through the alphabetical list.
         */
        public static final int firstFailReason = com.landarix.phomemo.R.drawable.first_fail_reason;
        public static final int flipIconRes = com.landarix.phomemo.R.drawable.flip_icon_res;
        public static final int fourthFailReason = com.landarix.phomemo.R.drawable.fourth_fail_reason;
        public static final int frameResId = com.landarix.phomemo.R.drawable.frame_res_id;
        public static final int guidedShootStyle = com.landarix.phomemo.R.drawable.guided_shoot_style;
        public static final int hotBadge = com.landarix.phomemo.R.drawable.hot_badge;
        public static final int ic_line_draft = com.landarix.phomemo.R.drawable.ic_line_draft;
        public static final int ic_network_lose = com.landarix.phomemo.R.drawable.ic_network_lose;
        /**
         * The ic_ratio_* pairs here are a different set from Drawables.ratio_*_normal/_selected
         * for the same eight suffixes; swapping one set for the other changes the images shown.
         */
        public static final int ic_ratio_16_9 = com.landarix.phomemo.R.drawable.ic_ratio_16_9;
        public static final int ic_ratio_16_9_selected = com.landarix.phomemo.R.drawable.ic_ratio_16_9_selected;
        public static final int ic_ratio_1_1 = com.landarix.phomemo.R.drawable.ic_ratio_1_1;
        public static final int ic_ratio_1_1_selected = com.landarix.phomemo.R.drawable.ic_ratio_1_1_selected;
        public static final int ic_ratio_21_9 = com.landarix.phomemo.R.drawable.ic_ratio_21_9;
        public static final int ic_ratio_21_9_selected = com.landarix.phomemo.R.drawable.ic_ratio_21_9_selected;
        public static final int ic_ratio_2_3 = com.landarix.phomemo.R.drawable.ic_ratio_2_3;
        public static final int ic_ratio_2_3_selected = com.landarix.phomemo.R.drawable.ic_ratio_2_3_selected;
        public static final int ic_ratio_3_2 = com.landarix.phomemo.R.drawable.ic_ratio_3_2;
        public static final int ic_ratio_3_2_selected = com.landarix.phomemo.R.drawable.ic_ratio_3_2_selected;
        public static final int ic_ratio_4_5 = com.landarix.phomemo.R.drawable.ic_ratio_4_5;
        public static final int ic_ratio_4_5_selected = com.landarix.phomemo.R.drawable.ic_ratio_4_5_selected;
        public static final int ic_ratio_5_4 = com.landarix.phomemo.R.drawable.ic_ratio_5_4;
        public static final int ic_ratio_5_4_selected = com.landarix.phomemo.R.drawable.ic_ratio_5_4_selected;
        public static final int ic_ratio_9_16 = com.landarix.phomemo.R.drawable.ic_ratio_9_16;
        public static final int ic_ratio_9_16_selected = com.landarix.phomemo.R.drawable.ic_ratio_9_16_selected;
        public static final int ic_record = com.landarix.phomemo.R.drawable.ic_record;
        public static final int ic_save = com.landarix.phomemo.R.drawable.ic_save;
        public static final int icon_download = com.landarix.phomemo.R.drawable.icon_download;
        public static final int imageBackground = com.landarix.phomemo.R.drawable.image_background;
        public static final int imageBackgroundSpecial = com.landarix.phomemo.R.drawable.image_background_special;
        /**
         * leftBottomButton and leftBottomIconRes differ from each other and from
         * ResourceIds.drawable.leftBottomIcon. The right side has rightBottomButton,
         * rightBottomIconRes, bottomRightIconRes and ResourceIds.drawable.rightBottomIcon, four
         * separate drawables.
         */
        public static final int leftBottomButton = com.landarix.phomemo.R.drawable.left_bottom_button;
        public static final int leftBottomIconRes = com.landarix.phomemo.R.drawable.left_bottom_icon_res;
        public static final int lk = com.landarix.phomemo.R.drawable.lk;
        public static final int mk = com.landarix.phomemo.R.drawable.mk;
        public static final int moreIcon = com.landarix.phomemo.R.drawable.more_icon;
        public static final int moreIconSpecial = com.landarix.phomemo.R.drawable.more_icon_special;
        public static final int moreItem = com.landarix.phomemo.R.drawable.more_item;
        public static final int moreItemSpecial = com.landarix.phomemo.R.drawable.more_item_special;
        public static final int moreMenu = com.landarix.phomemo.R.drawable.more_menu;
        public static final int moreStyle = com.landarix.phomemo.R.drawable.more_style;
        public static final int moreStyleSpecial = com.landarix.phomemo.R.drawable.more_style_special;
        public static final int newBadge = com.landarix.phomemo.R.drawable.new_badge;
        public static final int nk = com.landarix.phomemo.R.drawable.nk;
        public static final int ok = com.landarix.phomemo.R.drawable.ok;
        /**
         * overturnResId, flipIconRes and drawable.ic_cutout_overturn are three drawables;
         * removeIconRes, removeResId and drawable.ic_cutout_remove three more; scaleIconRes and
         * drawable.ic_cutout_scale two. None is an alias of another.
         */
        public static final int overturnResId = com.landarix.phomemo.R.drawable.overturn_res_id;
        public static final int ratio_item_background = com.landarix.phomemo.R.drawable.ratio_item_background;
        public static final int removeIconRes = com.landarix.phomemo.R.drawable.remove_icon_res;
        public static final int removeResId = com.landarix.phomemo.R.drawable.remove_res_id;
        public static final int rightBottomButton = com.landarix.phomemo.R.drawable.right_bottom_button;
        public static final int rightBottomIconRes = com.landarix.phomemo.R.drawable.right_bottom_icon_res;
        /**
         * Same int as drawable.SAVE_ICON, both reading R.drawable.save_icon; ic_save is a separate
         * drawable.
         */
        public static final int saveIcon = com.landarix.phomemo.R.drawable.save_icon;
        public static final int scaleIconRes = com.landarix.phomemo.R.drawable.scale_icon_res;
        public static final int secondFailReason = com.landarix.phomemo.R.drawable.second_fail_reason;
        public static final int styleBorder = com.landarix.phomemo.R.drawable.style_border;
        public static final int styleBorderSpecial = com.landarix.phomemo.R.drawable.style_border_special;
        public static final int stylePlaceholder = com.landarix.phomemo.R.drawable.style_placeholder;
        public static final int tattoo_record_checked_icon = com.landarix.phomemo.R.drawable.tattoo_record_checked_icon;
        public static final int thirdFailReason = com.landarix.phomemo.R.drawable.third_fail_reason;
        public static final int thumbBorder = com.landarix.phomemo.R.drawable.thumb_border;
        public static final int thumbBorderSpecial = com.landarix.phomemo.R.drawable.thumb_border_special;
        public static final int toolbarActionIcon = com.landarix.phomemo.R.drawable.toolbar_action_icon;
        public static final int toolbarMenuItem = com.landarix.phomemo.R.drawable.toolbar_menu_item;
        public static final int topLeftIconRes = com.landarix.phomemo.R.drawable.top_left_icon_res;
    }

    /**
     * Three R.string entries for the service agreement: link, text and title. Each is resolved
     * with getString on its own; the holder does not combine them.
     */
    public static final class StringResource {
        private StringResource() {
        }

        public static final int service_agreement_link = com.landarix.phomemo.R.string.service_agreement_link;
        public static final int service_agreement_text = com.landarix.phomemo.R.string.service_agreement_text;
        public static final int service_agreement_title = com.landarix.phomemo.R.string.service_agreement_title;
    }

    /**
     * A small R.string holder; imageLoadFailed, unitInch and unitMm are the same ints as their
     * ErrorMessages namesakes, while the size labels are separate from ErrorMessages.size_range
     * and size_out_of_range.
     */
    public static final class Strings {
        private Strings() {
        }

        public static final int imageLoadFailed = com.landarix.phomemo.R.string.imageLoadFailed;
        public static final int originalSizeLabel = com.landarix.phomemo.R.string.originalSizeLabel;
        public static final int sizeOutOfRange = com.landarix.phomemo.R.string.sizeOutOfRange;
        public static final int sizeRangeLabel = com.landarix.phomemo.R.string.sizeRangeLabel;
        /**
         * Content and the two button captions of one confirmation are three separate strings.
         */
        public static final int tooLargeConfirmContent = com.landarix.phomemo.R.string.tooLargeConfirmContent;
        public static final int tooLargeConfirmLeftButton = com.landarix.phomemo.R.string.tooLargeConfirmLeftButton;
        public static final int tooLargeConfirmRightButton = com.landarix.phomemo.R.string.tooLargeConfirmRightButton;
        public static final int unitInch = com.landarix.phomemo.R.string.unitInch;
        public static final int unitMm = com.landarix.phomemo.R.string.unitMm;
    }

    /**
     * NestedScrollableHost is the same int[] object as R.styleable.NestedScrollableHost, not a
     * copy, so writing into it changes R's array for every reader.
     * NestedScrollableHost_nestedScrollable is the index of that attribute within the array:
     * context.obtainStyledAttributes(attrs, NestedScrollableHost) returns a TypedArray that is
     * read at that index.
     */
    public static final class Styleable {
        private Styleable() {
        }

        public static final int[] NestedScrollableHost = com.landarix.phomemo.R.styleable.NestedScrollableHost;
        public static final int NestedScrollableHost_nestedScrollable = com.landarix.phomemo.R.styleable.NestedScrollableHost_nestedScrollable;
    }

    /**
     * An R.style id, usable where a theme or style resource id is taken, such as the
     * Dialog(Context, int) constructor.
     */
    public static final class Styles {
        private Styles() {
        }

        public static final int loading_dialog = com.landarix.phomemo.R.style.loading_dialog;
    }

    /**
     * An R.array id; read it with the Resources array getter that matches how the array is
     * declared in XML, e.g. getStringArray for a string-array.
     */
    public static final class array {
        private array() {
        }

        public static final int tattoo_model_names = com.landarix.phomemo.R.array.tattoo_model_names;
    }

    /**
     * R.color ids, like Color above; the holder names differ only in case, and the values need the
     * same resolving.
     */
    public static final class color {
        private color() {
        }

        public static final int cutout_border = com.landarix.phomemo.R.color.cutout_border;
        public static final int foldThePaperLower = com.landarix.phomemo.R.color.foldThePaperLower;
    }

    /**
     * R.drawable ids, like Drawables and ModuleKeys; SAVE_ICON is the same int as
     * ModuleKeys.saveIcon.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int SAVE_ICON = com.landarix.phomemo.R.drawable.save_icon;
        public static final int ic_cutout_overturn = com.landarix.phomemo.R.drawable.ic_cutout_overturn;
        public static final int ic_cutout_remove = com.landarix.phomemo.R.drawable.ic_cutout_remove;
        public static final int ic_cutout_scale = com.landarix.phomemo.R.drawable.ic_cutout_scale;
    }

    /**
     * R.string ids whose R names carry an ERROR_ prefix; ERROR_SAVE_SUCCEEDED sits beside
     * ERROR_SAVE_FAILED as its own entry, and each is separate from the similarly named
     * ErrorMessages fields.
     */
    public static final class string {
        private string() {
        }

        public static final int ERROR_LOAD_FAILED = com.landarix.phomemo.R.string.ERROR_LOAD_FAILED;
        public static final int ERROR_QUIT_CONFIRM_CONTENT = com.landarix.phomemo.R.string.ERROR_QUIT_CONFIRM_CONTENT;
        public static final int ERROR_SAVE_FAILED = com.landarix.phomemo.R.string.ERROR_SAVE_FAILED;
        public static final int ERROR_SAVE_SUCCEEDED = com.landarix.phomemo.R.string.ERROR_SAVE_SUCCEEDED;
        public static final int ERROR_TITLE_MULTI_EDIT = com.landarix.phomemo.R.string.ERROR_TITLE_MULTI_EDIT;
    }

    /**
     * The second R.style holder; FullScreenDialog and Styles.loading_dialog are separate style
     * entries.
     */
    public static final class style {
        private style() {
        }

        public static final int FullScreenDialog = com.landarix.phomemo.R.style.FullScreenDialog;
    }

    /**
     * Two styleable arrays with their index fields, shared with R by reference like Styleable
     * above. Reading follows the R pairing: obtainStyledAttributes(attrs, RulerView) gives a
     * TypedArray whose value at RulerView_color is the color attribute. These RulerView fields
     * differ from ResourceIds.styleable.rulerAttrs, a separate array whose rulerColor index
     * belongs to that array only.
     */
    public static final class styleable {
        private styleable() {
        }

        public static final int[] RulerView = com.landarix.phomemo.R.styleable.RulerView;
        public static final int RulerView_color = com.landarix.phomemo.R.styleable.RulerView_color;
        public static final int RulerView_horizontalLength = com.landarix.phomemo.R.styleable.RulerView_horizontalLength;
        public static final int RulerView_vertical = com.landarix.phomemo.R.styleable.RulerView_vertical;
        public static final int RulerView_verticalLength = com.landarix.phomemo.R.styleable.RulerView_verticalLength;
        /**
         * The six TemplatePreviewView_* index fields point into the TemplatePreviewView array;
         * using one with a TypedArray obtained for RulerView would read a different attribute
         * slot.
         */
        public static final int[] TemplatePreviewView = com.landarix.phomemo.R.styleable.TemplatePreviewView;
        public static final int TemplatePreviewView_blockCornerRadius = com.landarix.phomemo.R.styleable.TemplatePreviewView_blockCornerRadius;
        public static final int TemplatePreviewView_blockInset = com.landarix.phomemo.R.styleable.TemplatePreviewView_blockInset;
        public static final int TemplatePreviewView_cornerRadius = com.landarix.phomemo.R.styleable.TemplatePreviewView_cornerRadius;
        public static final int TemplatePreviewView_selectedColor = com.landarix.phomemo.R.styleable.TemplatePreviewView_selectedColor;
        public static final int TemplatePreviewView_strokeColor = com.landarix.phomemo.R.styleable.TemplatePreviewView_strokeColor;
        public static final int TemplatePreviewView_strokeWidth = com.landarix.phomemo.R.styleable.TemplatePreviewView_strokeWidth;
    }
}
