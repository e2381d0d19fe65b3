/*
 * Wraps LabelFoldHelper in a FrameLayout, passing it the same attributes and style at construction
 * and then its size changes and draw calls, so the centred dashed line is drawn behind any child
 * views.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.provider.fold;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LabelFoldView extends FrameLayout {
    private LabelFoldHelper labelFoldHelper;

    public LabelFoldView(Context context) {
        this(context, null);
    }

    public LabelFoldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelFoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default, so without this the dashed line would never be
        // drawn.
        setWillNotDraw(false);

        labelFoldHelper = new LabelFoldHelper(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is drawn after the view's own content; children are drawn later in dispatchDraw
        // and so appear on top of it.
        labelFoldHelper.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        labelFoldHelper.onSizeChanged(w, h, oldw, oldh);
    }
}
