// Stand-in for the live-chat SDK's string helper (vendor SDK core, not served).
package util;

public final class StreamReader {

    private StreamReader() {
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
