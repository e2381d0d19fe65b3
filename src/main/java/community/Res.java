package community;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class Res {
    private Res() {
    }

    public static final class Drawable {
        private Drawable() {
        }

        public static final int ic_like_normal = com.landarix.phomemo.R.drawable.ic_like_normal;
        public static final int image_placeholder = com.landarix.phomemo.R.drawable.image_placeholder;
    }

    public static final class Raw {
        private Raw() {
        }

        public static final int like_animation = com.landarix.phomemo.R.raw.like_animation;
    }
}
