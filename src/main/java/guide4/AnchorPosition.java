/*
 * Measures the tip view, then centres it on the highlighted rectangle along one axis and keeps it
 * a few dp from the screen edges. The gravity passed to RelativeTip picks the axis: a horizontal
 * component sets only the top offset, and a vertical-only gravity sets only the left offset. The
 * highlighted rectangle comes from the inherited highLight for the given anchor.
 */
package guide4;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.landarix.yxslib.util.SystemBarUtils;

import guidetip.RelativeTip;

public class AnchorPosition extends RelativeTip {

    public AnchorPosition(@LayoutRes int layout, int gravity) {
        super(layout, gravity);
    }

    public AnchorPosition(@LayoutRes int layout, int gravity, int offset) {
        super(layout, gravity, offset);
    }

    // Centers the tip on the highlighted area while keeping it inside the screen
    @Override
    @SuppressLint("RtlHardcoded")
    public void updatePosition(RelativeTip.Margin param, ViewGroup anchor, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A MATCH_PARENT side is measured at exactly the screen size. Otherwise the spec is 0,
        // which is UNSPECIFIED mode with size 0, so the view takes the size it wants.
        int childWidthSpec = layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.makeMeasureSpec(SystemBarUtils.getScreenWidth(), View.MeasureSpec.EXACTLY)
                : 0;
        int childHeightSpec = layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.makeMeasureSpec(SystemBarUtils.getScreenHeight(), View.MeasureSpec.EXACTLY)
                : 0;
        view.measure(childWidthSpec, childHeightSpec);

        RectF rect = highLight.getRectF(anchor);
        int padding = SystemBarUtils.dpToPx(3.0F);
        // Horizontal gravity wins when both masks are set. For example, a rect with top 100 and
        // height 40 and a tip 20 high gives (40 - 20) / 2 + 100 + 0.5 = 110.5, which becomes 110.
        // That value is then clamped to between the padding and screenHeight - padding - height.
        if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) != 0) {
            int height = view.getMeasuredHeight();
            int top = (int) ((rect.height() - height) / 2.0F + rect.top + 0.5f);
            param.top = Math.min(Math.max(top, padding),
                    SystemBarUtils.getScreenHeight() - padding - height);
        }
        else if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) != 0) {
            int width = view.getMeasuredWidth();
            int left = (int) ((rect.width() - width) / 2.0F + rect.left + 0.5f);
            param.left = Math.min(Math.max(left, padding),
                    SystemBarUtils.getScreenWidth() - padding - width);
        }
    }

}
