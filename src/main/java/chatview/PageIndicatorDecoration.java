/*
 * Draws a centred row of dots below a horizontally scrolling RecyclerView, one dot per adapter
 * item. getItemOffsets reserves a bottom strip on every item, and onDrawOver paints the dots in
 * the middle of that strip over the children. It first draws every inactive dot, then draws an
 * active dot that slides between positions as the first visible item scrolls off. The parent must
 * use a LinearLayoutManager and have an adapter, or the cast or the item count call fails.
 */
package chatview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.utils.J_2;

public class PageIndicatorDecoration extends RecyclerView.ItemDecoration {
    /**
     * This uses the system display density, computed once when the class loads, not the density of
     * the RecyclerView's context.
     */
    public final static float density = Resources.getSystem().getDisplayMetrics().density;
    public final int bottomOffset = (int) (16 * density);
    public final float strokeWidth = 4 * density;
    /**
     * The paint uses STROKE with a 4dp width, so a circle of radius 0.5dp shows as a dot about 5dp
     * across (0.5 + 2dp on each side). Centres sit 9dp apart.
     */
    public final float dotDiameter = 1 * density;
    public final float dotSpacing = 8 * density;
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public final Paint paint = new Paint();
    public int activeColor, inactiveColor;

    public PageIndicatorDecoration(Context context) {
        activeColor = J_2.a(context);
        inactiveColor = J_2.e(context, android.R.attr.textColorTertiary);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }
    /**
     * The x position is (i + relativeTranslation) * 9dp from centreX. At density 2 with i = 2 and
     * a translation of 0.5 that is 45px past centreX.
     */
    public final void drawActiveDot(Canvas canvas, float centreX, float cy, int i, float relativeTranslation) {
        paint.setColor(activeColor);
        float dotPlusGap = dotDiameter + dotSpacing;
        if (relativeTranslation == 0)
            canvas.drawCircle(i * dotPlusGap + centreX, cy, dotDiameter / 2, paint);
        else
            canvas.drawCircle(i * dotPlusGap + relativeTranslation * (dotDiameter + dotSpacing) + centreX, cy, dotDiameter / 2, paint);
    }
    public final void drawInactiveDots(Canvas canvas, float centreX, float cy, int itemCount) {
        paint.setColor(inactiveColor);
        final float dotPlusGap = dotDiameter + dotSpacing;
        for (int i = 0; i < itemCount; i++) {
            canvas.drawCircle(centreX, cy, dotDiameter /2, paint);
            centreX += dotPlusGap;
        }
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = bottomOffset;
    }
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int itemCount = parent.getAdapter().getItemCount();
        // Three items at density 2 give 2*3 + 2*16 = 38px, so cx = (width - 38) / 2, and cy sits
        // 16px above the bottom, at the middle of the 32px strip.
        float totalLength = dotDiameter * itemCount+ (Math.max(0, itemCount - 1) * dotSpacing);
        float cx = (parent.getWidth() - totalLength) / 2;
        float cy = parent.getHeight() - bottomOffset / 2.0F;
        drawInactiveDots(canvas, cx, cy, itemCount);
        final LinearLayoutManager layoutManager = (LinearLayoutManager)parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) return;
        final View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();
        activeChild.getRight();
        // As the first visible item moves left, -left/width climbs from 0 toward 1. With width
        // 1000 and left -250 the input is 0.25, which the interpolator maps to about 0.146.
        float progress = interpolator.getInterpolation(left * -1 / (float)width);
        drawActiveDot(canvas, cx, cy, activePosition, progress);
    }
}
