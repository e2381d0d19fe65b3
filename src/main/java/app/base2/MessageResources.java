/*
 * Gathers the ids into nested holders, read statically, as in
 * MessageResources.Raw.loading_default, and passed to Android calls that take a resource id.
 * Several holders share a kind: Color, ColorIds, ColorRes, Colors and color all hold color ids,
 * and Drawable, DrawableIds, DrawableRes, Drawables, drawable and ModuleKeys all hold drawable
 * ids. A constant must therefore sit in the holder its reader names. Holders and fields run in
 * ASCII order, with uppercase before lowercase, which is why color comes after Themes. Repointing
 * a field at another R entry changes every reader at once.
 */
package app.base2;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class MessageResources {
    /**
     * Private here and in every holder below, so no instance ever exists and every member is
     * static.
     */
    private MessageResources() {
    }

    public static final class Color {
        private Color() {
        }

        /**
         * These are color ids, not ARGB values. Resolve them with ContextCompat.getColor or
         * Resources before painting, or the raw id would be drawn as a color.
         */
        public static final int theme_toolbar_menu_icon = com.landarix.phomemo.R.color.theme_toolbar_menu_icon;
        public static final int theme_toolbar_menu_text = com.landarix.phomemo.R.color.theme_toolbar_menu_text;
        public static final int theme_toolbar_text = com.landarix.phomemo.R.color.theme_toolbar_text;
    }

    /**
     * pay_success_title and pay_success_title_dark point at two distinct R entries, so a reader
     * that switches between them must pick the id itself.
     */
    public static final class ColorIds {
        private ColorIds() {
        }

        public static final int dialog_left_button = com.landarix.phomemo.R.color.dialog_left_button;
        public static final int dialog_right_button = com.landarix.phomemo.R.color.dialog_right_button;
        public static final int pay_success_title = com.landarix.phomemo.R.color.pay_success_title;
        public static final int pay_success_title_dark = com.landarix.phomemo.R.color.pay_success_title_dark;
    }

    /**
     * The setting_bar_* names come back in IdRes as view ids. Those are resources of another type
     * and are not interchangeable with these colors.
     */
    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int guide_dash_border = com.landarix.phomemo.R.color.guide_dash_border;
        public static final int setting_bar_divider = com.landarix.phomemo.R.color.setting_bar_divider;
        public static final int setting_bar_right_text = com.landarix.phomemo.R.color.setting_bar_right_text;
        public static final int setting_bar_subtitle = com.landarix.phomemo.R.color.setting_bar_subtitle;
        public static final int setting_bar_title = com.landarix.phomemo.R.color.setting_bar_title;
    }

    /**
     * defaultDescriptionColor and tattooDescriptionColor are separate R entries, so the reading
     * code chooses between them.
     */
    public static final class Colors {
        private Colors() {
        }

        public static final int credits_text_default = com.landarix.phomemo.R.color.credits_text_default;
        public static final int crop_ratio_normal_text = com.landarix.phomemo.R.color.crop_ratio_normal_text;
        public static final int crop_ratio_selected_text = com.landarix.phomemo.R.color.crop_ratio_selected_text;
        public static final int defaultDescriptionColor = com.landarix.phomemo.R.color.defaultDescriptionColor;
        public static final int notice_text_default = com.landarix.phomemo.R.color.notice_text_default;
        public static final int selectedText = com.landarix.phomemo.R.color.selectedText;
        public static final int tattooDescriptionColor = com.landarix.phomemo.R.color.tattooDescriptionColor;
        public static final int text_dark_theme = com.landarix.phomemo.R.color.text_dark_theme;
        public static final int unselectedText = com.landarix.phomemo.R.color.unselectedText;
    }

    /**
     * Read these with getDimensionPixelSize or getDimension to get a size, because the int itself
     * is only an id.
     */
    public static final class Dimen {
        private Dimen() {
        }

        public static final int theme_toolbar_elevation = com.landarix.phomemo.R.dimen.theme_toolbar_elevation;
        public static final int theme_toolbar_menu_padding = com.landarix.phomemo.R.dimen.theme_toolbar_menu_padding;
    }

    /**
     * Holds only the toolbar back icon; other drawables live in DrawableIds, DrawableRes,
     * Drawables, drawable and ModuleKeys.
     */
    public static final class Drawable {
        private Drawable() {
        }

        public static final int ic_toolbar_back = com.landarix.phomemo.R.drawable.ic_toolbar_back;
    }

    /**
     * The pay-success icon and button background each come as a plain entry and a _dark entry,
     * four resources in all.
     */
    public static final class DrawableIds {
        private DrawableIds() {
        }

        public static final int bg_pay_success_button = com.landarix.phomemo.R.drawable.bg_pay_success_button;
        public static final int bg_pay_success_button_dark = com.landarix.phomemo.R.drawable.bg_pay_success_button_dark;
        public static final int ic_pay_success = com.landarix.phomemo.R.drawable.ic_pay_success;
        public static final int ic_pay_success_dark = com.landarix.phomemo.R.drawable.ic_pay_success_dark;
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }

        /**
         * guide_corner_bottom_left and guide_corner_top_right are the only two corner entries held
         * here.
         */
        public static final int guide_corner_bottom_left = com.landarix.phomemo.R.drawable.guide_corner_bottom_left;
        public static final int guide_corner_top_right = com.landarix.phomemo.R.drawable.guide_corner_top_right;
        /**
         * ic_image_placeholder here and image_placeholder in Drawables are two different resources
         * despite their close names.
         */
        public static final int ic_image_placeholder = com.landarix.phomemo.R.drawable.ic_image_placeholder;
        public static final int setting_bar_background = com.landarix.phomemo.R.drawable.setting_bar_background;
    }

    /**
     * Several field names here differ from their resource names. defaultContentBackground points
     * at default_content_background, so searching the res folder for the field name finds nothing.
     */
    public static final class Drawables {
        private Drawables() {
        }

        public static final int button_bg_dark = com.landarix.phomemo.R.drawable.button_bg_dark;
        public static final int button_bg_default = com.landarix.phomemo.R.drawable.button_bg_default;
        public static final int button_bg_tattoo = com.landarix.phomemo.R.drawable.button_bg_tattoo;
        public static final int credits_icon_default = com.landarix.phomemo.R.drawable.credits_icon_default;
        public static final int credits_icon_tattoo = com.landarix.phomemo.R.drawable.credits_icon_tattoo;
        public static final int defaultContentBackground = com.landarix.phomemo.R.drawable.default_content_background;
        public static final int defaultIcon = com.landarix.phomemo.R.drawable.default_icon;
        public static final int defaultOldPriceIcon = com.landarix.phomemo.R.drawable.default_old_price_icon;
        public static final int defaultPriceIcon = com.landarix.phomemo.R.drawable.default_price_icon;
        public static final int defaultTypefaceIcon = com.landarix.phomemo.R.drawable.default_typeface_icon;
        public static final int defaultTypefaceThumb = com.landarix.phomemo.R.drawable.default_typeface_thumb;
        public static final int defaultUpgradeBackground = com.landarix.phomemo.R.drawable.default_upgrade_background;
        public static final int image_placeholder = com.landarix.phomemo.R.drawable.image_placeholder;
        public static final int panel_bg_dark = com.landarix.phomemo.R.drawable.panel_bg_dark;
        public static final int panel_bg_default = com.landarix.phomemo.R.drawable.panel_bg_default;
        /**
         * The tattoo* entries match the default* ones above one for one, except
         * defaultTypefaceIcon and defaultTypefaceThumb, which have no tattoo twin here.
         */
        public static final int tattooContentBackground = com.landarix.phomemo.R.drawable.tattoo_content_background;
        public static final int tattooIcon = com.landarix.phomemo.R.drawable.tattoo_icon;
        public static final int tattooOldPriceIcon = com.landarix.phomemo.R.drawable.tattoo_old_price_icon;
        public static final int tattooPriceIcon = com.landarix.phomemo.R.drawable.tattoo_price_icon;
        public static final int tattooUpgradeBackground = com.landarix.phomemo.R.drawable.tattoo_upgrade_background;
        public static final int typefaceThumbPlaceholder = com.landarix.phomemo.R.drawable.typeface_thumb_placeholder;
        public static final int update_default_image = com.landarix.phomemo.R.drawable.update_default_image;
    }

    /**
     * These are view ids for findViewById. Several come in camel and snake pairs, such as
     * bottomDivider and bottom_divider or loadingAnimation and loading_animation. Each half of a
     * pair is its own id, so a lookup must use the one the inflated layout declares, or
     * findViewById returns null.
     */
    public static final class IdRes {
        private IdRes() {
        }

        public static final int action_text = com.landarix.phomemo.R.id.action_text;
        public static final int badgeText = com.landarix.phomemo.R.id.badgeText;
        public static final int bottomDivider = com.landarix.phomemo.R.id.bottomDivider;
        public static final int bottom_divider = com.landarix.phomemo.R.id.bottom_divider;
        public static final int caption_text = com.landarix.phomemo.R.id.caption_text;
        /**
         * cardView and card_view, like footerLayout and footer_layout, are distinct ids.
         */
        public static final int cardView = com.landarix.phomemo.R.id.cardView;
        public static final int card_view = com.landarix.phomemo.R.id.card_view;
        public static final int content_layout = com.landarix.phomemo.R.id.content_layout;
        public static final int counter_text = com.landarix.phomemo.R.id.counter_text;
        public static final int creditsIcon = com.landarix.phomemo.R.id.creditsIcon;
        public static final int currentPriceText = com.landarix.phomemo.R.id.currentPriceText;
        public static final int divider = com.landarix.phomemo.R.id.divider;
        public static final int editTime = com.landarix.phomemo.R.id.editTime;
        public static final int firstText = com.landarix.phomemo.R.id.firstText;
        public static final int firstView = com.landarix.phomemo.R.id.firstView;
        public static final int footerLayout = com.landarix.phomemo.R.id.footerLayout;
        public static final int footer_layout = com.landarix.phomemo.R.id.footer_layout;
        public static final int footer_text = com.landarix.phomemo.R.id.footer_text;
        public static final int fourthText = com.landarix.phomemo.R.id.fourthText;
        public static final int guide_tip_text = com.landarix.phomemo.R.id.guide_tip_text;
        public static final int headerIcon = com.landarix.phomemo.R.id.headerIcon;
        public static final int header_layout = com.landarix.phomemo.R.id.header_layout;
        public static final int hintIcon = com.landarix.phomemo.R.id.hintIcon;
        public static final int hintText = com.landarix.phomemo.R.id.hintText;
        public static final int homePageToolBox = com.landarix.phomemo.R.id.homePageToolBox;
        public static final int image_view = com.landarix.phomemo.R.id.image_view;
        public static final int left_container = com.landarix.phomemo.R.id.left_container;
        public static final int loadMoreText = com.landarix.phomemo.R.id.loadMoreText;
        public static final int load_more_icon = com.landarix.phomemo.R.id.load_more_icon;
        public static final int loadingAnimation = com.landarix.phomemo.R.id.loadingAnimation;
        public static final int loading_animation = com.landarix.phomemo.R.id.loading_animation;
        public static final int loading_icon = com.landarix.phomemo.R.id.loading_icon;
        /**
         * messageText and message_text, and subtitleText and subtitle_text below, are also
         * separate ids.
         */
        public static final int messageText = com.landarix.phomemo.R.id.messageText;
        public static final int message_text = com.landarix.phomemo.R.id.message_text;
        public static final int oldPriceText = com.landarix.phomemo.R.id.oldPriceText;
        public static final int priceText = com.landarix.phomemo.R.id.priceText;
        public static final int right_container = com.landarix.phomemo.R.id.right_container;
        public static final int secondText = com.landarix.phomemo.R.id.secondText;
        public static final int secondView = com.landarix.phomemo.R.id.secondView;
        public static final int selectBox = com.landarix.phomemo.R.id.selectBox;
        public static final int selectedImage = com.landarix.phomemo.R.id.selectedImage;
        public static final int selvoLiaCollagePrint = com.landarix.phomemo.R.id.selvoLiaCollagePrint;
        public static final int setting_bar_content = com.landarix.phomemo.R.id.setting_bar_content;
        public static final int setting_bar_divider = com.landarix.phomemo.R.id.setting_bar_divider;
        public static final int setting_bar_icon = com.landarix.phomemo.R.id.setting_bar_icon;
        public static final int setting_bar_left_icon = com.landarix.phomemo.R.id.setting_bar_left_icon;
        public static final int setting_bar_right_text = com.landarix.phomemo.R.id.setting_bar_right_text;
        public static final int setting_bar_subtitle = com.landarix.phomemo.R.id.setting_bar_subtitle;
        public static final int setting_bar_title = com.landarix.phomemo.R.id.setting_bar_title;
        public static final int simple_loading_animation = com.landarix.phomemo.R.id.simple_loading_animation;
        public static final int simple_loading_text = com.landarix.phomemo.R.id.simple_loading_text;
        public static final int subtitleText = com.landarix.phomemo.R.id.subtitleText;
        public static final int subtitle_text = com.landarix.phomemo.R.id.subtitle_text;
        /**
         * tabTitleText, tab_title and tv_tab_title are three separate ids, and which one a tab
         * view carries depends on its XML.
         */
        public static final int tabTitleText = com.landarix.phomemo.R.id.tabTitleText;
        public static final int tab_selected_indicator = com.landarix.phomemo.R.id.tab_selected_indicator;
        public static final int tab_title = com.landarix.phomemo.R.id.tab_title;
        public static final int thirdText = com.landarix.phomemo.R.id.thirdText;
        public static final int title_text = com.landarix.phomemo.R.id.title_text;
        public static final int top_divider = com.landarix.phomemo.R.id.top_divider;
        public static final int tv_retry = com.landarix.phomemo.R.id.tv_retry;
        public static final int tv_tab_title = com.landarix.phomemo.R.id.tv_tab_title;
        public static final int unlockContentLayout = com.landarix.phomemo.R.id.unlockContentLayout;
        public static final int unlockTitleText = com.landarix.phomemo.R.id.unlockTitleText;
        public static final int upgradeContentLayout = com.landarix.phomemo.R.id.upgradeContentLayout;
        public static final int upgradeTitleText = com.landarix.phomemo.R.id.upgradeTitleText;
        public static final int view_pager = com.landarix.phomemo.R.id.view_pager;
        public static final int viewing_icon = com.landarix.phomemo.R.id.viewing_icon;
        public static final int viewing_subtitle = com.landarix.phomemo.R.id.viewing_subtitle;
        public static final int viewing_title = com.landarix.phomemo.R.id.viewing_title;
        public static final int welcomeSuccessMiniPrint = com.landarix.phomemo.R.id.welcomeSuccessMiniPrint;
    }

    /**
     * These are layout ids for LayoutInflater or setContentView.
     */
    public static final class LayoutRes {
        private LayoutRes() {
        }

        /**
         * default_page_network_loss and page_network_loss are distinct layout files, and so are
         * default_page_tattoo_loading and page_tattoo_loading.
         */
        public static final int default_page_network_loss = com.landarix.phomemo.R.layout.default_page_network_loss;
        public static final int default_page_tattoo_loading = com.landarix.phomemo.R.layout.default_page_tattoo_loading;
        public static final int empty_activity = com.landarix.phomemo.R.layout.empty_activity;
        public static final int guide_tip = com.landarix.phomemo.R.layout.guide_tip;
        public static final int guide_tip_top = com.landarix.phomemo.R.layout.guide_tip_top;
        public static final int home_materia_tablayout_item = com.landarix.phomemo.R.layout.home_materia_tablayout_item;
        public static final int image_page_viewing_item = com.landarix.phomemo.R.layout.image_page_viewing_item;
        public static final int image_viewing_activity = com.landarix.phomemo.R.layout.image_viewing_activity;
        public static final int img_crop_ratio_item = com.landarix.phomemo.R.layout.img_crop_ratio_item;
        /**
         * This is a layout. Styles.loading_dialog has the same name but is a style, and the two
         * ids are not interchangeable.
         */
        public static final int loading_dialog = com.landarix.phomemo.R.layout.loading_dialog;
        public static final int login_credits_dialog = com.landarix.phomemo.R.layout.login_credits_dialog;
        public static final int material_load_more = com.landarix.phomemo.R.layout.material_load_more;
        public static final int material_viewing_activity = com.landarix.phomemo.R.layout.material_viewing_activity;
        public static final int page_empty_data = com.landarix.phomemo.R.layout.page_empty_data;
        public static final int page_empty_search = com.landarix.phomemo.R.layout.page_empty_search;
        public static final int page_load_failed = com.landarix.phomemo.R.layout.page_load_failed;
        /**
         * The retry layout comes in a _normal and a _tattoo file, and the reader picks one.
         */
        public static final int page_load_failed_retry_normal = com.landarix.phomemo.R.layout.page_load_failed_retry_normal;
        public static final int page_load_failed_retry_tattoo = com.landarix.phomemo.R.layout.page_load_failed_retry_tattoo;
        public static final int page_loading = com.landarix.phomemo.R.layout.page_loading;
        public static final int page_network_loss = com.landarix.phomemo.R.layout.page_network_loss;
        public static final int page_tattoo_loading = com.landarix.phomemo.R.layout.page_tattoo_loading;
        public static final int tab_item_tattoo_new_material = com.landarix.phomemo.R.layout.tab_item_tattoo_new_material;
        public static final int tab_item_tattoo_preview = com.landarix.phomemo.R.layout.tab_item_tattoo_preview;
        public static final int tab_item_tattoo_text = com.landarix.phomemo.R.layout.tab_item_tattoo_text;
        /**
         * From here the camel-case fields point at snake-case files; tattooMateriaTablayoutItem,
         * for example, resolves to tattoo_materia_tablayout_item.
         */
        public static final int tattooMateriaTablayoutItem = com.landarix.phomemo.R.layout.tattoo_materia_tablayout_item;
        public static final int tattooMaterialPanelTablayoutItem = com.landarix.phomemo.R.layout.tattoo_material_panel_tablayout_item;
        public static final int tattooNewMateriaTablayoutItem = com.landarix.phomemo.R.layout.tattoo_new_materia_tablayout_item;
        public static final int tattooPreviewMateriaTablayoutItem = com.landarix.phomemo.R.layout.tattoo_preview_materia_tablayout_item;
        public static final int tattooTextMateriaTablayoutItem = com.landarix.phomemo.R.layout.tattoo_text_materia_tablayout_item;
        public static final int templatesTablayoutItem = com.landarix.phomemo.R.layout.templates_tablayout_item;
        public static final int themeDialog = com.landarix.phomemo.R.layout.theme_dialog;
        public static final int themeGuideBottom = com.landarix.phomemo.R.layout.theme_guide_bottom;
        public static final int themeGuideTop = com.landarix.phomemo.R.layout.theme_guide_top;
        public static final int themeHeaderLoadMore = com.landarix.phomemo.R.layout.theme_header_load_more;
        public static final int themeHintPopup = com.landarix.phomemo.R.layout.theme_hint_popup;
        public static final int themeImageSelectedItem = com.landarix.phomemo.R.layout.theme_image_selected_item;
        public static final int themeLoadMore = com.landarix.phomemo.R.layout.theme_load_more;
        public static final int themeManageBarInclude = com.landarix.phomemo.R.layout.theme_manage_bar_include;
        public static final int themeRefreshHeader = com.landarix.phomemo.R.layout.theme_refresh_header;
        public static final int toastResult = com.landarix.phomemo.R.layout.toast_result;
        public static final int toastText = com.landarix.phomemo.R.layout.toast_text;
        public static final int toastTextCorner20 = com.landarix.phomemo.R.layout.toast_text_corner20;
        public static final int toastWarning = com.landarix.phomemo.R.layout.toast_warning;
        public static final int unlockCreditsDialog = com.landarix.phomemo.R.layout.unlock_credits_dialog;
        public static final int upgradeCreditsDialog = com.landarix.phomemo.R.layout.upgrade_credits_dialog;
        public static final int widget_setting_bar = com.landarix.phomemo.R.layout.widget_setting_bar;
        public static final int widget_simple_loading_view = com.landarix.phomemo.R.layout.widget_simple_loading_view;
    }

    /**
     * These are string ids, to be passed to getString or to a TextView's setText(int).
     */
    public static final class MessageIds {
        private MessageIds() {
        }

        /**
         * Permission texts come as a title and message pair for each stage. Camera, location,
         * microphone and storage have both rationale and rejected pairs, while bluetooth and
         * notifications have only rationale entries here.
         */
        public static final int bluetooth_rationale_message = com.landarix.phomemo.R.string.bluetooth_rationale_message;
        public static final int bluetooth_rationale_title = com.landarix.phomemo.R.string.bluetooth_rationale_title;
        public static final int camera_rationale_message = com.landarix.phomemo.R.string.camera_rationale_message;
        public static final int camera_rationale_title = com.landarix.phomemo.R.string.camera_rationale_title;
        public static final int camera_rejected_message = com.landarix.phomemo.R.string.camera_rejected_message;
        public static final int camera_rejected_title = com.landarix.phomemo.R.string.camera_rejected_title;
        public static final int cancel = com.landarix.phomemo.R.string.cancel;
        public static final int crop_ratio_negative_weight = com.landarix.phomemo.R.string.crop_ratio_negative_weight;
        public static final int crop_ratio_zero_weight = com.landarix.phomemo.R.string.crop_ratio_zero_weight;
        public static final int defaultOldPrice = com.landarix.phomemo.R.string.defaultOldPrice;
        public static final int defaultPrice = com.landarix.phomemo.R.string.defaultPrice;
        public static final int fileMissingTip = com.landarix.phomemo.R.string.fileMissingTip;
        public static final int file_load_failed = com.landarix.phomemo.R.string.file_load_failed;
        /**
         * Each filter* entry is only a label string id; nothing in this holder links it to an
         * image filter.
         */
        public static final int filterAuto = com.landarix.phomemo.R.string.filterAuto;
        public static final int filterBilateralBlur = com.landarix.phomemo.R.string.filterBilateralBlur;
        public static final int filterColorInvert = com.landarix.phomemo.R.string.filterColorInvert;
        public static final int filterCrosshatch = com.landarix.phomemo.R.string.filterCrosshatch;
        public static final int filterDefault = com.landarix.phomemo.R.string.filterDefault;
        public static final int filterDraft = com.landarix.phomemo.R.string.filterDraft;
        public static final int filterEmboss = com.landarix.phomemo.R.string.filterEmboss;
        public static final int filterHalftone = com.landarix.phomemo.R.string.filterHalftone;
        public static final int filterMonochrome = com.landarix.phomemo.R.string.filterMonochrome;
        public static final int filterPet = com.landarix.phomemo.R.string.filterPet;
        public static final int filterPortrait = com.landarix.phomemo.R.string.filterPortrait;
        public static final int filterSaturation = com.landarix.phomemo.R.string.filterSaturation;
        public static final int filterSharpen = com.landarix.phomemo.R.string.filterSharpen;
        public static final int filterSketch = com.landarix.phomemo.R.string.filterSketch;
        public static final int filterSmoothToon = com.landarix.phomemo.R.string.filterSmoothToon;
        public static final int filterText = com.landarix.phomemo.R.string.filterText;
        public static final int filterTextAugmentation = com.landarix.phomemo.R.string.filterTextAugmentation;
        public static final int go_to_settings = com.landarix.phomemo.R.string.go_to_settings;
        /**
         * imageLoadFailed and image_load_failed are two different string resources, and
         * image_load_failed is also held in StringIds.
         */
        public static final int imageLoadFailed = com.landarix.phomemo.R.string.imageLoadFailed;
        public static final int image_load_failed = com.landarix.phomemo.R.string.image_load_failed;
        public static final int loadFailed = com.landarix.phomemo.R.string.loadFailed;
        public static final int loading = com.landarix.phomemo.R.string.loading;
        public static final int location_rationale_message = com.landarix.phomemo.R.string.location_rationale_message;
        public static final int location_rationale_title = com.landarix.phomemo.R.string.location_rationale_title;
        public static final int location_rejected_message = com.landarix.phomemo.R.string.location_rejected_message;
        public static final int location_rejected_title = com.landarix.phomemo.R.string.location_rejected_title;
        public static final int login_credits_format = com.landarix.phomemo.R.string.login_credits_format;
        public static final int microphone_rationale_message = com.landarix.phomemo.R.string.microphone_rationale_message;
        public static final int microphone_rationale_title = com.landarix.phomemo.R.string.microphone_rationale_title;
        public static final int microphone_rejected_message = com.landarix.phomemo.R.string.microphone_rejected_message;
        public static final int microphone_rejected_title = com.landarix.phomemo.R.string.microphone_rejected_title;
        public static final int network_error_title = com.landarix.phomemo.R.string.network_error_title;
        public static final int noMore = com.landarix.phomemo.R.string.noMore;
        public static final int notice_allow_text = com.landarix.phomemo.R.string.notice_allow_text;
        public static final int notice_suggest_text = com.landarix.phomemo.R.string.notice_suggest_text;
        public static final int notifications_rationale_message = com.landarix.phomemo.R.string.notifications_rationale_message;
        public static final int notifications_rationale_title = com.landarix.phomemo.R.string.notifications_rationale_title;
        /**
         * The paper size and paper type entries are label ids, and their order follows the ASCII
         * rule, not any printer order.
         */
        public static final int paperSizeA4 = com.landarix.phomemo.R.string.paperSizeA4;
        public static final int paperSizeLetter = com.landarix.phomemo.R.string.paperSizeLetter;
        public static final int paperTypeBigRoll = com.landarix.phomemo.R.string.paperTypeBigRoll;
        public static final int paperTypeCard = com.landarix.phomemo.R.string.paperTypeCard;
        public static final int paperTypeFold = com.landarix.phomemo.R.string.paperTypeFold;
        public static final int paperTypeMark = com.landarix.phomemo.R.string.paperTypeMark;
        public static final int paperTypeSingle = com.landarix.phomemo.R.string.paperTypeSingle;
        public static final int paperTypeSmallRoll = com.landarix.phomemo.R.string.paperTypeSmallRoll;
        public static final int paperTypeTattoo = com.landarix.phomemo.R.string.paperTypeTattoo;
        public static final int paperTypeTattooRoll = com.landarix.phomemo.R.string.paperTypeTattooRoll;
        public static final int paper_check_auto_reconnect = com.landarix.phomemo.R.string.paper_check_auto_reconnect;
        public static final int paper_check_default = com.landarix.phomemo.R.string.paper_check_default;
        public static final int paper_check_disconnected = com.landarix.phomemo.R.string.paper_check_disconnected;
        public static final int photoSizeExceeded = com.landarix.phomemo.R.string.photoSizeExceeded;
        public static final int recent_category_name = com.landarix.phomemo.R.string.recent_category_name;
        public static final int save_failed = com.landarix.phomemo.R.string.save_failed;
        public static final int save_success = com.landarix.phomemo.R.string.save_success;
        public static final int scan_guide_confirm = com.landarix.phomemo.R.string.scan_guide_confirm;
        public static final int storage_rationale_message = com.landarix.phomemo.R.string.storage_rationale_message;
        public static final int storage_rationale_title = com.landarix.phomemo.R.string.storage_rationale_title;
        public static final int storage_rejected_message = com.landarix.phomemo.R.string.storage_rejected_message;
        public static final int storage_rejected_title = com.landarix.phomemo.R.string.storage_rejected_title;
        /**
         * tattooOldPrice and tattooPrice pair with defaultOldPrice and defaultPrice above as
         * separate R entries.
         */
        public static final int tattooOldPrice = com.landarix.phomemo.R.string.tattooOldPrice;
        public static final int tattooPrice = com.landarix.phomemo.R.string.tattooPrice;
        public static final int upload_limit_confirm = com.landarix.phomemo.R.string.upload_limit_confirm;
        public static final int upload_limit_content = com.landarix.phomemo.R.string.upload_limit_content;
    }

    /**
     * Holds drawable ids. bg_count_add and bg_count_minus each have a _disabled entry, and the
     * long_image_guide entries run from 1 to 4.
     */
    public static final class ModuleKeys {
        private ModuleKeys() {
        }

        public static final int bg_count_add = com.landarix.phomemo.R.drawable.bg_count_add;
        public static final int bg_count_add_disabled = com.landarix.phomemo.R.drawable.bg_count_add_disabled;
        public static final int bg_count_minus = com.landarix.phomemo.R.drawable.bg_count_minus;
        public static final int bg_count_minus_disabled = com.landarix.phomemo.R.drawable.bg_count_minus_disabled;
        public static final int long_image_guide_1 = com.landarix.phomemo.R.drawable.long_image_guide_1;
        public static final int long_image_guide_2 = com.landarix.phomemo.R.drawable.long_image_guide_2;
        public static final int long_image_guide_3 = com.landarix.phomemo.R.drawable.long_image_guide_3;
        public static final int long_image_guide_4 = com.landarix.phomemo.R.drawable.long_image_guide_4;
    }

    /**
     * These are ids of files under res/raw. Open them with Resources.openRawResource or hand them
     * to a view that takes a raw resource; they are neither drawables nor strings.
     */
    public static final class Raw {
        private Raw() {
        }

        public static final int loading_default = com.landarix.phomemo.R.raw.loading_default;
        public static final int loading_tattoo = com.landarix.phomemo.R.raw.loading_tattoo;
        public static final int notice_guide = com.landarix.phomemo.R.raw.notice_guide;
        public static final int print_animation = com.landarix.phomemo.R.raw.print_animation;
        public static final int update_loading = com.landarix.phomemo.R.raw.update_loading;
    }

    /**
     * image_load_failed, save_failed and save_success also sit in MessageIds. Both copies point at
     * the same R fields, so either holder yields the same string.
     */
    public static final class StringIds {
        private StringIds() {
        }

        public static final int check_card_created_tips = com.landarix.phomemo.R.string.check_card_created_tips;
        public static final int confirm = com.landarix.phomemo.R.string.confirm;
        public static final int image_load_failed = com.landarix.phomemo.R.string.image_load_failed;
        public static final int login_email_success_dialog_title = com.landarix.phomemo.R.string.login_email_success_dialog_title;
        public static final int login_sign_up_or_in = com.landarix.phomemo.R.string.login_sign_up_or_in;
        public static final int save_failed = com.landarix.phomemo.R.string.save_failed;
        public static final int save_success = com.landarix.phomemo.R.string.save_success;
    }

    /**
     * Two tab label string ids, kept apart from MessageIds and StringIds.
     */
    public static final class Strings {
        private Strings() {
        }

        public static final int recent_tab = com.landarix.phomemo.R.string.recent_tab;
        public static final int tattoo_material_tab = com.landarix.phomemo.R.string.tattoo_material_tab;
    }

    /**
     * Holds attribute arrays and the index of each attribute within them. An int[] such as
     * rangeSeekBarAttrs goes to obtainStyledAttributes, and each int is a position in the
     * TypedArray that call returns.
     */
    public static final class Styleable {
        private Styleable() {
        }

        /**
         * The ThemeToolbar_* ints below index this array and keep their full R names.
         */
        public static final int[] ThemeToolbar = com.landarix.phomemo.R.styleable.ThemeToolbar;
        public static final int ThemeToolbar_backColor = com.landarix.phomemo.R.styleable.ThemeToolbar_backColor;
        public static final int ThemeToolbar_background = com.landarix.phomemo.R.styleable.ThemeToolbar_background;
        public static final int ThemeToolbar_disableBackTint = com.landarix.phomemo.R.styleable.ThemeToolbar_disableBackTint;
        public static final int ThemeToolbar_showBack = com.landarix.phomemo.R.styleable.ThemeToolbar_showBack;
        public static final int ThemeToolbar_showElevation = com.landarix.phomemo.R.styleable.ThemeToolbar_showElevation;
        public static final int ThemeToolbar_titleColor = com.landarix.phomemo.R.styleable.ThemeToolbar_titleColor;
        public static final int ThemeToolbar_titleDrawable = com.landarix.phomemo.R.styleable.ThemeToolbar_titleDrawable;
        public static final int ThemeToolbar_titleLayout = com.landarix.phomemo.R.styleable.ThemeToolbar_titleLayout;
        public static final int ThemeToolbar_titleText = com.landarix.phomemo.R.styleable.ThemeToolbar_titleText;
        /**
         * The *Attr fields drop the rangeSeekBarAttrs_ prefix of their R names but still index
         * rangeSeekBarAttrs. Reading one from a TypedArray obtained with ThemeToolbar would fetch
         * whatever attribute sits at that position there.
         */
        public static final int arrowWidthAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_arrowWidthAttr;
        public static final int bubbleFixedHeightAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_bubbleFixedHeightAttr;
        public static final int bubbleFixedWidthAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_bubbleFixedWidthAttr;
        public static final int bubblePaddingAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_bubblePaddingAttr;
        public static final int bubbleStrokeWidthAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_bubbleStrokeWidthAttr;
        public static final int bubbleTextSizeAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_bubbleTextSizeAttr;
        public static final int colorProgressAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_colorProgressAttr;
        public static final int colorRangeAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_colorRangeAttr;
        public static final int colorTextAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_colorTextAttr;
        public static final int colorThumbAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_colorThumbAttr;
        public static final int colorTrackAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_colorTrackAttr;
        /**
         * cornerRadiusAttr is the one exception: it comes from roundedAttrs_cornerRadiusAttr and
         * indexes roundedAttrs.
         */
        public static final int cornerRadiusAttr = com.landarix.phomemo.R.styleable.roundedAttrs_cornerRadiusAttr;
        public static final int labelColorAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_labelColorAttr;
        public static final int labelTextSizeAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_labelTextSizeAttr;
        public static final int maxProgressAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_maxProgressAttr;
        public static final int minProgressAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_minProgressAttr;
        public static final int progressAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_progressAttr;
        public static final int progressStepAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_progressStepAttr;
        /**
         * For example, after a = obtainStyledAttributes(attrs, rangeSeekBarAttrs),
         * a.getColor(colorThumbAttr, fallback) gives the XML value or fallback when the attribute
         * is absent. The TypedArray is then recycled.
         */
        public static final int[] rangeSeekBarAttrs = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs;
        public static final int[] roundedAttrs = com.landarix.phomemo.R.styleable.roundedAttrs;
        public static final int supportNegativeAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_supportNegativeAttr;
        public static final int thumbInnerColorAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_thumbInnerColorAttr;
        public static final int thumbInnerRadiusAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_thumbInnerRadiusAttr;
        public static final int thumbRadiusAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_thumbRadiusAttr;
        public static final int trackStrokeWidthAttr = com.landarix.phomemo.R.styleable.rangeSeekBarAttrs_trackStrokeWidthAttr;
    }

    /**
     * Holds the SettingBar and SimpleLoadingView arrays with their index fields, all under their
     * full R names, unlike the shortened names in Styleable.
     */
    public static final class StyleableRes {
        private StyleableRes() {
        }

        public static final int[] SettingBar = com.landarix.phomemo.R.styleable.SettingBar;
        public static final int SettingBar_contentBottomMargin = com.landarix.phomemo.R.styleable.SettingBar_contentBottomMargin;
        public static final int SettingBar_contentLeftMargin = com.landarix.phomemo.R.styleable.SettingBar_contentLeftMargin;
        public static final int SettingBar_contentRightMargin = com.landarix.phomemo.R.styleable.SettingBar_contentRightMargin;
        public static final int SettingBar_contentTopMargin = com.landarix.phomemo.R.styleable.SettingBar_contentTopMargin;
        public static final int SettingBar_divider = com.landarix.phomemo.R.styleable.SettingBar_divider;
        public static final int SettingBar_dividerHeight = com.landarix.phomemo.R.styleable.SettingBar_dividerHeight;
        public static final int SettingBar_dividerLeftMargin = com.landarix.phomemo.R.styleable.SettingBar_dividerLeftMargin;
        public static final int SettingBar_dividerRightMargin = com.landarix.phomemo.R.styleable.SettingBar_dividerRightMargin;
        public static final int SettingBar_dividerVisible = com.landarix.phomemo.R.styleable.SettingBar_dividerVisible;
        public static final int SettingBar_icon = com.landarix.phomemo.R.styleable.SettingBar_icon;
        public static final int SettingBar_leftIconBackground = com.landarix.phomemo.R.styleable.SettingBar_leftIconBackground;
        public static final int SettingBar_leftIconSize = com.landarix.phomemo.R.styleable.SettingBar_leftIconSize;
        public static final int SettingBar_leftIconVisible = com.landarix.phomemo.R.styleable.SettingBar_leftIconVisible;
        public static final int SettingBar_rightText = com.landarix.phomemo.R.styleable.SettingBar_rightText;
        public static final int SettingBar_rightTextColor = com.landarix.phomemo.R.styleable.SettingBar_rightTextColor;
        public static final int SettingBar_rightTextSize = com.landarix.phomemo.R.styleable.SettingBar_rightTextSize;
        public static final int SettingBar_subtitle = com.landarix.phomemo.R.styleable.SettingBar_subtitle;
        public static final int SettingBar_subtitleColor = com.landarix.phomemo.R.styleable.SettingBar_subtitleColor;
        public static final int SettingBar_subtitleSize = com.landarix.phomemo.R.styleable.SettingBar_subtitleSize;
        public static final int SettingBar_title = com.landarix.phomemo.R.styleable.SettingBar_title;
        public static final int SettingBar_titleColor = com.landarix.phomemo.R.styleable.SettingBar_titleColor;
        public static final int SettingBar_titleSize = com.landarix.phomemo.R.styleable.SettingBar_titleSize;
        /**
         * The SimpleLoadingView_* ints index this array, not SettingBar.
         */
        public static final int[] SimpleLoadingView = com.landarix.phomemo.R.styleable.SimpleLoadingView;
        public static final int SimpleLoadingView_lottieRawRes = com.landarix.phomemo.R.styleable.SimpleLoadingView_lottieRawRes;
        public static final int SimpleLoadingView_tattooTheme = com.landarix.phomemo.R.styleable.SimpleLoadingView_tattooTheme;
        public static final int SimpleLoadingView_text = com.landarix.phomemo.R.styleable.SimpleLoadingView_text;
        public static final int SimpleLoadingView_textColor = com.landarix.phomemo.R.styleable.SimpleLoadingView_textColor;
        public static final int SimpleLoadingView_textSize = com.landarix.phomemo.R.styleable.SimpleLoadingView_textSize;
    }

    public static final class Styles {
        private Styles() {
        }

        public static final int E = com.landarix.phomemo.R.style.E;
        /**
         * This is a style, distinct from the layout LayoutRes.loading_dialog of the same name.
         */
        public static final int loading_dialog = com.landarix.phomemo.R.style.loading_dialog;
    }

    /**
     * These are R.style entries, like those in Styles and style; the three holders differ only in
     * which entries they hold.
     */
    public static final class Themes {
        private Themes() {
        }

        public static final int aiLoadingTheme = com.landarix.phomemo.R.style.aiLoadingTheme;
        public static final int baseDialogTheme = com.landarix.phomemo.R.style.baseDialogTheme;
        public static final int bottomDialogTheme = com.landarix.phomemo.R.style.bottomDialogTheme;
    }

    /**
     * Holds color ids and shares no entry with Color, ColorIds, ColorRes or Colors.
     */
    public static final class color {
        private color() {
        }

        public static final int A2 = com.landarix.phomemo.R.color.A2;
        public static final int bl = com.landarix.phomemo.R.color.bl;
        /**
         * credits_subtitle_locked and credits_subtitle_unlocked are two entries, so the locked
         * state picks the id.
         */
        public static final int credits_subtitle_locked = com.landarix.phomemo.R.color.credits_subtitle_locked;
        public static final int credits_subtitle_unlocked = com.landarix.phomemo.R.color.credits_subtitle_unlocked;
        public static final int dialog_button_disabled = com.landarix.phomemo.R.color.dialog_button_disabled;
        public static final int dialog_button_enabled = com.landarix.phomemo.R.color.dialog_button_enabled;
        public static final int dialog_highlight = com.landarix.phomemo.R.color.dialog_highlight;
        public static final int dialog_secondary_text = com.landarix.phomemo.R.color.dialog_secondary_text;
    }

    /**
     * collect_checked and ic_collect_checked, with their unchecked twins, are four separate
     * drawables.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int collect_checked = com.landarix.phomemo.R.drawable.collect_checked;
        public static final int collect_unchecked = com.landarix.phomemo.R.drawable.collect_unchecked;
        /**
         * The credits badge and button background each come as a _locked and an _unlocked entry.
         */
        public static final int credits_badge_locked = com.landarix.phomemo.R.drawable.credits_badge_locked;
        public static final int credits_badge_unlocked = com.landarix.phomemo.R.drawable.credits_badge_unlocked;
        public static final int credits_button_bg_locked = com.landarix.phomemo.R.drawable.credits_button_bg_locked;
        public static final int credits_button_bg_unlocked = com.landarix.phomemo.R.drawable.credits_button_bg_unlocked;
        public static final int ic_collect_checked = com.landarix.phomemo.R.drawable.ic_collect_checked;
        public static final int ic_collect_unchecked = com.landarix.phomemo.R.drawable.ic_collect_unchecked;
        public static final int ic_typeface_placeholder = com.landarix.phomemo.R.drawable.ic_typeface_placeholder;
        public static final int mosaic_tile = com.landarix.phomemo.R.drawable.mosaic_tile;
        public static final int watermark = com.landarix.phomemo.R.drawable.watermark;
    }

    /**
     * Holds one string id; the other strings are in MessageIds, StringIds and Strings.
     */
    public static final class string {
        private string() {
        }

        public static final int typeface_unavailable = com.landarix.phomemo.R.string.typeface_unavailable;
    }

    public static final class style {
        private style() {
        }

        /**
         * CommonDialog and CustomDialog are style ids, usable where a theme or dialog style id is
         * taken.
         */
        public static final int CommonDialog = com.landarix.phomemo.R.style.CommonDialog;
        public static final int CustomDialog = com.landarix.phomemo.R.style.CustomDialog;
    }

    /**
     * Each int[] here comes before the indexes into it, named as in R with the array name as
     * prefix.
     */
    public static final class styleable {
        private styleable() {
        }

        /**
         * CenterPointLayout_Layout_centerX and CenterPointLayout_Layout_centerY index this array
         * only.
         */
        public static final int[] CenterPointLayout_Layout = com.landarix.phomemo.R.styleable.CenterPointLayout_Layout;
        public static final int CenterPointLayout_Layout_centerX = com.landarix.phomemo.R.styleable.CenterPointLayout_Layout_centerX;
        public static final int CenterPointLayout_Layout_centerY = com.landarix.phomemo.R.styleable.CenterPointLayout_Layout_centerY;
        /**
         * The four ControlImageView_civ* ints index this array.
         */
        public static final int[] ControlImageView = com.landarix.phomemo.R.styleable.ControlImageView;
        public static final int ControlImageView_civAnimationDuration = com.landarix.phomemo.R.styleable.ControlImageView_civAnimationDuration;
        public static final int ControlImageView_civBackgroundColor = com.landarix.phomemo.R.styleable.ControlImageView_civBackgroundColor;
        public static final int ControlImageView_civRoundCornerRadius = com.landarix.phomemo.R.styleable.ControlImageView_civRoundCornerRadius;
        public static final int ControlImageView_civViewMargin = com.landarix.phomemo.R.styleable.ControlImageView_civViewMargin;
        /**
         * The five DashView_dv_dash_* ints index this array.
         */
        public static final int[] DashView = com.landarix.phomemo.R.styleable.DashView;
        public static final int DashView_dv_dash_color = com.landarix.phomemo.R.styleable.DashView_dv_dash_color;
        public static final int DashView_dv_dash_gap = com.landarix.phomemo.R.styleable.DashView_dv_dash_gap;
        public static final int DashView_dv_dash_len = com.landarix.phomemo.R.styleable.DashView_dv_dash_len;
        public static final int DashView_dv_dash_orientation = com.landarix.phomemo.R.styleable.DashView_dv_dash_orientation;
        public static final int DashView_dv_dash_size = com.landarix.phomemo.R.styleable.DashView_dv_dash_size;
    }
}
