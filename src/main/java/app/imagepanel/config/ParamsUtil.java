package app.imagepanel.config;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class ParamsUtil {
    private ParamsUtil() {
    }

    public static final class ButtonText {
        private ButtonText() {
        }

        public static final int selectedText = com.landarix.phomemo.R.string.selectedText;
        public static final int unselectedText = com.landarix.phomemo.R.string.unselectedText;
    }

    public static final class Container {
        private Container() {
        }

        public static final int PANEL_CONTAINER = com.landarix.phomemo.R.id.fragmentContainer;
    }

    public static final class Strings {
        private Strings() {
        }

        public static final int template_unavailable = com.landarix.phomemo.R.string.template_unavailable;
    }
}
