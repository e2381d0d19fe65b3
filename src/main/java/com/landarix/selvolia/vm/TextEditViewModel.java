/*
 * Finds the largest font size at which text in a given typeface fits a box maxWidth wide and
 * maxHeight tall, and keeps those bounds plus printRatio in the SavedStateHandle. findFontSize
 * tries maxSize first and otherwise binary-searches; every candidate is tested by fitsInView,
 * which lays the text out in a throwaway TextView and compares its measured height with maxHeight.
 * The bounds and ratio must be set, through updateConfig or saved state, before searching, since
 * every test reads them.
 */
package com.landarix.selvolia.vm;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.SavedStateHandle;

import app.image.NullFallback;

import com.landarix.basicres.vm.BaseViewModel;

public class TextEditViewModel extends BaseViewModel {

    public static final String MAX_WIDTH_KEY = "maxWidth";
    public static final String MAX_HEIGHT_KEY = "maxHeight";
    public static final String PRINT_RATIO_KEY = "printRatio";

    public int maxWidth;
    public int maxHeight;
    public float printRatio;

    public TextEditViewModel(SavedStateHandle state) {
        super(state);
        // Each field is read from the saved state under its key, with zero passed to
        // NullFallback.firstNonNull as the fallback value.
        maxWidth = NullFallback.firstNonNull(state.get(MAX_WIDTH_KEY), 0);
        maxHeight = NullFallback.firstNonNull(state.get(MAX_HEIGHT_KEY), 0);
        printRatio = NullFallback.firstNonNull(state.get(PRINT_RATIO_KEY), 0F);
    }

    /**
     * Treats min as a size that fits and max as one that does not, halving the gap until they are
     * adjacent or equal, then returns min without measuring it. Example: min 10, max 20 tests 15;
     * if that fits the range becomes 15..20 and tests 17, otherwise 10..15 tests 12.
     */
    public final int binarySearchFontSize(Context context, CharSequence content, int min, int max, Typeface typeface) {
        int middle = (min + max) / 2;
        if (middle == min || middle == max) {
            return min;
        }

        if (fitsInView(context, content, middle, typeface)) {
            return binarySearchFontSize(context, content, middle, max, typeface);
        } else {
            return binarySearchFontSize(context, content, min, middle, typeface);
        }
    }

    public int findFontSize(Context context, CharSequence content, int minSize, int maxSize, Typeface typeface) {
        if (fitsInView(context, content, maxSize, typeface)) {
            return maxSize;
        }

        return binarySearchFontSize(context, content, minSize, maxSize, typeface);
    }

    public boolean fitsInView(Context context, CharSequence content, int fontSize, Typeface typeface) {
        TextView helper = new TextView(context);
        helper.setIncludeFontPadding(false);
        helper.setText(content);
        // Example: font size 20 with printRatio 2 gives 20 × 0.376 × 2 = 15.04 px.
        helper.setTextSize(TypedValue.COMPLEX_UNIT_PX, toTextSize(fontSize));
        helper.setTypeface(typeface);

        // Width is capped at maxWidth so long text wraps, while height is unconstrained, so the
        // measured height is the full wrapped height.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.UNSPECIFIED;
        helper.measure(widthMeasureSpec, heightMeasureSpec);
        return helper.getMeasuredHeight() <= maxHeight;
    }

    public float toTextSize(int fontSize) {
        return fontSize * 0.376F * printRatio;
    }

    public void updateConfig(int maxWidth, int maxHeight, float printRatio) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.printRatio = printRatio;

        // Storing the values under the same keys the constructor reads lets a recreated view model
        // restore them.
        savedStateHandle.set(MAX_WIDTH_KEY, maxWidth);
        savedStateHandle.set(MAX_HEIGHT_KEY, this.maxHeight);
        savedStateHandle.set(PRINT_RATIO_KEY, this.printRatio);
    }

}
