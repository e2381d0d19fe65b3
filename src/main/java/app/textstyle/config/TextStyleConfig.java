/*
 * Build flags for the text style module, plus resource-id constants that name generic layout views
 * by role: alignment radio buttons, bold, italic and underline check boxes, size and spacing step
 * buttons, and a size-limit tip string.
 */
package app.textstyle.config;

public final class TextStyleConfig {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.landarix.textstyle";
    public static final String BUILD_TYPE = "release";

    /** Views of the text style settings page that the page checks and clicks. */
    public static final class homePageMaterial {
        /**
         * Roles follow view order in the layout, so swapping the first and second radio buttons
         * there would swap left and center alignment.
         */
        public static final int align_left = R.id.firstRadioButton;
        public static final int align_center = R.id.secondRadioButton;
        public static final int align_right = R.id.thirdRadioButton;
        public static final int cb_bold = R.id.firstCheckBox;
        public static final int cb_italic = R.id.secondCheckBox;
        public static final int cb_underline = R.id.thirdCheckBox;
        public static final int size_minus = R.id.firstImageView;
        public static final int size_plus = R.id.secondImageView;
        public static final int spacing_minus = R.id.thirdImageView;
        public static final int spacing_plus = R.id.fourthImageView;
    }

    /** Tips of the text style panel. */
    public static final class tipIds {
        public static final int tip_size_limit = R.string.text_style_size_limit;
    }
}
