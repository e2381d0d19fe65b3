package config;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class TemplateResources {
    private TemplateResources() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int menuDoneIcon = com.landarix.phomemo.R.drawable.menu_done_icon;
    }

    public static final class string {
        private string() {
        }

        public static final int defaultTabTitle = com.landarix.phomemo.R.string.defaultTabTitle;
        public static final int saveFailTip = com.landarix.phomemo.R.string.saveFailTip;
        public static final int saveSuccessTip = com.landarix.phomemo.R.string.saveSuccessTip;
    }
}
