package itemtouch;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class TouchHelperResources {
    private TouchHelperResources() {
    }

    public static final class ElevationTagHolder {
        private ElevationTagHolder() {
        }

        public static final int previousElevationTag = com.landarix.phomemo.R.dimen.previousElevationTag;
    }
}
