/*
 * Copies ids from the app's R class into nested holders named after R's own groups (color,
 * drawable, id, layout, string), so each field has the same resource kind as its group. The values
 * are fixed by the build; nothing is looked up at runtime.
 */
package res;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class ResourceIds {
    private ResourceIds() {
    }

    /**
     * Four R.color ids under the same names they have in R.
     */
    public static final class color {
        private color() {
        }

        /**
         * These are color resource ids, not ARGB values; they must be resolved through the
         * Context, for example with ContextCompat.getColor, before painting.
         */
        public static final int button_disabled = com.landarix.phomemo.R.color.button_disabled;
        public static final int i0 = com.landarix.phomemo.R.color.i0;
        public static final int p0 = com.landarix.phomemo.R.color.p0;
        public static final int primary = com.landarix.phomemo.R.color.primary;
    }

    /**
     * drawable.p3 and string.p3 share a name but read different R groups, R.drawable.p3 and
     * R.string.p3, so they hold different ids and are not interchangeable.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int p3 = com.landarix.phomemo.R.drawable.p3;
        public static final int um = com.landarix.phomemo.R.drawable.um;
    }

    /**
     * View ids from R.id; findViewById returns null when the inflated layout does not contain the
     * id asked for.
     */
    public static final class id {
        private id() {
        }

        public static final int closeImage = com.landarix.phomemo.R.id.closeImage;
        public static final int descriptionText = com.landarix.phomemo.R.id.descriptionText;
        public static final int dialogMessage = com.landarix.phomemo.R.id.dialogMessage;
        public static final int dialogTitle = com.landarix.phomemo.R.id.dialogTitle;
        public static final int editNoteFont = com.landarix.phomemo.R.id.editNoteFont;
        public static final int footerText = com.landarix.phomemo.R.id.footerText;
        public static final int hintText = com.landarix.phomemo.R.id.hintText;
        public static final int loadingAnimation = com.landarix.phomemo.R.id.loadingAnimation;
        public static final int reasonList = com.landarix.phomemo.R.id.reasonList;
        public static final int reasonText = com.landarix.phomemo.R.id.reasonText;
        public static final int setRemotePrint = com.landarix.phomemo.R.id.setRemotePrint;
        public static final int subtitleText = com.landarix.phomemo.R.id.subtitleText;
        public static final int tabLayout = com.landarix.phomemo.R.id.tabLayout;
        public static final int titleText = com.landarix.phomemo.R.id.titleText;
        public static final int toolbar = com.landarix.phomemo.R.id.toolbar;
        public static final int viewPager = com.landarix.phomemo.R.id.viewPager;
        public static final int warningText = com.landarix.phomemo.R.id.warningText;
    }

    /**
     * Layout ids from R.layout, for inflation or setContentView.
     */
    public static final class layout {
        private layout() {
        }

        public static final int account_close_activity = com.landarix.phomemo.R.layout.account_close_activity;
        public static final int account_close_dialog = com.landarix.phomemo.R.layout.account_close_dialog;
        public static final int close_reason_activity = com.landarix.phomemo.R.layout.close_reason_activity;
        public static final int close_reason_item = com.landarix.phomemo.R.layout.close_reason_item;
        public static final int debug_activity = com.landarix.phomemo.R.layout.debug_activity;
    }

    /**
     * Each field copies the R.string field of the same name, so renaming a string resource means
     * changing the right-hand side here too; the left-hand name can stay as callers use it.
     */
    public static final class string {
        private string() {
        }

        public static final int Xx = com.landarix.phomemo.R.string.Xx;
        public static final int Zx = com.landarix.phomemo.R.string.Zx;
        public static final int account_close_description = com.landarix.phomemo.R.string.account_close_description;
        public static final int cancel_account_error = com.landarix.phomemo.R.string.cancel_account_error;
        public static final int confirm = com.landarix.phomemo.R.string.confirm;
        public static final int loginout_success = com.landarix.phomemo.R.string.loginout_success;
        public static final int logout_policy = com.landarix.phomemo.R.string.logout_policy;
        public static final int logout_policy_title = com.landarix.phomemo.R.string.logout_policy_title;
        public static final int operation_failed = com.landarix.phomemo.R.string.operation_failed;
        public static final int p3 = com.landarix.phomemo.R.string.p3;
        public static final int privacy_policy = com.landarix.phomemo.R.string.privacy_policy;
        public static final int privacy_policy_agreement = com.landarix.phomemo.R.string.privacy_policy_agreement;
        public static final int qn = com.landarix.phomemo.R.string.qn;
        public static final int rn = com.landarix.phomemo.R.string.rn;
        public static final int sn = com.landarix.phomemo.R.string.sn;
        public static final int sq = com.landarix.phomemo.R.string.sq;
        public static final int tn = com.landarix.phomemo.R.string.tn;
        public static final int tq = com.landarix.phomemo.R.string.tq;
        public static final int uq = com.landarix.phomemo.R.string.uq;
    }
}
