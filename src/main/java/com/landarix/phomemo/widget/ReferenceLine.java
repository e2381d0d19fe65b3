/*
 * Draws a rule-of-thirds guide, with two vertical and two horizontal light-gray lines. The spacing
 * comes from the display's pixel size, not from the view's own size.
 */
package com.landarix.phomemo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class ReferenceLine extends View {
    private Paint mLinePaint;

    public ReferenceLine(Context context) {
        super(context);
        init();
    }

    public ReferenceLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReferenceLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(Color.parseColor("#D9D9D9"));
        mLinePaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int screenWidth = getScreenWH(getContext()).widthPixels;
        int screenHeight = getScreenWH(getContext()).heightPixels;

        int xspace = screenWidth / 3;
        int yspace = screenHeight / 3;

        int hLine = 0;
        int vLine = 0;

        // The counter stops after two lines, because integer division can leave a remainder. For a
        // width of 1081, xspace is 360 and x = 1080 is still below the width, so a third line
        // would be drawn without this cap.
        for (int x = xspace; x < screenWidth; x += xspace) {
            if (vLine >= 2) {
                break;
            }
            canvas.drawLine(x, 0, x, screenHeight, mLinePaint);
            vLine++;
        }

        for (int y = yspace; y < screenHeight; y += yspace) {
            if (hLine >= 2) {
                break;
            }
            canvas.drawLine(0, y, screenWidth, y, mLinePaint);
            hLine++;
        }
    }

    /**
     * Returns the display metrics held by the context's resources.
     */
    public static DisplayMetrics getScreenWH(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();

        return dm;
    }
}
