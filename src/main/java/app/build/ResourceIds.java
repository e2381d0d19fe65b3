/*
 * Groups a handful of R ids into small nested holders, split by kind but not by holder name: three
 * holders carry drawables and two carry colors, with names that differ only in case, number or a
 * trailing digit. Every field copies one R field's value, so a resource renamed or removed in the
 * XML stops this file from compiling rather than failing at run time.
 */
package app.build;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class Color {
        private Color() {
        }

        public static final int OUTLINE_COLOR = com.landarix.phomemo.R.color.OUTLINE_COLOR;
    }

    public static final class Color2 {
        private Color2() {
        }

        public static final int alignLine = com.landarix.phomemo.R.color.alignLine;
    }

    public static final class Drawable {
        private Drawable() {
        }

        public static final int TOP_LEFT_HANDLE = com.landarix.phomemo.R.drawable.top_left_handle;
        public static final int TOP_RIGHT_HANDLE = com.landarix.phomemo.R.drawable.top_right_handle;
    }

    public static final class animations {
        private animations() {
        }

        /**
         * Refers to an R.raw resource, not an animation resource, so it has to be opened as raw
         * data.
         */
        public static final int downloadingAnim = com.landarix.phomemo.R.raw.loading;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int cornerIcon = com.landarix.phomemo.R.drawable.corner_icon;
        public static final int leftBottomIcon = com.landarix.phomemo.R.drawable.left_bottom_icon;
        public static final int rightBottomIcon = com.landarix.phomemo.R.drawable.right_bottom_icon;
    }

    public static final class drawables {
        private drawables() {
        }

        public static final int stickerPlaceholder = com.landarix.phomemo.R.drawable.sticker_placeholder;
    }

    public static final class id {
        private id() {
        }

        public static final int rb_center = com.landarix.phomemo.R.id.rb_center;
        public static final int rb_left = com.landarix.phomemo.R.id.rb_left;
        /**
         * The field is named rb_right but holds R.id.rb_reight. AppResources.Id has no rb_right,
         * and its rb_* fields hold align_* ids, not these.
         */
        public static final int rb_right = com.landarix.phomemo.R.id.rb_reight;
    }

    public static final class string {
        private string() {
        }

        public static final int load_failed = com.landarix.phomemo.R.string.load_failed;
    }

    public static final class strings {
        private strings() {
        }

        public static final int typefaceOffShelf = com.landarix.phomemo.R.string.typefaceOffShelf;
    }

    public static final class styleable {
        private styleable() {
        }

        /**
         * Shares the array object with R.styleable.rulerAttrs, so a write into it changes R's
         * array too. rulerColor and rulerIsHorizontal are indices into it when reading the
         * TypedArray from obtainStyledAttributes.
         */
        public static final int[] rulerAttrs = com.landarix.phomemo.R.styleable.rulerAttrs;
        public static final int rulerColor = com.landarix.phomemo.R.styleable.rulerAttrs_rulerColor;
        public static final int rulerIsHorizontal = com.landarix.phomemo.R.styleable.rulerAttrs_rulerIsHorizontal;
    }
}
