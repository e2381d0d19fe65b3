package shaping;

import java.util.Comparator;

/**
 * Comparator to sort the words in the reverse length order
 * followed by the alphabetic order.
 */
public class LengthThenAlphaComparator implements Comparator<String> {

    /**
     * Longer words come first; words of equal length are compared alphabetically.
     *
     * @param word1 The first word
     * @param word2 Second word to compare with
     * @return an integer result where word with length longer win
     */
    @Override
    public int compare(String word1, String word2) {
        // The longer word sorts first, so "abc" precedes "ab". Equal lengths fall back to
        // case-sensitive String.compareTo.
        if (word2.length() > word1.length()) {
            return 1;
        }
        if (word1.length() > word2.length()) {
            return -1;
        }
        return word1.compareTo(word2);
    }

}
