/*
 * An ImageView whose measured height follows the width constraint, so with an exact width it comes
 * out square.
 */
package com.landarix.phomemo.widget;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec in place of the height spec makes the height measured under the
        // same constraint as the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
