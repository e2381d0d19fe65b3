/*
 * Gives the package's code one place to name its app resources: each nested class holds int ids
 * copied from the app's generated R class, and callers read them as AppResources.X.name instead of
 * reaching into R. The nested classes are only namespaces; nothing is computed beyond the
 * assignment, so each id equals its R field. The grouping does not follow R's own split: strings
 * sit in three classes (StringIds, Strings, string) and drawables in three (DrawableRes, drawable,
 * resource), so a resource must be looked for by its R type, not by the holder's name.
 */
package material2;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class AppResources {
    /**
     * A private constructor keeps this holder, like each nested holder below, from being
     * instantiated; it carries only static fields.
     */
    private AppResources() {
    }

    /**
     * Drawable ids. Some keep the R name (ic_collect), others give it a camelCase alias (editIcon
     * for edit_icon), so the left-hand name is no sure guide to the drawable's file name; renaming
     * the drawable changes only the right-hand side, and callers keep using the alias.
     */
    public static final class DrawableRes {
        private DrawableRes() {
        }

        public static final int editIcon = com.landarix.phomemo.R.drawable.edit_icon;
        public static final int groupMoreEntry = com.landarix.phomemo.R.drawable.group_more_entry;
        /**
         * ic_collect and ic_collected are separate R drawables from ic_collect_checked and
         * ic_collect_unchecked in the drawable class below, so switching a caller from one set to
         * the other changes which images it shows.
         */
        public static final int ic_collect = com.landarix.phomemo.R.drawable.ic_collect;
        public static final int ic_collected = com.landarix.phomemo.R.drawable.ic_collected;
        public static final int ic_toolbar_note = com.landarix.phomemo.R.drawable.ic_toolbar_note;
        /**
         * materialPlaceholder, material_default_image, placeholder and tattoo_placeholder here,
         * and default_material and ic_material_placeholder in the drawable class, are six distinct
         * R drawables, not one shared image under several names.
         */
        public static final int materialPlaceholder = com.landarix.phomemo.R.drawable.material_placeholder;
        public static final int material_default_image = com.landarix.phomemo.R.drawable.material_default_image;
        public static final int placeholder = com.landarix.phomemo.R.drawable.placeholder;
        public static final int tattoo_placeholder = com.landarix.phomemo.R.drawable.tattoo_placeholder;
    }

    /**
     * String ids. Each is an R.string field, so it needs a Context or Resources lookup to become
     * text; the int alone is not the message.
     */
    public static final class StringIds {
        private StringIds() {
        }

        /**
         * closingTip here and closing_tip in Strings are two different R.string fields, so they
         * can hold different texts, and editing one leaves the other as it was.
         */
        public static final int closingTip = com.landarix.phomemo.R.string.closingTip;
        public static final int collect = com.landarix.phomemo.R.string.collect;
        public static final int collectTitle = com.landarix.phomemo.R.string.collectTitle;
        public static final int collect_failed = com.landarix.phomemo.R.string.collect_failed;
        public static final int collected = com.landarix.phomemo.R.string.collected;
        public static final int defaultGroupName = com.landarix.phomemo.R.string.defaultGroupName;
        public static final int delete = com.landarix.phomemo.R.string.delete;
        public static final int deleteConfirmContent = com.landarix.phomemo.R.string.deleteConfirmContent;
        public static final int deleteHistoryConfirm = com.landarix.phomemo.R.string.deleteHistoryConfirm;
        public static final int deleteText = com.landarix.phomemo.R.string.deleteText;
        public static final int editTitle = com.landarix.phomemo.R.string.editTitle;
        public static final int editTitleSuffix = com.landarix.phomemo.R.string.editTitleSuffix;
        /**
         * groupMoreEntry also names a field in DrawableRes, but that one holds
         * R.drawable.group_more_entry while this one holds R.string.groupMoreEntry. Both are plain
         * ints, so the compiler cannot tell them apart; a caller must pick the holder that matches
         * the resource type it passes the id to.
         */
        public static final int groupMoreEntry = com.landarix.phomemo.R.string.groupMoreEntry;
        /**
         * load_failed, image_load_failed and print_image_load_failed are three separate R strings,
         * and loadFailedTip in material.MaterialResources is a fourth; picking the wrong one shows
         * a different text rather than failing.
         */
        public static final int image_load_failed = com.landarix.phomemo.R.string.image_load_failed;
        public static final int load_failed = com.landarix.phomemo.R.string.load_failed;
        public static final int materialOffShelfTip = com.landarix.phomemo.R.string.materialOffShelfTip;
        public static final int materialTabTitle = com.landarix.phomemo.R.string.materialTabTitle;
        /**
         * material_collect and material_collected are a separate pair of R strings from collect
         * and collected above.
         */
        public static final int material_collect = com.landarix.phomemo.R.string.material_collect;
        public static final int material_collected = com.landarix.phomemo.R.string.material_collected;
        public static final int print_image_load_failed = com.landarix.phomemo.R.string.print_image_load_failed;
        public static final int refreshSourceName = com.landarix.phomemo.R.string.refreshSourceName;
        public static final int searchFailed = com.landarix.phomemo.R.string.searchFailed;
        public static final int serialTabTitle = com.landarix.phomemo.R.string.serialTabTitle;
        public static final int seriesOffShelfTip = com.landarix.phomemo.R.string.seriesOffShelfTip;
        public static final int vip_order_blocked = com.landarix.phomemo.R.string.vip_order_blocked;
    }

    /**
     * A second string group with a single entry.
     */
    public static final class Strings {
        private Strings() {
        }

        public static final int closing_tip = com.landarix.phomemo.R.string.closing_tip;
    }

    /**
     * The lower-case class names (drawable, id, layout, resource, string) echo R's own nested
     * class names, so code written as R.drawable.x reads the same when pointed here. These are
     * still separate classes, though, and a field must be added here before such code compiles.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int default_material = com.landarix.phomemo.R.drawable.default_material;
        public static final int ic_collect_checked = com.landarix.phomemo.R.drawable.ic_collect_checked;
        public static final int ic_collect_unchecked = com.landarix.phomemo.R.drawable.ic_collect_unchecked;
        public static final int ic_material_placeholder = com.landarix.phomemo.R.drawable.ic_material_placeholder;
    }

    /**
     * View ids. An id finds a view only within a hierarchy inflated from a layout that declares
     * it; shared names such as title, image, list or close may be declared by several layouts, and
     * which view they reach depends on the layout in use.
     */
    public static final class id {
        private id() {
        }

        public static final int avatar = com.landarix.phomemo.R.id.avatar;
        public static final int backIcon = com.landarix.phomemo.R.id.backIcon;
        public static final int badge = com.landarix.phomemo.R.id.badge;
        public static final int bottomPanel = com.landarix.phomemo.R.id.bottomPanel;
        public static final int clean = com.landarix.phomemo.R.id.clean;
        public static final int close = com.landarix.phomemo.R.id.close;
        public static final int configureNetworkOther = com.landarix.phomemo.R.id.configureNetworkOther;
        public static final int constraintLayout2 = com.landarix.phomemo.R.id.constraintLayout2;
        public static final int contentLayout = com.landarix.phomemo.R.id.contentLayout;
        public static final int cover = com.landarix.phomemo.R.id.cover;
        public static final int descriptionLinearLayout = com.landarix.phomemo.R.id.descriptionLinearLayout;
        public static final int epBackground = com.landarix.phomemo.R.id.epBackground;
        public static final int epTitle = com.landarix.phomemo.R.id.epTitle;
        public static final int frameLayout = com.landarix.phomemo.R.id.frameLayout;
        public static final int historyLayout = com.landarix.phomemo.R.id.historyLayout;
        public static final int historyRv = com.landarix.phomemo.R.id.historyRv;
        public static final int hotTopLayout = com.landarix.phomemo.R.id.hotTopLayout;
        public static final int hotTopRv = com.landarix.phomemo.R.id.hotTopRv;
        public static final int icon = com.landarix.phomemo.R.id.icon;
        public static final int iconDelete = com.landarix.phomemo.R.id.iconDelete;
        public static final int image = com.landarix.phomemo.R.id.image;
        public static final int imageView = com.landarix.phomemo.R.id.imageView;
        public static final int itemIcon = com.landarix.phomemo.R.id.itemIcon;
        public static final int itemTitle = com.landarix.phomemo.R.id.itemTitle;
        public static final int list = com.landarix.phomemo.R.id.list;
        public static final int lockImageView = com.landarix.phomemo.R.id.lockImageView;
        public static final int mPreviewLottie = com.landarix.phomemo.R.id.mPreviewLottie;
        public static final int mPreviewTitle = com.landarix.phomemo.R.id.mPreviewTitle;
        public static final int mSeasonLayout = com.landarix.phomemo.R.id.mSeasonLayout;
        public static final int mSeasonRv = com.landarix.phomemo.R.id.mSeasonRv;
        public static final int materialImageView = com.landarix.phomemo.R.id.materialImageView;
        public static final int overlay = com.landarix.phomemo.R.id.overlay;
        public static final int panel = com.landarix.phomemo.R.id.panel;
        public static final int panelDesc = com.landarix.phomemo.R.id.panelDesc;
        public static final int panelDetail = com.landarix.phomemo.R.id.panelDetail;
        public static final int panelEpText = com.landarix.phomemo.R.id.panelEpText;
        public static final int panelReFresh = com.landarix.phomemo.R.id.panelReFresh;
        public static final int panelSeason = com.landarix.phomemo.R.id.panelSeason;
        public static final int panelTitle = com.landarix.phomemo.R.id.panelTitle;
        public static final int panelVp = com.landarix.phomemo.R.id.panelVp;
        public static final int recyclerView = com.landarix.phomemo.R.id.recyclerView;
        public static final int refreshLayout = com.landarix.phomemo.R.id.refreshLayout;
        public static final int scanPrint = com.landarix.phomemo.R.id.scanPrint;
        public static final int searchBtn = com.landarix.phomemo.R.id.searchBtn;
        public static final int searchHistoryText = com.landarix.phomemo.R.id.searchHistoryText;
        public static final int searchHotTopText = com.landarix.phomemo.R.id.searchHotTopText;
        public static final int searchInput = com.landarix.phomemo.R.id.searchInput;
        public static final int searchLayout = com.landarix.phomemo.R.id.searchLayout;
        public static final int searchResultText = com.landarix.phomemo.R.id.searchResultText;
        public static final int squareImageView = com.landarix.phomemo.R.id.squareImageView;
        public static final int subGroupImageView = com.landarix.phomemo.R.id.subGroupImageView;
        public static final int subGroupTextView = com.landarix.phomemo.R.id.subGroupTextView;
        public static final int subItemRv = com.landarix.phomemo.R.id.subItemRv;
        public static final int tattooRecyclerView = com.landarix.phomemo.R.id.tattooRecyclerView;
        public static final int text = com.landarix.phomemo.R.id.text;
        public static final int title = com.landarix.phomemo.R.id.title;
        public static final int toolbar = com.landarix.phomemo.R.id.toolbar;
        public static final int yuanTextView = com.landarix.phomemo.R.id.yuanTextView;
    }

    /**
     * Layout ids, each R field named after its file under res/layout. Some get camelCase aliases
     * (collectInvalidItem for collect_invalid_item) and others keep the file name, so a search
     * here by file name has to try both spellings.
     */
    public static final class layout {
        private layout() {
        }

        public static final int collectInvalidItem = com.landarix.phomemo.R.layout.collect_invalid_item;
        public static final int collectSerialInvalidItem = com.landarix.phomemo.R.layout.collect_serial_invalid_item;
        public static final int collectSerialMaterialFragment = com.landarix.phomemo.R.layout.collect_serial_material_fragment;
        public static final int collectSerialMaterialItem = com.landarix.phomemo.R.layout.collect_serial_material_item;
        public static final int collectSingleMaterialFragment = com.landarix.phomemo.R.layout.collect_single_material_fragment;
        public static final int collectSingleMaterialItem = com.landarix.phomemo.R.layout.collect_single_material_item;
        public static final int homeTattooIsItem = com.landarix.phomemo.R.layout.home_tattoo_is_item;
        public static final int hotMaterialFragment = com.landarix.phomemo.R.layout.hot_material_fragment;
        public static final int material_preview_activity = com.landarix.phomemo.R.layout.material_preview_activity;
        public static final int material_preview_serial_item = com.landarix.phomemo.R.layout.material_preview_serial_item;
        public static final int material_search_activity = com.landarix.phomemo.R.layout.material_search_activity;
        public static final int material_search_history_item = com.landarix.phomemo.R.layout.material_search_history_item;
        public static final int material_search_hot_top_item = com.landarix.phomemo.R.layout.material_search_hot_top_item;
        public static final int material_search_result_serial_item = com.landarix.phomemo.R.layout.material_search_result_serial_item;
        public static final int material_search_result_serial_sub_item = com.landarix.phomemo.R.layout.material_search_result_serial_sub_item;
        public static final int material_serial_detail_activity = com.landarix.phomemo.R.layout.material_serial_detail_activity;
        public static final int material_serial_item = com.landarix.phomemo.R.layout.material_serial_item;
        public static final int material_tab_detail_activity = com.landarix.phomemo.R.layout.material_tab_detail_activity;
        public static final int new_material_group_fragment = com.landarix.phomemo.R.layout.new_material_group_fragment;
        public static final int new_material_item = com.landarix.phomemo.R.layout.new_material_item;
        public static final int new_material_more_item = com.landarix.phomemo.R.layout.new_material_more_item;
        public static final int new_sub_group_item = com.landarix.phomemo.R.layout.new_sub_group_item;
        public static final int search_single_material_item = com.landarix.phomemo.R.layout.search_single_material_item;
        public static final int tattooMaterialPanelListFragment = com.landarix.phomemo.R.layout.tattoo_material_panel_list_fragment;
        public static final int tattoo_material_item = com.landarix.phomemo.R.layout.tattoo_material_item;
        public static final int tattoo_material_list_fragment = com.landarix.phomemo.R.layout.tattoo_material_list_fragment;
        public static final int tattoo_material_panel_item = com.landarix.phomemo.R.layout.tattoo_material_panel_item;
    }

    /**
     * Ten drawable ids, resource0 to resource9, despite the class being named resource; each is a
     * plain R.drawable field.
     */
    public static final class resource {
        private resource() {
        }

        public static final int resource0 = com.landarix.phomemo.R.drawable.resource0;
        public static final int resource1 = com.landarix.phomemo.R.drawable.resource1;
        public static final int resource2 = com.landarix.phomemo.R.drawable.resource2;
        public static final int resource3 = com.landarix.phomemo.R.drawable.resource3;
        public static final int resource4 = com.landarix.phomemo.R.drawable.resource4;
        public static final int resource5 = com.landarix.phomemo.R.drawable.resource5;
        public static final int resource6 = com.landarix.phomemo.R.drawable.resource6;
        public static final int resource7 = com.landarix.phomemo.R.drawable.resource7;
        public static final int resource8 = com.landarix.phomemo.R.drawable.resource8;
        public static final int resource9 = com.landarix.phomemo.R.drawable.resource9;
    }

    /**
     * One string id; the lower-case class name matches R.string, as drawable and layout do above.
     */
    public static final class string {
        private string() {
        }

        public static final int single_product = com.landarix.phomemo.R.string.single_product;
    }
}
