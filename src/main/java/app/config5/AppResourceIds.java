package app.config5;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class AppResourceIds {
    private AppResourceIds() {
    }

    public static final class AppDrawableIds {
        private AppDrawableIds() {
        }

        public static final int default_avatar = com.landarix.phomemo.R.drawable.default_avatar;
        public static final int default_avatar_alt = com.landarix.phomemo.R.drawable.default_avatar_alt;
    }

    public static final class AppStringIds {
        private AppStringIds() {
        }

        public static final int avatar_upload_failed = com.landarix.phomemo.R.string.avatar_upload_failed;
        public static final int current_user_name_label = com.landarix.phomemo.R.string.current_user_name_label;
        public static final int image_save_failed = com.landarix.phomemo.R.string.image_save_failed;
        public static final int user_name_remaining_edits = com.landarix.phomemo.R.string.user_name_remaining_edits;
    }
}
