package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the BlurView library's BlurView (the library is served by no registry here): while enabled it draws
 * the target's content behind its children, blurred by scaling it down by the radius and back up, under the overlay
 * colour.
 */
public class BlurView extends FrameLayout {

    private BlurTarget target;
    private Drawable frameClear;
    private int overlayColor;
    private float radius = 16f;
    private boolean enabled = true;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** Set while the target is drawn into the blur, so a BlurView inside its target draws nothing then. */
    private boolean drawing;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView setupWith(BlurTarget target) {
        this.target = target;
        setWillNotDraw(false);
        invalidate();
        return this;
    }

    public BlurView setFrameClearDrawable(Drawable drawable) {
        frameClear = drawable;
        return this;
    }

    public BlurView setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.radius = Math.max(1f, radius);
        invalidate();
        return this;
    }

    public BlurView setBlurEnabled(boolean enabled) {
        this.enabled = enabled;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (!enabled || drawing || target == null || w == 0 || h == 0) return;
        int sw = Math.max(1, (int) (w / radius)), sh = Math.max(1, (int) (h / radius));
        Bitmap small = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(small);
        c.scale(sw / (float) w, sh / (float) h);
        if (frameClear != null) {
            frameClear.setBounds(0, 0, w, h);
            frameClear.draw(c);
        }
        int[] at = new int[2], targetAt = new int[2];
        getLocationInWindow(at);
        target.getLocationInWindow(targetAt);
        c.translate(targetAt[0] - at[0], targetAt[1] - at[1]);
        drawing = true;
        try {
            target.draw(c);
        } finally {
            drawing = false;
        }
        canvas.drawBitmap(Bitmap.createScaledBitmap(small, w, h, true), 0, 0, paint);
        canvas.drawColor(overlayColor);
    }
}
