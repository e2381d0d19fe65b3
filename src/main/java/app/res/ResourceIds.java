package app.res;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class LayoutIds {
        private LayoutIds() {
        }

        public static final int mainLayout = com.landarix.phomemo.R.layout.main_layout;
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int containerView = com.landarix.phomemo.R.id.containerView;
        public static final int iconView = com.landarix.phomemo.R.id.iconView;
        public static final int labelView = com.landarix.phomemo.R.id.labelView;
        public static final int titleView = com.landarix.phomemo.R.id.titleView;
    }
}
