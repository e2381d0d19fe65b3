/*
 * RecyclerView decoration that puts a fixed dp gap between neighbouring items, with no outer gap
 * before the first item or after the last.
 */
package ui.decoration2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    // 元素间距
    public final int spacing;

    public SpaceItemDecoration(Context context, int spacingDp) {
        // dp 转像素 px
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5 = 8px.
        spacing = (int) (spacingDp * scale + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // 获取当前 item 位置
        int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;

        // Each pair of neighbours gets spacing/2 from both sides, so an odd spacing of 9px yields
        // a 4 + 4 = 8px gap. A single item matches this first branch.
        if (position == 0) {
            // 第一个 item 左侧不加间距
            outRect.left = 0;
            outRect.right = spacing / 2;
        } else if (position == itemCount - 1) {
            // 最后一个 item 右侧不加间距
            outRect.left = spacing / 2;
            outRect.right = 0;
        } else {
            // 其他 item 左右加间距
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
    }
}
