package app.support;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class StringArrayIds {
        private StringArrayIds() {
        }

        public static final int stringItems = com.landarix.phomemo.R.array.stringItems;
    }
}
