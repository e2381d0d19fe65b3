// Stand-in for the Knife rich-text editor, which no registry here serves: the members the older shell
// generation's sticker editor calls, written from its callers. bold/italic/underline set or clear the style over
// the selection, or over the whole text when nothing is selected.
package io.github.mthli.knife;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class KnifeText extends AppCompatEditText {

    public KnifeText(Context context) {
        super(context);
    }

    public KnifeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KnifeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bold(boolean valid) {
        style(Typeface.BOLD, valid);
    }

    public void italic(boolean valid) {
        style(Typeface.ITALIC, valid);
    }

    public void underline(boolean valid) {
        Editable text = getEditableText();
        int start = start(), end = end();
        for (UnderlineSpan span : text.getSpans(start, end, UnderlineSpan.class)) {
            text.removeSpan(span);
        }
        if (valid && start < end) {
            text.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    private void style(int style, boolean valid) {
        Editable text = getEditableText();
        int start = start(), end = end();
        for (StyleSpan span : text.getSpans(start, end, StyleSpan.class)) {
            if (span.getStyle() == style) {
                text.removeSpan(span);
            }
        }
        if (valid && start < end) {
            text.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    private int start() {
        return getSelectionStart() < getSelectionEnd() ? getSelectionStart() : 0;
    }

    private int end() {
        return getSelectionStart() < getSelectionEnd() ? getSelectionEnd() : getEditableText().length();
    }
}
