/*
 * Draws the scanner overlay on top of the library's ViewfinderView. Once a framing rectangle
 * exists, refreshSizes renders the static layer (a dimmed mask with a clear window, a border,
 * corner marks and hint text) into a cached bitmap and starts an endless animator. Each animator
 * tick invalidates the window area, and onDraw then blits the cached layer and draws either the
 * result image or the scan line at the animator's value.
 */
package com.landarix.printer.connect.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

import com.journeyapps.barcodescanner.ViewfinderView;
import com.landarix.yxslib.util.SystemBarUtils;

import common.R;

/**
 * 绘制扫码框外遮罩 + 边框 + 四角加深 + 扫描线 + 提示文字
 */
public class ScanViewfinderView extends ViewfinderView {
    /**
     * Corner and scan line sizes are raw pixels, not dp.
     */
    public static final int CORNER_LENGTH = 40;
    public static final int CORNER_THICKNESS = 8;
    public static final int SCAN_LINE_INSET = 10;

    public ValueAnimator scanAnimator;
    public int scanTop = 0;
    public int scanBottom = 0;
    public Bitmap maskBitmap;

    public ScanViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshSizes() {
        super.refreshSizes();
        if (framingRect == null) return;

        buildMaskBitmap();
        startScanAnimation();
    }

    public final void buildMaskBitmap() {
        // The previous mask is recycled before a view-sized replacement is made; onDraw skips a
        // recycled one.
        if (maskBitmap != null) maskBitmap.recycle();
        maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cvs = new Canvas(maskBitmap);

        // 1）半透明遮罩
        cvs.drawColor(maskColor);

        // 2）PorterDuff.DST_OUT 挖空扫码框区域
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        // DST_OUT with an opaque paint clears the mask under the rectangle to full transparency;
        // resetting the xfermode keeps the later border and corner strokes from erasing too.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        cvs.drawRect(framingRect, paint);
        paint.setXfermode(null);

        // 3）边框
        paint.setColor(getResources().getColor(R.color.scanFrameColor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(SystemBarUtils.dpToPx(1.0F));
        cvs.drawRect(framingRect, paint);

        // 4）绘制四角
        paint.setStyle(Paint.Style.FILL);
        // 左上角：水平、垂直
        cvs.drawRect(framingRect.left, framingRect.top, framingRect.left + CORNER_LENGTH, framingRect.top + CORNER_THICKNESS, paint);
        cvs.drawRect(framingRect.left, framingRect.top, framingRect.left + CORNER_THICKNESS, framingRect.top + CORNER_LENGTH, paint);
        // 右上角
        cvs.drawRect(framingRect.right - CORNER_LENGTH, framingRect.top, framingRect.right, framingRect.top + CORNER_THICKNESS, paint);
        cvs.drawRect(framingRect.right - CORNER_THICKNESS, framingRect.top, framingRect.right, framingRect.top + CORNER_LENGTH, paint);
        // 左下角
        cvs.drawRect(framingRect.left, framingRect.bottom - CORNER_THICKNESS, framingRect.left + CORNER_LENGTH, framingRect.bottom, paint);
        cvs.drawRect(framingRect.left, framingRect.bottom - CORNER_LENGTH, framingRect.left + CORNER_THICKNESS, framingRect.bottom, paint);
        // 右下角
        cvs.drawRect(framingRect.right - CORNER_LENGTH, framingRect.bottom - CORNER_THICKNESS, framingRect.right, framingRect.bottom, paint);
        cvs.drawRect(framingRect.right - CORNER_THICKNESS, framingRect.bottom - CORNER_LENGTH, framingRect.right, framingRect.bottom, paint);

        // 5）提示文字
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0F, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        String hint = getResources().getString(R.string.scanHint);
        // Centred on the view's width, with the baseline 40sp below the frame's bottom edge.
        cvs.drawText(hint, getWidth() / 2f, framingRect.bottom + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40.0F, getResources().getDisplayMetrics()), paint);
    }

    @Override
    public void onDraw(Canvas cvs) {
        if (framingRect == null || previewSize == null) {
            return;
        }

        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            cvs.drawBitmap(maskBitmap, 0, 0, null);
        }

        if (scanTop == 0 || scanBottom == 0) {
            scanTop = framingRect.top;
            scanBottom = framingRect.bottom - SCAN_LINE_INSET;
        }

        // A captured result image replaces the scan line and is drawn into the frame at alpha 160
        // of 255.
        if (resultBitmap != null) {
            paint.setAlpha(160);
            cvs.drawBitmap(resultBitmap, null, framingRect, paint);
        } else if (laserVisibility) {
            drawScanLine(cvs);
        }
    }

    public final void drawScanLine(Canvas cvs) {
        paint.setColor(laserColor);
        // Needs the animator made in refreshSizes; its value is the line's top edge, running from
        // framingRect.top to bottom minus 10.
        int scanY = (int) scanAnimator.getAnimatedValue();

        // 创建从上到下渐变色，默认
        int colorFrom = laserColor;
        int colorTo = translucentColor(laserColor);
        // Over the line's 10-pixel height the colour goes from translucent at the top to the full
        // laser colour at the bottom, mirrored beyond that band.
        LinearGradient v = new LinearGradient(framingRect.left, scanY, framingRect.left, scanY + SCAN_LINE_INSET, colorTo, colorFrom, Shader.TileMode.MIRROR);
        paint.setShader(v);

        // Inset 20 pixels, half a corner length, from each side; the shader is cleared afterwards
        // because the paint is shared with the other drawing.
        RectF rectf = new RectF(framingRect.left + CORNER_LENGTH / 2f, scanY, framingRect.right - CORNER_LENGTH / 2f, scanY + SCAN_LINE_INSET);
        cvs.drawOval(rectf, paint);
        paint.setShader(null);
    }

    public int translucentColor(int color) {
        // Replaces the alpha byte with 0x20 by string editing, assuming eight hex digits:
        // 0xFF00FF00 gives "ff00ff00", then "2000ff00", which parses to 0x2000FF00.
        String hexColor = "20" + Integer.toHexString(color).substring(2);
        return Integer.valueOf(hexColor, 16);
    }

    public final void startScanAnimation() {
        if (scanAnimator != null) scanAnimator.cancel();
        // A 4000 ms linear sweep that restarts from the top on each infinite repeat; any earlier
        // animator is cancelled first so only one drives redraws.
        scanAnimator = ValueAnimator.ofInt(framingRect.top, framingRect.bottom - SCAN_LINE_INSET);
        scanAnimator.setDuration(4000);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.addUpdateListener(this::onScanAnimationUpdate);
        scanAnimator.start();
    }

    public final void onScanAnimationUpdate(ValueAnimator animation) {
        // Invalidates just the frame padded by 6 pixels, enough to cover the scan line.
        invalidate(framingRect.left - 6, framingRect.top - 6, framingRect.right + 6, framingRect.bottom + 6);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite animator from invalidating a detached view.
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
    }
}
