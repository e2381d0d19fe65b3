/*
 * RecyclerView that passes its new width to an optional listener each time its size changes, so
 * callers learn how much horizontal room the label content has.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

public class LabelRecyclerView extends RecyclerView {

    public LabelRecyclerView(Context context) {
        super(context);
    }

    public LabelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OnLabelContentLengthListener listener = null;
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Stays silent while no listener is set. A height-only change still fires the callback,
        // passing the unchanged width.
        if (listener != null) {
            listener.onLabelContentLength(w);
        }
    }


    public void setOnLabelContentLengthListener(OnLabelContentLengthListener listener) {
        this.listener = listener;
    }

    public interface OnLabelContentLengthListener {
        void onLabelContentLength(int maxWidth);
    }
}
