// Stand-in for the Doodle library's drawing board (cn.hzw.doodle; no registry here serves it), written from the
// older shell generation's wrong-book enhance page: the picture fitted into the view, hand-written strokes over it
// (the brush in its colour, the eraser bringing the picture back), edit mode (no drawing), clearing, swapping the
// picture under the strokes, and saving the picture with its strokes at the picture's size.
package cn.hzw.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleShape;
import cn.hzw.doodle.core.IDoodleTouchDetector;

@SuppressLint("ViewConstructor")
public class DoodleView extends View implements IDoodle {

    private static final class Stroke {
        final Path path = new Path();
        final IDoodlePen pen;
        final int color;
        final float size;

        Stroke(IDoodlePen pen, int color, float size) {
            this.pen = pen;
            this.color = color;
            this.size = size;
        }
    }

    private final IDoodleListener listener;
    private IDoodleTouchDetector touchDetector;
    private Bitmap bitmap;
    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke current;
    private final Matrix toView = new Matrix();
    private final Matrix toPicture = new Matrix();
    private float unitSize = 1;
    private float size;
    private IDoodlePen pen = DoodlePen.BRUSH;
    private IDoodleShape shape = DoodleShape.HAND_WRITE;
    private IDoodleColor color = new DoodleColor(0xFFFF0000);
    private boolean editMode;
    private boolean ready;
    private boolean drawableOutside;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Paints the picture itself under an eraser stroke; made once per picture. */
    private BitmapShader eraserShader;

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener, IDoodleTouchDetector detector) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
        this.touchDetector = detector;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w, h);
        if (!ready && w > 0 && h > 0) {
            ready = true;
            size = 6 * unitSize;
            listener.onReady(this);
        }
    }

    /** Centres the picture in the view at the largest scale that shows it whole; a unit is a dp on the picture. */
    private void fit(int w, int h) {
        if (w <= 0 || h <= 0 || bitmap == null) return;
        float scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        toView.setScale(scale, scale);
        toView.postTranslate((w - bitmap.getWidth() * scale) / 2f, (h - bitmap.getHeight() * scale) / 2f);
        toView.invert(toPicture);
        unitSize = getResources().getDisplayMetrics().density / scale;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        return touchDetector != null ? touchDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    void startStroke(float x, float y) {
        float[] p = toPictureXY(x, y);
        if (!drawableOutside && (p[0] < 0 || p[1] < 0 || p[0] > bitmap.getWidth() || p[1] > bitmap.getHeight())) {
            current = null;
            return;
        }
        current = new Stroke(pen, color.getColor(), size);
        current.path.moveTo(p[0], p[1]);
        strokes.add(current);
        invalidate();
    }

    void continueStroke(float x, float y) {
        if (current == null) return;
        float[] p = toPictureXY(x, y);
        current.path.lineTo(p[0], p[1]);
        invalidate();
    }

    private float[] toPictureXY(float x, float y) {
        float[] p = {x, y};
        toPicture.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        canvas.save();
        canvas.concat(toView);
        drawPicture(canvas);
        canvas.restore();
    }

    private void drawPicture(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (Stroke stroke : strokes) {
            strokePaint.setStrokeWidth(stroke.size);
            if (stroke.pen == DoodlePen.ERASER) {
                if (eraserShader == null) {
                    eraserShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                }
                strokePaint.setShader(eraserShader);
                strokePaint.setColor(0xFF000000);
            } else {
                strokePaint.setShader(null);
                strokePaint.setColor(stroke.color);
            }
            canvas.drawPath(stroke.path, strokePaint);
        }
    }

    public void setDefaultTouchDetector(IDoodleTouchDetector detector) {
        touchDetector = detector;
    }

    public void setIsDrawableOutside(boolean outside) {
        drawableOutside = outside;
    }

    /** The stand-in shows the picture whole and doesn't zoom: scale limits and the magnifier are kept for the caller. */
    public void setZoomerScale(float scale) {
    }

    public void setDoodleMinScale(float scale) {
    }

    public void setDoodleMaxScale(float scale) {
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        current = null;
    }

    /** Replaces the picture under the strokes (same size: the strokes keep their places on it). */
    public void setDoodleBitmap(Bitmap bitmap) {
        if (bitmap == null) return;
        this.bitmap = bitmap;
        eraserShader = null;
        fit(getWidth(), getHeight());
        invalidate();
    }

    @Override
    public Bitmap getDoodleBitmap() {
        return bitmap;
    }

    @Override
    public void clear() {
        strokes.clear();
        current = null;
        invalidate();
    }

    /** Draws the picture with its strokes at the picture's size and hands it to the listener. */
    @Override
    public void save() {
        Bitmap saved = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawPicture(new Canvas(saved));
        listener.onSaved(this, saved, () -> { });
    }

    @Override
    public float getUnitSize() {
        return unitSize;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public IDoodlePen getPen() {
        return pen;
    }

    @Override
    public void setPen(IDoodlePen pen) {
        this.pen = pen;
    }

    @Override
    public IDoodleShape getShape() {
        return shape;
    }

    @Override
    public void setShape(IDoodleShape shape) {
        this.shape = shape;
    }

    @Override
    public IDoodleColor getColor() {
        return color;
    }

    @Override
    public void setColor(IDoodleColor color) {
        this.color = color;
    }
}
