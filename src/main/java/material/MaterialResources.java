package material;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class MaterialResources {
    private MaterialResources() {
    }

    public static final class StringIds {
        private StringIds() {
        }

        public static final int OPERATION_FAILED = com.landarix.phomemo.R.string.OPERATION_FAILED;
        public static final int loadFailedTip = com.landarix.phomemo.R.string.loadFailedTip;
    }
}
