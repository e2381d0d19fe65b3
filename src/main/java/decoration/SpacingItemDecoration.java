package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Even gaps around the cards of a two-column list: half the spacing on each side of every item. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int halfSpacing;

    public SpacingItemDecoration(Context context) {
        halfSpacing = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
