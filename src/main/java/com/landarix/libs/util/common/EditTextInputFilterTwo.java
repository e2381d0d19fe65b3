/*
 * An InputFilter that hands every edit to QYEdittext.filterEnter; under the InputFilter contract a
 * null result keeps the typed text and any other result replaces source from start to end.
 */
package com.landarix.libs.util.common;

import android.text.InputFilter;
import android.text.Spanned;

public final class EditTextInputFilterTwo implements InputFilter {

    public EditTextInputFilterTwo() {
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return QYEdittext.filterEnter(source, start, end, dest, dstart, dend);
    }

    public EditTextInputFilterTwo(int i) {
    }
}
