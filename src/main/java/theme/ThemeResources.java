package theme;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class ThemeResources {
    private ThemeResources() {
    }

    public static final class ColorIds {
        private ColorIds() {
        }

        public static final int dialog_button_color = com.landarix.phomemo.R.color.dialog_button_color;
    }

    public static final class TextIds {
        private TextIds() {
        }

        public static final int paper_check_button = com.landarix.phomemo.R.string.paper_check_button;
    }
}
