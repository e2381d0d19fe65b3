/*
 * Lets the user paint white strokes over a displayed bitmap with one finger, or otherwise pan the
 * image; onPinchMove provides two-finger zoom about the fingers' midpoint. Each stroke is recorded
 * in view coordinates and mirrored into bitmap-pixel coordinates through the inverse of the image
 * matrix taken when it starts. Committed strokes therefore follow later pans and zooms and can be
 * flattened onto the bitmap at its own size. onTouchEvent arms a gesture only for a press inside
 * the image; one-finger moves buffer points until a time or distance threshold passes, then grow
 * currentStroke, and the lift commits it to the strokes stack. undo and redo move strokes between
 * two stacks and notify the listeners, while onDraw paints committed strokes through the current
 * matrix, clipped to the image.
 */
package com.landarix.imgpanel.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import res.ParamsUtil;

import com.landarix.basicres.view.widget.GestureImageView;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Stack;

public class ErasureImageView extends GestureImageView {

    /**
     * Receives true when strokes goes from empty to one entry in redo or finishStroke, and false
     * when undo empties it or when clearAll runs.
     */
    public interface OnUndoableListener {
        void onUndoableChanged(Boolean undoable);
    }

    /**
     * Throughout this view, onRedoAvailabilityChanged receives whether strokes is non-empty, the
     * canUndo() state. onUndoAvailabilityChanged receives whether undoneStrokes is non-empty, the
     * canRedo() state. undo, redo, finishStroke and clearAll all follow this pairing.
     */
    public interface OnRedoUndoListener {
        void onRedoAvailabilityChanged(Boolean canRedo);
        void onUndoAvailabilityChanged(Boolean canUndo);
    }

    /**
     * 一笔橡皮擦。
     * <p>
     * 坐标系：在落笔时以当前图片矩阵建立「屏幕→图片像素」的逆变换（inverseMatrix）。
     * 之后每次 updatePath() 都把路径从屏幕坐标变换到图片坐标，
     * 使笔迹始终作用在图片像素上，不受图片被移动/缩放的影响。
     */
    public static class Stroke {
        // --- 属性 ---
        public float baseWidth;        // 落笔时的屏幕宽度
        /**
         * Example: if the image matrix scales by 2 when the stroke starts, the inverse scales by
         * 0.5, and a 20px screen width becomes 10 bitmap pixels.
         */
        public float scaledWidth;      // 换算到图片坐标系下的宽度 scaledWidth = baseWidth * 逆矩阵缩放
        public Path rawPath      = new Path(); // 屏幕坐标系下的原始路径
        public Path displayPath  = new Path(); // 图片坐标系下的路径
        public Matrix inverseMatrix = new Matrix(); // 图片矩阵的逆矩阵（用于将屏幕坐标变换到图片坐标）

        /**
         * 创建一笔橡皮擦。
         *
         * @param baseWidth 橡皮擦宽度（像素）
         * @param imageMatrix 当前图片变换矩阵（图片→屏幕）
         */
        public Stroke(float baseWidth, Matrix imageMatrix) {
            this.baseWidth = baseWidth;
            // If the matrix cannot be inverted, invert returns false and inverseMatrix stays the
            // identity it was created as, so the stroke is stored in screen coordinates.
            imageMatrix.invert(inverseMatrix);
            float[] values = new float[9];
            // Only the inverse's x scale serves as the width factor. That matches the zoom when
            // the matrix holds uniform scale and translation only, which is how the pan and pinch
            // code in this view builds it.
            inverseMatrix.getValues(values);
            // 换算到图片坐标系下的宽度
            this.scaledWidth = baseWidth * values[Matrix.MSCALE_X];
        }

        // --- 访问器 ---

        public final Path getTransformedPath(Matrix imageMatrix) {
            // A new path is returned on each call, so displayPath keeps its bitmap coordinates and
            // can be mapped under whatever matrix the image has at draw time.
            Path transformedPath = new Path();
            displayPath.transform(imageMatrix, transformedPath);
            return transformedPath;
        }

        /**
         * Turns the bitmap-space width back into screen pixels for a given zoom: 10 bitmap pixels
         * at zoom 4 draw 40 pixels wide.
         */
        public final float scaleWidth(float scaledWidth) {
            return this.scaledWidth * scaledWidth;
        }

        // --- 路径记录与维护 ---

        public final void moveTo(float x, float y) {
            rawPath.moveTo(x, y);
            // Every rawPath change is followed by updatePath, so displayPath never lags behind.
            updatePath();
        }

        public final void quadTo(float x1, float y1, float x2, float y2) {
            rawPath.quadTo(x1, y1, x2, y2);
            updatePath();
        }

        /**
         * 用逆矩阵把屏幕路径变换到图片坐标系。
         */
        public final void updatePath() {
            // The whole raw path is re-transformed and displayPath's previous contents are
            // replaced, so both paths always hold the same segments.
            rawPath.transform(inverseMatrix, displayPath);
        }
    }

    // --- 成员变量 ---

    /** 是否启用橡皮擦模式 */
    public boolean erasable = false;
    /** 是否允许平移 */
    public boolean translatable = false;
    /** 是否允许双指缩放 */
    public boolean scalable = false;

    /** 已完成笔迹的画笔（白色描边） */
    public Paint strokePaint;
    /** 正在绘制的笔迹画笔（屏幕坐标） */
    public Paint currentStrokePaint;
    /** 当前手指下画的路径 */
    public Stroke currentStroke;
    /** 画橡皮擦时的圆点画笔 */
    public Paint dotPaint;
    /** 按压时间戳（毫秒） */
    public long pressTime = 0;
    /** 点击识别阈值的持续时间（毫秒），按压超过此时长即开始绘制笔迹 */
    public static final long MAX_TAP_DURATION_MS = 100;
    /** 点击识别阈值的移动距离（像素），移动超过此距离即开始绘制笔迹 */
    public static final float MAX_TAP_DISTANCE = 100;
    /** 尚未加入笔迹的触摸点 */
    public List<PointF> pendingPoints = new ArrayList<>();
    /** 已完成的所有橡皮擦笔迹（栈结构，用于撤销） */
    public final Stack<Stroke> strokes = new Stack<>();
    /** 已撤销的所有笔迹（栈结构，用于重做） */
    public final Stack<Stroke> undoneStrokes = new Stack<>();
    /** 无历史笔迹记录时的回调 */
    public OnUndoableListener undoableListener;
    /** 撤销/重做记录是否为空时的回调 */
    public OnRedoUndoListener redoUndoListener;
    /** 上一次记录的触摸点（双指时为两指中点），坐标系：屏幕坐标，-1 表示已重置 */
    public PointF anchorPoint = new PointF();
    /** 当前笔迹的上一个点，用于绘制预览圆点，坐标系：屏幕坐标 */
    public PointF lastPoint = new PointF();

    /** 原始画笔宽度（像素），可由 XML 属性设置 */
    public float strokeWidth = 0f;
    /** 原始画笔颜色（ARGB），可由 XML 属性设置，默认黑色 */
    public int strokeColor = 0xFF000000;
    /** 按下点是否落在图片范围内，用于控制后续手势行为 */
    public boolean touchInBounds = false;
    /** 初始适配画布时的缩放比 */
    public float fitScale = 0f;
    /** 双指缩放模式下，上一次记录的两指间距 */
    public float lastPinchDistance = 0f;
    /** 本次按下后是否有第二根手指按下 */
    public boolean pinchStarted = false;
    /** 当前图片矩阵的 9 个元素缓存 */
    public float[] matrixValues = new float[9];

    // --- 构造函数 ---

    public ErasureImageView(Context context) {
        super(context);
        // Without XML the defaults hold: no erasing, panning or zooming, a stroke width of 0 and a
        // black stroke color.
        initAttributes(null);
    }

    public ErasureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ErasureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initAttributes(attrs);
    }

    // --- 公共方法 ---

    public void setErasable(boolean erasable) {
        // undo and redo check this flag, so turning erasing off also blocks them.
        this.erasable = erasable;
    }

    public void setTranslatable(boolean translatable) {
        this.translatable = translatable;
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    public void setStrokeWidth(float strokeWidth) {
        // Affects strokes started afterwards and the preview dot radius; each committed or live
        // stroke keeps the width it started with.
        this.strokeWidth = strokeWidth;
    }

    public void setOnUndoableListener(OnUndoableListener listener) {
        this.undoableListener = listener;
    }

    public void setOnRedoUndoListener(OnRedoUndoListener listener) {
        this.redoUndoListener = listener;
    }

    // --- 覆写方法 ---

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    public void initAttributes(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, ParamsUtil.styleable.ErasureImageView);
            // Each attribute falls back to the field's current value when it is absent.
            erasable = ta.getBoolean(ParamsUtil.styleable.ErasureImageView_erasable, erasable);
            translatable = ta.getBoolean(ParamsUtil.styleable.ErasureImageView_translatable, translatable);
            scalable = ta.getBoolean(ParamsUtil.styleable.ErasureImageView_scalable, scalable);
            strokeWidth = ta.getDimension(ParamsUtil.styleable.ErasureImageView_strokeWidth, strokeWidth);
            strokeColor = ta.getColor(ParamsUtil.styleable.ErasureImageView_strokeColor, strokeColor);
            ta.recycle();
        }

        // The paints are built after the attributes are read, so the live stroke and the preview
        // dot pick up the XML color. Committed strokes are always white, whatever strokeColor is.
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);

        currentStrokePaint = new Paint();
        currentStrokePaint.setStyle(Paint.Style.STROKE);
        currentStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        currentStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        currentStrokePaint.setAntiAlias(true);
        // This width is replaced on each draw by the live stroke's own baseWidth.
        currentStrokePaint.setStrokeWidth(strokeWidth);
        currentStrokePaint.setColor(strokeColor);

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(strokeColor);

        // 禁用 GestureImageView 的单指拖拽，交由子类自行处理
        setSupportSingleDragging(false);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
            if (bitmap != null) {
                float scaleX = (float) w / bitmap.getWidth();
                float scaleY = (float) h / bitmap.getHeight();
                // The smallest zoom at which the whole bitmap fits: a 1080×1920 view with a
                // 2160×2160 bitmap gives min(0.5, 0.889) = 0.5. onPinchMove uses it as the zoom
                // floor; it stays 0 when no bitmap drawable is present.
                fitScale = Math.min(scaleX, scaleY);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // Sampled after the superclass has handled the event, so the handlers below work from the
        // matrix as the superclass leaves it.
        getImageMatrix().getValues(matrixValues);

        switch (event.getActionMasked()) {
            // 触摸开始
            case MotionEvent.ACTION_DOWN:
                // 更新矩阵中 9 个值的缓存值
                getImageMatrix().getValues(matrixValues);
                // matrixValues[0]：当前缩放比
                float scale = matrixValues[Matrix.MSCALE_X];
                // matrixValues[2]：当前平移量中的 x 坐标
                float translateX = matrixValues[Matrix.MTRANS_X] + getPaddingLeft();
                // matrixValues[5]：当前平移量中的 y 坐标
                float translateY = matrixValues[Matrix.MTRANS_Y] + getPaddingTop();
                // Requires the drawable to be a BitmapDrawable. The bounds use the x scale for
                // both axes: translation (100, 200), scale 0.5 and a 1000×800 bitmap give the
                // rectangle (100, 200)–(600, 600). A press at (50, 300) falls outside, so that
                // gesture's moves and lift are ignored.
                Bitmap bm = ((BitmapDrawable) getDrawable()).getBitmap();
                if (bm != null) {
                    // 图片当前所在的屏幕范围
                    RectF imageBounds = new RectF(
                            translateX,
                            translateY,
                            translateX + bm.getWidth() * scale,
                            translateY + bm.getHeight() * scale
                    );
                    // 如果本次按下位置的坐标在图片绘制的 bounds 内
                    if (imageBounds.contains(event.getX(), event.getY())) {
                        // 标识该落点为有效落点
                        touchInBounds = true;
                        if (this.erasable) {
                            // 记录当前手指按下时间
                            pressTime = System.currentTimeMillis();
                        }
                        if (this.scalable) {
                            pinchStarted = false;
                        }
                        // 记录按下点
                        anchorPoint.x = event.getX();
                        // anchorPoint serves both as the start of a stroke and as the pan
                        // reference for the next move.
                        anchorPoint.y = event.getY();
                    } else {
                        // 如果本次按下位置的坐标不在图片绘制的 bounds 内，那么忽略后续手势
                        touchInBounds = false;
                    }
                }
                break;

            // 触摸移动
            case MotionEvent.ACTION_MOVE:
                // Only one-finger moves from a press inside the image reach onSingleTouchMove.
                if (touchInBounds && event.getPointerCount() == 1) {
                    onSingleTouchMove(event);
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (this.scalable && touchInBounds) {
                    // 如果此时正在画橡皮擦，那么强制结束这个橡皮擦绘制
                    if (this.erasable && currentStroke != null) {
                        // getX() and getY() read pointer 0, so the interrupted stroke ends where
                        // the first finger is when the second one lands.
                        finishStroke(event);
                    }
                    // 记录两指的中点坐标
                    anchorPoint.x = (event.getX(0) + event.getX(1)) / 2.0f;
                    // The midpoint and the finger distance seed onPinchMove's first step;
                    // pinchStarted keeps the later lift from leaving a tap mark.
                    anchorPoint.y = (event.getY(0) + event.getY(1)) / 2.0f;
                    // 更新两指距离，用于计算缩放
                    lastPinchDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    // 标记本次手势中有过双指按下
                    pinchStarted = true;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Resetting the anchor to -1 makes the next one-finger move re-anchor instead of
                // jumping from the two-finger midpoint; while erasing, that move also restarts the
                // tap timer.
                if (this.scalable && touchInBounds) {
                    // 两指结束，重置锚点
                    anchorPoint.x = -1;
                }
                break;

            // A cancelled gesture drops the stroke in progress and leaves no dot.
            case MotionEvent.ACTION_CANCEL:
                // The stroke is discarded without reaching strokes, so no listener fires and the
                // undo history is unchanged.
                currentStroke = null;
                lastPoint.x = -1;
                pendingPoints.clear();
                break;

            // 触摸结束
            case MotionEvent.ACTION_UP:
                // Only erasing gestures that started inside the image commit anything. Afterwards
                // pendingPoints is cleared, because finishStroke alone leaves it as it was.
                if (this.erasable && touchInBounds) {
                    if (currentStroke != null) {
                        // 当前正在绘画一个橡皮擦，那么结束这个橡皮擦绘制
                        finishStroke(event);
                    } else if (!pinchStarted) {
                        // 尚未开始绘制笔迹且没有双指操作，则用已累积的点创建一笔橡皮擦
                        startStroke(event);
                        // A lift that never passed the tap threshold still leaves a mark.
                        // startStroke begins at the press point and runs through the buffered
                        // points and the lift point, and finishStroke then commits it. A tap with
                        // no moves yields a short stroke from press to lift, drawn with round
                        // caps.
                        finishStroke(event);
                    }
                    // 结束后移除所有累积的点
                    pendingPoints.clear();
                }
                break;
        }

        // Every event redraws, and the view always consumes the event, including presses outside
        // the image, so the whole gesture stays with this view.
        invalidate();

        // 始终消耗掉这个触摸事件
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 更新当前矩阵的缓存值
        getImageMatrix().getValues(matrixValues);
        // matrixValues[0]：获取当前矩阵的缩放比
        float scale = matrixValues[Matrix.MSCALE_X];
        // matrixValues[2]：获取当前矩阵平移量中的 x 坐标
        float translateX = matrixValues[Matrix.MTRANS_X] + getPaddingLeft();
        // matrixValues[5]：获取当前矩阵平移量中的 y 坐标
        float translateY = matrixValues[Matrix.MTRANS_Y] + getPaddingTop();
        // 获取图片内容
        Bitmap bitmap = getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) getDrawable()).getBitmap() : null;
        // Without a bitmap, neither committed nor live strokes are painted.
        if (bitmap == null) {
            return;
        }

        // 绘制已完成的所有橡皮擦「历史笔迹」
        if (!strokes.empty()) {
            // save and restore keep this clip from spreading into the live-stroke pass or into
            // later drawing.
            canvas.save();
            // 将画布裁剪在图片实际绘制范围内
            canvas.clipRect(
                    translateX, translateY,
                    translateX + bitmap.getWidth() * scale,
                    translateY + bitmap.getHeight() * scale
            );
            // 遍历绘制橡皮擦历史
            for (Stroke stroke : strokes) {
                // strokePaint is shared, so each stroke's width is set just before it is drawn: a
                // stroke stored at 10 bitmap pixels draws 20 pixels wide at zoom 2.
                strokePaint.setStrokeWidth(stroke.scaleWidth(scale)); // 每条笔迹独立设置宽度
                // 获取该笔迹变换到屏幕上的路径
                canvas.drawPath(stroke.getTransformedPath(getImageMatrix()), strokePaint);
            }
            canvas.restore();
        }

        // 绘制「当前正在画」的橡皮擦
        if (currentStroke != null) {
            canvas.save();
            // 同样裁剪在图片绘制范围内
            canvas.clipRect(
                    translateX, translateY,
                    translateX + bitmap.getWidth() * scale,
                    translateY + bitmap.getHeight() * scale
            );
            // The live stroke is drawn from its raw view-space path at its baseWidth. While the
            // matrix is still the one captured by startStroke, this matches how the stroke will
            // look once committed: the inverse and the matrix cancel, and baseWidth × inverse
            // scale × scale equals baseWidth.
            currentStrokePaint.setStrokeWidth(currentStroke.baseWidth);
            Path path = currentStroke.rawPath;
            canvas.drawPath(path, currentStrokePaint);
            // 在当前笔迹的最后一个点上绘制一个圆点作为预览点
            if (lastPoint.x != -1) {
                // lastPoint.x is -1 after finishStroke or a cancel, which hides the dot.
                canvas.drawCircle(lastPoint.x, lastPoint.y, strokeWidth / 2.0f, dotPaint);
            }
            canvas.restore();
        }
    }

    // --- 撤销与重做 ---

    /**
     * 是否有可撤销的操作
     */
    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    /**
     * 是否有可重做的操作
     */
    public boolean canRedo() {
        return !undoneStrokes.isEmpty();
    }

    /**
     * 撤销最近完成的一笔橡皮擦
     */
    public void undo() {
        // Refused while erasing is off or a stroke is in progress, so the stacks never change
        // under a live stroke.
        if (!erasable || currentStroke != null) {
            return;
        }
        if (strokes.empty()) {
            return;
        }
        // The most recent stroke moves to undoneStrokes, so redo restores strokes in the reverse
        // order of undoing.
        Stroke stroke = strokes.pop();
        undoneStrokes.push(stroke);
        if (strokes.isEmpty()) {
            if (undoableListener != null) {
                undoableListener.onUndoableChanged(false);
            }
            getImageMatrix().getValues(matrixValues);
        }
        if (redoUndoListener != null) {
            redoUndoListener.onRedoAvailabilityChanged(!strokes.isEmpty());
            redoUndoListener.onUndoAvailabilityChanged(true);
        }
        invalidate();
    }

    /**
     * 重做操作
     */
    public void redo() {
        if (!erasable || currentStroke != null) {
            return;
        }
        if (undoneStrokes.empty()) {
            return;
        }
        Stroke stroke = undoneStrokes.pop();
        strokes.push(stroke);
        // A size of 1 after the push means the stack was empty before; that is the only case that
        // notifies undoableListener.
        if (strokes.size() == 1 && undoableListener != null) {
            undoableListener.onUndoableChanged(true);
        }
        if (redoUndoListener != null) {
            redoUndoListener.onRedoAvailabilityChanged(true);
            redoUndoListener.onUndoAvailabilityChanged(!undoneStrokes.isEmpty());
        }
        invalidate();
    }

    public Stack<Stroke> getStrokeStack() {
        // The live stack is returned, so changes made through it show on the next draw and in
        // exported bitmaps without any listener call.
        return strokes;
    }

    public void addStrokes(Collection<Stroke> strokes) {
        // Appends on top in the collection's iteration order, without notifying listeners,
        // redrawing or touching undoneStrokes.
        this.strokes.addAll(strokes);
    }

    /**
     * 清空所有历史笔迹（用于重置涂抹状态）
     */
    public void clearAll() {
        if (strokes.empty() && undoneStrokes.empty()) {
            // Returning early keeps listeners from hearing a change when there is nothing to
            // clear; a stroke in progress is left alone either way.
            return;
        }

        strokes.clear();
        undoneStrokes.clear();

        if (undoableListener != null) {
            undoableListener.onUndoableChanged(false);
        }
        if (redoUndoListener != null) {
            redoUndoListener.onRedoAvailabilityChanged(false);
            redoUndoListener.onUndoAvailabilityChanged(false);
        }

        invalidate();
    }

    /**
     * 工具：将传入的 destBitmap 复制到新的 Bitmap 上，并叠加 Stack 中所有笔迹（用于保存）。
     *
     * @param destBitmap 原图（不会被修改），为 null 时返回 null
     * @return 绘制完所有笔迹后的新 Bitmap
     */
    public Bitmap drawStrokesOnBitmap(Bitmap destBitmap) {
        if (destBitmap == null) return null;
        // Strokes are painted in bitmap coordinates from displayPath at scaledWidth, so the result
        // has the bitmap's own size whatever the current zoom or pan, and the canvas edge does the
        // clipping. The shared strokePaint keeps the last stroke's width afterwards.
        Bitmap result = Bitmap.createBitmap(destBitmap.getWidth(), destBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(destBitmap, 0, 0, new Paint(0));
        // 分别绘制每个 Stroke……
        for (Stroke stroke : strokes) {
            strokePaint.setStrokeWidth(stroke.scaledWidth);
            canvas.drawPath(stroke.displayPath, strokePaint);
        }
        return result;
    }

    /**
     * 工具：将传入的 destBitmap 复制到新的 Bitmap 上，并叠加 Stack 中所有笔迹（用于保存）。
     * 此方法返回新的 Bitmap
     *
     * @param destBitmap 原图（不会被修改）
     * @return 绘制完所有笔迹后的新 Bitmap
     */
    public Bitmap drawStrokesOnNewBitmap(Bitmap destBitmap) {
        // Gives the same output as drawStrokesOnBitmap but has no null check, so destBitmap must
        // not be null.
        Bitmap result = Bitmap.createBitmap(destBitmap.getWidth(), destBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(destBitmap, 0, 0, new Paint(0));

        // 分别绘制每个 Stroke
        for (Stroke stroke : strokes) {
            strokePaint.setStrokeWidth(stroke.scaledWidth);
            canvas.drawPath(stroke.displayPath, strokePaint);
        }

        return result;
    }

    /**
     * 获取当前绘制内容的结果图片（基础图片 + 所有橡皮擦笔迹）。
     *
     * @return 合并后的 Bitmap
     */
    public Bitmap getResultBitmap() {
        // 1. 取出原图
        Bitmap originalBitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        // 2. 新建一张与原图尺寸相同、透明背景的空白 Bitmap，用于绘制结果
        Bitmap resultBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // 3. 在新建的 Bitmap 上套一层 Canvas，作为"画板"
        Canvas resultCanvas = new Canvas(resultBitmap);
        // 4. 把原图先画上去
        Paint temporaryPaint = new Paint(0);
        // Requires the view's drawable to be a BitmapDrawable; the rest matches
        // drawStrokesOnBitmap applied to that bitmap.
        resultCanvas.drawBitmap(originalBitmap, 0, 0, temporaryPaint);
        // 5. 遍历橡皮擦操作栈，将每一笔笔迹依次叠加绘制
        for (Stroke stroke : strokes) {
            // 设置当前笔迹的宽度（已适配图片实际尺寸）
            strokePaint.setStrokeWidth(stroke.scaledWidth);
            // 将橡皮擦的图片坐标路径绘制到 resultCanvas 上
            resultCanvas.drawPath(stroke.displayPath, strokePaint);
        }

        return resultBitmap;
    }

    /**
     * 处理双指缩放移动事件；不允许缩放时按单指移动处理
     */
    public final void onPinchMove(MotionEvent event) {
        // Reads the matrix values cached at the start of the current touch event.
        if (scalable) {
            // 获得上次记录的当前缩放比
            float lastScale = matrixValues[Matrix.MSCALE_X];
            // 获得上次记录的当前平移量中的 x 坐标
            float lastTranslateX = matrixValues[Matrix.MTRANS_X];
            // 获得上次记录的当前平移量中的 y 坐标
            float lastTranslateY = matrixValues[Matrix.MTRANS_Y];

            // 两指屏幕坐标的中点
            float focusX = (event.getX(0) + event.getX(1)) / 2.0f;
            float focusY = (event.getY(0) + event.getY(1)) / 2.0f;
            // 计算当前两指距离
            float currentDis = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
            // 最小缩放比：初始自适应缩放值
            float minScale = this.fitScale;

            // Keeps the image point under the two-finger midpoint fixed while zooming, then shifts
            // by the midpoint's movement. Example: last zoom 1, translation x 100, distance 200 →
            // 300, focus x 500, anchor x 500 give a new zoom of 1.5, deltaScale -0.5 and
            // translation 100 + 400 × (-0.5) = -100. The image point under the focus (400) then
            // lands at -100 + 400 × 1.5 = 500 again. A fitScale of 0 sets no floor, and an anchor
            // of -1 only records.
            if (anchorPoint.x != -1) {
                // 两指中点的 y 坐标偏差
                float deltaY = focusY - anchorPoint.y;
                // 根据当前两指间距相对于上一次距离的变化比例重新计算当前缩放比（不能小于 minScale）
                float newScale = Math.max(currentDis / lastPinchDistance * lastScale, minScale);
                // 计算当前缩放比例与上次缩放比例之间的差距
                float deltaScale = 1 - newScale / lastScale;
                // 以两指中点为中心缩放，并叠加中点的位移
                float translateX = lastTranslateX + (focusX - lastTranslateX) * deltaScale + (focusX - anchorPoint.x);
                float translateY = lastTranslateY + (focusY - lastTranslateY) * deltaScale + deltaY;

                // setTranslate followed by preScale rebuilds the matrix as translate·scale,
                // mapping p to translation + zoom × p; any other content of the previous matrix is
                // discarded.
                getImageMatrix().setTranslate(translateX, translateY);
                getImageMatrix().preScale(newScale, newScale);
            }

            // 记录当前两指中点和两指距离
            anchorPoint.x = focusX;
            anchorPoint.y = focusY;
            // The current midpoint and distance become the reference for the next move, so each
            // step scales relative to the previous event.
            lastPinchDistance = currentDis;
        } else {
            // Without zoom enabled, a two-finger move is treated as one-finger input.
            onSingleTouchMove(event);
        }
    }

    /**
     * 处理单指移动事件。
     * <p>
     * - 橡皮擦模式下：在点击阈值（时长、距离）内，将触摸点存到 pendingPoints 列表中，但不开始绘制橡皮擦；
     * 超出阈值后开始绘制一个橡皮擦，并将 pendingPoints 中累积的点以中点为端点连接成曲线而非折线；
     * - 平移模式下：直接移动图片。
     */
    public final void onSingleTouchMove(MotionEvent event) {
        // Erasing takes precedence: when erasable is set, translatable has no effect here.
        if (erasable) {
            if (currentStroke == null) {
                // Example: after a press at (100, 100), a move at 40 ms to (130, 140) is 50 px
                // away and is buffered. A move at 120 ms, or one more than 100 px away, starts the
                // stroke.
                if (anchorPoint.x != -1) {
                    // 判断落笔点到当前触摸点之间的距离
                    float distance = distance(anchorPoint.x, anchorPoint.y, event.getX(), event.getY());
                    // 落笔到本次触摸事件之间的时长或滑动距离超出单次点击阈值
                    if (System.currentTimeMillis() - pressTime > MAX_TAP_DURATION_MS || distance > MAX_TAP_DISTANCE) {
                        // 直接启动一个橡皮擦
                        startStroke(event);
                    } else {
                        // 未启动橡皮擦绘制，则将本次的触摸点添加到累积点中
                        pendingPoints.add(new PointF(event.getX(), event.getY()));
                    }
                } else {
                    // 锚点已重置：重新记录按下时间与起点
                    pressTime = System.currentTimeMillis();
                    // The tap timer restarts here, and the stroke will begin from this point.
                    anchorPoint.x = event.getX();
                    anchorPoint.y = event.getY();
                }
            } else {
                // 当前正在画橡皮擦，延续路径
                extendStroke(event);
            }
        } else if (translatable) {
            // 当前矩阵的平移量与缩放比
            float translateX = matrixValues[Matrix.MTRANS_X];
            float translateY = matrixValues[Matrix.MTRANS_Y];
            float scale = matrixValues[Matrix.MSCALE_X];
            // anchorPoint 被重置为 -1 时只记录坐标
            if (anchorPoint.x != -1) {
                // 按上一次触摸点到本次触摸点的位移平移图片
                getImageMatrix().setTranslate(
                        event.getX() + translateX - anchorPoint.x,
                        event.getY() + translateY - anchorPoint.y
                );
                // Example: translation x 50, previous x 200 and current x 230 give a translation
                // of 80; the zoom is re-applied unchanged.
                getImageMatrix().preScale(scale, scale);
            }
            // 记录上次触摸的 x/y
            anchorPoint.x = event.getX();
            anchorPoint.y = event.getY();
        }
    }

    /**
     * 开始绘制一个橡皮擦
     */
    public final void startStroke(MotionEvent event) {
        // The stroke takes the inverse of the matrix at this moment, and that inverse serves for
        // all of its later points.
        currentStroke = new Stroke(strokeWidth, new Matrix(getImageMatrix()));
        currentStroke.moveTo(anchorPoint.x, anchorPoint.y);
        lastPoint.x = anchorPoint.x;
        lastPoint.y = anchorPoint.y;

        // 将累积点加入路径
        for (PointF point : pendingPoints) {
            // 控制点（上一个点）
            float controlX = lastPoint.x;
            float controlY = lastPoint.y;
            // 结束点（上一个点与本点的中点）
            float endX = (point.x + lastPoint.x) / 2.0f;
            float endY = (point.y + lastPoint.y) / 2.0f;
            // Each buffered point becomes the control point and each curve ends at the midpoint to
            // the next point, which gives a smooth line. From (0, 0), point (10, 0) adds quadTo(0,
            // 0, 5, 0), and point (10, 10) then adds quadTo(10, 0, 10, 5).
            currentStroke.quadTo(controlX, controlY, endX, endY);
            // 记录本次坐标
            lastPoint.x = point.x;
            lastPoint.y = point.y;
        }
        // Cleared so these points are not added again.
        pendingPoints.clear();

        // 将本次触摸的点加入 currentStroke 中
        extendStroke(event);
    }

    /**
     * 延续当前橡皮擦的绘制路径
     */
    public final void extendStroke(MotionEvent event) {
        // 控制点（上一个点）
        float controlX = lastPoint.x;
        // Requires currentStroke to be non-null. Uses the same midpoint rule as startStroke: with
        // lastPoint (10, 0) and a touch at (20, 0), the curve gets control (10, 0) and ends at
        // (15, 0), leaving the last half-segment for the next call.
        float controlY = lastPoint.y;
        // 结束点（上一个点与本次触摸点的中点）
        float endX = (event.getX() + lastPoint.x) / 2.0f;
        float endY = (event.getY() + lastPoint.y) / 2.0f;
        // 将当前触摸点也封入到 currentStroke 中
        currentStroke.quadTo(controlX, controlY, endX, endY);
        // 记录本次触摸的坐标点
        lastPoint.x = event.getX();
        lastPoint.y = event.getY();
    }

    // 结束一个橡皮擦绘制
    public final void finishStroke(MotionEvent event) {
        // Unlike extendStroke, the final curve ends exactly at the lift point, so the stroke
        // reaches the finger's last position; currentStroke must be non-null.
        float controlX = lastPoint.x;
        float controlY = lastPoint.y;
        float endX = event.getX();
        float endY = event.getY();

        // 将当前触摸点也封入到 currentStroke 中
        currentStroke.quadTo(controlX, controlY, endX, endY);
        // 将当前的 currentStroke 添加到 strokes 中
        strokes.push(currentStroke);
        // A new stroke discards the redo history.
        undoneStrokes.clear();
        if (strokes.size() == 1 && undoableListener != null) {
            undoableListener.onUndoableChanged(true);
        }
        // Listeners hear only the change from empty to one stroke.
        if (strokes.size() == 1 && redoUndoListener != null) {
            redoUndoListener.onRedoAvailabilityChanged(true);
            redoUndoListener.onUndoAvailabilityChanged(false);
        }
        currentStroke = null;
        // Resetting lastPoint hides the preview dot until the next stroke.
        lastPoint.x = -1;
    }

    public final float distance(Float x1, Float y1, Float x2, Float y2) {
        float deltaX = Math.abs(x1 - x2);
        float deltaY = Math.abs(y1 - y2);
        // Euclidean distance: (0, 0) to (3, 4) gives 5. The parameters are boxed Float, so float
        // arguments are autoboxed on each call.
        return (float) Math.sqrt(Math.pow(deltaX, 2) + Math.pow(deltaY, 2));
    }
}
