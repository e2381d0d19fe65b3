package contentLower;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class Strings {
    private Strings() {
    }

    public static final class ContactWayIds {
        private ContactWayIds() {
        }

        public static final int network_unavailable = com.landarix.phomemo.R.string.network_unavailable;
        public static final int online_customer_service = com.landarix.phomemo.R.string.online_customer_service;
        public static final int request_failed = com.landarix.phomemo.R.string.request_failed;
    }
}
