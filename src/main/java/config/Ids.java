package config;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class Ids {
    private Ids() {
    }

    public static final class Strings {
        private Strings() {
        }

        public static final int DEFAULT_TYPEFACE = com.landarix.phomemo.R.string.DEFAULT_TYPEFACE;
    }

    public static final class Tools {
        private Tools() {
        }

        public static final int ADD = com.landarix.phomemo.R.drawable.add;
        public static final int KEYBOARD = com.landarix.phomemo.R.drawable.keyboard;
        public static final int STYLE = com.landarix.phomemo.R.drawable.style;
        public static final int TYPEFACE = com.landarix.phomemo.R.drawable.typeface;
    }
}
