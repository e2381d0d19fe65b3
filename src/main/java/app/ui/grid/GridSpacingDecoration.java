/*
 * Spaces the items of a four-column RecyclerView grid, splitting the horizontal gap across columns
 * and giving the first row its own top spacing.
 */
package app.ui.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.NonNull;

/**
 * 网格页面的装饰器
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public static final int spanCount = 4;
    public final int horizontalSpacing = SystemBarUtils.dpToPx(10.0F);
    public final int firstRowTopSpacing = SystemBarUtils.dpToPx(15.0F);
    public final int rowSpacing = SystemBarUtils.dpToPx(10.0F);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items being removed, or not yet bound to the adapter, have no position and get no
        // offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // 每个 item 的宽度是一样的，所以左右间距需要根据 item 所在的列来决定
        int column = position % spanCount;
        // With h as the 10 dp gap in pixels, column 0 gets left 0 and right 3h/4, and column 3
        // gets left 3h/4 and right 0. Neighbouring cells sum to h between them, and each cell
        // gives up 3h/4 in total, give or take integer rounding.
        outRect.left = horizontalSpacing * column / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // 注意第一排顶部的间距也和其它行的间距也不一样
        if (position < spanCount) {
            outRect.top = firstRowTopSpacing;
        } else {
            outRect.top = rowSpacing;
        }
    }
}
