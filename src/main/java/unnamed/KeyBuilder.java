package unnamed;

/** Builds a preference key or message from a prefix and a value. */
public final class KeyBuilder {

    private KeyBuilder() {
    }

    public static String build(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
