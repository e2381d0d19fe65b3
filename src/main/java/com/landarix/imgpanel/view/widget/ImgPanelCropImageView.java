/*
 * Shows an image with a crop frame over it and lets the user move or resize that frame by touch.
 * On touch-down, hitTest on cropRect picks a DragType, and the pointer and frame are saved as a
 * snapshot. Each move rebuilds cropRect from that snapshot, clamps it to imageBounds (the
 * on-screen rectangle of the drawable), and repaints the overlay bitmap that onDraw lays over the
 * image. hitTest and drawCropOverlay both overwrite imageBounds as scratch space, so code that
 * needs the image rectangle calls updateImageBounds first. Size changes, a new drawable, reset and
 * setFixedRatio all re-centre the frame through resetCropRect.
 */
package com.landarix.imgpanel.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import config.ParamsUtil;

import android.annotation.SuppressLint;

/**
 * 图片裁剪控件
 */
public class ImgPanelCropImageView extends AppCompatImageView {

    public static final float gridStrokeWidth      = SystemBarUtils.dpToPxFloat(1F);
    public static final float borderStrokeWidth     = SystemBarUtils.dpToPxFloat(2F);
    public static final float cornerStrokeWidth     = SystemBarUtils.dpToPxFloat(3F);
    public static final float cornerLength         = SystemBarUtils.dpToPxFloat(13F);
    public static final float guideLength          = SystemBarUtils.dpToPxFloat(19F);
    /**
     * touchPadding widens the hit area outside the frame, and touchEdgeWidth is the band inside
     * each edge that still counts as grabbing that edge.
     */
    public static final float touchPadding         = SystemBarUtils.dpToPxFloat(25F);
    public static final float touchEdgeWidth       = SystemBarUtils.dpToPxFloat(21F);
    /**
     * The smallest frame side a resize produces, unless the displayed image is itself smaller in
     * that direction.
     */
    public static final float minCropSize          = SystemBarUtils.dpToPxFloat(71F);

    public enum DragType {
        SIZE,
        LOCATION
    }

    // 是否固定裁剪比例
    public boolean fixedRatio;
    // 当前裁剪框
    public final RectF cropRect    = new RectF();
    // 裁剪遮罩层 bitmap
    public Bitmap cropBitmap;
    // 绘制角线
    public final Path cornerPath = new Path();
    // 绘制裁剪视图的画笔
    public Paint gridPaint;
    public Paint borderPaint;
    public Paint clearPaint;
    public Paint cornerPaint;
    // 记录裁剪框比例
    public int ratioWidth;
    public int ratioHeight;
    // 记录拖动位置、拖动类型等
    public final boolean[] edgeHits = new boolean[4];
    /**
     * Id of the pointer that started the current drag, so moves follow that finger even when other
     * fingers touch.
     */
    public int pointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * touchStart and startRect save the touch point and frame at touch-down. Every move applies
     * the total offset to this snapshot, so a clamp in one event does not build up over later
     * events.
     */
    public final PointF touchStart = new PointF();
    public DragType dragType;
    public final RectF startRect = new RectF();
    /**
     * Holds the displayed image rectangle in view coordinates right after updateImageBounds, but
     * hitTest and drawCropOverlay also reuse it for other rectangles.
     */
    public final RectF imageBounds = new RectF();

    public ImgPanelCropImageView(@NonNull Context context) {
        super(context);
        initPaints();
    }

    public ImgPanelCropImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ImgPanelCropImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void moveCrop(MotionEvent event) {
        int i = event.findPointerIndex(pointerId);
        float dx = event.getX(i) - touchStart.x;
        float dy = event.getY(i) - touchStart.y;
        // Starts from the snapshot each time, so the frame keeps its size and only shifts.
        cropRect.set(startRect);
        cropRect.left   += dx;
        cropRect.top    += dy;
        cropRect.right  += dx;
        cropRect.bottom += dy;
        updateImageBounds();
        // Each clamp shifts the whole frame back inside the image without changing its size.
        if (cropRect.left < imageBounds.left) {
            cropRect.right = cropRect.width() + imageBounds.left;
            cropRect.left = imageBounds.left;
        }
        if (cropRect.top < imageBounds.top) {
            cropRect.bottom = cropRect.height() + imageBounds.top;
            cropRect.top = imageBounds.top;
        }
        // Example: with image right at 300, a 100-wide frame starting at left 250 and dragged dx
        // 20 gives 270..370, which this check moves to 200..300. When the frame is wider than the
        // image, this right check runs after the left one and its position is kept.
        if (cropRect.right > imageBounds.right) {
            cropRect.left = imageBounds.right - cropRect.width();
            cropRect.right = imageBounds.right;
        }
        if (cropRect.bottom > imageBounds.bottom) {
            cropRect.top    = imageBounds.bottom - cropRect.height();
            cropRect.bottom = imageBounds.bottom;
        }
        drawCropOverlay();
    }

    private void resizeCrop(MotionEvent event) {
        updateImageBounds();
        int i = event.findPointerIndex(pointerId);
        float dx = event.getX(i) - touchStart.x;
        float dy = event.getY(i) - touchStart.y;
        cropRect.set(startRect);

        // Only flagged edges follow the finger, and each is clamped so it cannot pass the matching
        // image edge.
        if (edgeHits[0]) {
            cropRect.left = Math.max(imageBounds.left, cropRect.left + dx);
        }
        if (edgeHits[1]) {
            cropRect.top = Math.max(imageBounds.top, cropRect.top + dy);
        }
        if (edgeHits[2]) {
            cropRect.right = Math.min(cropRect.right + dx, imageBounds.right);
        }
        if (edgeHits[3]) {
            cropRect.bottom = Math.min(cropRect.bottom + dy, imageBounds.bottom);
        }
        float w = imageBounds.width();
        float h = imageBounds.height();
        // w and h become the frame's target size. The branches below set a floor of minCropSize
        // and, with a fixed ratio, fit the size to ratioWidth:ratioHeight.
        if (fixedRatio) {
            // If the image is no wider (or, in the next branch, no taller) than minCropSize, the
            // full image side is used and the other side follows the ratio.
            if (minCropSize >= w) {
                h = w / ratioWidth * ratioHeight;
            } else if (minCropSize >= h) {
                w = h / ratioHeight * ratioWidth;
            } else {
                // Grow each side to at least minCropSize, fit the largest ratio rectangle inside,
                // then scale up if a side fell below the minimum. For example, with minCropSize
                // 200 px and ratio 1:2, a 210x210 frame gives scale min(210, 105) = 105, so
                // 105x210. Since 105 < 200, scale becomes max(1.905, 0.952) = 1.905 and the result
                // is 200x400.
                w = Math.max(minCropSize, cropRect.width());
                h = Math.max(minCropSize, cropRect.height());
                float scale = Math.min(w/ratioWidth, h/ratioHeight);
                w = scale * ratioWidth;
                h = scale * ratioHeight;
                if (w < minCropSize || h < minCropSize) {
                    scale = Math.max(minCropSize/w, minCropSize/h);
                    w = w * scale;
                    h = h * scale;
                }
            }
        } else {
            // In free mode the floor is minCropSize but never more than the image side, and a
            // larger dragged size is kept as it is.
            w = Math.min(minCropSize, w);
            h = Math.min(minCropSize, h);
            w = Math.max(w, cropRect.width());
            h = Math.max(h, cropRect.height());
        }
        // The edge opposite the dragged one stays fixed. Dragging the left edge keeps right and
        // sets left from w; otherwise left stays and right moves.
        if (edgeHits[0]) {
            cropRect.left = cropRect.right - w;
        } else {
            cropRect.right = cropRect.left + w;
        }
        if (edgeHits[1]) {
            cropRect.top = cropRect.bottom - h;
        } else {
            cropRect.bottom = cropRect.top + h;
        }
        drawCropOverlay();
    }

    /**
     * 更新图片在屏幕中的显示矩形位置
     */
    private void updateImageBounds() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Maps the drawable's intrinsic rectangle through the image matrix, then adds padding
            // because that matrix is relative to the content area inside the padding.
            imageBounds.set(0f, 0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getImageMatrix().mapRect(imageBounds);
            imageBounds.offset(getPaddingLeft(), getPaddingTop());
        } else {
            imageBounds.set(0f, 0f, 0f, 0f);
        }
    }

    /**
     * 绘制裁剪图片使用的内容，主要是裁剪边框、图片以外遮罩区域、边框区拖动缩放工具等等
     */
    private void drawCropOverlay() {
        if (cropBitmap != null) {
            cropBitmap.recycle();
        }
        // A new full-view bitmap is made on each call, after the previous one is recycled. The
        // steps below fill it with a translucent mask and copy cropRect into imageBounds, so
        // imageBounds holds the frame until updateImageBounds runs again.
        cropBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropBitmap);
        //图片框之外的部分设置透明度
        canvas.drawColor(0x66000000);
        // 裁剪框位置
        imageBounds.set(cropRect);
        // 取整到像素
        imageBounds.left = (float)Math.ceil(imageBounds.left);
        // Left and top round up while right and bottom round down, so the cleared hole lies within
        // cropRect.
        imageBounds.top = (float)Math.ceil(imageBounds.top);
        imageBounds.right = (float)Math.floor(imageBounds.right);
        imageBounds.bottom = (float)Math.floor(imageBounds.bottom);

        // 清除裁剪框内的遮罩，并绘制九宫格线
        canvas.drawRect(imageBounds, clearPaint);
        // The rectangle just drawn with clearPaint in CLEAR mode becomes fully transparent,
        // letting the image show through. These lines then split it into thirds.
        for(int tempY = 1; tempY < 3; ++tempY) {
            float y = imageBounds.top + imageBounds.height() * tempY / 3.0F;
            canvas.drawLine(imageBounds.left, y, imageBounds.right, y, gridPaint);
        }

        for(int tempX= 1; tempX < 3; ++tempX) {
            float x = imageBounds.left + imageBounds.width() * tempX / 3.0F;
            canvas.drawLine(x, imageBounds.top, x, imageBounds.bottom, gridPaint);
        }
        // 外扩半个边框宽度
        imageBounds.inset(-borderStrokeWidth/2, -borderStrokeWidth/2);
        // 绘制图片边框
        canvas.drawRect(imageBounds, borderPaint);
        // 再外扩，使角线位于边框之外
        float padding = -(borderStrokeWidth+cornerStrokeWidth)/2;
        imageBounds.inset(padding, padding);
        // Each corner segment starts half a corner stroke beyond the corner point, so the
        // horizontal and vertical strokes overlap into a square corner instead of leaving a notch.
        float cornerHalfLength = cornerStrokeWidth/2;
        cornerPath.reset();
        // 左上角角线
        cornerPath.moveTo(imageBounds.left, imageBounds.top-cornerHalfLength);
        cornerPath.rLineTo(0, cornerLength);
        // 左下角角线
        cornerPath.moveTo(imageBounds.left, imageBounds.bottom+cornerHalfLength);
        cornerPath.rLineTo(0, -cornerLength);
        // 左上角角线
        cornerPath.moveTo(imageBounds.left-cornerHalfLength, imageBounds.top);
        cornerPath.rLineTo(cornerLength, 0);
        // 右上角角线
        cornerPath.moveTo(imageBounds.right+cornerHalfLength, imageBounds.top);
        cornerPath.rLineTo(-cornerLength, 0);
        // 右上角角线
        cornerPath.moveTo(imageBounds.right, imageBounds.top-cornerHalfLength);
        cornerPath.rLineTo(0, cornerLength);
        // 右下角角线
        cornerPath.moveTo(imageBounds.right, imageBounds.bottom+cornerHalfLength);
        cornerPath.rLineTo(0, -cornerLength);
        // 左下角角线
        cornerPath.moveTo(imageBounds.left-cornerHalfLength, imageBounds.bottom);
        cornerPath.rLineTo(cornerLength, 0);
        // 右下角角线
        cornerPath.moveTo(imageBounds.right+cornerHalfLength, imageBounds.bottom);
        cornerPath.rLineTo(-cornerLength, 0);


        if (!fixedRatio) {
            // 自由形状，绘制边中点样式
            float guideHalfLength = guideLength/2;
            // 左边中点
            cornerPath.moveTo(imageBounds.left, imageBounds.centerY()-guideHalfLength);
            cornerPath.rLineTo(0, guideLength);
            // 上边中点
            cornerPath.moveTo(imageBounds.centerX()-guideHalfLength, imageBounds.top);
            cornerPath.rLineTo(guideLength, 0);
            // 右边中点
            cornerPath.moveTo(imageBounds.right, imageBounds.centerY()-guideHalfLength);
            cornerPath.rLineTo(0, guideLength);
            // 下边中点
            cornerPath.moveTo(imageBounds.centerX()-guideHalfLength, imageBounds.bottom);
            cornerPath.rLineTo(guideLength, 0);
        }
        canvas.drawPath(cornerPath, cornerPaint);
        // Schedules onDraw, which paints the new bitmap over the image.
        invalidate();
    }

    private void resetCropRect() {
        // An unsized view cannot hold the overlay bitmap, so nothing is done here. onSizeChanged
        // posts another reset once a size exists.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (getDrawable() != null) {
            updateImageBounds();
            float w = imageBounds.width();
            float h = imageBounds.height();
            // Fits the largest ratio rectangle in the image. For example, a 400x300 image with
            // ratio 1:1 gives scale min(400, 300) = 300, so a 300x300 frame.
            if (fixedRatio) {
                float scale = Math.min(w/ratioWidth, h/ratioHeight);
                w = scale * ratioWidth;
                h = scale * ratioHeight;
            }
            // The frame is centred in the view, not in imageBounds.
            float left = (getWidth() - w) / 2;
            float top = (getHeight() - h) / 2;
            cropRect.set(left, top, left+w, top+h);
        } else {
            cropRect.set(0f, 0f, 0f, 0f);
        }
        drawCropOverlay();
    }

    public void reset() {
        // Clears the ratio and returns to free-form resizing before re-centring.
        ratioWidth = 0;
        ratioHeight = 0;
        fixedRatio = false;
        resetCropRect();
    }

    public final DragType hitTest(float x, float y) {

        // Overwrites imageBounds with the frame. hit records whether the point lies inside the
        // frame itself.
        imageBounds.set(cropRect);

        boolean hit = imageBounds.contains(x, y);
        //矩形外扩出触摸范围
        imageBounds.inset(-touchPadding, -touchPadding);
        //触点不在外扩后的范围内则不处理
        if (!imageBounds.contains(x, y)) {
            return null;
        }

        //判断触点靠近哪些边
        float padding = touchPadding + touchEdgeWidth;
        // Edges are measured from the enlarged rectangle, so a point counts as near an edge from
        // touchPadding outside it to touchEdgeWidth inside it. A point near a corner flags two
        // edges.
        edgeHits[0] = x < imageBounds.left + padding;
        edgeHits[1] = y < imageBounds.top + padding;
        edgeHits[2] = x > imageBounds.right - padding;
        edgeHits[3] = y > imageBounds.bottom - padding;

        int edgeSize = 0;

        //统计靠近的边数
        for (boolean edgeHit : edgeHits) {
            if (edgeHit) {
                ++edgeSize;
            }
        }

        // With a fixed ratio, a point in the outer band that is not at a corner falls through to
        // null, so that touch starts no drag.
        if (fixedRatio) {
            //固定比例时只有角可以缩放
            if (edgeSize > 1) {
                return DragType.SIZE;
            } else if (hit) {
                return DragType.LOCATION;
            }
        } else if (edgeSize > 0) {
            return DragType.SIZE;
        } else {
            return DragType.LOCATION;
        }
        return null;
    }

    /**
     * Reads imageBounds, not cropRect, so the value depends on which method last wrote
     * imageBounds.
     */
    public float getCropHeight() {
        return imageBounds.height();
    }

    //裁剪框相对于图片显示区域的比例
    public RectF getCropRatio() {

        RectF ratio = new RectF();
        // Without a drawable, an all-zero rectangle is returned.
        if (getDrawable() == null) {
            return ratio;
        }
        //获取图片显示边框
        updateImageBounds();
        // Left and top offsets are rounded and floored at 0, while right and bottom are used as
        // they are. For example, image left 50 and width 300 with a frame from 110 to 260 gives
        // left 60/300 = 0.2 and right 210/300 = 0.7.
        ratio.left  = Math.max(0, Math.round(cropRect.left - imageBounds.left)) / imageBounds.width();
        ratio.top   = Math.max(0, Math.round(cropRect.top - imageBounds.top)) / imageBounds.height();
        ratio.right = (cropRect.right - imageBounds.left) / imageBounds.width();
        ratio.bottom= (cropRect.bottom - imageBounds.top) / imageBounds.height();
        return ratio;
    }

    public float getCropWidth() {
        return cropRect.width();
    }

    public void initPaints() {
        // FIT_CENTER makes the image matrix scale and centre the drawable, and updateImageBounds
        // reads that matrix to find the displayed rectangle.
        setScaleType(ScaleType.FIT_CENTER);
        clearPaint = new Paint();
        clearPaint.setColor(0xFF000000);
        // CLEAR erases whatever it covers regardless of the paint colour.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        gridPaint = new Paint();
        gridPaint.setColor(0xFFFFFFFF);
        gridPaint.setStrokeWidth(gridStrokeWidth);
        borderPaint = new Paint();
        borderPaint.setColor(getContext().getColor(ParamsUtil.Colors.borderColor));
        borderPaint.setStrokeWidth(borderStrokeWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        cornerPaint = new Paint();
        cornerPaint.setColor(0xFFFFFFFF);
        cornerPaint.setStrokeWidth(cornerStrokeWidth);
        cornerPaint.setStyle(Paint.Style.STROKE);


    }

    /**
     * Stores the ratio and switches to fixed mode. The frame is re-centred as the largest
     * rectangle of that ratio inside the image.
     */
    public void setFixedRatio(int width, int height) {
        this.ratioWidth  = width;
        this.ratioHeight = height;
        this.fixedRatio  = true;
        resetCropRect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The overlay is painted after the image so it covers it, and a recycled bitmap is
        // skipped.
        if (cropBitmap != null && !cropBitmap.isRecycled()) {
            canvas.drawBitmap(cropBitmap, 0, 0, null);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted because ImageView sets up its image matrix after onSizeChanged, so the reset must
        // run later to see the new image bounds.
        post(() -> resetCropRect());
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Without an image there is no crop handling, and the default ImageView touch handling
        // applies.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }

        //多触点
        int i = event.getActionIndex();
        //每个触点都有一个ID，可以用ID来跟踪该触点。
        int id = event.getPointerId(i);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX(i);
                float y = event.getY(i);
                // A touch outside the frame's touch area leaves dragType null, so later moves do
                // nothing.
                dragType = hitTest(x, y);
                if (dragType != null) {
                    pointerId = id;
                    touchStart.set(x, y);
                    startRect.set(cropRect);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragType == DragType.SIZE) {
                    resizeCrop(event);
                } else if (dragType == DragType.LOCATION) {
                    moveCrop(event);
                }
                if (edgeHits != null || super.onTouchEvent(event)) {
                    break;
                }
                return false;
            }
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a secondary finger ends the drag only when it is the finger being
                // tracked.
                if (dragType != null && id == pointerId) {
                    dragType = null;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragType != null) {
                    dragType = null;
                }
                break;
            default: {
                if (edgeHits != null || super.onTouchEvent(event)) {
                    break;
                }
                return false;
            }
        }
        return true;
    }

    public void setBroderPaint(int color) {

        if(this.borderPaint!=null)
        {
            this.borderPaint.setColor(color);
        }
    }
    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // Only a different drawable object re-centres the frame. Before the view has a size,
        // resetCropRect returns at once, and the reset posted from onSizeChanged sets the frame
        // instead.
        final Drawable oldDrawable = getDrawable();
        super.setImageDrawable(drawable);
        if (oldDrawable != drawable) {
            resetCropRect();
        }
    }
}
