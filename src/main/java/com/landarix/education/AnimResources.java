/*
 * Static holders of resource ids, grouped by kind: animations, colours, drawables, view ids,
 * layouts and strings. Each field copies the matching field of com.landarix.phomemo.R, so the code
 * of this package reaches the app's resources through these names. Nested classes with private
 * constructors keep them as plain constant holders that are never instantiated.
 */
package com.landarix.education;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class AnimResources {
    /**
     * Private, so the holder cannot be instantiated; it only namespaces its nested classes.
     */
    private AnimResources() {
    }

    /**
     * Animation resources. The first one is a raw file (R.raw), while the other two are anim
     * resources, so each must be loaded by the API that matches its resource type.
     */
    public static final class AnimIds {
        private AnimIds() {
        }

        /**
         * A raw resource id, read as a stream rather than inflated as a view animation.
         */
        public static final int collectAnimation = com.landarix.phomemo.R.raw.collect_animation;
        /**
         * Anim resource ids, as taken by AnimationUtils.loadAnimation or an activity transition.
         */
        public static final int enter_anim = com.landarix.phomemo.R.anim.enter_anim;
        public static final int exit_anim = com.landarix.phomemo.R.anim.exit_anim;
    }

    /**
     * Colour resource ids; a colour value comes from resolving the id through a Context or its
     * Resources, not from the int itself.
     */
    public static final class ColorIds {
        private ColorIds() {
        }

        /**
         * The field is an id, not an ARGB value; passing it where a colour is expected would paint
         * with the id's number.
         */
        public static final int linkColor = com.landarix.phomemo.R.color.linkColor;
    }

    /**
     * Drawable ids for icons and placeholders, resolved through a Context like any drawable
     * resource.
     */
    public static final class DrawableIds {
        private DrawableIds() {
        }

        /**
         * Field names are camelCase while the resource names use underscores, so a renamed
         * resource must be changed in the R reference, not in the field name.
         */
        public static final int collectIcon = com.landarix.phomemo.R.drawable.collect_icon;
        public static final int coverPlaceholder = com.landarix.phomemo.R.drawable.cover_placeholder;
    }

    /**
     * View ids looked up with findViewById in this package's layouts. An id listed here need not
     * exist in a given layout, and findViewById returns null when it is absent.
     */
    public static final class Id {
        private Id() {
        }

        /**
         * Field names copy the resource names exactly, whether they use underscores or camelCase.
         */
        public static final int action_button = com.landarix.phomemo.R.id.action_button;
        public static final int aiDrawingSetTopUp = com.landarix.phomemo.R.id.aiDrawingSetTopUp;
        public static final int animationView = com.landarix.phomemo.R.id.animationView;
        public static final int avatarImage = com.landarix.phomemo.R.id.avatarImage;
        public static final int badgeImage = com.landarix.phomemo.R.id.badgeImage;
        public static final int button = com.landarix.phomemo.R.id.button;
        public static final int closeIcon = com.landarix.phomemo.R.id.closeIcon;
        public static final int content_layout = com.landarix.phomemo.R.id.content_layout;
        public static final int coordinator = com.landarix.phomemo.R.id.coordinator;
        public static final int countText = com.landarix.phomemo.R.id.countText;
        public static final int detailList = com.landarix.phomemo.R.id.detailList;
        public static final int divider = com.landarix.phomemo.R.id.divider;
        public static final int emptyLayout = com.landarix.phomemo.R.id.emptyLayout;
        public static final int filterButton = com.landarix.phomemo.R.id.filterButton;
        public static final int dividerBottom = com.landarix.phomemo.R.id.dividerBottom;
        public static final int dividerTop = com.landarix.phomemo.R.id.dividerTop;
        public static final int editNotePrint = com.landarix.phomemo.R.id.editNotePrint;
        public static final int filterList = com.landarix.phomemo.R.id.filterList;
        public static final int first_image = com.landarix.phomemo.R.id.first_image;
        public static final int footerDivider = com.landarix.phomemo.R.id.footerDivider;
        public static final int group = com.landarix.phomemo.R.id.group;
        /**
         * groupSubtitleText and group_subtitle_text, like the two title ids below, are distinct R
         * fields and so distinct ids; a lookup must use the one declared in the layout it
         * searches.
         */
        public static final int groupSubtitleText = com.landarix.phomemo.R.id.groupSubtitleText;
        public static final int groupTitleText = com.landarix.phomemo.R.id.groupTitleText;
        public static final int group_subtitle_text = com.landarix.phomemo.R.id.group_subtitle_text;
        public static final int group_title_text = com.landarix.phomemo.R.id.group_title_text;
        public static final int headerDivider = com.landarix.phomemo.R.id.headerDivider;
        public static final int headerText = com.landarix.phomemo.R.id.headerText;
        public static final int hintText = com.landarix.phomemo.R.id.hintText;
        public static final int infoText = com.landarix.phomemo.R.id.infoText;
        public static final int letter_grid = com.landarix.phomemo.R.id.letter_grid;
        public static final int letter_number_text = com.landarix.phomemo.R.id.letter_number_text;
        public static final int load_more_container = com.landarix.phomemo.R.id.load_more_container;
        public static final int load_more_image = com.landarix.phomemo.R.id.load_more_image;
        public static final int load_more_text = com.landarix.phomemo.R.id.load_more_text;
        public static final int loading_animation = com.landarix.phomemo.R.id.loading_animation;
        public static final int nameText = com.landarix.phomemo.R.id.nameText;
        public static final int number_grid = com.landarix.phomemo.R.id.number_grid;
        public static final int optionsList = com.landarix.phomemo.R.id.optionsList;
        public static final int others2 = com.landarix.phomemo.R.id.others2;
        public static final int priceText = com.landarix.phomemo.R.id.priceText;
        public static final int recycler_view = com.landarix.phomemo.R.id.recycler_view;
        public static final int resultList = com.landarix.phomemo.R.id.resultList;
        public static final int scrollView = com.landarix.phomemo.R.id.scrollView;
        public static final int second_image = com.landarix.phomemo.R.id.second_image;
        public static final int spacer = com.landarix.phomemo.R.id.spacer;
        public static final int study_text = com.landarix.phomemo.R.id.study_text;
        public static final int subtitleText = com.landarix.phomemo.R.id.subtitleText;
        public static final int tagText = com.landarix.phomemo.R.id.tagText;
        public static final int theme_subtitle_text = com.landarix.phomemo.R.id.theme_subtitle_text;
        public static final int theme_title_text = com.landarix.phomemo.R.id.theme_title_text;
        public static final int third_image = com.landarix.phomemo.R.id.third_image;
        public static final int titleText = com.landarix.phomemo.R.id.titleText;
        public static final int toolbar = com.landarix.phomemo.R.id.toolbar;
        public static final int valueText = com.landarix.phomemo.R.id.valueText;
        public static final int welcomePass = com.landarix.phomemo.R.id.welcomePass;
    }

    /**
     * A second holder of drawable ids, apart from DrawableIds; both resolve through R.drawable in
     * the same way.
     */
    public static final class Images {
        private Images() {
        }

        /**
         * Drawable id passed as the placeholder image.
         */
        public static final int placeholder = com.landarix.phomemo.R.drawable.placeholder;
    }

    /**
     * Layout resource ids for inflation; the holder's name stands as written.
     */
    public static final class Layout2 {
        private Layout2() {
        }

        /**
         * Some field names are camelCase versions of underscore resource names, while others keep
         * the underscores, so the field name alone does not give the resource name.
         */
        public static final int filtrateCriteriaFragment = com.landarix.phomemo.R.layout.filtrate_criteria_fragment;
        public static final int filtrateResultActivity = com.landarix.phomemo.R.layout.filtrate_result_activity;
        public static final int filtrateResultTypeItem = com.landarix.phomemo.R.layout.filtrate_result_type_item;
        public static final int groupDetailActivity = com.landarix.phomemo.R.layout.group_detail_activity;
        public static final int languageStudyActivity = com.landarix.phomemo.R.layout.language_study_activity;
        public static final int languageStudyTypeGroupItem = com.landarix.phomemo.R.layout.language_study_type_group_item;
        public static final int languageStudyTypeItem = com.landarix.phomemo.R.layout.language_study_type_item;
        /**
         * These keep the resource's own name unchanged.
         */
        public static final int letter_number_item = com.landarix.phomemo.R.layout.letter_number_item;
        public static final int letter_study_activity = com.landarix.phomemo.R.layout.letter_study_activity;
        public static final int material_group_item = com.landarix.phomemo.R.layout.material_group_item;
        public static final int material_group_load_more = com.landarix.phomemo.R.layout.material_group_load_more;
        public static final int material_theme_activity = com.landarix.phomemo.R.layout.material_theme_activity;
        public static final int material_theme_item = com.landarix.phomemo.R.layout.material_theme_item;
        public static final int material_type_item = com.landarix.phomemo.R.layout.material_type_item;
        public static final int number_study_activity = com.landarix.phomemo.R.layout.number_study_activity;
        public static final int word_pic_group_item = com.landarix.phomemo.R.layout.word_pic_group_item;
        public static final int word_pic_item = com.landarix.phomemo.R.layout.word_pic_item;
    }

    /**
     * String resource ids, turned into text through getString on a Context or Resources.
     */
    public static final class StringIds {
        private StringIds() {
        }

        /**
         * Upper-case names match the string resources' own upper-case names in R.
         */
        public static final int FOOTER = com.landarix.phomemo.R.string.FOOTER;
        public static final int LOGO = com.landarix.phomemo.R.string.LOGO;
        public static final int MATERIAL = com.landarix.phomemo.R.string.MATERIAL;
        public static final int TITLE = com.landarix.phomemo.R.string.TITLE;
        /**
         * Messages and labels, each read by its id.
         */
        public static final int collectFailed = com.landarix.phomemo.R.string.collectFailed;
        public static final int diyTitle = com.landarix.phomemo.R.string.diyTitle;
        public static final int networkUnavailable = com.landarix.phomemo.R.string.networkUnavailable;
        public static final int permissionDeniedTip = com.landarix.phomemo.R.string.permissionDeniedTip;
        public static final int printButtonLabel = com.landarix.phomemo.R.string.printButtonLabel;
        public static final int printUnavailable = com.landarix.phomemo.R.string.printUnavailable;
        public static final int purchaseHint = com.landarix.phomemo.R.string.purchaseHint;
        public static final int purchaseLink = com.landarix.phomemo.R.string.purchaseLink;
    }
}
