/*
 * Mirrors the app R's color and styleable ids for this package. The styleable group pairs the
 * ErasureImageView attribute array with the index of each attribute inside it.
 */
package res;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class ParamsUtil {
    private ParamsUtil() {
    }

    public static final class color {
        private color() {
        }

        public static final int seekBarTrack = com.landarix.phomemo.R.color.seekBarTrack;
        public static final int tattooPaperLower = com.landarix.phomemo.R.color.tattooPaperLower;
    }

    public static final class styleable {
        private styleable() {
        }

        /**
         * The int[] of attribute ids passed to obtainStyledAttributes. The ErasureImageView_* ints
         * below are indexes into the resulting TypedArray, not resource ids, so they only make
         * sense together with this array.
         */
        public static final int[] ErasureImageView = com.landarix.phomemo.R.styleable.ErasureImageView;
        public static final int ErasureImageView_erasable = com.landarix.phomemo.R.styleable.ErasureImageView_erasable;
        public static final int ErasureImageView_scalable = com.landarix.phomemo.R.styleable.ErasureImageView_scalable;
        public static final int ErasureImageView_strokeColor = com.landarix.phomemo.R.styleable.ErasureImageView_strokeColor;
        public static final int ErasureImageView_strokeWidth = com.landarix.phomemo.R.styleable.ErasureImageView_strokeWidth;
        public static final int ErasureImageView_translatable = com.landarix.phomemo.R.styleable.ErasureImageView_translatable;
    }
}
