/*
 * Maps the app's generated view ids and layout ids onto constants in nested holders named after
 * R's own nested classes. Code here writes ParamsUtil.id.x or ParamsUtil.layout.y where it would
 * write R.id.x or R.layout.y. The values are the same ints, so either form finds the same view or
 * inflates the same layout.
 */
package community;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class ParamsUtil {
    /**
     * Only a namespace: the private constructors here and in each holder keep any instance from
     * being made.
     */
    private ParamsUtil() {
    }

    /**
     * View ids as they appear in layout XML, for findViewById and similar lookups; each name
     * matches its R.id field exactly.
     */
    public static final class id {
        private id() {
        }

        /**
         * Each value is read from R, so renaming or deleting the resource makes this line fail to
         * compile rather than leave a stale id; entries are kept in alphabetical order.
         */
        public static final int action_button = com.landarix.phomemo.R.id.action_button;
        public static final int animation_view = com.landarix.phomemo.R.id.animation_view;
        public static final int badge_image = com.landarix.phomemo.R.id.badge_image;
        public static final int barrier = com.landarix.phomemo.R.id.barrier;
        public static final int bottom_divider = com.landarix.phomemo.R.id.bottom_divider;
        public static final int comments_text = com.landarix.phomemo.R.id.comments_text;
        public static final int content_frame = com.landarix.phomemo.R.id.content_frame;
        public static final int content_group = com.landarix.phomemo.R.id.content_group;
        public static final int content_list = com.landarix.phomemo.R.id.content_list;
        public static final int cover_image = com.landarix.phomemo.R.id.cover_image;
        public static final int date_text = com.landarix.phomemo.R.id.date_text;
        public static final int dialog_button = com.landarix.phomemo.R.id.dialog_button;
        public static final int dialog_text = com.landarix.phomemo.R.id.dialog_text;
        public static final int head_text = com.landarix.phomemo.R.id.head_text;
        public static final int icon_image = com.landarix.phomemo.R.id.icon_image;
        public static final int image = com.landarix.phomemo.R.id.image;
        public static final int item_divider = com.landarix.phomemo.R.id.item_divider;
        public static final int likes_text = com.landarix.phomemo.R.id.likes_text;
        public static final int loading_view = com.landarix.phomemo.R.id.loading_view;
        public static final int material_image = com.landarix.phomemo.R.id.material_image;
        public static final int recycler_view = com.landarix.phomemo.R.id.recycler_view;
        public static final int scroll_view = com.landarix.phomemo.R.id.scroll_view;
        public static final int shape_image = com.landarix.phomemo.R.id.shape_image;
        public static final int source_text = com.landarix.phomemo.R.id.source_text;
        public static final int space = com.landarix.phomemo.R.id.space;
        public static final int subtitle_text = com.landarix.phomemo.R.id.subtitle_text;
        public static final int title_text = com.landarix.phomemo.R.id.title_text;
        public static final int toolbar = com.landarix.phomemo.R.id.toolbar;
        public static final int top_divider = com.landarix.phomemo.R.id.top_divider;
        public static final int view_pager = com.landarix.phomemo.R.id.view_pager;
        public static final int views_text = com.landarix.phomemo.R.id.views_text;
    }

    /**
     * Layout resource ids for inflating or setting a content view, named by the same rule as the
     * id holder.
     */
    public static final class layout {
        private layout() {
        }

        public static final int content_detail_activity = com.landarix.phomemo.R.layout.content_detail_activity;
        public static final int content_item = com.landarix.phomemo.R.layout.content_item;
        public static final int content_list_fragment = com.landarix.phomemo.R.layout.content_list_fragment;
        public static final int content_material_item = com.landarix.phomemo.R.layout.content_material_item;
        public static final int image_detail_head = com.landarix.phomemo.R.layout.image_detail_head;
        /**
         * Adding a layout means adding its R.layout field here under the same name, keeping the
         * alphabetical order.
         */
        public static final int save_image_dialog = com.landarix.phomemo.R.layout.save_image_dialog;
    }
}
