/*
 * Gives the adapter's last item a 10dp bottom offset so the list ends with a gap; all other items
 * keep a zero offset.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

/**
 * 底部空间Item Decoration
 * 在列表最后一个Item底部添加10dp的空间
 */
public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

    public BottomSpaceDecoration() {}

    /**
     * The int argument is ignored.
     */
    public BottomSpaceDecoration(int i) {}
    
    public final int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds: 10dp at density 2.75 gives 27.5 + 0.5,
        // which becomes 28px.
        return (int) (dp * density + 0.5f);
    }
    
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, 
                                 RecyclerView parent, @NonNull RecyclerView.State state) {
        // 获取当前Item的位置
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        
        // 如果是最后一个Item，添加底部空间 (10dp)
        if (position == itemCount - 1) {
            // Only the bottom edge is set; left, top and right stay as RecyclerView passed them.
            int extraSpacePx = dpToPx(view.getContext(), 10);
            outRect.bottom = extraSpacePx;
        }
    }
}
