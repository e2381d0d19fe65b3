/*
 * Groups int resource ids for colours, view ids, layouts, strings and drawables into nested holder
 * classes, so callers write a path such as ThemeConstants.Layouts.albumActivity instead of
 * reaching into the app R class. Each field only copies the value of the matching R field; nothing
 * is computed here and there is no state besides these constants. No call order is needed, because
 * each holder just exposes static finals.
 */
package app.constants3;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class ThemeConstants {
    /**
     * The private constructor keeps this class a pure namespace with no instances.
     */
    private ThemeConstants() {
    }

    /**
     * Colour ids; both fields keep the R field's name unchanged.
     */
    public static final class ColorIds {
        private ColorIds() {
        }

        public static final int detectionBox = com.landarix.phomemo.R.color.detectionBox;
        public static final int detectionBoxBackground = com.landarix.phomemo.R.color.detectionBoxBackground;
    }

    /**
     * View ids, listed alphabetically with each name equal to its R.id field name, so a new entry
     * should copy the R name exactly and keep that order.
     */
    public static final class Ids {
        private Ids() {
        }

        public static final int buttonFour = com.landarix.phomemo.R.id.buttonFour;
        public static final int buttonOne = com.landarix.phomemo.R.id.buttonOne;
        public static final int buttonThree = com.landarix.phomemo.R.id.buttonThree;
        public static final int buttonTwo = com.landarix.phomemo.R.id.buttonTwo;
        public static final int constraintLayout = com.landarix.phomemo.R.id.constraintLayout;
        public static final int divider = com.landarix.phomemo.R.id.divider;
        public static final int editNoteUseFont = com.landarix.phomemo.R.id.editNoteUseFont;
        public static final int firstLabel = com.landarix.phomemo.R.id.firstLabel;
        public static final int firstRecyclerView = com.landarix.phomemo.R.id.firstRecyclerView;
        public static final int firstTextView = com.landarix.phomemo.R.id.firstTextView;
        public static final int overlayView = com.landarix.phomemo.R.id.overlayView;
        public static final int photoImage = com.landarix.phomemo.R.id.photoImage;
        public static final int previewContainer = com.landarix.phomemo.R.id.previewContainer;
        public static final int previewImage = com.landarix.phomemo.R.id.previewImage;
        public static final int secondLabel = com.landarix.phomemo.R.id.secondLabel;
        public static final int secondRecyclerView = com.landarix.phomemo.R.id.secondRecyclerView;
        public static final int secondTextView = com.landarix.phomemo.R.id.secondTextView;
        public static final int selectIcon = com.landarix.phomemo.R.id.selectIcon;
        public static final int selvoLiaCollagePrint = com.landarix.phomemo.R.id.selvoLiaCollagePrint;
        public static final int titleImage = com.landarix.phomemo.R.id.titleImage;
        public static final int titleText = com.landarix.phomemo.R.id.titleText;
        public static final int toolbar = com.landarix.phomemo.R.id.toolbar;
        public static final int viewStub = com.landarix.phomemo.R.id.viewStub;
        public static final int welcomeSuccessMiniPrint = com.landarix.phomemo.R.id.welcomeSuccessMiniPrint;
    }

    /**
     * Layout ids under camelCase names that differ from the snake_case resource names, for example
     * albumImgCameraItem reads R.layout.album_img_camera_item. Adding an entry means converting
     * the name by hand, and a typo in the R reference fails at compile time rather than at run
     * time.
     */
    public static final class Layouts {
        private Layouts() {
        }

        public static final int albumActivity = com.landarix.phomemo.R.layout.album_activity;
        public static final int albumActivityTitle = com.landarix.phomemo.R.layout.album_activity_title;
        public static final int albumImgCameraItem = com.landarix.phomemo.R.layout.album_img_camera_item;
        public static final int albumImgImageItem = com.landarix.phomemo.R.layout.album_img_image_item;
        public static final int albumItem = com.landarix.phomemo.R.layout.album_item;
        public static final int defaultCameraActivity = com.landarix.phomemo.R.layout.default_camera_activity;
        public static final int defaultCameraPreviewViewStub = com.landarix.phomemo.R.layout.default_camera_preview_view_stub;
    }

    /**
     * String ids kept apart from StringIds and string, so callers must pick the right holder;
     * nothing checks that a string id sits in only one of them.
     */
    public static final class Messages {
        private Messages() {
        }

        public static final int alreadyMemberTip = com.landarix.phomemo.R.string.alreadyMemberTip;
        public static final int selectFailedTip = com.landarix.phomemo.R.string.selectFailedTip;
    }

    /**
     * Drawable ids. Unlike the other holders, these fields use upper-case constant names, while
     * the resources they read are R.drawable.error_res and R.drawable.loading_res.
     */
    public static final class Placeholders {
        private Placeholders() {
        }

        public static final int ERROR_RES = com.landarix.phomemo.R.drawable.error_res;
        public static final int LOADING_RES = com.landarix.phomemo.R.drawable.loading_res;
    }

    /**
     * String ids, each field named exactly like its R.string field.
     */
    public static final class StringIds {
        private StringIds() {
        }

        public static final int captureFailed = com.landarix.phomemo.R.string.captureFailed;
        public static final int selectCountRangeHint = com.landarix.phomemo.R.string.selectCountRangeHint;
        public static final int selectExactCountHint = com.landarix.phomemo.R.string.selectExactCountHint;
        public static final int selectUpToCountHint = com.landarix.phomemo.R.string.selectUpToCountHint;
    }

    /**
     * Keeps the lower-case name of R.string, so callers write ThemeConstants.string.all_images.
     */
    public static final class string {
        private string() {
        }

        public static final int all_images = com.landarix.phomemo.R.string.all_images;
    }
}
