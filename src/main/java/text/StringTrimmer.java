// The shrinker's string-trim helper under the name the free-edit view model imports.
package text;

public final class StringTrimmer {

    private StringTrimmer() {
    }

    /** Drops {@code endCount} characters from the end and {@code startCount} from the start. */
    public static String trimEnd(String value, int endCount, int startCount) {
        return value.substring(startCount, value.length() - endCount);
    }
}
