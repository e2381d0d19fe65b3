/*
 * Gathers the app R's resource ids that printer code reads, in nested holder classes. Some holders
 * carry R's own kind names (anim, color, drawable, id, layout, raw, string, style). Others group
 * the same kinds under other names (ColorRes, Colors, Ids, Images, Labels, Layouts, StringIds,
 * StringRes, Strings). Each field is a static final int copied from one R field, and most keep
 * that field's name. Code reads, for example, AppResources.string.cancel where R.string.cancel
 * would stand.
 */
package printer.sdk;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class AppResources {
    /**
     * The private constructor keeps the outer holder uninstantiable; it only scopes the nested
     * classes, which have private constructors of their own.
     */
    private AppResources() {
    }

    /**
     * Holds a single colour id, kept apart from Colors and color. Each value in the colour holders
     * is a resource id, not an ARGB value, so it must go through ContextCompat.getColor or
     * Resources.getColor before it can be used as a colour.
     */
    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int default_dialog_confirm = com.landarix.phomemo.R.color.default_dialog_confirm;
    }

    /**
     * Colors.Ul and color.Ul copy the same R field, so both names give one id; the other Colors
     * entries appear only in this holder.
     */
    public static final class Colors {
        private Colors() {
        }

        /**
         * Two-character names such as I0 and Ul are R's own, carried over unchanged.
         */
        public static final int I0 = com.landarix.phomemo.R.color.I0;
        public static final int Ul = com.landarix.phomemo.R.color.Ul;
        public static final int button_light_bg = com.landarix.phomemo.R.color.button_light_bg;
        public static final int button_light_text = com.landarix.phomemo.R.color.button_light_text;
        public static final int primary = com.landarix.phomemo.R.color.primary;
    }

    /**
     * Ids.confirm is R.id.confirm, a view id, while StringRes.confirm and string.confirm are
     * R.string.confirm. The same field name in two holders can therefore stand for different
     * resource kinds.
     */
    public static final class Ids {
        private Ids() {
        }

        public static final int confirm = com.landarix.phomemo.R.id.confirm;
        public static final int no_tip_check = com.landarix.phomemo.R.id.no_tip_check;
        public static final int tip_content = com.landarix.phomemo.R.id.tip_content;
    }

    /**
     * The ic_paper_ and img_paper_ sets don't match one to one: ic_ has single but no big_roll,
     * and img_ has big_roll but no single. Code that maps one paper to both sets has to handle
     * each set's own gaps.
     */
    public static final class Images {
        private Images() {
        }

        public static final int ic_paper_card = com.landarix.phomemo.R.drawable.ic_paper_card;
        public static final int ic_paper_default = com.landarix.phomemo.R.drawable.ic_paper_default;
        public static final int ic_paper_fold = com.landarix.phomemo.R.drawable.ic_paper_fold;
        public static final int ic_paper_mark = com.landarix.phomemo.R.drawable.ic_paper_mark;
        public static final int ic_paper_single = com.landarix.phomemo.R.drawable.ic_paper_single;
        public static final int ic_paper_small_roll = com.landarix.phomemo.R.drawable.ic_paper_small_roll;
        public static final int ic_paper_tattoo = com.landarix.phomemo.R.drawable.ic_paper_tattoo;
        public static final int ic_paper_tattoo_roll = com.landarix.phomemo.R.drawable.ic_paper_tattoo_roll;
        public static final int ic_paper_tattoo_roll_ta81 = com.landarix.phomemo.R.drawable.ic_paper_tattoo_roll_ta81;
        public static final int ic_paper_tattoo_ta81 = com.landarix.phomemo.R.drawable.ic_paper_tattoo_ta81;
        public static final int ic_paper_water_transfer = com.landarix.phomemo.R.drawable.ic_paper_water_transfer;
        /**
         * Of the img_ entries, big_roll, card, default, fold, mark, small_roll and tattoo each
         * have a separate _g100 id. tattoo_roll, both ta81 entries and water_transfer have none,
         * so no _g100 id exists here for those.
         */
        public static final int img_paper_big_roll = com.landarix.phomemo.R.drawable.img_paper_big_roll;
        public static final int img_paper_big_roll_g100 = com.landarix.phomemo.R.drawable.img_paper_big_roll_g100;
        public static final int img_paper_card = com.landarix.phomemo.R.drawable.img_paper_card;
        public static final int img_paper_card_g100 = com.landarix.phomemo.R.drawable.img_paper_card_g100;
        public static final int img_paper_default = com.landarix.phomemo.R.drawable.img_paper_default;
        public static final int img_paper_default_g100 = com.landarix.phomemo.R.drawable.img_paper_default_g100;
        public static final int img_paper_fold = com.landarix.phomemo.R.drawable.img_paper_fold;
        public static final int img_paper_fold_g100 = com.landarix.phomemo.R.drawable.img_paper_fold_g100;
        public static final int img_paper_mark = com.landarix.phomemo.R.drawable.img_paper_mark;
        public static final int img_paper_mark_g100 = com.landarix.phomemo.R.drawable.img_paper_mark_g100;
        public static final int img_paper_small_roll = com.landarix.phomemo.R.drawable.img_paper_small_roll;
        public static final int img_paper_small_roll_g100 = com.landarix.phomemo.R.drawable.img_paper_small_roll_g100;
        public static final int img_paper_tattoo = com.landarix.phomemo.R.drawable.img_paper_tattoo;
        public static final int img_paper_tattoo_g100 = com.landarix.phomemo.R.drawable.img_paper_tattoo_g100;
        public static final int img_paper_tattoo_roll = com.landarix.phomemo.R.drawable.img_paper_tattoo_roll;
        public static final int img_paper_tattoo_roll_ta81 = com.landarix.phomemo.R.drawable.img_paper_tattoo_roll_ta81;
        public static final int img_paper_tattoo_ta81 = com.landarix.phomemo.R.drawable.img_paper_tattoo_ta81;
        public static final int img_paper_water_transfer = com.landarix.phomemo.R.drawable.img_paper_water_transfer;
    }

    /**
     * The powerOff ids differ only by suffix. The fields sort as text (10, 180, 30, 300, 60, 600,
     * Never), so their order here is not the order of the values, and any list of them has to be
     * ordered where it is built.
     */
    public static final class Labels {
        private Labels() {
        }

        public static final int powerOff10 = com.landarix.phomemo.R.string.powerOff10;
        public static final int powerOff180 = com.landarix.phomemo.R.string.powerOff180;
        public static final int powerOff30 = com.landarix.phomemo.R.string.powerOff30;
        public static final int powerOff300 = com.landarix.phomemo.R.string.powerOff300;
        public static final int powerOff60 = com.landarix.phomemo.R.string.powerOff60;
        public static final int powerOff600 = com.landarix.phomemo.R.string.powerOff600;
        public static final int powerOffNever = com.landarix.phomemo.R.string.powerOffNever;
    }

    /**
     * Layouts.mirror_tip_dialog and layout.dialog_mirror_tip copy two different R layouts, and
     * layout.printHorizontalMirrorTipDialog is a third. Picking one by its similar name inflates a
     * different view tree.
     */
    public static final class Layouts {
        private Layouts() {
        }

        public static final int mirror_tip_dialog = com.landarix.phomemo.R.layout.mirror_tip_dialog;
    }

    /**
     * The text_battery_quality_ strings are R fields distinct from the battery_quality_ strings in
     * string; the two sets share no id.
     */
    public static final class StringIds {
        private StringIds() {
        }

        public static final int text_battery_quality_attention = com.landarix.phomemo.R.string.text_battery_quality_attention;
        public static final int text_battery_quality_risk = com.landarix.phomemo.R.string.text_battery_quality_risk;
        public static final int text_battery_quality_suggest = com.landarix.phomemo.R.string.text_battery_quality_suggest;
    }

    /**
     * Each _line1/_line2 pair is two separate string resources, so showing both lines takes two
     * lookups.
     */
    public static final class StringRes {
        private StringRes() {
        }

        public static final int configure_permission_tip_line1 = com.landarix.phomemo.R.string.configure_permission_tip_line1;
        public static final int configure_permission_tip_line2 = com.landarix.phomemo.R.string.configure_permission_tip_line2;
        /**
         * Equal to string.confirm: both copy R.string.confirm, so getString gives the same text
         * through either.
         */
        public static final int confirm = com.landarix.phomemo.R.string.confirm;
        public static final int default_dialog_message = com.landarix.phomemo.R.string.default_dialog_message;
        public static final int default_dialog_title = com.landarix.phomemo.R.string.default_dialog_title;
        public static final int default_wifi_name = com.landarix.phomemo.R.string.default_wifi_name;
        public static final int info_dialog_message = com.landarix.phomemo.R.string.info_dialog_message;
        public static final int open_nfc = com.landarix.phomemo.R.string.open_nfc;
        public static final int refuse_reconnect_tip_line1 = com.landarix.phomemo.R.string.refuse_reconnect_tip_line1;
        public static final int refuse_reconnect_tip_line2 = com.landarix.phomemo.R.string.refuse_reconnect_tip_line2;
    }

    /**
     * Strings mixes R's upper-case STRING_ names with lower-case ones. Each field name matches its
     * R field exactly, so the case difference comes from R.
     */
    public static final class Strings {
        private Strings() {
        }

        /**
         * NL, k6, mn, r5 and tx are R's own names, kept unchanged.
         */
        public static final int NL = com.landarix.phomemo.R.string.NL;
        public static final int STRING_CONNECT_SUCCESS = com.landarix.phomemo.R.string.STRING_CONNECT_SUCCESS;
        public static final int STRING_DISCONNECTED = com.landarix.phomemo.R.string.STRING_DISCONNECTED;
        public static final int STRING_PRINT_AGAIN = com.landarix.phomemo.R.string.STRING_PRINT_AGAIN;
        /**
         * STRING_PRINT_FAILED, _1, _2 and _X are four distinct ids, not formats of one string;
         * this class doesn't choose among them.
         */
        public static final int STRING_PRINT_FAILED = com.landarix.phomemo.R.string.STRING_PRINT_FAILED;
        public static final int STRING_PRINT_FAILED_1 = com.landarix.phomemo.R.string.STRING_PRINT_FAILED_1;
        public static final int STRING_PRINT_FAILED_2 = com.landarix.phomemo.R.string.STRING_PRINT_FAILED_2;
        public static final int STRING_PRINT_FAILED_X = com.landarix.phomemo.R.string.STRING_PRINT_FAILED_X;
        public static final int STRING_PRINT_FINISHED = com.landarix.phomemo.R.string.STRING_PRINT_FINISHED;
        /**
         * connect_refused_tip here and string.connectRefusedTip copy two different R fields, so
         * what reads as one name gives two different ids.
         */
        public static final int connect_refused_tip = com.landarix.phomemo.R.string.connect_refused_tip;
        /**
         * correct_app_guide_confirm appears here and in string, both copied from the same R field,
         * so the two are equal. correct_app_guide_cancel and _message exist only here, and string
         * has its own correct_app_guide_content.
         */
        public static final int correct_app_guide_cancel = com.landarix.phomemo.R.string.correct_app_guide_cancel;
        public static final int correct_app_guide_confirm = com.landarix.phomemo.R.string.correct_app_guide_confirm;
        public static final int correct_app_guide_message = com.landarix.phomemo.R.string.correct_app_guide_message;
        public static final int guide_connect_failed_button = com.landarix.phomemo.R.string.guide_connect_failed_button;
        public static final int guide_connect_failed_title = com.landarix.phomemo.R.string.guide_connect_failed_title;
        public static final int guide_search_failed_button = com.landarix.phomemo.R.string.guide_search_failed_button;
        public static final int guide_search_failed_title = com.landarix.phomemo.R.string.guide_search_failed_title;
        public static final int guide_search_success_button = com.landarix.phomemo.R.string.guide_search_success_button;
        public static final int guide_searching_title = com.landarix.phomemo.R.string.guide_searching_title;
        public static final int guide_select_printer_title = com.landarix.phomemo.R.string.guide_select_printer_title;
        public static final int k6 = com.landarix.phomemo.R.string.k6;
        public static final int length_unit = com.landarix.phomemo.R.string.length_unit;
        public static final int master_curve = com.landarix.phomemo.R.string.master_curve;
        public static final int mirror_tip_content = com.landarix.phomemo.R.string.mirror_tip_content;
        public static final int mn = com.landarix.phomemo.R.string.mn;
        public static final int page_count = com.landarix.phomemo.R.string.page_count;
        /**
         * Each paper kind has a _name and a _desc id: big_roll, card, fold, mark, single,
         * small_roll, tattoo, tattoo with _ta81, tattoo_roll and water_transfer.
         * paper_type_fallback stands apart from these pairs.
         */
        public static final int paper_big_roll_desc = com.landarix.phomemo.R.string.paper_big_roll_desc;
        public static final int paper_big_roll_name = com.landarix.phomemo.R.string.paper_big_roll_name;
        public static final int paper_card_desc = com.landarix.phomemo.R.string.paper_card_desc;
        public static final int paper_card_name = com.landarix.phomemo.R.string.paper_card_name;
        public static final int paper_fold_desc = com.landarix.phomemo.R.string.paper_fold_desc;
        public static final int paper_fold_name = com.landarix.phomemo.R.string.paper_fold_name;
        public static final int paper_mark_desc = com.landarix.phomemo.R.string.paper_mark_desc;
        public static final int paper_mark_name = com.landarix.phomemo.R.string.paper_mark_name;
        public static final int paper_single_desc = com.landarix.phomemo.R.string.paper_single_desc;
        public static final int paper_single_name = com.landarix.phomemo.R.string.paper_single_name;
        public static final int paper_size_format = com.landarix.phomemo.R.string.paper_size_format;
        public static final int paper_small_roll_desc = com.landarix.phomemo.R.string.paper_small_roll_desc;
        public static final int paper_small_roll_name = com.landarix.phomemo.R.string.paper_small_roll_name;
        public static final int paper_tattoo_desc = com.landarix.phomemo.R.string.paper_tattoo_desc;
        public static final int paper_tattoo_desc_ta81 = com.landarix.phomemo.R.string.paper_tattoo_desc_ta81;
        public static final int paper_tattoo_name = com.landarix.phomemo.R.string.paper_tattoo_name;
        public static final int paper_tattoo_name_ta81 = com.landarix.phomemo.R.string.paper_tattoo_name_ta81;
        public static final int paper_tattoo_roll_desc = com.landarix.phomemo.R.string.paper_tattoo_roll_desc;
        public static final int paper_tattoo_roll_name = com.landarix.phomemo.R.string.paper_tattoo_roll_name;
        public static final int paper_type_fallback = com.landarix.phomemo.R.string.paper_type_fallback;
        public static final int paper_water_transfer_desc = com.landarix.phomemo.R.string.paper_water_transfer_desc;
        public static final int paper_water_transfer_name = com.landarix.phomemo.R.string.paper_water_transfer_name;
        public static final int paper_width_label = com.landarix.phomemo.R.string.paper_width_label;
        public static final int print_length_label = com.landarix.phomemo.R.string.print_length_label;
        public static final int r5 = com.landarix.phomemo.R.string.r5;
        public static final int restartConfirm = com.landarix.phomemo.R.string.restartConfirm;
        public static final int tattooIconRestartTip = com.landarix.phomemo.R.string.tattooIconRestartTip;
        public static final int tip_print_closing = com.landarix.phomemo.R.string.tip_print_closing;
        public static final int tx = com.landarix.phomemo.R.string.tx;
    }

    /**
     * Holds R.anim ids. AnimationUtils.loadAnimation turns one into an Animation, and activity
     * transitions accept anim ids as enter and exit resources.
     */
    public static final class anim {
        private anim() {
        }

        public static final int page_scale_in = com.landarix.phomemo.R.anim.page_scale_in;
        public static final int page_scale_out = com.landarix.phomemo.R.anim.page_scale_out;
        public static final int preview_enter = com.landarix.phomemo.R.anim.preview_enter;
        public static final int preview_exit = com.landarix.phomemo.R.anim.preview_exit;
    }

    /**
     * The lower-case color holder has many more colour ids than ColorRes and Colors; Ul is the
     * only one it shares with Colors.
     */
    public static final class color {
        private color() {
        }

        public static final int Ul = com.landarix.phomemo.R.color.Ul;
        public static final int battery_abnormal_color = com.landarix.phomemo.R.color.battery_abnormal_color;
        public static final int battery_fine_color = com.landarix.phomemo.R.color.battery_fine_color;
        public static final int battery_no_record_color = com.landarix.phomemo.R.color.battery_no_record_color;
        public static final int button_disabled = com.landarix.phomemo.R.color.button_disabled;
        public static final int correct_app_guide_button = com.landarix.phomemo.R.color.correct_app_guide_button;
        /**
         * dialogButtonColor and dialog_button_color are two separate R fields, not one colour
         * under two names.
         */
        public static final int dialogButtonColor = com.landarix.phomemo.R.color.dialogButtonColor;
        public static final int dialog_button_color = com.landarix.phomemo.R.color.dialog_button_color;
        public static final int dialog_content_color = com.landarix.phomemo.R.color.dialog_content_color;
        public static final int dialog_highlight = com.landarix.phomemo.R.color.dialog_highlight;
        public static final int dialog_text = com.landarix.phomemo.R.color.dialog_text;
        public static final int h0 = com.landarix.phomemo.R.color.h0;
        public static final int l0 = com.landarix.phomemo.R.color.l0;
        public static final int link_color = com.landarix.phomemo.R.color.link_color;
        public static final int paper_text_disabled = com.landarix.phomemo.R.color.paper_text_disabled;
        public static final int scan_button_background = com.landarix.phomemo.R.color.scan_button_background;
        /**
         * step_executing, step_failed, step_normal and step_success are four separate colours.
         * drawable has ic_step_failed and ic_step_success but no executing or normal icon.
         */
        public static final int step_executing = com.landarix.phomemo.R.color.step_executing;
        public static final int step_failed = com.landarix.phomemo.R.color.step_failed;
        public static final int step_normal = com.landarix.phomemo.R.color.step_normal;
        public static final int step_success = com.landarix.phomemo.R.color.step_success;
        public static final int systemBarColor = com.landarix.phomemo.R.color.systemBarColor;
        public static final int text_error = com.landarix.phomemo.R.color.text_error;
        public static final int text_primary = com.landarix.phomemo.R.color.text_primary;
        public static final int text_secondary = com.landarix.phomemo.R.color.text_secondary;
        public static final int theme_primary = com.landarix.phomemo.R.color.theme_primary;
        public static final int theme_special = com.landarix.phomemo.R.color.theme_special;
    }

    /**
     * bg_load_paper and ic_check each have a separate _night id. Because these are distinct
     * resources, the system's night qualifier doesn't swap them, and the caller has to pick one by
     * mode.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int bg_load_paper = com.landarix.phomemo.R.drawable.bg_load_paper;
        public static final int bg_load_paper_night = com.landarix.phomemo.R.drawable.bg_load_paper_night;
        public static final int bg_print_control_tablet = com.landarix.phomemo.R.drawable.bg_print_control_tablet;
        public static final int bg_print_setting_option = com.landarix.phomemo.R.drawable.bg_print_setting_option;
        public static final int bg_print_setting_option_special = com.landarix.phomemo.R.drawable.bg_print_setting_option_special;
        public static final int firmware_upgrade_image = com.landarix.phomemo.R.drawable.firmware_upgrade_image;
        public static final int guide_img_print_example = com.landarix.phomemo.R.drawable.guide_img_print_example;
        public static final int guide_print_sample = com.landarix.phomemo.R.drawable.guide_print_sample;
        public static final int ic_check = com.landarix.phomemo.R.drawable.ic_check;
        public static final int ic_check_night = com.landarix.phomemo.R.drawable.ic_check_night;
        public static final int ic_print_style = com.landarix.phomemo.R.drawable.ic_print_style;
        public static final int ic_refresh = com.landarix.phomemo.R.drawable.ic_refresh;
        public static final int ic_step_failed = com.landarix.phomemo.R.drawable.ic_step_failed;
        public static final int ic_step_success = com.landarix.phomemo.R.drawable.ic_step_success;
        /**
         * Three wifi signal icons, numbered 1 to 3; there is no id for a zero or a fourth level.
         */
        public static final int ic_wifi_signal_1 = com.landarix.phomemo.R.drawable.ic_wifi_signal_1;
        public static final int ic_wifi_signal_2 = com.landarix.phomemo.R.drawable.ic_wifi_signal_2;
        public static final int ic_wifi_signal_3 = com.landarix.phomemo.R.drawable.ic_wifi_signal_3;
    }

    /**
     * Many ids here differ only in naming style, such as btnRetry and btn_retry or vsConnectFailed
     * and vs_connect_failed. Each copies its own R field, so these pairs are distinct ids.
     */
    public static final class id {
        private id() {
        }

        /**
         * animConnecting and anim_connecting, animSearching and anim_searching, and animTurnOn and
         * anim_turn_on are distinct ids despite the matching words.
         */
        public static final int animCenter = com.landarix.phomemo.R.id.animCenter;
        public static final int animConnecting = com.landarix.phomemo.R.id.animConnecting;
        public static final int animSearching = com.landarix.phomemo.R.id.animSearching;
        public static final int animTurnOn = com.landarix.phomemo.R.id.animTurnOn;
        public static final int animWelcome = com.landarix.phomemo.R.id.animWelcome;
        public static final int anim_battery = com.landarix.phomemo.R.id.anim_battery;
        public static final int anim_connecting = com.landarix.phomemo.R.id.anim_connecting;
        public static final int anim_printing = com.landarix.phomemo.R.id.anim_printing;
        public static final int anim_searching = com.landarix.phomemo.R.id.anim_searching;
        public static final int anim_turn_on = com.landarix.phomemo.R.id.anim_turn_on;
        public static final int barrier = com.landarix.phomemo.R.id.barrier;
        public static final int btnBack = com.landarix.phomemo.R.id.btnBack;
        public static final int btnBottom = com.landarix.phomemo.R.id.btnBottom;
        public static final int btnCancel = com.landarix.phomemo.R.id.btnCancel;
        public static final int btnChangeNow = com.landarix.phomemo.R.id.btnChangeNow;
        public static final int btnConfirm = com.landarix.phomemo.R.id.btnConfirm;
        public static final int btnConnect = com.landarix.phomemo.R.id.btnConnect;
        public static final int btnHome = com.landarix.phomemo.R.id.btnHome;
        public static final int btnNotNow = com.landarix.phomemo.R.id.btnNotNow;
        public static final int btnPrint = com.landarix.phomemo.R.id.btnPrint;
        public static final int btnReconfigure = com.landarix.phomemo.R.id.btnReconfigure;
        public static final int btnRefresh = com.landarix.phomemo.R.id.btnRefresh;
        public static final int btnRetry = com.landarix.phomemo.R.id.btnRetry;
        public static final int btnScan = com.landarix.phomemo.R.id.btnScan;
        public static final int btnStartOver = com.landarix.phomemo.R.id.btnStartOver;
        public static final int btn_agree = com.landarix.phomemo.R.id.btn_agree;
        public static final int btn_back_main = com.landarix.phomemo.R.id.btn_back_main;
        public static final int btn_bottom = com.landarix.phomemo.R.id.btn_bottom;
        public static final int btn_close = com.landarix.phomemo.R.id.btn_close;
        public static final int btn_confirm = com.landarix.phomemo.R.id.btn_confirm;
        public static final int btn_diagnose = com.landarix.phomemo.R.id.btn_diagnose;
        public static final int btn_know = com.landarix.phomemo.R.id.btn_know;
        public static final int btn_next_step = com.landarix.phomemo.R.id.btn_next_step;
        public static final int btn_open_remote = com.landarix.phomemo.R.id.btn_open_remote;
        public static final int btn_print = com.landarix.phomemo.R.id.btn_print;
        public static final int btn_print_sample = com.landarix.phomemo.R.id.btn_print_sample;
        public static final int btn_reconfigure = com.landarix.phomemo.R.id.btn_reconfigure;
        public static final int btn_reconnect = com.landarix.phomemo.R.id.btn_reconnect;
        public static final int btn_refuse = com.landarix.phomemo.R.id.btn_refuse;
        public static final int btn_retry = com.landarix.phomemo.R.id.btn_retry;
        public static final int btn_tattoo_back_main = com.landarix.phomemo.R.id.btn_tattoo_back_main;
        public static final int btn_tattoo_continue = com.landarix.phomemo.R.id.btn_tattoo_continue;
        public static final int btn_to_main = com.landarix.phomemo.R.id.btn_to_main;
        /**
         * cbNoWarn, cb_no_more_tip and Ids.no_tip_check are three different ids.
         */
        public static final int cbNoWarn = com.landarix.phomemo.R.id.cbNoWarn;
        public static final int cb_no_more_tip = com.landarix.phomemo.R.id.cb_no_more_tip;
        public static final int clContainer = com.landarix.phomemo.R.id.clContainer;
        public static final int clMainContent = com.landarix.phomemo.R.id.clMainContent;
        public static final int clPrintImage = com.landarix.phomemo.R.id.clPrintImage;
        public static final int clStatic = com.landarix.phomemo.R.id.clStatic;
        public static final int cl_exception = com.landarix.phomemo.R.id.cl_exception;
        public static final int cl_paper_sensor_setting = com.landarix.phomemo.R.id.cl_paper_sensor_setting;
        public static final int cl_quality = com.landarix.phomemo.R.id.cl_quality;
        public static final int cl_screen_printer = com.landarix.phomemo.R.id.cl_screen_printer;
        public static final int cl_upload_print_template = com.landarix.phomemo.R.id.cl_upload_print_template;
        public static final int cl_upload_wallpaper = com.landarix.phomemo.R.id.cl_upload_wallpaper;
        public static final int editNoteRotate = com.landarix.phomemo.R.id.editNoteRotate;
        public static final int etPrintText = com.landarix.phomemo.R.id.etPrintText;
        public static final int flHighLight = com.landarix.phomemo.R.id.flHighLight;
        public static final int groupAntiCrease = com.landarix.phomemo.R.id.groupAntiCrease;
        public static final int groupConcentration = com.landarix.phomemo.R.id.groupConcentration;
        public static final int groupDoubleDpi = com.landarix.phomemo.R.id.groupDoubleDpi;
        public static final int groupImageAdjust = com.landarix.phomemo.R.id.groupImageAdjust;
        public static final int groupPrint = com.landarix.phomemo.R.id.groupPrint;
        public static final int groupPrintLevel = com.landarix.phomemo.R.id.groupPrintLevel;
        public static final int groupPrintModel = com.landarix.phomemo.R.id.groupPrintModel;
        public static final int groupPrinted = com.landarix.phomemo.R.id.groupPrinted;
        public static final int groupPrinter = com.landarix.phomemo.R.id.groupPrinter;
        public static final int groupSearching = com.landarix.phomemo.R.id.groupSearching;
        public static final int groupTitle = com.landarix.phomemo.R.id.groupTitle;
        /**
         * The group_ ids are separate from the camelCase group ids above them, for example
         * group_searching and groupSearching, or group_print and groupPrint.
         */
        public static final int group_battery_health = com.landarix.phomemo.R.id.group_battery_health;
        public static final int group_bluetooth_state = com.landarix.phomemo.R.id.group_bluetooth_state;
        public static final int group_complete = com.landarix.phomemo.R.id.group_complete;
        public static final int group_connect_way = com.landarix.phomemo.R.id.group_connect_way;
        public static final int group_failed = com.landarix.phomemo.R.id.group_failed;
        public static final int group_lcd_version = com.landarix.phomemo.R.id.group_lcd_version;
        public static final int group_network_state = com.landarix.phomemo.R.id.group_network_state;
        public static final int group_off = com.landarix.phomemo.R.id.group_off;
        public static final int group_power = com.landarix.phomemo.R.id.group_power;
        public static final int group_print = com.landarix.phomemo.R.id.group_print;
        public static final int group_remote_state = com.landarix.phomemo.R.id.group_remote_state;
        public static final int group_searching = com.landarix.phomemo.R.id.group_searching;
        public static final int group_tattoo_complete = com.landarix.phomemo.R.id.group_tattoo_complete;
        public static final int group_version = com.landarix.phomemo.R.id.group_version;
        public static final int group_wifi = com.landarix.phomemo.R.id.group_wifi;
        public static final int guide_anim_view = com.landarix.phomemo.R.id.guide_anim_view;
        /**
         * ic_close, icon_close, ivClose, iv_close and btn_close are five different ids, so a close
         * view in one layout is not found under another's name.
         */
        public static final int ic_close = com.landarix.phomemo.R.id.ic_close;
        public static final int icon_close = com.landarix.phomemo.R.id.icon_close;
        /**
         * Each step name (check, connect, ip, wifi) has one id in each of the ifv_step_,
         * lav_state_ and tv_step_ sets.
         */
        public static final int ifv_step_check = com.landarix.phomemo.R.id.ifv_step_check;
        public static final int ifv_step_connect = com.landarix.phomemo.R.id.ifv_step_connect;
        public static final int ifv_step_ip = com.landarix.phomemo.R.id.ifv_step_ip;
        public static final int ifv_step_wifi = com.landarix.phomemo.R.id.ifv_step_wifi;
        public static final int imgAntiQuestion = com.landarix.phomemo.R.id.imgAntiQuestion;
        public static final int imgDoubleDpiQuestion = com.landarix.phomemo.R.id.imgDoubleDpiQuestion;
        public static final int img_lcd_update = com.landarix.phomemo.R.id.img_lcd_update;
        public static final int img_update = com.landarix.phomemo.R.id.img_update;
        public static final int ivCancel = com.landarix.phomemo.R.id.ivCancel;
        public static final int ivCheck = com.landarix.phomemo.R.id.ivCheck;
        public static final int ivCheckBluetooth = com.landarix.phomemo.R.id.ivCheckBluetooth;
        public static final int ivCheckWifi = com.landarix.phomemo.R.id.ivCheckWifi;
        public static final int ivClose = com.landarix.phomemo.R.id.ivClose;
        public static final int ivConfirm = com.landarix.phomemo.R.id.ivConfirm;
        public static final int ivExamplePreview = com.landarix.phomemo.R.id.ivExamplePreview;
        public static final int ivIcon = com.landarix.phomemo.R.id.ivIcon;
        public static final int ivIconBluetooth = com.landarix.phomemo.R.id.ivIconBluetooth;
        public static final int ivIconWifi = com.landarix.phomemo.R.id.ivIconWifi;
        public static final int ivLogo = com.landarix.phomemo.R.id.ivLogo;
        public static final int ivPrintImage = com.landarix.phomemo.R.id.ivPrintImage;
        public static final int ivPrinter = com.landarix.phomemo.R.id.ivPrinter;
        public static final int ivRefresh = com.landarix.phomemo.R.id.ivRefresh;
        public static final int ivTopBg = com.landarix.phomemo.R.id.ivTopBg;
        public static final int ivWifi = com.landarix.phomemo.R.id.ivWifi;
        public static final int iv_bluetooth_state = com.landarix.phomemo.R.id.iv_bluetooth_state;
        public static final int iv_close = com.landarix.phomemo.R.id.iv_close;
        public static final int iv_connected = com.landarix.phomemo.R.id.iv_connected;
        public static final int iv_lan_state = com.landarix.phomemo.R.id.iv_lan_state;
        public static final int iv_open_location = com.landarix.phomemo.R.id.iv_open_location;
        public static final int iv_paper_sensor_switch = com.landarix.phomemo.R.id.iv_paper_sensor_switch;
        public static final int iv_preview = com.landarix.phomemo.R.id.iv_preview;
        public static final int iv_printer = com.landarix.phomemo.R.id.iv_printer;
        public static final int iv_printer_preview = com.landarix.phomemo.R.id.iv_printer_preview;
        public static final int iv_remote_state = com.landarix.phomemo.R.id.iv_remote_state;
        public static final int iv_right_arrow = com.landarix.phomemo.R.id.iv_right_arrow;
        public static final int iv_selected = com.landarix.phomemo.R.id.iv_selected;
        public static final int iv_success = com.landarix.phomemo.R.id.iv_success;
        public static final int lavRefreshing = com.landarix.phomemo.R.id.lavRefreshing;
        public static final int lavSearch = com.landarix.phomemo.R.id.lavSearch;
        public static final int lav_state_check = com.landarix.phomemo.R.id.lav_state_check;
        public static final int lav_state_connect = com.landarix.phomemo.R.id.lav_state_connect;
        public static final int lav_state_ip = com.landarix.phomemo.R.id.lav_state_ip;
        public static final int lav_state_wifi = com.landarix.phomemo.R.id.lav_state_wifi;
        public static final int layerBluetooth = com.landarix.phomemo.R.id.layerBluetooth;
        public static final int layerWifi = com.landarix.phomemo.R.id.layerWifi;
        public static final int layer_connect = com.landarix.phomemo.R.id.layer_connect;
        public static final int lottieAnimation = com.landarix.phomemo.R.id.lottieAnimation;
        public static final int nfc_dialog_message = com.landarix.phomemo.R.id.nfc_dialog_message;
        public static final int nfc_dialog_title = com.landarix.phomemo.R.id.nfc_dialog_title;
        public static final int npvPrintCount = com.landarix.phomemo.R.id.npvPrintCount;
        public static final int nsvContent = com.landarix.phomemo.R.id.nsvContent;
        public static final int popup_arrow = com.landarix.phomemo.R.id.popup_arrow;
        public static final int popup_body = com.landarix.phomemo.R.id.popup_body;
        public static final int rbAntiCreaseClose = com.landarix.phomemo.R.id.rbAntiCreaseClose;
        public static final int rbAntiCreaseStrong = com.landarix.phomemo.R.id.rbAntiCreaseStrong;
        public static final int rbAntiCreaseWeak = com.landarix.phomemo.R.id.rbAntiCreaseWeak;
        public static final int rbCloseDoubleDpi = com.landarix.phomemo.R.id.rbCloseDoubleDpi;
        public static final int rbHighDefinition = com.landarix.phomemo.R.id.rbHighDefinition;
        public static final int rbHighSpeed = com.landarix.phomemo.R.id.rbHighSpeed;
        public static final int rbLevel16 = com.landarix.phomemo.R.id.rbLevel16;
        public static final int rbLevel2 = com.landarix.phomemo.R.id.rbLevel2;
        public static final int rbOpenDoubleDpi = com.landarix.phomemo.R.id.rbOpenDoubleDpi;
        /**
         * These snake_case names alias the camelCase ids above them rather than adding R fields:
         * rb_anti_crease_close equals rbAntiCreaseClose, so a checked id matches either name.
         */
        public static final int rb_anti_crease_close = com.landarix.phomemo.R.id.rbAntiCreaseClose;
        public static final int rb_anti_crease_strong = com.landarix.phomemo.R.id.rbAntiCreaseStrong;
        public static final int rb_anti_crease_weak = com.landarix.phomemo.R.id.rbAntiCreaseWeak;
        public static final int rb_double_dpi_close = com.landarix.phomemo.R.id.rbCloseDoubleDpi;
        public static final int rb_double_dpi_open = com.landarix.phomemo.R.id.rbOpenDoubleDpi;
        /**
         * rb_level_2 equals rbLevel2, and rb_level_max equals rbLevel16. The word max exists only
         * in this alias, so changing the top level means changing this line as well.
         */
        public static final int rb_level_2 = com.landarix.phomemo.R.id.rbLevel2;
        public static final int rb_level_max = com.landarix.phomemo.R.id.rbLevel16;
        /**
         * rb_print_model_1 is rbHighSpeed and rb_print_model_3 is rbHighDefinition. There is no
         * model 2 id, matching string's print_model_1_explanation and print_model_3_explanation.
         */
        public static final int rb_print_model_1 = com.landarix.phomemo.R.id.rbHighSpeed;
        public static final int rb_print_model_3 = com.landarix.phomemo.R.id.rbHighDefinition;
        /**
         * RadioGroup.getCheckedRadioButtonId returns the id of the checked button in the group, or
         * -1 when none is checked.
         */
        public static final int rgAntiCrease = com.landarix.phomemo.R.id.rgAntiCrease;
        public static final int rgDoubleDpi = com.landarix.phomemo.R.id.rgDoubleDpi;
        public static final int rgPrintLevel = com.landarix.phomemo.R.id.rgPrintLevel;
        public static final int rgPrintModel = com.landarix.phomemo.R.id.rgPrintModel;
        /**
         * rvPrinterList and rv_printer_list are distinct ids, like the other camelCase and
         * snake_case pairs.
         */
        public static final int rvConcentrationList = com.landarix.phomemo.R.id.rvConcentrationList;
        public static final int rvList = com.landarix.phomemo.R.id.rvList;
        public static final int rvPaperList = com.landarix.phomemo.R.id.rvPaperList;
        public static final int rvPaperType = com.landarix.phomemo.R.id.rvPaperType;
        public static final int rvPrinterList = com.landarix.phomemo.R.id.rvPrinterList;
        public static final int rv_printer_list = com.landarix.phomemo.R.id.rv_printer_list;
        public static final int rv_record_list = com.landarix.phomemo.R.id.rv_record_list;
        public static final int rv_time_list = com.landarix.phomemo.R.id.rv_time_list;
        public static final int sbImageAdjust = com.landarix.phomemo.R.id.sbImageAdjust;
        public static final int sbTextSize = com.landarix.phomemo.R.id.sbTextSize;
        public static final int scrollView = com.landarix.phomemo.R.id.scrollView;
        public static final int sv_content = com.landarix.phomemo.R.id.sv_content;
        public static final int toolbar = com.landarix.phomemo.R.id.toolbar;
        public static final int toolbar_right_icon = com.landarix.phomemo.R.id.toolbar_right_icon;
        public static final int tvAntiCrease = com.landarix.phomemo.R.id.tvAntiCrease;
        public static final int tvConcentration = com.landarix.phomemo.R.id.tvConcentration;
        public static final int tvConfirm = com.landarix.phomemo.R.id.tvConfirm;
        public static final int tvConnectBluetooth = com.landarix.phomemo.R.id.tvConnectBluetooth;
        public static final int tvConnectWifi = com.landarix.phomemo.R.id.tvConnectWifi;
        public static final int tvConnectableNetwork = com.landarix.phomemo.R.id.tvConnectableNetwork;
        public static final int tvContactUs = com.landarix.phomemo.R.id.tvContactUs;
        public static final int tvContent = com.landarix.phomemo.R.id.tvContent;
        public static final int tvDescribeBluetooth = com.landarix.phomemo.R.id.tvDescribeBluetooth;
        public static final int tvDescribeWifi = com.landarix.phomemo.R.id.tvDescribeWifi;
        public static final int tvDescription = com.landarix.phomemo.R.id.tvDescription;
        public static final int tvDoubleDpi = com.landarix.phomemo.R.id.tvDoubleDpi;
        public static final int tvGuide = com.landarix.phomemo.R.id.tvGuide;
        public static final int tvHelp = com.landarix.phomemo.R.id.tvHelp;
        public static final int tvHint = com.landarix.phomemo.R.id.tvHint;
        public static final int tvImageAdjust = com.landarix.phomemo.R.id.tvImageAdjust;
        public static final int tvInputLength = com.landarix.phomemo.R.id.tvInputLength;
        public static final int tvM08fHint = com.landarix.phomemo.R.id.tvM08fHint;
        public static final int tvManuallyAdd = com.landarix.phomemo.R.id.tvManuallyAdd;
        public static final int tvMessage = com.landarix.phomemo.R.id.tvMessage;
        public static final int tvModel = com.landarix.phomemo.R.id.tvModel;
        public static final int tvMoreHelp = com.landarix.phomemo.R.id.tvMoreHelp;
        public static final int tvName = com.landarix.phomemo.R.id.tvName;
        public static final int tvNotThis = com.landarix.phomemo.R.id.tvNotThis;
        public static final int tvOk = com.landarix.phomemo.R.id.tvOk;
        public static final int tvPaperWidth = com.landarix.phomemo.R.id.tvPaperWidth;
        public static final int tvPrintCount = com.landarix.phomemo.R.id.tvPrintCount;
        public static final int tvPrintLevel = com.landarix.phomemo.R.id.tvPrintLevel;
        public static final int tvPrintLevelExplanation = com.landarix.phomemo.R.id.tvPrintLevelExplanation;
        public static final int tvPrintModelExplanation = com.landarix.phomemo.R.id.tvPrintModelExplanation;
        public static final int tvPrintText = com.landarix.phomemo.R.id.tvPrintText;
        public static final int tvPrinterModel = com.landarix.phomemo.R.id.tvPrinterModel;
        public static final int tvPriorityLevel = com.landarix.phomemo.R.id.tvPriorityLevel;
        public static final int tvQuestion = com.landarix.phomemo.R.id.tvQuestion;
        public static final int tvRefresh = com.landarix.phomemo.R.id.tvRefresh;
        public static final int tvResult = com.landarix.phomemo.R.id.tvResult;
        public static final int tvSearchDescription = com.landarix.phomemo.R.id.tvSearchDescription;
        public static final int tvSearching = com.landarix.phomemo.R.id.tvSearching;
        public static final int tvShowMore = com.landarix.phomemo.R.id.tvShowMore;
        public static final int tvSkip = com.landarix.phomemo.R.id.tvSkip;
        public static final int tvTitle = com.landarix.phomemo.R.id.tvTitle;
        public static final int tvWelcome = com.landarix.phomemo.R.id.tvWelcome;
        public static final int tvWifiName = com.landarix.phomemo.R.id.tvWifiName;
        /**
         * battery_health, connect_way, lcd_version, mac, off, power, sn and version each have a
         * tv_ value id, a tv_ _label id and a v_ _line id. name, quality and wifi have a value and
         * a label but no line id.
         */
        public static final int tv_battery_health = com.landarix.phomemo.R.id.tv_battery_health;
        public static final int tv_battery_health_label = com.landarix.phomemo.R.id.tv_battery_health_label;
        public static final int tv_battery_quality = com.landarix.phomemo.R.id.tv_battery_quality;
        public static final int tv_bluetooth_state = com.landarix.phomemo.R.id.tv_bluetooth_state;
        public static final int tv_cancel = com.landarix.phomemo.R.id.tv_cancel;
        public static final int tv_configure_hint = com.landarix.phomemo.R.id.tv_configure_hint;
        public static final int tv_confirm = com.landarix.phomemo.R.id.tv_confirm;
        public static final int tv_connect_way = com.landarix.phomemo.R.id.tv_connect_way;
        public static final int tv_connect_way_label = com.landarix.phomemo.R.id.tv_connect_way_label;
        public static final int tv_content = com.landarix.phomemo.R.id.tv_content;
        public static final int tv_contract = com.landarix.phomemo.R.id.tv_contract;
        public static final int tv_i_know = com.landarix.phomemo.R.id.tv_i_know;
        public static final int tv_info_content = com.landarix.phomemo.R.id.tv_info_content;
        public static final int tv_info_title = com.landarix.phomemo.R.id.tv_info_title;
        public static final int tv_lan_state = com.landarix.phomemo.R.id.tv_lan_state;
        public static final int tv_lcd_version = com.landarix.phomemo.R.id.tv_lcd_version;
        public static final int tv_lcd_version_label = com.landarix.phomemo.R.id.tv_lcd_version_label;
        public static final int tv_lcd_version_layout = com.landarix.phomemo.R.id.tv_lcd_version_layout;
        public static final int tv_learn_more = com.landarix.phomemo.R.id.tv_learn_more;
        public static final int tv_mac = com.landarix.phomemo.R.id.tv_mac;
        public static final int tv_mac_label = com.landarix.phomemo.R.id.tv_mac_label;
        public static final int tv_message = com.landarix.phomemo.R.id.tv_message;
        public static final int tv_msg = com.landarix.phomemo.R.id.tv_msg;
        public static final int tv_name = com.landarix.phomemo.R.id.tv_name;
        public static final int tv_name_label = com.landarix.phomemo.R.id.tv_name_label;
        public static final int tv_nfc = com.landarix.phomemo.R.id.tv_nfc;
        public static final int tv_off = com.landarix.phomemo.R.id.tv_off;
        public static final int tv_off_label = com.landarix.phomemo.R.id.tv_off_label;
        public static final int tv_page_size = com.landarix.phomemo.R.id.tv_page_size;
        public static final int tv_paper_sensor_subtitle = com.landarix.phomemo.R.id.tv_paper_sensor_subtitle;
        public static final int tv_paper_sensor_title = com.landarix.phomemo.R.id.tv_paper_sensor_title;
        public static final int tv_power = com.landarix.phomemo.R.id.tv_power;
        public static final int tv_power_label = com.landarix.phomemo.R.id.tv_power_label;
        public static final int tv_printer_model = com.landarix.phomemo.R.id.tv_printer_model;
        public static final int tv_progress = com.landarix.phomemo.R.id.tv_progress;
        public static final int tv_quality = com.landarix.phomemo.R.id.tv_quality;
        public static final int tv_quality_label = com.landarix.phomemo.R.id.tv_quality_label;
        public static final int tv_reconfigure_tips = com.landarix.phomemo.R.id.tv_reconfigure_tips;
        public static final int tv_reminder = com.landarix.phomemo.R.id.tv_reminder;
        public static final int tv_remote_print_entrance = com.landarix.phomemo.R.id.tv_remote_print_entrance;
        public static final int tv_remote_state = com.landarix.phomemo.R.id.tv_remote_state;
        public static final int tv_result = com.landarix.phomemo.R.id.tv_result;
        public static final int tv_screen_printer = com.landarix.phomemo.R.id.tv_screen_printer;
        public static final int tv_searching = com.landarix.phomemo.R.id.tv_searching;
        public static final int tv_sn = com.landarix.phomemo.R.id.tv_sn;
        public static final int tv_sn_label = com.landarix.phomemo.R.id.tv_sn_label;
        public static final int tv_step_check = com.landarix.phomemo.R.id.tv_step_check;
        public static final int tv_step_connect = com.landarix.phomemo.R.id.tv_step_connect;
        public static final int tv_step_ip = com.landarix.phomemo.R.id.tv_step_ip;
        public static final int tv_step_wifi = com.landarix.phomemo.R.id.tv_step_wifi;
        public static final int tv_time = com.landarix.phomemo.R.id.tv_time;
        public static final int tv_tip = com.landarix.phomemo.R.id.tv_tip;
        public static final int tv_tips = com.landarix.phomemo.R.id.tv_tips;
        public static final int tv_title = com.landarix.phomemo.R.id.tv_title;
        public static final int tv_turn_on = com.landarix.phomemo.R.id.tv_turn_on;
        public static final int tv_unbound = com.landarix.phomemo.R.id.tv_unbound;
        public static final int tv_version = com.landarix.phomemo.R.id.tv_version;
        public static final int tv_version_label = com.landarix.phomemo.R.id.tv_version_label;
        public static final int tv_version_layout = com.landarix.phomemo.R.id.tv_version_layout;
        public static final int tv_wifi = com.landarix.phomemo.R.id.tv_wifi;
        public static final int tv_wifi_label = com.landarix.phomemo.R.id.tv_wifi_label;
        public static final int tv_wifi_name = com.landarix.phomemo.R.id.tv_wifi_name;
        public static final int typeLower = com.landarix.phomemo.R.id.typeLower;
        public static final int vBanner = com.landarix.phomemo.R.id.vBanner;
        public static final int vBg = com.landarix.phomemo.R.id.vBg;
        public static final int vGap = com.landarix.phomemo.R.id.vGap;
        public static final int vIndicator = com.landarix.phomemo.R.id.vIndicator;
        public static final int vLine = com.landarix.phomemo.R.id.vLine;
        public static final int vNormalLine = com.landarix.phomemo.R.id.vNormalLine;
        public static final int v_battery_health_line = com.landarix.phomemo.R.id.v_battery_health_line;
        public static final int v_bottom_bg = com.landarix.phomemo.R.id.v_bottom_bg;
        public static final int v_confogure_hint_bg = com.landarix.phomemo.R.id.v_confogure_hint_bg;
        public static final int v_connect_way_line = com.landarix.phomemo.R.id.v_connect_way_line;
        public static final int v_divide = com.landarix.phomemo.R.id.v_divide;
        public static final int v_lcd_version_line = com.landarix.phomemo.R.id.v_lcd_version_line;
        public static final int v_line = com.landarix.phomemo.R.id.v_line;
        public static final int v_mac_line = com.landarix.phomemo.R.id.v_mac_line;
        public static final int v_nfc_click = com.landarix.phomemo.R.id.v_nfc_click;
        public static final int v_off_line = com.landarix.phomemo.R.id.v_off_line;
        public static final int v_power_line = com.landarix.phomemo.R.id.v_power_line;
        public static final int v_result_line = com.landarix.phomemo.R.id.v_result_line;
        public static final int v_sn_line = com.landarix.phomemo.R.id.v_sn_line;
        public static final int v_upload_wallpaper_line = com.landarix.phomemo.R.id.v_upload_wallpaper_line;
        public static final int v_version_line = com.landarix.phomemo.R.id.v_version_line;
        public static final int viewDivider = com.landarix.phomemo.R.id.viewDivider;
        public static final int vsConnectFailed = com.landarix.phomemo.R.id.vsConnectFailed;
        public static final int vsSearchFailed = com.landarix.phomemo.R.id.vsSearchFailed;
        public static final int vs_connect_failed = com.landarix.phomemo.R.id.vs_connect_failed;
        public static final int vs_search_failed = com.landarix.phomemo.R.id.vs_search_failed;
        public static final int welcomeSuccess = com.landarix.phomemo.R.id.welcomeSuccess;
        public static final int wifiMatched = com.landarix.phomemo.R.id.wifiMatched;
        public static final int zxingBarcodeScanner = com.landarix.phomemo.R.id.zxingBarcodeScanner;
        public static final int zxingBarcodeSurface = com.landarix.phomemo.R.id.zxingBarcodeSurface;
        public static final int zxingViewfinderView = com.landarix.phomemo.R.id.zxingViewfinderView;
    }

    /**
     * Some fields rename their resource: camelCase fields such as launchGuideConnectFragment point
     * at snake_case R fields such as launch_guide_connect_fragment, while others keep R's name. To
     * find the resource, search R by the right-hand side.
     */
    public static final class layout {
        private layout() {
        }

        public static final int auto_off_time_activity = com.landarix.phomemo.R.layout.auto_off_time_activity;
        public static final int auto_off_time_item = com.landarix.phomemo.R.layout.auto_off_time_item;
        public static final int battery_diagnose_dialog = com.landarix.phomemo.R.layout.battery_diagnose_dialog;
        public static final int battery_quality_activity = com.landarix.phomemo.R.layout.battery_quality_activity;
        public static final int battery_quality_record_item = com.landarix.phomemo.R.layout.battery_quality_record_item;
        public static final int concentration_item = com.landarix.phomemo.R.layout.concentration_item;
        public static final int configure_activity = com.landarix.phomemo.R.layout.configure_activity;
        public static final int configure_complete_activity = com.landarix.phomemo.R.layout.configure_complete_activity;
        public static final int configure_guide_activity = com.landarix.phomemo.R.layout.configure_guide_activity;
        public static final int configure_guide_permission_dialog = com.landarix.phomemo.R.layout.configure_guide_permission_dialog;
        public static final int connect_confirm_dialog = com.landarix.phomemo.R.layout.connect_confirm_dialog;
        public static final int connect_failed_dialog = com.landarix.phomemo.R.layout.connect_failed_dialog;
        public static final int connect_guide_dialog = com.landarix.phomemo.R.layout.connect_guide_dialog;
        public static final int connect_paried_dialog = com.landarix.phomemo.R.layout.connect_paried_dialog;
        public static final int connect_way_activity = com.landarix.phomemo.R.layout.connect_way_activity;
        public static final int default_page_printer_not_find = com.landarix.phomemo.R.layout.default_page_printer_not_find;
        public static final int default_page_searching = com.landarix.phomemo.R.layout.default_page_searching;
        public static final int default_page_wifi_not_find = com.landarix.phomemo.R.layout.default_page_wifi_not_find;
        public static final int device_manage_activity = com.landarix.phomemo.R.layout.device_manage_activity;
        public static final int dialog_mirror_tip = com.landarix.phomemo.R.layout.dialog_mirror_tip;
        public static final int half_transparent_guide_view = com.landarix.phomemo.R.layout.half_transparent_guide_view;
        public static final int launchGuideConnectFragment = com.landarix.phomemo.R.layout.launch_guide_connect_fragment;
        public static final int launchGuidePrintFragment = com.landarix.phomemo.R.layout.launch_guide_print_fragment;
        public static final int launchGuidePrintTextDialog = com.landarix.phomemo.R.layout.launch_guide_print_text_dialog;
        public static final int launchGuideWelcomeFragment = com.landarix.phomemo.R.layout.launch_guide_welcome_fragment;
        public static final int loadPaperGuideDialog = com.landarix.phomemo.R.layout.load_paper_guide_dialog;
        public static final int locationPermissionDialog = com.landarix.phomemo.R.layout.location_permission_dialog;
        public static final int location_service_dialog = com.landarix.phomemo.R.layout.location_service_dialog;
        public static final int my_printer_item = com.landarix.phomemo.R.layout.my_printer_item;
        public static final int nfc_guide_dialog = com.landarix.phomemo.R.layout.nfc_guide_dialog;
        public static final int not_found_printer_activity = com.landarix.phomemo.R.layout.not_found_printer_activity;
        public static final int open_remote_print_activity = com.landarix.phomemo.R.layout.open_remote_print_activity;
        public static final int other_printer_item = com.landarix.phomemo.R.layout.other_printer_item;
        public static final int page_print_control_dialog = com.landarix.phomemo.R.layout.page_print_control_dialog;
        public static final int paperTypeItem = com.landarix.phomemo.R.layout.paper_type_item;
        public static final int paperWidthPopupItem = com.landarix.phomemo.R.layout.paper_width_popup_item;
        public static final int paperWidthSelelctorPopup = com.landarix.phomemo.R.layout.paper_width_selelctor_popup;
        public static final int paper_size_item = com.landarix.phomemo.R.layout.paper_size_item;
        public static final int printCompleteActivity = com.landarix.phomemo.R.layout.print_complete_activity;
        public static final int printContentItem = com.landarix.phomemo.R.layout.print_content_item;
        public static final int printHorizontalMirrorTipDialog = com.landarix.phomemo.R.layout.print_horizontal_mirror_tip_dialog;
        public static final int printSettingFragment = com.landarix.phomemo.R.layout.print_setting_fragment;
        public static final int printerGroupTitleItem = com.landarix.phomemo.R.layout.printer_group_title_item;
        public static final int printer_searching_page = com.landarix.phomemo.R.layout.printer_searching_page;
        public static final int reconfigureDialog = com.landarix.phomemo.R.layout.reconfigure_dialog;
        public static final int refreshBtnItem = com.landarix.phomemo.R.layout.refresh_btn_item;
        public static final int refuseRemoteReconnectFailedDialog = com.landarix.phomemo.R.layout.refuse_remote_reconnect_failed_dialog;
        public static final int scanGuideDialog = com.landarix.phomemo.R.layout.scan_guide_dialog;
        public static final int scanQrCodeActivity = com.landarix.phomemo.R.layout.scan_qr_code_activity;
        public static final int scanRecognitionScannerLayout = com.landarix.phomemo.R.layout.scan_recognition_scanner_layout;
        public static final int selectPaperTypeActivity = com.landarix.phomemo.R.layout.select_paper_type_activity;
        public static final int selectPrinterActivity = com.landarix.phomemo.R.layout.select_printer_activity;
        public static final int showMoreItem = com.landarix.phomemo.R.layout.show_more_item;
        public static final int tattooExclusiveIconDialog = com.landarix.phomemo.R.layout.tattoo_exclusive_icon_dialog;
        public static final int textSizePanelFragment = com.landarix.phomemo.R.layout.text_size_panel_fragment;
    }

    /**
     * Holds R.raw ids; Resources.openRawResource opens one as a byte stream.
     */
    public static final class raw {
        private raw() {
        }

        /**
         * raw.print_complete and string.print_complete share a name but are different resource
         * kinds with different ids.
         */
        public static final int print_complete = com.landarix.phomemo.R.raw.print_complete;
        public static final int print_success = com.landarix.phomemo.R.raw.print_success;
        public static final int step_loading = com.landarix.phomemo.R.raw.step_loading;
    }

    /**
     * The largest string holder. confirm and correct_app_guide_confirm share their R fields with
     * StringRes and Strings; the rest appear only here.
     */
    public static final class string {
        private string() {
        }

        /**
         * Is, R4, W4, Z4 and, further down, ck, j8 and p3 are R's own names, kept as they are.
         */
        public static final int Is = com.landarix.phomemo.R.string.Is;
        public static final int R4 = com.landarix.phomemo.R.string.R4;
        public static final int W4 = com.landarix.phomemo.R.string.W4;
        public static final int Z4 = com.landarix.phomemo.R.string.Z4;
        public static final int add_manually_unavailable = com.landarix.phomemo.R.string.add_manually_unavailable;
        public static final int anti_crease_tip = com.landarix.phomemo.R.string.anti_crease_tip;
        public static final int auto_off_time_set_success = com.landarix.phomemo.R.string.auto_off_time_set_success;
        public static final int back_to_home = com.landarix.phomemo.R.string.back_to_home;
        public static final int back_to_login = com.landarix.phomemo.R.string.back_to_login;
        /**
         * The battery diagnosis has three result strings, and battery quality has four state
         * strings: exception, fail, fine and no_record. color has abnormal, fine and no_record
         * colours but none for fail.
         */
        public static final int battery_diagnose_cancelled = com.landarix.phomemo.R.string.battery_diagnose_cancelled;
        public static final int battery_diagnose_complete = com.landarix.phomemo.R.string.battery_diagnose_complete;
        public static final int battery_diagnose_failed = com.landarix.phomemo.R.string.battery_diagnose_failed;
        public static final int battery_quality_exception = com.landarix.phomemo.R.string.battery_quality_exception;
        public static final int battery_quality_fail = com.landarix.phomemo.R.string.battery_quality_fail;
        public static final int battery_quality_fine = com.landarix.phomemo.R.string.battery_quality_fine;
        public static final int battery_quality_no_record = com.landarix.phomemo.R.string.battery_quality_no_record;
        public static final int btn_print = com.landarix.phomemo.R.string.btn_print;
        public static final int cancel = com.landarix.phomemo.R.string.cancel;
        public static final int change_paper_content = com.landarix.phomemo.R.string.change_paper_content;
        public static final int change_paper_message = com.landarix.phomemo.R.string.change_paper_message;
        public static final int change_paper_title = com.landarix.phomemo.R.string.change_paper_title;
        public static final int chargingTip = com.landarix.phomemo.R.string.chargingTip;
        public static final int ck = com.landarix.phomemo.R.string.ck;
        public static final int close_diagnose_cancel = com.landarix.phomemo.R.string.close_diagnose_cancel;
        public static final int close_diagnose_confirm = com.landarix.phomemo.R.string.close_diagnose_confirm;
        public static final int close_diagnose_content = com.landarix.phomemo.R.string.close_diagnose_content;
        public static final int close_diagnose_title = com.landarix.phomemo.R.string.close_diagnose_title;
        public static final int concentration = com.landarix.phomemo.R.string.concentration;
        public static final int concentration_hint = com.landarix.phomemo.R.string.concentration_hint;
        public static final int configure_executing = com.landarix.phomemo.R.string.configure_executing;
        public static final int configure_failed = com.landarix.phomemo.R.string.configure_failed;
        public static final int configure_refused = com.landarix.phomemo.R.string.configure_refused;
        public static final int configure_success = com.landarix.phomemo.R.string.configure_success;
        /**
         * configure_tip_1 to _4 and guideStep1 to guideStep4 are numbered sets of separate ids. R
         * gives no sequence to count on, so an id can't be reached by adding n to the first one,
         * and each must be listed by name.
         */
        public static final int configure_tip_1 = com.landarix.phomemo.R.string.configure_tip_1;
        public static final int configure_tip_2 = com.landarix.phomemo.R.string.configure_tip_2;
        public static final int configure_tip_3 = com.landarix.phomemo.R.string.configure_tip_3;
        public static final int configure_tip_4 = com.landarix.phomemo.R.string.configure_tip_4;
        public static final int confirm = com.landarix.phomemo.R.string.confirm;
        public static final int connectRefusedTip = com.landarix.phomemo.R.string.connectRefusedTip;
        /**
         * connect_failed_tip_1 to _3 and wifi_connect_failed_tip_1 to _3 are two separate sets of
         * three ids.
         */
        public static final int connect_failed_tip_1 = com.landarix.phomemo.R.string.connect_failed_tip_1;
        public static final int connect_failed_tip_2 = com.landarix.phomemo.R.string.connect_failed_tip_2;
        public static final int connect_failed_tip_3 = com.landarix.phomemo.R.string.connect_failed_tip_3;
        public static final int connect_failure_tip = com.landarix.phomemo.R.string.connect_failure_tip;
        public static final int copies = com.landarix.phomemo.R.string.copies;
        public static final int correct_app_guide_confirm = com.landarix.phomemo.R.string.correct_app_guide_confirm;
        public static final int correct_app_guide_content = com.landarix.phomemo.R.string.correct_app_guide_content;
        public static final int current_paper = com.landarix.phomemo.R.string.current_paper;
        public static final int current_paper_prefix = com.landarix.phomemo.R.string.current_paper_prefix;
        public static final int dedicated_dialog_cancel = com.landarix.phomemo.R.string.dedicated_dialog_cancel;
        public static final int dedicated_dialog_confirm = com.landarix.phomemo.R.string.dedicated_dialog_confirm;
        public static final int dedicated_dialog_content = com.landarix.phomemo.R.string.dedicated_dialog_content;
        public static final int dedicated_paper_tip = com.landarix.phomemo.R.string.dedicated_paper_tip;
        public static final int dialog_confirm = com.landarix.phomemo.R.string.dialog_confirm;
        public static final int double_dpi_close = com.landarix.phomemo.R.string.double_dpi_close;
        public static final int double_dpi_open = com.landarix.phomemo.R.string.double_dpi_open;
        public static final int double_dpi_title = com.landarix.phomemo.R.string.double_dpi_title;
        public static final int downloading_content = com.landarix.phomemo.R.string.downloading_content;
        public static final int downloading_title = com.landarix.phomemo.R.string.downloading_title;
        public static final int firmware_upgrade_content = com.landarix.phomemo.R.string.firmware_upgrade_content;
        public static final int firmware_upgrade_title = com.landarix.phomemo.R.string.firmware_upgrade_title;
        public static final int guideStep1 = com.landarix.phomemo.R.string.guideStep1;
        public static final int guideStep2 = com.landarix.phomemo.R.string.guideStep2;
        public static final int guideStep3 = com.landarix.phomemo.R.string.guideStep3;
        public static final int guideStep4 = com.landarix.phomemo.R.string.guideStep4;
        public static final int guide_go_homepage = com.landarix.phomemo.R.string.guide_go_homepage;
        public static final int guide_printed_title = com.landarix.phomemo.R.string.guide_printed_title;
        public static final int guide_select_example = com.landarix.phomemo.R.string.guide_select_example;
        public static final int j8 = com.landarix.phomemo.R.string.j8;
        public static final int label_length_limit = com.landarix.phomemo.R.string.label_length_limit;
        public static final int loading_default = com.landarix.phomemo.R.string.loading_default;
        public static final int loading_running = com.landarix.phomemo.R.string.loading_running;
        /**
         * lowPowerTip and lowPowerTitle are different R fields from low_power_title,
         * low_power_content and low_power_confirm; the two naming styles give two distinct sets of
         * ids.
         */
        public static final int lowPowerTip = com.landarix.phomemo.R.string.lowPowerTip;
        public static final int lowPowerTitle = com.landarix.phomemo.R.string.lowPowerTitle;
        public static final int low_power_confirm = com.landarix.phomemo.R.string.low_power_confirm;
        public static final int low_power_content = com.landarix.phomemo.R.string.low_power_content;
        public static final int low_power_title = com.landarix.phomemo.R.string.low_power_title;
        /**
         * mirror_on_tip, mirror_off_tip and mirror_tip are three ids, all distinct from
         * Strings.mirror_tip_content.
         */
        public static final int mirror_off_tip = com.landarix.phomemo.R.string.mirror_off_tip;
        public static final int mirror_on_tip = com.landarix.phomemo.R.string.mirror_on_tip;
        public static final int mirror_tip = com.landarix.phomemo.R.string.mirror_tip;
        public static final int my_printers = com.landarix.phomemo.R.string.my_printers;
        public static final int network_unavailable = com.landarix.phomemo.R.string.network_unavailable;
        public static final int nfc_printer_not_found = com.landarix.phomemo.R.string.nfc_printer_not_found;
        public static final int nfc_read_error = com.landarix.phomemo.R.string.nfc_read_error;
        public static final int other_printers = com.landarix.phomemo.R.string.other_printers;
        public static final int other_wifi = com.landarix.phomemo.R.string.other_wifi;
        public static final int p3 = com.landarix.phomemo.R.string.p3;
        public static final int paper_length = com.landarix.phomemo.R.string.paper_length;
        public static final int paper_width = com.landarix.phomemo.R.string.paper_width;
        public static final int paper_width_unit = com.landarix.phomemo.R.string.paper_width_unit;
        public static final int print_cancelled = com.landarix.phomemo.R.string.print_cancelled;
        public static final int print_cancelling = com.landarix.phomemo.R.string.print_cancelling;
        public static final int print_complete = com.landarix.phomemo.R.string.print_complete;
        public static final int print_content_min_tip = com.landarix.phomemo.R.string.print_content_min_tip;
        public static final int print_failed = com.landarix.phomemo.R.string.print_failed;
        public static final int print_level_normal = com.landarix.phomemo.R.string.print_level_normal;
        public static final int print_model_1_explanation = com.landarix.phomemo.R.string.print_model_1_explanation;
        public static final int print_model_3_explanation = com.landarix.phomemo.R.string.print_model_3_explanation;
        public static final int print_next_page = com.landarix.phomemo.R.string.print_next_page;
        public static final int print_progress = com.landarix.phomemo.R.string.print_progress;
        public static final int printer_not_connected = com.landarix.phomemo.R.string.printer_not_connected;
        public static final int printer_not_ready = com.landarix.phomemo.R.string.printer_not_ready;
        public static final int printing = com.landarix.phomemo.R.string.printing;
        public static final int printing_cancellable = com.landarix.phomemo.R.string.printing_cancellable;
        public static final int printing_page = com.landarix.phomemo.R.string.printing_page;
        public static final int prompt_dialog_button = com.landarix.phomemo.R.string.prompt_dialog_button;
        public static final int prompt_dialog_content = com.landarix.phomemo.R.string.prompt_dialog_content;
        public static final int prompt_dialog_title = com.landarix.phomemo.R.string.prompt_dialog_title;
        public static final int remote_print_enabled_message = com.landarix.phomemo.R.string.remote_print_enabled_message;
        public static final int retry = com.landarix.phomemo.R.string.retry;
        public static final int scan_guide_content = com.landarix.phomemo.R.string.scan_guide_content;
        public static final int scan_printer_already_connected = com.landarix.phomemo.R.string.scan_printer_already_connected;
        public static final int scan_printer_not_found = com.landarix.phomemo.R.string.scan_printer_not_found;
        public static final int scan_prompt = com.landarix.phomemo.R.string.scan_prompt;
        public static final int select_paper_hint = com.landarix.phomemo.R.string.select_paper_hint;
        public static final int task_cancelled = com.landarix.phomemo.R.string.task_cancelled;
        public static final int tattoo_paper_format = com.landarix.phomemo.R.string.tattoo_paper_format;
        public static final int total_pages_format = com.landarix.phomemo.R.string.total_pages_format;
        public static final int transfer_abort = com.landarix.phomemo.R.string.transfer_abort;
        public static final int transferring_content = com.landarix.phomemo.R.string.transferring_content;
        public static final int updating_progress = com.landarix.phomemo.R.string.updating_progress;
        public static final int updating_title = com.landarix.phomemo.R.string.updating_title;
        /**
         * The upgrade_ ids come in title and content pairs for complete and fail. upgrade_failed
         * and upgrade_interrupted are single ids, separate from upgrade_fail_title.
         */
        public static final int upgrade_complete_content = com.landarix.phomemo.R.string.upgrade_complete_content;
        public static final int upgrade_complete_title = com.landarix.phomemo.R.string.upgrade_complete_title;
        public static final int upgrade_fail_content = com.landarix.phomemo.R.string.upgrade_fail_content;
        public static final int upgrade_fail_title = com.landarix.phomemo.R.string.upgrade_fail_title;
        public static final int upgrade_failed = com.landarix.phomemo.R.string.upgrade_failed;
        public static final int upgrade_interrupted = com.landarix.phomemo.R.string.upgrade_interrupted;
        public static final int upgrade_later = com.landarix.phomemo.R.string.upgrade_later;
        public static final int upgrade_now = com.landarix.phomemo.R.string.upgrade_now;
        /**
         * upload_wallpaper_success_ has title, content, left and right ids; the failure side has
         * only content and retry.
         */
        public static final int upload_wallpaper_failed_content = com.landarix.phomemo.R.string.upload_wallpaper_failed_content;
        public static final int upload_wallpaper_retry = com.landarix.phomemo.R.string.upload_wallpaper_retry;
        public static final int upload_wallpaper_success_content = com.landarix.phomemo.R.string.upload_wallpaper_success_content;
        public static final int upload_wallpaper_success_left = com.landarix.phomemo.R.string.upload_wallpaper_success_left;
        public static final int upload_wallpaper_success_right = com.landarix.phomemo.R.string.upload_wallpaper_success_right;
        public static final int upload_wallpaper_success_title = com.landarix.phomemo.R.string.upload_wallpaper_success_title;
        public static final int wifi_connect_failed_tip_1 = com.landarix.phomemo.R.string.wifi_connect_failed_tip_1;
        public static final int wifi_connect_failed_tip_2 = com.landarix.phomemo.R.string.wifi_connect_failed_tip_2;
        public static final int wifi_connect_failed_tip_3 = com.landarix.phomemo.R.string.wifi_connect_failed_tip_3;
        public static final int wifi_name_placeholder = com.landarix.phomemo.R.string.wifi_name_placeholder;
        public static final int wifi_password_too_short = com.landarix.phomemo.R.string.wifi_password_too_short;
    }

    /**
     * style holds R.raw ids, not R.style ids, so passing one where a theme or style resource is
     * expected gives the wrong resource type.
     */
    public static final class style {
        private style() {
        }

        // the loading animations (Lottie) the print preview's loading dialog plays
        public static final int loading_default = com.landarix.phomemo.R.raw.loading_default;
        /**
         * loading_special and loading_special_print both copy R.raw.loading_tattoo, so they are
         * equal and play one animation; only loading_default differs.
         */
        public static final int loading_special = com.landarix.phomemo.R.raw.loading_tattoo;
        public static final int loading_special_print = com.landarix.phomemo.R.raw.loading_tattoo;
    }
}
