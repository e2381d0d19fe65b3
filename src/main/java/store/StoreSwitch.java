package store;

/** The server's switch for the paper store: "web" opens the store's web page, anything else the store screen. */
public final class StoreSwitch {

    public static final String WEB = "web";

    private StoreSwitch() {
    }

    public static boolean isWebStore(String value) {
        return WEB.equals(value);
    }
}
