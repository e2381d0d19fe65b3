/*
 * Gathers Android resource ids for this package into nested holder classes, each field copied from
 * the matching field of the app's generated R class, so callers use these names instead of R
 * directly. Nothing here computes or caches anything; the values are whatever R assigns at build
 * time. Group names do not always match the resource kind, and several fields are aliases of the
 * same R field, so one id can be reached under more than one name.
 */
package res;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class AppResources {
    /**
     * Only static ids live here; this private constructor and the one in each nested class keep
     * every holder from being instantiated.
     */
    private AppResources() {
    }

    /**
     * R.color ids, like Colors below; the two groups hold different fields, and a new color id
     * fits either since both read R.color.
     */
    public static final class ColorIds {
        private ColorIds() {
        }

        public static final int fusion_button_text = com.landarix.phomemo.R.color.fusion_button_text;
        public static final int fusion_indicator = com.landarix.phomemo.R.color.fusion_indicator;
        public static final int tattoo_generate_bg = com.landarix.phomemo.R.color.tattoo_generate_bg;
        public static final int tattoo_theme = com.landarix.phomemo.R.color.tattoo_theme;
    }

    public static final class Colors {
        private Colors() {
        }

        public static final int accentColor = com.landarix.phomemo.R.color.accentColor;
        public static final int themeColor = com.landarix.phomemo.R.color.themeColor;
    }

    /**
     * Every field here is an R.string id. Pairs such as COLLECT and collect, or LOAD_FAILED and
     * loadFailed, read separate R fields, so they are separate strings and changing one resource
     * does not change the other.
     */
    public static final class ErrorMessages {
        private ErrorMessages() {
        }

        public static final int COLLECT = com.landarix.phomemo.R.string.COLLECT;
        public static final int COLLECTED = com.landarix.phomemo.R.string.COLLECTED;
        public static final int HEADER_TITLE = com.landarix.phomemo.R.string.HEADER_TITLE;
        public static final int LOAD_FAILED = com.landarix.phomemo.R.string.LOAD_FAILED;
        public static final int OPERATION_FAILED = com.landarix.phomemo.R.string.OPERATION_FAILED;
        public static final int VIP_ONLY = com.landarix.phomemo.R.string.VIP_ONLY;
        public static final int aiFilter = com.landarix.phomemo.R.string.aiFilter;
        public static final int buyActionText = com.landarix.phomemo.R.string.buyActionText;
        public static final int collect = com.landarix.phomemo.R.string.collect;
        public static final int collected = com.landarix.phomemo.R.string.collected;
        public static final int confirmLabel = com.landarix.phomemo.R.string.confirmLabel;
        public static final int credit_member_tip = com.landarix.phomemo.R.string.credit_member_tip;
        public static final int image_fusion_title = com.landarix.phomemo.R.string.image_fusion_title;
        public static final int loadFailed = com.landarix.phomemo.R.string.loadFailed;
        public static final int memberActionText = com.landarix.phomemo.R.string.memberActionText;
        public static final int networkUnavailableTip = com.landarix.phomemo.R.string.networkUnavailableTip;
        public static final int operationFailed = com.landarix.phomemo.R.string.operationFailed;
        public static final int questionContent = com.landarix.phomemo.R.string.questionContent;
        public static final int tattoo_fusion_title = com.landarix.phomemo.R.string.tattoo_fusion_title;
    }

    /**
     * Holds drawable ids and also three R.raw ids (CHECKED_ICON, fusion_guide_checked_icon,
     * tattoo_guide_checked_icon); code loading these must use the loader for the matching resource
     * type, since a raw id cannot be opened as a drawable.
     */
    public static final class ModuleKeys {
        private ModuleKeys() {
        }

        /**
         * BUTTON_BACKGROUND and buttonBackground both read R.drawable.button_background, so they
         * are equal; the same holds for REFRESH_ICON and refreshIcon.
         */
        public static final int BUTTON_BACKGROUND = com.landarix.phomemo.R.drawable.button_background;
        public static final int CHECKED_ICON = com.landarix.phomemo.R.raw.checked_icon;
        public static final int DEFAULT_BACKGROUND = com.landarix.phomemo.R.drawable.default_background;
        public static final int GUIDE_BUTTON_BACKGROUND = com.landarix.phomemo.R.drawable.guide_button_background;
        public static final int PAGE_BACKGROUND = com.landarix.phomemo.R.drawable.page_background;
        public static final int REFRESH_ICON = com.landarix.phomemo.R.drawable.refresh_icon;
        public static final int STATE_BUTTON_BACKGROUND = com.landarix.phomemo.R.drawable.state_button_background;
        public static final int addButtonBackground = com.landarix.phomemo.R.drawable.add_button_background;
        public static final int addIcon = com.landarix.phomemo.R.drawable.add_icon;
        public static final int buttonBackground = com.landarix.phomemo.R.drawable.button_background;
        public static final int fusion_guide_button_bg = com.landarix.phomemo.R.drawable.fusion_guide_button_bg;
        public static final int fusion_guide_checked_icon = com.landarix.phomemo.R.raw.fusion_guide_checked_icon;
        public static final int fusion_guide_state_button_bg = com.landarix.phomemo.R.drawable.fusion_guide_state_button_bg;
        public static final int fusion_header_bg = com.landarix.phomemo.R.drawable.fusion_header_bg;
        public static final int generateIcon = com.landarix.phomemo.R.drawable.generate_icon;
        public static final int lockIcon = com.landarix.phomemo.R.drawable.lock_icon;
        public static final int refreshIcon = com.landarix.phomemo.R.drawable.refresh_icon;
        public static final int retryBackground = com.landarix.phomemo.R.drawable.retry_background;
        public static final int tattoo_default_bg = com.landarix.phomemo.R.drawable.tattoo_default_bg;
        public static final int tattoo_generate_button_bg = com.landarix.phomemo.R.drawable.tattoo_generate_button_bg;
        public static final int tattoo_guide_button_bg = com.landarix.phomemo.R.drawable.tattoo_guide_button_bg;
        public static final int tattoo_guide_checked_icon = com.landarix.phomemo.R.raw.tattoo_guide_checked_icon;
        public static final int tattoo_guide_state_button_bg = com.landarix.phomemo.R.drawable.tattoo_guide_state_button_bg;
        public static final int tattoo_header_bg = com.landarix.phomemo.R.drawable.tattoo_header_bg;
        public static final int tattoo_refresh_icon = com.landarix.phomemo.R.drawable.tattoo_refresh_icon;
    }

    /**
     * R.raw ids; loadingLottie equals RawIds.LOADING_LOTTIE and ResIds.loading_lottie, since all
     * three read R.raw.loading_lottie.
     */
    public static final class RawFiles {
        private RawFiles() {
        }

        public static final int guideLottie = com.landarix.phomemo.R.raw.guide_lottie;
        public static final int loadingLottie = com.landarix.phomemo.R.raw.loading_lottie;
    }

    /**
     * A single raw id, the same value as RawFiles.loadingLottie.
     */
    public static final class RawIds {
        private RawIds() {
        }

        public static final int LOADING_LOTTIE = com.landarix.phomemo.R.raw.loading_lottie;
    }

    /**
     * Mixes resource kinds: BACKGROUND and TEXT_COLOR are R.color ids, while loading_lottie is an
     * R.raw id.
     */
    public static final class ResIds {
        private ResIds() {
        }

        public static final int BACKGROUND = com.landarix.phomemo.R.color.BACKGROUND;
        public static final int TEXT_COLOR = com.landarix.phomemo.R.color.TEXT_COLOR;
        public static final int loading_lottie = com.landarix.phomemo.R.raw.loading_lottie;
    }
}
