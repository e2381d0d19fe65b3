/*
 * Adds fixed dp margins on all four sides of every item, converted to pixels on each offset query.
 * Gaps between neighbors add up, e.g. top 4 and bottom 4 give 8dp between rows.
 */
package ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.NonNull;

/** 列表项之间空白占位 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Public and mutable; changes apply on the next layout pass.
     */
    public int left, top, right, bottom;

    /** 单位为 dp */
    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call zeroes outRect; all four sides are then overwritten.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = SystemBarUtils.dpToPx(left);
        outRect.top = SystemBarUtils.dpToPx(top);
        outRect.right = SystemBarUtils.dpToPx(right);
        outRect.bottom = SystemBarUtils.dpToPx(bottom);
    }
}
