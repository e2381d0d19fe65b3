/*
 * An InputFilter that hands every edit to QYEdittext.filterEmoji; under the InputFilter contract a
 * null result keeps the typed text and any other result replaces source from start to end.
 */
package com.landarix.libs.util.common;

import android.text.InputFilter;
import android.text.Spanned;

public final class EditTextInputFilterOne implements InputFilter {

    public EditTextInputFilterOne() {
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return QYEdittext.filterEmoji(source, start, end, dest, dstart, dend);
    }

    public EditTextInputFilterOne(int i) {
    }
}
