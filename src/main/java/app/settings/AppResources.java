/*
 * Copies view, layout and string ids from the app's R into three nested holders named like R's own
 * inner classes, so code in this package writes AppResources.id.toolbar where it would write
 * R.id.toolbar. Each field takes its value from the R field of the same name, so renaming or
 * removing that resource stops this class from compiling. Nothing here holds state or does work at
 * run time beyond reading those ids.
 */
package app.settings;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class AppResources {
    /**
     * Private, so no instance can be made; the class serves only as a namespace for the nested
     * holders.
     */
    private AppResources() {
    }

    /**
     * View ids. The lowercase class name mirrors R.id, so a call site changes only in its prefix.
     */
    public static final class id {
        private id() {
        }

        public static final int animation_view = com.landarix.phomemo.R.id.animation_view;
        public static final int badge_image = com.landarix.phomemo.R.id.badge_image;
        public static final int description_text = com.landarix.phomemo.R.id.description_text;
        public static final int first_image = com.landarix.phomemo.R.id.first_image;
        public static final int first_layout = com.landarix.phomemo.R.id.first_layout;
        public static final int frame_layout = com.landarix.phomemo.R.id.frame_layout;
        public static final int member_web_view = com.landarix.phomemo.R.id.member_web_view;
        public static final int price_text = com.landarix.phomemo.R.id.price_text;
        public static final int second_image = com.landarix.phomemo.R.id.second_image;
        public static final int second_layout = com.landarix.phomemo.R.id.second_layout;
        public static final int spacer = com.landarix.phomemo.R.id.spacer;
        public static final int toolbar = com.landarix.phomemo.R.id.toolbar;
        public static final int vip_benefits = com.landarix.phomemo.R.id.vip_benefits;
        public static final int vip_tattoo_benefits = com.landarix.phomemo.R.id.vip_tattoo_benefits;
        public static final int web_view = com.landarix.phomemo.R.id.web_view;
    }

    /**
     * Layout ids, one per listed screen or dialog layout, each equal to R.layout's field of the
     * same name.
     */
    public static final class layout {
        private layout() {
        }

        public static final int advert_detail_activity = com.landarix.phomemo.R.layout.advert_detail_activity;
        public static final int base_credits_web_view_activity = com.landarix.phomemo.R.layout.base_credits_web_view_activity;
        public static final int lottery_web_view_activity = com.landarix.phomemo.R.layout.lottery_web_view_activity;
        public static final int popup_advert_dialog = com.landarix.phomemo.R.layout.popup_advert_dialog;
        public static final int simple_web_view_activity = com.landarix.phomemo.R.layout.simple_web_view_activity;
        public static final int web_sub_member_activity = com.landarix.phomemo.R.layout.web_sub_member_activity;
    }

    /**
     * String ids, each equal to R.string's value of the same name.
     */
    public static final class string {
        private string() {
        }

        public static final int credit_member_subscribe_tip = com.landarix.phomemo.R.string.credit_member_subscribe_tip;
        public static final int credits_detail_title = com.landarix.phomemo.R.string.credits_detail_title;
        public static final int membership_unsupported = com.landarix.phomemo.R.string.membership_unsupported;
    }
}
