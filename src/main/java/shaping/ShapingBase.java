package shaping;

/**
 * Base for Indic text shaping driven by a table of key characters of the script.
 */
public abstract class ShapingBase implements Transform {

    // Vowel signs (kar)
    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;

    // Vocalic vowel signs
    public static final int INDEX_4 = 4;
    public static final int INDEX_5 = 5;

    // Vowels (independent)
    public static final int INDEX_6 = 6;
    public static final int INDEX_7 = 7;

    // First consonant
    public static final int INDEX_8 = 8;

    // Last consonant
    public static final int INDEX_9 = 9;

    // Halant (virama)
    public static final int INDEX_10 = 10;

    /**
     * The subclass must fill this in INDEX order before apply or any range check runs.
     */
    public char[] table;

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String apply(final String inputString) {
        // Null and empty input both give an empty string.
        if (inputString == null || inputString.length() == 0) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < inputString.length(); i++) {
            char ch = inputString.charAt(i);
            if (isConsonant(ch) || isIndependentVowel(ch)) {
                buffer.append(ch);
            } else if (isVowelSign(ch)) {
                int lastIndex = buffer.length() - 1;
                if (lastIndex >= 0) {
                    // Dropping the virama first turns consonant + virama + sign into consonant +
                    // sign.
                    if (buffer.charAt(lastIndex) == table[INDEX_10]) {
                        buffer.deleteCharAt(lastIndex);
                    }
                    buffer.append(ch);
                    int idx = buffer.length() - 2;
                    if (ch == table[INDEX_1] && idx >= 0) {
                        swap(buffer, idx, buffer.length() - 1);
                    }
                } else {
                    buffer.append(ch);
                }
            } else {
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }

    public static void swap(StringBuilder sb, int index1, int index2) {
        char temp = sb.charAt(index1);
        sb.setCharAt(index1, sb.charAt(index2));
        sb.setCharAt(index2, temp);
    }

    public boolean isIndependentVowel(final char glyph) {
        // Both ends are inclusive, as in the other range checks.
        return glyph >= table[INDEX_6] && glyph <= table[INDEX_7];
    }

    public boolean isVowelSign(final char glyph) {
        return (glyph >= table[INDEX_0] && glyph <= table[INDEX_3])
                || glyph == table[INDEX_4]
                || glyph == table[INDEX_5];
    }

    public boolean isConsonant(final char glyph) {
        return glyph >= table[INDEX_8] && glyph <= table[INDEX_9];
    }
}
