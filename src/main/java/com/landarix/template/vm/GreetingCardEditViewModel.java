package com.landarix.template.vm;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.template.model.entity.GreetingCard;

/**
 * Edit state of the template market's greeting card: the card, the canvas scale its text sizes
 * are drawn at, and whether it was printed.
 */
public class GreetingCardEditViewModel extends TemplateEditViewModel {
    public GreetingCard greetingCard;
    /** Pixels per point of text size: the canvas stands for a 48 mm wide page, a point is 0.376 mm. */
    public float scale;
    public boolean printed;

    public GreetingCardEditViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public void init(String groupId, GreetingCard card) {
        setTemplateInfo(groupId, card.id);
        this.greetingCard = card;
    }

    public GreetingCard getGreetingCard() {
        return greetingCard;
    }

    public void setCanvasWidth(int width) {
        scale = width * 0.376f / 48f;
    }

    public boolean getState() {
        return printed;
    }

    /** Once printed, the card stays printed. */
    public void updateState(boolean state, boolean printed) {
        this.printed = state || printed;
    }

    /** Measures a copy of the field at the given size, so the visible field is not restyled. */
    public boolean fitsBounds(EditText editText, int size, Typeface typeface) {
        EditText copy = new EditText(editText.getContext());
        copy.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), editText.getPaddingRight(), editText.getPaddingBottom());
        copy.setIncludeFontPadding(editText.getIncludeFontPadding());
        copy.setLineSpacing(editText.getLineSpacingExtra(), editText.getLineSpacingMultiplier());
        copy.setText(editText.getText());
        copy.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * scale);
        copy.setTypeface(typeface);
        copy.measure(View.MeasureSpec.makeMeasureSpec(editText.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED);
        return copy.getMeasuredHeight() <= editText.getHeight();
    }

    /** The largest size from minSize to maxSize at which the text still fits, by halving the range. */
    public int measure(EditText editText, int minSize, int maxSize, Typeface typeface) {
        if (fitsBounds(editText, maxSize, typeface)) {
            return maxSize;
        }
        int low = minSize;
        int high = maxSize;
        while (high - low > 1) {
            int mid = (low + high) / 2;
            if (fitsBounds(editText, mid, typeface)) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return low;
    }
}
