/*
 * Puts the same space on all four sides of every item, so neighbouring items end up two spaces
 * apart while the list edges get one.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 内边距
 */
public class PaddingDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public PaddingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
    }
}
