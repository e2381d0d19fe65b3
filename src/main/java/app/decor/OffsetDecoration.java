/*
 * Gives every item half the horizontal spacing on its left and right and half the vertical spacing
 * above and below, so two neighbours together form the full gap.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

public class OffsetDecoration extends RecyclerView.ItemDecoration {

    public final int horizontalSpacing;
    public final int verticalSpacing;

    public OffsetDecoration(int horizontalOffset, int verticalOffset) {
        this.horizontalSpacing = horizontalOffset;
        this.verticalSpacing = verticalOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Integer division: an odd value such as 5 gives 2 per side, so neighbours end up 4 apart.
        outRect.left = horizontalSpacing / 2;
        outRect.right = horizontalSpacing / 2;
        outRect.top = verticalSpacing / 2;
        outRect.bottom = verticalSpacing / 2;
    }
}
