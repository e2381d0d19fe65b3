/*
 * Reveals a pre-composited image from the top down, as if it were being printed. composeCache
 * draws a background bitmap stretched to the whole view, plus a content bitmap that is scaled,
 * centred and lifted slightly, into one off-screen cache. A linear animator then raises
 * progressFraction, and onDraw shows the bottom slice of that cache at the top of the view. Every
 * setter and each size change rebuilds the cache. The cache only exists once both bitmaps are set
 * and the view has a positive size, so startPrintAnimation does nothing before that.
 */
package com.landarix.basicres.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class PrinterPrintView extends View {

    public Bitmap backgroundBitmap;
    public Bitmap contentBitmap;
    /**
     * Full-view composite of background and content, rebuilt by composeCache. It stays null until
     * both bitmaps exist and the view has been laid out with a positive size.
     */
    public Bitmap cacheBitmap;
    public Paint paint;

    public ValueAnimator animator;
    /**
     * Share of the cache to show, from 0 to 1. At 0 or below onDraw draws nothing, so the view is
     * blank until an animation starts.
     */
    public float progressFraction = 0f;

    // 自定义宽高（单位像素，可选）
    public int requestedWidth = -1;
    /**
     * Values of zero or less mean unset. composeCache then derives that side from the content's
     * aspect ratio, or fits the content inside the view when both are unset.
     */
    public int requestedHeight = -1;

    public PrinterPrintView(Context context) {
        super(context);
        initPaint();
    }

    public PrinterPrintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Filtering smooths the bitmap scaling that both composeCache and onDraw apply when
        // drawing into destination rectangles.
        paint.setFilterBitmap(true);
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
        composeCache();
        invalidate();
    }

    public void setBackgroundBitmap(int res) {
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), res);
        composeCache();
        invalidate();
    }

    public void setContentBitmap(Bitmap bitmap) {
        this.contentBitmap = bitmap;
        composeCache();
        invalidate();
    }

    /**
     * 设置主内容宽高（单位 dp）
     */
    public void setSizeDp(int widthDp, int heightDp) {
        this.requestedWidth = dpToPx(widthDp);
        this.requestedHeight = dpToPx(heightDp);
        composeCache();
        invalidate();
    }

    /**
     * 设置主内容宽高（单位 px）
     */
    public void setSizePx(int widthPx, int heightPx) {
        this.requestedWidth = widthPx;
        this.requestedHeight = heightPx;
        composeCache();
        invalidate();
    }

    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 10 dp at density 2.75
        // gives 27.5 + 0.5, so 28 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 缓存预计算合成图
     */
    public final void composeCache() {
        if (contentBitmap == null || backgroundBitmap == null) return;

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Before the first layout the size is 0, so the cache is built later from onSizeChanged.
        if (viewWidth <= 0 || viewHeight <= 0) return;

        // A new view-sized ARGB_8888 bitmap is allocated on every call, replacing the previous
        // cache.
        cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cacheBitmap);

        // 绘制背景（全尺寸）
        Rect bgSrc = new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
        // The background is stretched to the view without keeping its aspect ratio.
        Rect bgDst = new Rect(0, 0, viewWidth, viewHeight);
        canvas.drawBitmap(backgroundBitmap, bgSrc, bgDst, paint);

        // 计算内容摆放位置
        float drawWidth, drawHeight;

        // Example with a 400x300 content bitmap. A requested width of 200 px alone gives height
        // 300/400*200 = 150. With neither side set, a 1000x500 view gives scale min(2.5, 1.67) =
        // 1.67, so about 667x500.
        if (requestedWidth > 0 && requestedHeight > 0) {
            drawWidth = requestedWidth;
            drawHeight = requestedHeight;
        } else if (requestedWidth > 0) {
            drawWidth = requestedWidth;
            drawHeight = (float) contentBitmap.getHeight() / contentBitmap.getWidth() * drawWidth;
        } else if (requestedHeight > 0) {
            drawHeight = requestedHeight;
            drawWidth = (float) contentBitmap.getWidth() / contentBitmap.getHeight() * drawHeight;
        } else {
            float scale = Math.min((float) viewWidth / contentBitmap.getWidth(),
                    (float) viewHeight / contentBitmap.getHeight());
            drawWidth = contentBitmap.getWidth() * scale;
            drawHeight = contentBitmap.getHeight() * scale;
        }

        float left = (viewWidth - drawWidth) / 2;
        // The content is centred, then moved up by a tenth of its own height: 150 px tall in a 500
        // px view gives top 175 - 15 = 160.
        float top = (viewHeight - drawHeight) / 2 - drawHeight * 0.1f;

        Rect contentSrc = new Rect(0, 0, contentBitmap.getWidth(), contentBitmap.getHeight());
        RectF contentDst = new RectF(left, top, left + drawWidth, top + drawHeight);
        canvas.drawBitmap(contentBitmap, contentSrc, contentDst, paint);
    }

    /**
     * 开始打印动画
     */
    public void startPrintAnimation(long duration) {
        // Without a cache there is nothing to reveal, so the call is ignored rather than queued.
        if (cacheBitmap == null) return;

        // Cancelling a running animator first stops two animators from writing progressFraction at
        // once.
        if (animator != null) animator.cancel();

        progressFraction = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this::onProgressAnimated);
        animator.start();
    }

    public final void onProgressAnimated(ValueAnimator animation) {
        progressFraction = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cacheBitmap == null || progressFraction <= 0) return;
        int contentHeight = cacheBitmap.getHeight();
        // The source is the bottom visibleHeight rows of the cache, and the destination is the
        // same fraction of the view from the top edge. The image therefore appears to feed out
        // downward with its lower end leading: at 0.25 with a 400 px cache, rows 300 to 400 are
        // drawn into 0 to 100.
        int visibleHeight = (int) (contentHeight * progressFraction);
        Rect src = new Rect(0, contentHeight - visibleHeight, cacheBitmap.getWidth(), contentHeight);
        RectF dst = new RectF(0, 0, getWidth(), getHeight() * progressFraction);
        canvas.drawBitmap(cacheBitmap, src, dst, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This is also the first point where the cache can be built when the bitmaps were set
        // before layout.
        composeCache(); // 宽高变化后，重新合成缓存
    }
}
