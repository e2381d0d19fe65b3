package app.input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps only the characters of the allowed set (the barcode inputs' digits or symbols). The set the barcode editor
 * passes is hidden in this build (blank): a blank set lets every character through.
 */
public class CharacterFilter implements InputFilter {
    public final String allowed;

    public CharacterFilter(String allowed) {
        this.allowed = allowed;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (allowed == null || allowed.isEmpty()) return null;
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (allowed.indexOf(source.charAt(i)) >= 0) kept.append(source.charAt(i));
        }
        return kept.length() == end - start ? null : kept;
    }
}
